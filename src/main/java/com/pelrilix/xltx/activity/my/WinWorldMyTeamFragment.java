/*
 * Shows the current customer's team as a paged list with pull-to-refresh and load-more, plus a
 * header line with the team's total head count. request2 fetches the count and request fetches one
 * page of 15 members per call, and both POST to the same base URL. The refresh layout's delegate
 * callbacks drive request, which tracks currentPage, totalPage and isLoading. Both response
 * handlers finish in onLoad, which stops the indicators and shows the empty layout when the
 * adapter holds no items.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMyTeamAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMyTeamNumResponse;
import com.pelrilix.xltx.model.WinworldMyTeamResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMyTeamFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    @Bind(R.id.tv_team)
    TextView tvTeam;

    /**
     * True from the moment request sends a page until its callback reaches onLoad; it blocks
     * overlapping page requests and stops request2 from ending the indicators mid-page.
     */
    private boolean isLoading;
    private WinWorldMyTeamAdapter teamAdapter;
    /**
     * Next page to fetch, counting from 1; reset to 1 on pull-to-refresh and advanced only after a
     * page is parsed.
     */
    private int currentPage = 1;
    /**
     * Starts unbounded so the first request always passes the page check; replaced by the server's
     * page count after a page is parsed.
     */
    private int totalPage = Integer.MAX_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_win_world_my_team, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be bound before initView touches them; getView returns the layout inflated in
        // onCreateView.
        ButterKnife.bind(this, getView());
        initView();
        request2();
    }

    private void initView() {
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // 设置下拉刷新和上拉加载更多的风格
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 设置下拉刷新回调和上拉加载更多回调
        bga_efreshLayout.setDelegate(this);

        //初始化适配器
        teamAdapter = new WinWorldMyTeamAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(teamAdapter);

        // No explicit request call follows, so the first page load depends on this refresh start
        // reaching the delegate's refresh callback.
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * 获取我的团队人数
     */
    private void request2() {
        JPHRequestBase baseRequest = new JPHRequestBase();
        baseRequest.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.ymyTeamNumber);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(baseRequest).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Stops the indicators only when no page request is pending, so a failed count
                // call does not end a list load's spinner early.
                if (!isLoading) {
                    onLoad();
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JPHResponseBase<Object> voidResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 is a failure. The return still runs the finally block,
                    // which stops the indicators unless a list page is in flight.
                    if (voidResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + voidResponseBase.getMessage());
                        return;
                    }

                    JPHResponseBase<WinWorldMyTeamNumResponse> responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldMyTeamNumResponse>>() {
                    }.getType());
                    WinWorldMyTeamNumResponse data = responseBase.getData();
                    if (data != null) {
                        // Set only when data is present; otherwise the header keeps whatever text
                        // the layout gives it.
                        tvTeam.setText("我拥有的团队总人数: " + data.teamNumber + "人");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!isLoading) {
                        onLoad();
                    }
                }

            }
        });
    }

    /**
     * 团队列表
     */
    private void request() {
        // Skips when past the last page or when a page is already in flight. Example: with
        // totalPage 3, loading page 3 moves currentPage to 4, and later load-more calls return
        // here.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        JPHRequestBase baseRequest = new JPHRequestBase();
        baseRequest.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 15).create2(CommonConstant.yMyTeam);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(baseRequest).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the count call, this always clears isLoading so the next page request can
                // proceed.
                onLoad();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JPHResponseBase<Object> voidResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (voidResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + voidResponseBase.getMessage());
                        // The finally block still runs, so isLoading is cleared and currentPage
                        // stays unchanged, and the same page is requested next time.
                        return;
                    }

                    JPHResponseBase<WinworldMyTeamResponse> responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinworldMyTeamResponse>>() {
                    }.getType());
                    WinworldMyTeamResponse data = responseBase.getData();
                    if (data == null) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                        return;
                    }

                    totalPage = data.totalPage;
                    // A zero or negative count becomes 1. An empty team can still refresh page 1,
                    // and after that load currentPage 2 exceeds it.
                    totalPage = totalPage <= 0 ? 1 : totalPage;
                    List<WinworldMyTeamResponse.ListBean> dataList = data.list;
                    // A null list counts as empty, so page 1 clears the adapter and a later page
                    // adds nothing.
                    dataList = dataList == null ? new ArrayList<WinworldMyTeamResponse.ListBean>() : dataList;
                    // Page 1 replaces the items, which covers both the first load and
                    // pull-to-refresh; later pages append.
                    if (currentPage == 1) {
                        teamAdapter.setDatas(dataList);
                    } else {
                        teamAdapter.addMoreDatas(dataList);
                    }
                    // Advanced only after a successful parse, so a failed page is requested again
                    // with the same number.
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
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        // The empty layout follows the adapter's contents, not the last response, so a failed
        // refresh keeps showing earlier items.
        if (teamAdapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    // 当下拉刷新时回调
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // During a pending load the page number is kept, and request then returns early because
        // isLoading is set.
        if (!isLoading) {
            currentPage = 1;
        }
        request();
    }

    // 当上拉加载更多时回调      返回true代表进入加载更多状态并执行加载更多数据的逻辑，返回false代表不支持加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // request only sends the call, so currentPage has not advanced yet. Example: currentPage 2
        // and totalPage 3 give true, which keeps the layout loading more until onLoad ends it.
        return currentPage < totalPage;
    }
}
