/*
 * Shows the customer's discount entries as a paged list with pull-to-refresh and load-more, and
 * lets the user claim an entry by tapping a child view of its row. Refresh and load-more both go
 * through httpPost, which posts request 1034 for the page in currentPage. On success it replaces
 * or extends the adapter's data and advances currentPage. isLoading and requestSeq keep only the
 * newest list request in effect, and onLoad ends each handled request by stopping both animations
 * and toggling the empty view. Claiming posts request 1032 through getDiscount and, on success,
 * restarts the list at page 1.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.DiscountListAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.model.DiscountEntity;
import com.pelrilix.xltx.model.DiscountResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 ****************** 优惠券列表 **********************
 */

public class DiscountListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;

    /**
     * Next page to request, starting at 1; a refresh resets it and each applied list reply moves
     * it up by one.
     */
    private int currentPage = 1;
    /**
     * Page count from the last list reply; it starts at Integer.MAX_VALUE so load-more is allowed
     * before any page has arrived.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * True while a list request is in flight. Only onLoad and a refresh clear it, so every path
     * out of a request has to reach onLoad.
     */
    private boolean isLoading;
    /**
     * Number of the latest list request. A response from an older request is ignored.
     */
    private int requestSeq;

    /**
     * Holds the rows shown in recyclerview; onLoad reads its size to decide whether the empty view
     * appears.
     */
    private DiscountListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate already runs with
        // the content view in place, and ButterKnife.bind after it finds the bound ids in that
        // layout.
        setContentView(R.layout.activity_discount_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Tapping the empty view's button hides it and starts a refresh, which reloads page 1.
        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                empty.setVisibility(View.GONE);
                bga_efreshLayout.beginRefreshing();
            }
        });

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // With this activity as delegate, the two BGARefreshLayout callbacks at the end of the
        // class drive all list loading.
        bga_efreshLayout.setDelegate(this);
        mAdapter = new DiscountListAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        // Begins the first load: the refresh layout calls onBGARefreshLayoutBeginRefreshing on its
        // delegate, which requests page 1.
        bga_efreshLayout.beginRefreshing();

        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // position indexes the adapter's current data, so the tapped row's entity is the
                // one that gets claimed.
                getDiscount(mAdapter.getDatas().get(position));
            }
        });

        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {

            @Override
            public void leftViewClick(TextView titleView) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView titleView) {
                // The right title view opens the usage rules page at CommonConstant.USERULE in the
                // web view activity.
                CommonUtils.gotoWebViewActivity(DiscountListActivity.this, CommonConstant.USERULE, "使用规则", false, true, null);
            }

            @Override
            public void centerViewClick(TextView titleView) {
            }
        });
    }

    /**
     * Claims one entry by posting request 1032 with the customer, the shop, the entry's useShopId
     * and its id as couponApplyId. The progress dialog is dismissed on both error and response. A
     * reply with success 0 only shows the server message. Any other value shows a success toast
     * and reloads the list from page 1. Errors and parse failures leave the list unchanged.
     */
    private void getDiscount(DiscountEntity discountEntity) {
        showProgressDialogTrans();
        JPHRequestBase request = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("shopId", CommonUtils.getShopId())
                .addParam("useShopId", discountEntity.useShopId)
                .addParam("couponApplyId", discountEntity.id)
                .create("1032");
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            // The body is read first with an Object payload so success and message
                            // can be checked without depending on the shape of the data.
                            JPHResponseBase responseBase1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase1.getSuccess() == 0) {
                                ToastUtil.showToast(responseBase1.getMessage() + "");
                                return;
                            }
                            ToastUtil.showToast("领取成功");
                            // Scrolls to the top before the refresh so the reloaded page 1 is in
                            // view.
                            recyclerview.scrollToPosition(0);
                            bga_efreshLayout.beginRefreshing();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Requests page currentPage of 10 coupons with request code 1034. A call made while another is
     * in flight is dropped, except a refresh, which clears isLoading first.
     */
    private void httpPost() {
        if (isLoading) return;
        isLoading = true;
        // Every request takes a new number, and the callbacks below compare it with requestSeq so
        // only the newest request updates state. Example: a load-more gets 4, a refresh then gets
        // 5, and the late reply to 4 is dropped.
        final int seq = ++requestSeq;

        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("shopId", CommonUtils.getShopId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .create("1034");

        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A superseded request returns without calling onLoad; the newer request
                        // that replaced it ends the animations and clears isLoading.
                        if (seq != requestSeq) return;
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        if (seq != requestSeq) return;
                        try {
                            JPHResponseBase responseBase1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase1.getSuccess() == 0) {
                                ToastUtil.showToast(responseBase1.getMessage() + "");
                                // Leaving the try here, or at the other returns below, still runs
                                // the finally block, so onLoad ends the request and currentPage
                                // stays on the same page.
                                return;
                            }
                            JPHResponseBase<DiscountResponse> responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<DiscountResponse>>() {
                            }.getType());
                            // A page past the known total is not applied to the list. Example:
                            // with totalPage 2 and currentPage 3, the reply is dropped and
                            // currentPage stays 3.
                            if (currentPage > totalPage) return;
                            DiscountResponse data = responseBase.getData();
                            if (data == null) {
                                ToastUtil.showToast(responseBase.getMessage() + "");
                                return;
                            }
                            // A total of 0 is stored as 1, so an empty result still counts as one
                            // loaded page.
                            totalPage = data.totalPage;
                            if (totalPage == 0) {
                                totalPage = 1;
                            }


                            List<DiscountEntity> sonList = data.list;
                            if (sonList == null) {  /*这里必须防止回传下来的是null*/
                                sonList = new ArrayList<>();
                            }
                            // Page 1 replaces the adapter's data, as after a refresh or a claim;
                            // later pages are appended.
                            if (currentPage == 1) {
                                mAdapter.clear();       /*请空列表*/
                                mAdapter.setDatas(sonList);
                                recyclerview.smoothScrollToPosition(0);
                            } else {
                                mAdapter.addMoreDatas(sonList);  /*添加更多的数据*/
                            }
                            // Advances only after a page was applied. Example: with totalPage 3,
                            // loading page 1 leaves currentPage at 2, while a failed or rejected
                            // reply leaves it unchanged for a retry.
                            currentPage++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onLoad();       /*停止刷新和加载*/
                        }
                    }
                });
    }


    /*
     *************************** 停止刷新和加载动画 ****************************
     */

    private void onLoad() {
        // Clears isLoading so the next refresh or load-more can send, and stops both the refresh
        // and the load-more animations, since either one may have started the request. With no
        // rows the empty view shows the no-data image and text; otherwise it is hidden.
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    /*
     ************************** 刷新和加载监听 ******************************
     */

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 1 and clears isLoading so a refresh is never blocked by an in-flight
        // load-more; the newer requestSeq then causes that older reply to be ignored.
        currentPage = 1;
        isLoading = false;
        httpPost();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // httpPost is called before the return, but its reply arrives later, so the return value
        // reads currentPage as it was when load-more began. Example: after page 1 with totalPage
        // 3, currentPage is 2, page 2 is requested and true is returned; with currentPage 3, page
        // 3 is requested and false is returned.
        httpPost();
        return currentPage < totalPage;
    }

}
