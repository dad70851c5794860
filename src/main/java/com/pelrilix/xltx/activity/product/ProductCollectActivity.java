/*
 * Shows the customer's collected products as a paged list fetched from the server, ten per page,
 * with pull to refresh, load more, a tap that opens a product's detail screen, and a child view
 * that sends a collect request. onResume scrolls to the top and starts a refresh, whose delegate
 * resets currentPage and calls getProductList; load more calls the same method for the next page.
 * getProductList, its reply callbacks and onLoad share currentPage, totalPage, isLoading and
 * requestSeq, so a page is requested only when none is pending and only the newest reply is
 * applied. After a successful collect request the list reloads from page one.
 */
package com.pelrilix.xltx.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.ProductCollectAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.model.ProductListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProductCollectActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;

    private ProductCollectAdapter mAdapter;

    /**
     * The next page to request, starting at 1; it advances only after a successful reply has been
     * applied.
     */
    private int currentPage = 1;
    /**
     * Unknown until the first reply arrives, so it starts at Integer.MAX_VALUE to let page 1 pass
     * the guard in getProductList.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Prevents overlapping list requests. Set in getProductList and cleared in onLoad, or by a
     * refresh, which supersedes any request still in flight.
     */
    private boolean isLoading;
    /**
     * Incremented for every list request; replies whose number is no longer current are ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_collect);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, null));
        bga_efreshLayout.setDelegate(this);

        mAdapter = new ProductCollectAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                ProductEntity productEntity = mAdapter.getDatas().get(position);
                Intent intent = new Intent(ProductCollectActivity.this, ProductDetailActivity.class);
                intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", "" + productEntity.productId);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // A click on any child view of a row sends that row's product id to collect.
                ProductEntity productEntity = mAdapter.getDatas().get(position);
                collect(productEntity.productId + "");
            }
        });

        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerview.scrollToPosition(0);
        bga_efreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        // Clearing isLoading lets the page-one request start even while a load-more request is
        // still in flight; the older reply is then dropped by the requestSeq check.
        isLoading = false;
        getProductList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The result is computed right after the request is sent, before its reply advances
        // currentPage, and tells the layout whether pages remain. For example, with currentPage 2
        // and totalPage 3 it returns true.
        getProductList();
        return currentPage < totalPage;
    }

    private void collect(String objectId) {
        // The dialog is closed on both error and response, including when parsing fails, because
        // onResponse closes it before its try block.
        showProgressDialogTrans();
        OkHttpUtils
                .post()//
                .tag(this)
                .url(CommonConstant.appUrl)//
                .params(new JPHRequestBase()
                        .addParam("customerId", CommonUtils.getWinCustomerId())
                        .addParam("objectId", objectId)
                        .addParam("objectType", 1)
                        .create(CommonConstant.collect))
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            // The reply is parsed twice: first with an untyped payload to read the
                            // success flag and message, then again with a Boolean payload once
                            // success is nonzero.
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast(base.getMessage() + "");
                            } else {
                                base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Boolean>>() {}.getType());
                                // If data is absent, unboxing throws; the catch below only logs
                                // this, so no toast is shown and no refresh starts.
                                Boolean response = (Boolean) base.getData();
                                // true and false each show their own toast, and in both cases the
                                // list then reloads from page one.
                                if (response) {
                                    ToastUtil.showToast("收藏成功");
                                } else {
                                    ToastUtil.showToast("取消收藏");
                                }
                                recyclerview.scrollToPosition(0);
                                bga_efreshLayout.beginRefreshing();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogM.LogShow(e);
                        }
                    }
                });
    }

    private void getProductList() {
        // Walk-through with totalPage 3: the pages set currentPage to 2, then 3, then 4, after
        // which currentPage > totalPage and later calls return here. isLoading also turns away a
        // second call while a request is pending.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        // Each request captures its own number so that its callbacks can tell whether a newer
        // request has started since.
        final int seq = ++requestSeq;
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create("1040");

        OkHttpUtils
                .post()//
                .tag(this)
                .url(CommonConstant.appUrl)//
                .params(jphRequestBase)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale failure is ignored so it cannot close the indicators or clear
                        // isLoading for the newer request.
                        if (seq != requestSeq) {
                            return;
                        }
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        // Example: a load-more reply numbered 2 that arrives after a refresh has
                        // started request 3 is dropped, so an old page never lands in the new
                        // list.
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast(base.getMessage() + "");
                            } else {
                                base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<ProductListResponse>>() {
                                }.getType());
                                ProductListResponse response = (ProductListResponse) base.getData();
                                // Returning here still runs the finally block, so onLoad closes
                                // the indicators and updates the empty view.
                                if (response == null) {
                                    ToastUtil.showToast(base.getMessage() + "");
                                    return;
                                }
                                totalPage = response.totalPage;

                                if (totalPage == 0) {//服务端totalPage返回0后,强制变为1
                                    totalPage = 1;
                                }
                                // A null list counts as empty, so page one still clears the
                                // adapter and the empty view appears.
                                List<ProductEntity> dataList = response.list;
                                if (null == dataList) {
                                    dataList = new ArrayList<>();
                                }
                                if (currentPage == 1) {
                                    mAdapter.clear();
                                    mAdapter.addNewDatas(dataList);
                                } else {
                                    mAdapter.addMoreDatas(dataList);
                                }
                                // currentPage advances only on a successful reply that carries
                                // data, so a failed or rejected page is requested again next time.
                                currentPage++;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for every reply that is still current, whether it was applied,
                            // rejected or failed to parse, so isLoading is released.
                            onLoad();
                        }

                    }
                });

    }

    /**
     * Shared end point of every current reply: it clears the pending flag, closes both indicators
     * and shows the empty view when the adapter holds no items.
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
