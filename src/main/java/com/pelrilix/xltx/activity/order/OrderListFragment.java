/*
 * Shows one state of the customer's orders as a paged list, ten per page, with pull-to-refresh,
 * load-more and an empty-state view. onCreateView inflates the layout, onActivityCreated binds the
 * views and calls init, and onResume starts a refresh. A refresh resets currentPage to 1 and calls
 * httpPost, while load-more calls httpPost for the next page. isLoading keeps only one request in
 * flight, and refreshPending records a refresh asked for during a request. onLoad then ends the
 * spinners, toggles the empty view and re-sends that refresh once the current request finishes.
 */
package com.pelrilix.xltx.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.OrderAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.OrderEntity;
import com.pelrilix.xltx.model.OrderResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 从Fragment页面点出的订单进度页面（订单记录相关）
 */
public class OrderListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * 请求数据的数组和插值
     */
    private int[] orderState = {1, 2, 3};
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    private OrderAdapter mOrderAdapter;
    /**
     * Next page to request, counted from 1; it only advances after a page has been applied to the
     * adapter.
     */
    private int currentPage = 1;
    private boolean isLoading;//防止观察者模式执行两次（回掉）
    /**
     * Set when a refresh arrives while a request is running; the running response is then dropped
     * and onLoad issues the refresh.
     */
    private boolean refreshPending;
    /**
     * Starts at Integer.MAX_VALUE so loading more is allowed before the first response tells the
     * real page count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Index into orderState read from the arguments, e.g. from 1 sends orderState 2; it must be 0,
     * 1 or 2.
     */
    private int from;
    private OnSuccess mOnSuccess;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化视图
        ButterKnife.bind(this, getView());
        //查找控件、初始化自定义下拉刷新
        init();
    }

    /**
     * Puts from into the fragment arguments, where init reads it back, so the fragment should be
     * created through this method.
     */
    public static OrderListFragment newInstance(int from) {
        OrderListFragment f = new OrderListFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    public void init() {
        // Handed to the adapter; when it reports success the list jumps to the top and reloads
        // from page 1. The code is ignored.
        mOnSuccess = new OnSuccess() {
            @Override
            public void onGetSucces(int successCode) {
                //回到顶部并重新刷新列表
                recyclerview.scrollToPosition(0);
                bga_efreshLayout.beginRefreshing();
            }
        };

        from = getArguments().getInt("from");
        //下拉刷新控件
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        mOrderAdapter = new OrderAdapter(recyclerview, mOnSuccess);
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext(), 1, getResources().getDrawable(R.drawable.recyclerview_order_divider)));
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list's own size does not depend on its items, so adapter changes need not re-measure
        // the RecyclerView.
        recyclerview.setHasFixedSize(true);//加上效率更高
        recyclerview.setAdapter(mOrderAdapter);
    }

    /**
     * 请求服务器并刷新列表
     */
    private void httpPost() {
        // Calls made while a request is running do nothing; refresh uses refreshPending to avoid
        // being lost.
        if (!isLoading) {
            isLoading = true;
            JPHRequestBase request = new JPHRequestBase();
            // Asks for page currentPage of the chosen order state, ten orders per page.
            request.
                    addParam("customerId", CommonUtils.getWinCustomerId()).
                    addParam("orderState", orderState[from]).
                    addParam("currentPage", currentPage).
                    addParam("limit", 10).
                    create2(CommonConstant.yMallOrderList);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).
                    params(request).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    onLoad();
                }

                @Override
                public void onResponse(String result) {
                    try {
                        // A refresh was requested after this request began, so this page is stale;
                        // the finally block still runs onLoad, which sends the refresh.
                        if (refreshPending) {
                            return;
                        }
                        // Parsed first with untyped data so the success flag and message can be
                        // read even when data does not fit OrderResponse.
                        JPHResponseBase<OrderResponse> finalLogin = new Gson().
                                fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                        if (finalLogin.getSuccess() == 0) {
                            ToastUtil.showToast("" + finalLogin.getMessage());
                            return;
                        }
                        finalLogin = new Gson().
                                fromJson(result, new TypeToken<JPHResponseBase<OrderResponse>>() {
                                }.getType());
                        // Stops after the last page: with totalPage 3, page 3 moves currentPage to
                        // 4 and later responses are ignored.
                        if (currentPage > totalPage) {
                            return;
                        } else {
                            OrderResponse orderResponse = finalLogin.getData();
                            if (orderResponse == null) {
                                ToastUtil.showToast("" + finalLogin.getMessage());
                                return;
                            }
                            totalPage = orderResponse.totalPage;
                            // A count of 0 is treated as 1 page, so an empty result still ends
                            // load-more after the first page.
                            if (totalPage == 0) {
                                totalPage = 1;
                            }
                            List<OrderEntity> parentList = orderResponse.list;
                            if (parentList == null) {
                                parentList = new ArrayList<>();
                            }
                            // Page 1 replaces the list and scrolls to the top; later pages are
                            // appended.
                            if (currentPage == 1) {
                                mOrderAdapter.clear();
                                mOrderAdapter.setDatas(parentList);
                                recyclerview.smoothScrollToPosition(0);
                            } else {
                                mOrderAdapter.addMoreDatas(parentList);
                            }
                            currentPage++;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every exit from onResponse, including the early returns and
                        // parse errors, so isLoading is always released.
                        onLoad();
                    }
                }
            });
        }
    }

    /**
     * 防止观察者模式执行两次（回掉）！下拉刷新控件刷新完成后初始化
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        // The empty view follows the adapter's content, so it also appears after a failed first
        // load.
        if (mOrderAdapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
        // Cleared before calling httpPost, so the pending refresh is sent once only.
        if (refreshPending) {
            refreshPending = false;
            httpPost();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before any request, so a pending refresh also asks for page 1.
        currentPage = 1;
        if (isLoading) {
            refreshPending = true;
        }
        //下拉刷新
        httpPost();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //上拉加载
        httpPost();
        // currentPage is only advanced in the asynchronous response, so this compares the page
        // about to load: currentPage 2 with totalPage 3 gives true, currentPage 3 gives false.
        return currentPage < totalPage;
    }

    @Override
    public void onResume() {
        super.onResume();
        //处理RecyclerView不在最顶部的问题
        recyclerview.scrollToPosition(0);
        // Every resume reloads from page 1, so the list is refetched after returning from other
        // screens.
        bga_efreshLayout.beginRefreshing();
    }

    public interface OnSuccess {
        void onGetSucces(int successCode);
    }
}
