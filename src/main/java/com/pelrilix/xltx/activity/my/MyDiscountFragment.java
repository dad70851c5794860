/*
 * Shows one paged list of the user's discount coupons, filtered by coupon state, inside a
 * pull-to-refresh layout. Pull to refresh resets to page 1 and load-more asks for the next page,
 * both through httpPost. httpPost posts request code 1031 and either fills the adapter or appends
 * to it. A sequence number drops replies from superseded requests, and onLoad ends the spinners
 * and toggles the empty placeholder. newInstance must supply the from argument, which selects the
 * coupon state.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.MyDiscountListAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.model.MyDiscountEntity;
import com.pelrilix.xltx.model.MyDiscountResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyDiscountFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    private MyDiscountListAdapter mOrderAdapter;

    /**
     * True while a request is in flight; httpPost does nothing while it is set.
     */
    private boolean isLoading;

    /**
     * Incremented for every request sent; a callback whose captured number no longer matches this
     * value is ignored.
     */
    private int requestSeq;

    /**
     * Indexed by from, so from must be 0, 1 or 2, giving coupon state 1, 2 or 3.
     */
    private int orderState[] = {1, 2, 3};

    private int from;

    /**
     * Next page to request, counting from 1; a refresh resets it, and it moves on after each page
     * is applied.
     */
    private int currentPage = 1;

    /**
     * Starts at the largest int so that no page limit applies before the first reply sets the real
     * count.
     */
    private int totalPage = Integer.MAX_VALUE;

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is available here because onCreateView has already returned the inflated layout.
        ButterKnife.bind(this, getView());
        init();
    }

    public static MyDiscountFragment newInstance(int from) {
        MyDiscountFragment f = new MyDiscountFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_discount, container,
                false);
    }

    public void init() {
        from = getArguments().getInt("from");
        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                empty.setVisibility(View.GONE);
                // Refreshing from the placeholder hides it first; onLoad shows it again if the
                // reload still leaves the adapter empty.
                bga_efreshLayout.beginRefreshing();
            }
        });
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        mOrderAdapter = new MyDiscountListAdapter(recyclerview);
        // 设置线性布局管理器
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置固定大小
        recyclerview.setHasFixedSize(true);

        // 初始化recycleView 适配器
        recyclerview.setAdapter(mOrderAdapter);
        bga_efreshLayout.beginRefreshing();
        mOrderAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {

            }
        });
    }

    private void httpPost() {
        // While a request is in flight, further calls are ignored. isLoading is cleared in onLoad,
        // after an error or after any response, and by a refresh, which supersedes that request.
        if (!isLoading) {
            isLoading = true;
            // seq captures this request's number so the callbacks can compare it against
            // requestSeq.
            final int seq = ++requestSeq;
            JPHRequestBase request = new JPHRequestBase();
            // 与兑换优惠码(MyDiscountListActivity)用同一个登录用户
            request.addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("shopId", CommonUtils.getShopId())
                    .addParam("couponState",orderState[from])
                    .addParam("currentPage", currentPage)
                    .addParam("limit", 10)
                    .create("1031");
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.appUrl)
                    .params(request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A stale error leaves isLoading and the spinners alone, since the
                            // newer request now owns them.
                            if (seq != requestSeq) {
                                return;
                            }
                            onLoad();
                        }

                        @Override
                        public void onResponse(String result) {
                            if (seq != requestSeq) {
                                return;
                            }
                            try {
                                // The first parse reads only the envelope with an untyped payload.
                                // A success of 0 shows the message and returns, and the finally
                                // block still runs onLoad.
                                JPHResponseBase tempResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                                if (tempResponse.getSuccess() == 0) {
                                    ToastUtil.showToast("" + tempResponse.getMessage());
                                    return;
                                }
                                JPHResponseBase<MyDiscountResponse> response = new Gson().fromJson(result, new TypeToken<JPHResponseBase<MyDiscountResponse>>() {
                                }.getType());
                                // This return is also inside try, so onLoad still runs; a page
                                // requested past the known total is dropped.
                                if (currentPage > totalPage) {
                                    return;
                                }
                                MyDiscountResponse objResponse = response.getData();

                                if (objResponse == null) {
                                    ToastUtil.showToast("" + response.getMessage());
                                    return;
                                }

                                totalPage = objResponse.totalPage;
                                // A total of 0 is treated as 1, so an empty result still counts as
                                // one page.
                                if (totalPage == 0)
                                    totalPage = 1;
                                List<MyDiscountEntity> list = objResponse.list;

                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Page 1 replaces the list and scrolls to the top; later pages are
                                // appended.
                                if (currentPage == 1) {
                                    mOrderAdapter.clear();
                                    mOrderAdapter.setDatas(list);
                                    recyclerview.smoothScrollToPosition(0);
                                } else {
                                    mOrderAdapter.addMoreDatas(list);
                                }
                                // For example, with totalPage 3, once page 1 is shown currentPage
                                // becomes 2, the next page to request.
                                currentPage++;
                            } catch (Exception e) {
                                // Errors in parsing or in the adapter are only printed. The page
                                // counter is not advanced, so the same page is requested next
                                // time.
                                e.printStackTrace();
                            } finally {
                                onLoad();
                            }
                        }
                    });
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, because the same request path serves
     * both.
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // The placeholder depends on all the items the adapter holds, so an empty later page keeps
        // earlier items visible.
        if (mOrderAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing isLoading lets the refresh go out even while an earlier request runs; that
        // request's reply is then dropped by the sequence check.
        currentPage = 1;
        isLoading = false;
        httpPost();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        httpPost();
        // Returns whether pages remain after the current one; for example, currentPage 2 and
        // totalPage 3 give true. httpPost has already been called either way.
        return currentPage < totalPage;
    }

    /**
     * Public way to reload from page 1, through the same refresh path as a pull.
     */
    public void reflash(){
        bga_efreshLayout.beginRefreshing();
    }
}
