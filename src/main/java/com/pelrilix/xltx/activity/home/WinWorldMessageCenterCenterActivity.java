/*
 * Shows a paged list of messages with pull-to-refresh and load-more, and opens an item's link in a
 * web view when it is tapped. Refresh and load-more callbacks both call request(), which posts the
 * current page; its callback replaces or appends adapter data and advances currentPage.
 * currentPage, totalPage, isLoading and requestSeq are shared by request(), its callbacks and
 * onLoad().
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMessageCenterAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMessageCenterResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMessageCenterCenterActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    WinWorldMessageCenterAdapter adapter;
    /**
     * Next page to fetch, starting at 1; it advances only after a page is applied, so a failed
     * load asks for the same page again.
     */
    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE so the first request passes the currentPage > totalPage gate
     * before any reply has reported the real count.
     */
    private int totalPage = Integer.MAX_VALUE;
    private boolean isLoading;
    /**
     * Incremented once per sent request; each callback keeps its own copy and drops its reply if a
     * newer request has been sent since.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_message_center_center);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(WinWorldMessageCenterCenterActivity.this, getResources().getColor(R.color.main_default));
        initView();
        // If the refresh begun in initView has already set isLoading, request()'s gate drops this
        // call.
        request();
    }

    private void initView() {

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldMessageCenterAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // A call made while one is in flight, or after the last page, is dropped. A refresh clears
        // isLoading first, so it supersedes the running request.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        final int seq = ++requestSeq;

        JPHRequestBase request = new JPHRequestBase();
        // Page size is 10, and the page number is read from currentPage when the request is built.
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .create2(CommonConstant.yMessageList);

        // onLoad runs on both the error and the response path of the latest request, so isLoading is
        // always cleared and the spinners are stopped. Replies to superseded requests are ignored.
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (seq != requestSeq) {
                            return;
                        }
                        WinWorldMessageCenterCenterActivity.this.onLoad();
                    }


                    @Override
                    public void onResponse(String response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // The early returns below, for a failed flag or missing data, still pass
                        // through finally, so onLoad runs and the indicators stop, but currentPage
                        // is not advanced.
                        try {
                            Gson gson = new Gson();
                            // Parsed first with an untyped payload just to read the success flag
                            // and message; the typed parse below runs only when success is
                            // nonzero.
                            JPHResponseBase base = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());

                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }

                            JPHResponseBase<WinWorldMessageCenterResponse> baseRes = gson.fromJson(response, new TypeToken<JPHResponseBase<WinWorldMessageCenterResponse>>() {
                            }.getType());
                            WinWorldMessageCenterResponse res = baseRes.getData();

                            if (res == null) {
                                ToastUtil.showToast("" + baseRes.getMessage());
                                return;
                            }
                            totalPage = res.totalPage;
                            // A total of 0 or less is clamped to 1: after page 1 is applied
                            // currentPage becomes 2, which is greater than 1, so later load-more
                            // calls are dropped.
                            totalPage = totalPage <= 0 ? 1 : totalPage;

                            List<WinWorldMessageCenterResponse.ListEntity> list = res.list;
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Page 1 replaces the adapter contents, which clears old rows on
                            // refresh; later pages are appended.
                            if (currentPage == 1) {
                                adapter.setDatas(list);
                            } else {
                                adapter.addMoreDatas(list);
                            }
                            currentPage++;
                        } catch (Exception e) {
                            // A malformed reply is only logged; currentPage stays the same, so the
                            // next call asks for that page again.
                            e.printStackTrace();
                        } finally {
                            WinWorldMessageCenterCenterActivity.this.onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        // Stops both indicators, because either a refresh or a load-more may have started the
        // request.
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Items with a null or empty linkUrl do nothing when tapped.
        String linkUrl = adapter.getItem(position).linkUrl;
        if (!TextUtils.isEmpty(linkUrl)) {
            Intent intent = new Intent(WinWorldMessageCenterCenterActivity.this, WinWorldMeWebViewActivity.class);
            intent.putExtra("title", "消息详情");
            intent.putExtra("linkUrl", linkUrl);
            startActivity(intent);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts from page 1 and supersedes any request already loading.
        currentPage = 1;
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // request() changes currentPage only in its callback, so this compares the counters as
        // they stand now; for example, currentPage 2 and totalPage 5 give true.
        return currentPage < totalPage;
    }
}
