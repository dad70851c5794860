/*
 * Fragment showing the user's invited friends as a paged list with pull-to-refresh and load-more.
 * The refresh layout's delegate calls request, which posts for one page of 15. The callback
 * replaces the adapter data on page 1 or appends later pages, then advances currentPage, and
 * onLoad closes the loading state and toggles the empty view. isLoading keeps one request running
 * at a time, and requestId lets a refresh supersede an older request whose answer then gets
 * dropped.
 */
package com.pelrilix.xltx.activity.my;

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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldInvitationFriendsAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldInVitationFriendsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 旺世界  我的好友Fragment
 */

public class WinWorldMyFriendsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    WinWorldInvitationFriendsAdapter adapter;

    /**
     * Next page to ask for, starting at 1; it is raised only after a page has been put into the
     * adapter.
     */
    private int currentPage = 1; // 当前页
    /**
     * Starts unbounded so the first request is not blocked; it later holds the server's page
     * count, clamped to at least 1.
     */
    private int totalPage = Integer.MAX_VALUE; // 总页数
    private boolean isLoading;
    /**
     * Incremented per request; callbacks compare their captured id with it to tell whether they
     * are still the latest.
     */
    private int requestId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_my_friends, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the layout returned by onCreateView, so the binding finds the views from
        // that inflation; initView uses the bound fields and has to follow.
        ButterKnife.bind(this, getView());
        initView();
    }

    private void initView() {
        // 设置下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldInvitationFriendsAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // request is not called directly in this fragment; the first page is asked for only
        // through the refresh layout's delegate callbacks.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // Example: with totalPage 2 and both pages loaded, currentPage is 3, so 3 > 2 returns here
        // without a request.
        if (currentPage > totalPage || isLoading) {
            return;
        }

        isLoading = true;
        final int id = ++requestId;
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 15)
                .create2(CommonConstant.yMyInvitationFriends);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A superseded request's callback leaves without calling onLoad; the newer
                        // request's callback ends the loading state.
                        if (id != requestId) {
                            return;
                        }
                        onLoad();
                    }

                    @Override
                    public void onResponse(String responseStr) {
                        if (id != requestId) {
                            return;
                        }
                        try {
                            JPHResponseBase<Object> responseBase = new Gson()
                                    .fromJson(responseStr,
                                            new TypeToken<JPHResponseBase<Object>>() {
                                            }.getType());
                            // Returning inside try still runs the finally block, so onLoad stops
                            // the spinners on a server-side failure too.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                                return;
                            }
                            // Second parse of the same body, now typed, once the success flag has
                            // been checked.
                            JPHResponseBase<WinWorldInVitationFriendsResponse> response = new Gson()
                                    .fromJson(responseStr,
                                            new TypeToken<JPHResponseBase<WinWorldInVitationFriendsResponse>>() {
                                            }.getType());
                            WinWorldInVitationFriendsResponse data = response.getData();
                            if (data == null) {
                                ToastUtil.showToast("" + response.getMessage());
                                return;
                            }
                            totalPage = data.totalPage;
                            // A missing or non-positive count becomes 1, so after the first page
                            // currentPage 2 exceeds it and load-more stops requesting.
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            List<WinWorldInVitationFriendsResponse.ListEntity> list = data.list;
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Page 1 comes from a refresh, so it replaces the shown rows; later
                            // pages are appended in order.
                            if (currentPage == 1) {
                                adapter.setDatas(list);
                            } else {
                                adapter.addMoreDatas(list);
                            }
                            // Advanced only after a page is applied; after an error or an
                            // unreadable body the same page is asked for again.
                            currentPage++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();// 结束下拉刷新
        bga_efreshLayout.endLoadingMore();// 结束加载更多
        // The empty view follows the adapter's contents, so rows from earlier loads keep it hidden
        // after a failed refresh.
        if (adapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Clearing isLoading lets a refresh start even during a load-more; the new requestId then
        // makes the older response be ignored.
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // Evaluated before the started request finishes: with totalPage 3 and page 1 loaded,
        // currentPage 2 gives true; with pages 1–2 loaded, currentPage 3 gives false even though
        // request has just started page 3.
        return currentPage < totalPage;
    }

}
