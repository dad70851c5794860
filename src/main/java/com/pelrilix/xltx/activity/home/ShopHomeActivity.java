/*
 * Shows one shop's home page: a header with the shop's name, logo and banner above a grid of its
 * products, fetched 10 per page from the app server. The shop id arrives in the launching intent.
 * A pull-down refresh resets to page 1 and requests both the shop detail and the first product
 * page, while a pull-up requests the next page. currentPage, totalPage and isLoading are shared by
 * the refresh path, the load-more path and the network callbacks, and product replies for a page
 * that is no longer current are dropped. Tapping a product opens its detail screen.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.product.ProductDetailActivity;
import com.pelrilix.xltx.adapter.commonadapter.ShopHomeAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.HeaderGridView;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.model.ProductListResponse;
import com.pelrilix.xltx.model.ShopDetailResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShopHomeActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerview)
    HeaderGridView recyclerview;

    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;


    /**
     * Backs the adapter directly, so changes here show up after notifyDataSetChanged; grid
     * positions map to it offset by the header.
     */
    List<ProductEntity> mProductList = new ArrayList<>();
    ShopHomeAdapter mAdapter;
    private int currentPage = 1;
    /**
     * Starts at the largest int so the page guard in getProductList never blocks before the first
     * reply sets the real count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Set while a product page request is in flight so a load-more cannot request the same page
     * twice; onLoad clears it, and a refresh clears it to start over.
     */
    private boolean isLoading;
    /**
     * Defaults to 0 when the intent carries no such extra.
     */
    private int shopId;

    /**
     * Inflated without a parent and added as the grid header; getShopDetail fills in its image,
     * name and banner views.
     */
    View headView;
    /**
     * Assigned in getShopDetail's reply and read later by the Glide callback that sets the banner
     * bitmap.
     */
    RelativeLayout linear_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_home);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // The same key is used below to pass a product id onward, but here it is read as an int.
        shopId = getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0);

        // 为BGARefreshLayout设置下拉刷新和上拉加载更多的样式
        bga_efreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bga_efreshLayout.setDelegate(this);

        mAdapter = new ShopHomeAdapter(this, mProductList);

        headView = LayoutInflater.from(this).inflate(R.layout.header_shop_home, null);
        headView.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerview.addHeaderView(headView);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 前两个位置属于头部
                if (position >= 2) {
                    ProductEntity productEntity = mProductList.get(position - 2);
                    Intent intent = new Intent(ShopHomeActivity.this, ProductDetailActivity.class);
                    // The product id is sent as a String, unlike the int shop id this screen
                    // reads.
                    intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", "" + productEntity.productId);
                    startActivity(intent);
                }
            }
        });
        // Starts the first load through the refresh delegate, so page 1 and the shop detail are
        // requested the same way as on a manual pull-down.
        bga_efreshLayout.beginRefreshing();

    }

    /**
     * 下拉刷新中
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting the page and the loading flag lets page 1 be requested even while an older
        // page is in flight; that older reply then fails the requestPage check and is ignored.
        currentPage = 1;
        isLoading = false;
        getProductList();
        getShopDetail();
    }

    /**
     * 上拉加载更多中
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        getProductList();
        // Read after getProductList has run; with totalPage 3 and currentPage 4, this returns
        // false, meaning no further page is left to load.
        return currentPage < totalPage;
    }

    // 获取商店详情
    private void getShopDetail(){
        // Only the shop detail request shows this dialog; the product list relies on the layout's
        // own indicators.
        showProgressDialogTrans();
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam(
                "shopId",shopId
        ).create(
                CommonConstant.shopHome
        );

        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();
                        try {
                            // Parsing first with an Object payload reads the success flag and
                            // message without depending on the payload's shape; a success value of
                            // 0 is treated as failure and its message is shown.
                            Type type = new TypeToken<JPHResponseBase<Object>>() {
                            }.getType();
                            JPHResponseBase resp = new Gson().fromJson(
                                    response, type);
                            if (resp.getSuccess() == 0) {
                                ToastUtil.showToast("" + resp.getMessage());
                                // The finally block still ends the indicators on this early return.
                                return;
                            }
                            type = new TypeToken<JPHResponseBase<ShopDetailResponse>>() {
                            }.getType();
                            JPHResponseBase<ShopDetailResponse> respp = new Gson()
                                    .fromJson(response, type);
                            ShopDetailResponse list = respp.getData();
                            if (list == null) {
                                ToastUtil.showToast("" + respp.getMessage());
                                return;
                            }
                            ImageView image = (ImageView) headView.findViewById(R.id.image);
                            TextView name = (TextView) headView.findViewById(R.id.name);
                            linear_bg = (RelativeLayout) headView.findViewById(R.id.linear_bg);
                            // Keeps the banner at a 640:400 ratio of the screen width; a
                            // 1080-pixel-wide screen gives a height of 675.
                            linear_bg.getLayoutParams().height = (int) (DisplayUtil.getWidth() * 1f / 640 * 400);
                            name.setText(list.shopName);
                            ImageLoader.loadWithCircleHeadView(ShopHomeActivity.this, list.shopLogo, image);

                            Glide.with(ShopHomeActivity.this)
                                    .load(list.shopImage)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(final Bitmap bitmap, GlideAnimation glideAnimation) {
                                            if (null != bitmap){
                                                // Posts the background change to the UI thread
                                                // before setting it on the banner view.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        linear_bg.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                                    }
                                                });
                                            }
                                        }
                                    });


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Ends both the refresh and load-more indicators, even when the request
                            // for the product list is still running.
                            bga_efreshLayout.endRefreshing();
                            bga_efreshLayout.endLoadingMore();
                        }
                    }
                });
    }

    private void getProductList() {
        // After the last page currentPage is one past totalPage, so with totalPage 3, a fourth
        // request is refused; the isLoading check stops a second request while one is running.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        // Captured so each callback can tell whether a refresh has reset the page counter since
        // this request was sent.
        final int requestPage = currentPage;

        JPHRequestBase requestBase = new JPHRequestBase();
        // The server is asked for 10 items per page of this shop.
        requestBase.addParam(
                "currentPage",currentPage
        ).addParam(
                "limit", 10
        ).addParam(
                "shopId", shopId
        ).create(
                CommonConstant.productList
        );

        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A reply for a page that is no longer current is ignored; the refresh
                        // that changed the page has already cleared isLoading.
                        if (requestPage != currentPage) {
                            return;
                        }
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        // If two page-1 requests overlap after repeated refreshes, the first reply
                        // advances currentPage to 2, so the second is dropped here instead of
                        // being added twice.
                        if (requestPage != currentPage) {
                            return;
                        }
                        try {
                            Type type = new TypeToken<JPHResponseBase<Object>>() {
                            }.getType();
                            JPHResponseBase resp = new Gson().fromJson(
                                    response, type);
                            if (resp.getSuccess() == 0) {
                                ToastUtil.showToast("" + resp.getMessage());
                                return;
                            }
                            type = new TypeToken<JPHResponseBase<ProductListResponse>>() {
                            }.getType();
                            JPHResponseBase<ProductListResponse> respp = new Gson()
                                    .fromJson(response, type);
                            ProductListResponse list = respp.getData();
                            if (list == null) {
                                ToastUtil.showToast("" + respp.getMessage());
                                return;
                            }
                            totalPage = list.totalPage;
                            // A shop with no products reports 0 pages; counting it as 1 means that
                            // after the first reply currentPage 2 exceeds totalPage and no more
                            // pages are requested.
                            if (totalPage == 0) {
                                totalPage = 1;
                            }
                            List<ProductEntity> data = list.list;
                            // A missing list is treated as an empty page so the clear and the page
                            // advance below still happen.
                            if (null == data){
                                data = new ArrayList<ProductEntity>();
                            }
                            // Page 1 replaces everything shown, so a refresh does not keep stale
                            // products; later pages are appended.
                            if (currentPage == 1){
                                mProductList.clear();
                            }
                            mProductList.addAll(data);
                            mAdapter.notifyDataSetChanged();

                            // The page counter moves on only after a usable reply, so a failed or
                            // rejected request is retried for the same page on the next pull-up.
                            currentPage++;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            // Runs on the early returns above as well, so isLoading is cleared and
                            // the indicators end even when the server reports failure.
                            onLoad();
                        }
                    }
                });

    }

    /**
     * Both callbacks of getProductList lead here unless their reply was dropped as stale.
     */
    private void onLoad() {
        // Called when the product list request finishes; ends both indicators.
        isLoading = false;
        // 加载完毕后结束下拉刷新和上拉加载更多
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }
}
