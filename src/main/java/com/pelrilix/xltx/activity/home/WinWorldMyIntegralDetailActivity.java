/*
 * Shows a paged history of integral entries with pull-to-refresh and load-more, plus an
 * empty-state layout when no rows are loaded. onCreate makes no request itself; only the refresh
 * and load-more delegate callbacks call request(), which posts the current page. The response
 * callback replaces data on page 1, appends later pages and advances currentPage. onLoad then
 * clears isLoading, stops the indicators and shows or hides the empty view.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMyIntegralDetailAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMyIntegralResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMyIntegralDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    private WinWorldMyIntegralDetailAdapter adapter;
    /**
     * Holds only the most recently received page; the adapter keeps the rows gathered so far.
     */
    private List<WinWorldMyIntegralResponse.ListBean> list;
    private int currentPage = 1;
    /**
     * Integer.MAX_VALUE until the first reply, so the page gate never blocks the opening request.
     */
    private int totalPage = Integer.MAX_VALUE;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_my_integral_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(WinWorldMyIntegralDetailActivity.this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {

        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldMyIntegralDetailAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // A call is dropped once currentPage passes totalPage, or while isLoading is set; only
        // onLoad clears isLoading.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;

        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 15)
                .create2(CommonConstant.yIntegralDetail);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        WinWorldMyIntegralDetailActivity.this.onLoad();
                    }


                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // This first parse reads only the success flag and message; the typed
                            // parse below runs only when success is nonzero.
                            JPHResponseBase base = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());

                            // This early return and the one below still reach finally, so onLoad
                            // runs, but currentPage is unchanged and the same page is requested
                            // next time.
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }

                            JPHResponseBase<WinWorldMyIntegralResponse> baseRes = gson.fromJson(response, new TypeToken<JPHResponseBase<WinWorldMyIntegralResponse>>() {
                            }.getType());
                            WinWorldMyIntegralResponse res = baseRes.getData();

                            if (res == null) {
                                ToastUtil.showToast("" + baseRes.getMessage());
                                return;
                            }
                            totalPage = res.totalPage;
                            // Clamps a nonpositive total to 1, so after page 1 currentPage is 2
                            // and later load-more calls are dropped.
                            totalPage = totalPage <= 0 ? 1 : totalPage;

                            list = res.list;
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Page 1 replaces the adapter rows, so a refresh discards earlier
                            // pages; other pages are appended.
                            if (currentPage == 1) {
                                adapter.setDatas(list);
                            } else {
                                adapter.addMoreDatas(list);
                            }
                            currentPage++;

                        } catch (Exception e) {
                            // Parse failures are only logged; the finally block still resets the
                            // loading state.
                            e.printStackTrace();
                        } finally {
                            WinWorldMyIntegralDetailActivity.this.onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // The empty state is judged from all rows in the adapter, not from the last page. A
        // refresh that returns no rows shows it, while an empty later page keeps it hidden.
        if (adapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull during a running load is ended at once and ignored rather than restarting from
        // page 1, which keeps at most one request in flight.
        if (isLoading) {
            refreshLayout.endRefreshing();
            return;
        }
        currentPage = 1;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // request() advances currentPage only in its callback, so this compares the counters as
        // they stand now; for example, currentPage 2 and totalPage 4 give true.
        return currentPage < totalPage;
    }
}
