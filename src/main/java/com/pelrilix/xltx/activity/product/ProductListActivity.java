/*
 * Shows a product list that can be searched, sorted by sales or price, switched between a
 * one-column list and a two-column grid, and paged with pull-to-refresh and load-more; tapping an
 * item opens its detail screen. Every reload goes through the refresh layout's delegate into
 * getProductList, which posts a request for one page of 10 items and then replaces or appends
 * adapter data. isLoading, currentPage, totalPage and requestSeq are shared by all these paths:
 * isLoading blocks overlapping requests, currentPage is the next page to fetch, and requestSeq
 * lets only the newest request change the screen. onLoad ends each current request by stopping the
 * indicators and toggling the empty view.
 */
package com.pelrilix.xltx.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.ProductAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.DividerGridItemDecoration;
import com.pelrilix.xltx.customui.SortView;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.model.ProductListResponse;
import com.pelrilix.xltx.model.ProductTypeEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    @Bind(R.id.order_by_sales)
    SortView orderBySales;
    @Bind(R.id.submit_btn)
    ImageView submit_btn;
    @Bind(R.id.search_edit)
    EditText search_edit;
    @Bind(R.id.order_by_price)
    SortView orderByPrice;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;


    /**
     * Each sort constant carries its own direction, and both start descending. Enum constants are
     * single shared instances, so a direction flipped in onClick stays with the constant itself.
     * Returning to a sort therefore restores its last direction, and the flag is shared by every
     * instance of this activity in the process.
     */
    public enum OrderByType {

        SALES("virtualBuyNum", false),
        PRICE("retailPrice", false);

        public String column;
        public boolean ascending;

        OrderByType(String column, boolean ascending) {
            this.column = column;
            this.ascending = ascending;
        }

        public boolean isAscending() {
            return ascending;
        }

        public void setAscending(boolean ascending) {
            this.ascending = ascending;
        }

        public String getColumn() {
            return column;
        }

        public void setColumn(String column) {
            this.column = column;
        }
    }

    /**
     * Set when a request is sent, and cleared by onLoad for the current request or by a forced
     * reload.
     */
    private boolean isLoading;
    /**
     * Incremented once per request. A callback whose captured number no longer matches returns
     * early.
     */
    private int requestSeq;
    private DividerGridItemDecoration mGridDivider;
    private OrderByType mCurOrderByType = OrderByType.SALES;
    private String searchKey = "";
    private ProductAdapter mAdapter;
    private ProductTypeEntity mProductTypeEntity;
    /**
     * Starts true because changeLayoutManager flips the flag before applying it, so the call in
     * init leaves the grid active.
     */
    private boolean isLinearList = true;
    /**
     * totalPage is unknown until the first response arrives, hence it starts at the maximum value.
     */
    private int currentPage = 1, totalPage = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                empty.setVisibility(View.GONE);
                bga_efreshLayout.beginRefreshing();
            }
        });
        // The category chosen in the category screen. It is null when the activity starts without
        // one, and then categoryId and level are sent as 0.
        mProductTypeEntity = (ProductTypeEntity) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts from page 1 with the new keyword. An older request still
                // in flight is superseded through requestSeq.
                searchKey = s.toString();
                recyclerview.scrollToPosition(0);
                refreshFromFirstPage();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //初始化Bean以及 adapter
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        mAdapter = new ProductAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(this);
        changeLayoutManager();
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        // Starts the first page load through onBGARefreshLayoutBeginRefreshing.
        bga_efreshLayout.beginRefreshing();
    }

    private void changeLayoutManager() {
        // The flag is toggled first and the new mode applied after. List mode uses adapter type 1
        // and shows the grid icon. Grid mode uses type 2, two columns and the divider, and shows
        // the list icon.
        isLinearList = !isLinearList;
        if (isLinearList) {
            mAdapter.setType(1);
            // The divider is removed only when leaving the grid. It already exists by then,
            // because init's first call creates it.
            recyclerview.removeItemDecoration(mGridDivider);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            submit_btn.setImageResource(R.mipmap.grid_icon);
        } else {
            mAdapter.setType(2);
            recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
            // Created once and reused, so repeated toggles remove and re-add the same decoration
            // instance.
            if (mGridDivider == null) {
                mGridDivider = new DividerGridItemDecoration(this);
            }
            recyclerview.addItemDecoration(mGridDivider);
            submit_btn.setImageResource(R.mipmap.list_icon);

        }
    }


    /**
     * Both views are unchecked before the current one is rechecked. Both arrows are redrawn from
     * their own constant, so the inactive sort still shows the direction it would use.
     */
    private void updateOrderByView() {
        orderBySales.setChecked(false);
        orderByPrice.setChecked(false);
        if (mCurOrderByType == OrderByType.SALES) {
            orderBySales.setChecked(true);
        } else if (mCurOrderByType == OrderByType.PRICE) {
            orderByPrice.setChecked(true);
        }
        orderBySales.setOrderBy(OrderByType.SALES.isAscending() ? SortView.ASC : SortView.DESC);
        orderByPrice.setOrderBy(OrderByType.PRICE.isAscending() ? SortView.ASC : SortView.DESC);
        recyclerview.scrollToPosition(0);
        refreshFromFirstPage();
    }

    /**
     * Reloads from page 1. beginRefreshing does nothing while a refresh is running, so a request
     * still in flight is replaced directly.
     */
    private void refreshFromFirstPage() {
        if (isLoading) {
            // Calling the delegate directly resets the page and isLoading. The new request number
            // makes the pending response be ignored.
            onBGARefreshLayoutBeginRefreshing(bga_efreshLayout);
        } else {
            bga_efreshLayout.beginRefreshing();
        }
    }

    @OnClick({R.id.submit_btn, R.id.order_by_sales, R.id.order_by_price, R.id.back_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.submit_btn:
                changeLayoutManager();
                break;
            case R.id.order_by_sales:
                // A tap on the active sort reverses its direction. A tap on the other sort
                // switches to it with whatever direction that constant last had.
                if (mCurOrderByType == OrderByType.SALES) {
                    mCurOrderByType.setAscending(!mCurOrderByType.isAscending());
                } else {
                    mCurOrderByType = OrderByType.SALES;
                }
                updateOrderByView();
                break;
            case R.id.order_by_price:
                if (mCurOrderByType == OrderByType.PRICE) {
                    mCurOrderByType.setAscending(!mCurOrderByType.isAscending());
                } else {
                    mCurOrderByType = OrderByType.PRICE;
                }
                updateOrderByView();
                break;
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // isLoading is cleared so the guard in getProductList does not drop this reload while an
        // older request is pending. totalPage keeps its last value.
        currentPage = 1;
        isLoading = false;
        getProductList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The request is asynchronous, so the return value is judged from currentPage before the
        // page arrives. With currentPage 3 and totalPage 3, page 3 is still requested and false is
        // returned.
        getProductList();
        return currentPage < totalPage;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes the adapter's current data. The product id is passed on as a string.
        ProductEntity productEntity = mAdapter.getDatas().get(position);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", "" + productEntity.productId);
        startActivity(intent);
    }

    private void getProductList() {
        // A load-more that arrives while a request is in flight is dropped here. totalPage
        // starts at Integer.MAX_VALUE, so the first request always passes.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        // Captured per request so each callback can tell whether a newer request has started
        // since.
        final int seq = ++requestSeq;
        // Server sort codes are 0 for sales descending, 1 for sales ascending, 2 for price
        // descending and 3 for price ascending. For example, price ascending sends 3.
        int sortType = 0;
        if (mCurOrderByType == OrderByType.SALES) {
            sortType = mCurOrderByType.isAscending() ? 1 : 0;
        } else if (mCurOrderByType == OrderByType.PRICE) {
            sortType = mCurOrderByType.isAscending() ? 3 : 2;
        }
        JPHRequestBase request = new JPHRequestBase();
        // Page size is fixed at 10, and brandId is always sent as 0.
        request.addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("shopId", CommonUtils.getShopId())
                .addParam("brandId", 0)
                .addParam("categoryId", mProductTypeEntity == null ? 0 : mProductTypeEntity.id)
                .addParam("level", mProductTypeEntity == null ? 0 : mProductTypeEntity.level)
                .addParam("keyword", searchKey)
                .addParam("sortType", sortType)
                .create(CommonConstant.productList);
        // The activity itself is used as the request tag.
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(request).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A stale failure returns without calling onLoad. isLoading and the indicators are
                // left to the newer request.
                if (seq != requestSeq) {
                    return;
                }
                onLoad();
            }

            @Override
            public void onResponse(String responseB) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    // 判断是否请求成功
                    JPHResponseBase response = new Gson().fromJson(responseB, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // The body is first parsed with an untyped payload only to read the success
                    // flag. On failure the message is shown, the finally block still runs onLoad,
                    // and currentPage is unchanged, so the same page is requested next time.
                    if (response.getSuccess() == 0) {  //请求失败
                        ToastUtil.showToast("" + response.getMessage());
                        return;
                    }
                    //将json转换成java bean--------------------------------------------------------------------------
                    JPHResponseBase<ProductListResponse> responseBase = new Gson().fromJson(responseB, new TypeToken<JPHResponseBase<ProductListResponse>>() {
                    }.getType());
                    //获取返回对象
                    ProductListResponse responseList = responseBase.getData();
                    // A success flag with no data is reported the same way and also leaves the
                    // page counter unchanged.
                    if (responseList == null) {  //异常，Json解析失败
                        ToastUtil.showToast("" + responseBase.getMessage());
                        return;
                    }
                    //正常，请求成功--------------------------------------------------------------------------------------------
                    //更新页数
                    totalPage = responseList.totalPage;
                    // A count of 0 is raised to 1. After page 1 loads, currentPage 2 then exceeds
                    // totalPage 1, and getProductList stops requesting more.
                    if (totalPage == 0) {
                        totalPage = 1;
                    }
                    //添加数据
                    List<ProductEntity> dataList = responseList.list;
                    if (dataList == null) {
                        dataList = new ArrayList<ProductEntity>();
                    }
                    // Page 1 replaces the adapter contents, which covers refresh, search and
                    // re-sort. Later pages are appended.
                    if (currentPage == 1) {
                        mAdapter.clear();
                        mAdapter.addNewDatas(dataList);
                    } else {
                        mAdapter.addMoreDatas(dataList);
                    }
                    // Advanced only after the page's data has been applied.
                    currentPage++;
                } catch (Exception e) {
                    // Parse and adapter errors are only logged. The finally block still ends the
                    // loading state.
                    e.printStackTrace();
                } finally {
                    onLoad();
                }

            }
        });
    }


    /**
     * Common end of every current request. Both indicators are ended regardless of which one
     * started the request. The empty view appears when the adapter holds nothing, and its button,
     * set up in init, hides it and starts a refresh.
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }
}
