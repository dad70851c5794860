/*
 * Shows a paged wallet-details list with pull-to-refresh and load-more. initView wires the refresh
 * layout and adapter, then starts a refresh. Each gesture ends in request, which posts the current
 * page number; the reply either replaces the adapter's rows or adds to them. currentPage,
 * totalPage and isLoading are shared by both gestures and the network callbacks. onLoad is where
 * every reply and error ends: it clears isLoading, stops both indicators and toggles the empty
 * view.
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMallWalletDetailsAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMallWalletDetailsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMallWalletDetailsActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    WinWorldMallWalletDetailsAdapter adapter;
    /**
     * Next page to ask for, starting at 1. It is advanced only after a page reaches the adapter,
     * so a rejected or unparsable reply leaves it unchanged for a retry.
     */
    private int currentPage = 1;
    /**
     * Unknown until the first reply, so it starts at Integer.MAX_VALUE to let the first request
     * past the guard in request.
     */
    private int totalPage = Integer.MAX_VALUE;
    private List<WinWorldMallWalletDetailsResponse.ListEntity> list;
    /**
     * Set when a request is sent and cleared in onLoad, so a second gesture cannot start a
     * parallel request.
     */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_mall_wallet_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this,true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldMallWalletDetailsAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // The delegate is already set, so entering the refresh state here loads page 1 through
        // onBGARefreshLayoutBeginRefreshing.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // A refresh that arrives while a load-more is pending is dropped by the caller. The pending
        // reply's onLoad still stops the refresh indicator.
        if (currentPage > totalPage || isLoading) return;
        isLoading = true;
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 15)
                .create2(CommonConstant.yMallWalletDetails);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply is parsed first with an untyped data field only to read
                            // the success flag and message. It is parsed again with the concrete
                            // type only when success is non-zero.
                            JPHResponseBase statusBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (statusBase.getSuccess() == 0) {
                                ToastUtil.showToast(statusBase.getMessage() + "");
                                // Returning here still runs the finally block, so onLoad stops the
                                // indicators, and currentPage is not advanced.
                                return;
                            }
                            JPHResponseBase jphResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldMallWalletDetailsResponse>>() {
                            }.getType());
                            WinWorldMallWalletDetailsResponse responseData = (WinWorldMallWalletDetailsResponse) jphResponseBase.getData();
                            if (responseData == null) {
                                ToastUtil.showToast(jphResponseBase.getMessage() + "");
                                return;
                            }
                            totalPage = responseData.totalPage;
                            // A zero or negative count is treated as one page. For example, with
                            // totalPage 0 it becomes 1, currentPage becomes 2 after this page, and
                            // the guard in request stops the next load-more.
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            list = responseData.list;
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Page 1 replaces whatever the adapter held, which is how a refresh
                            // discards old rows; later pages are appended.
                            if (currentPage == 1) {
                                adapter.setDatas(list);
                            } else {
                                adapter.addMoreDatas(list);
                            }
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
        // The empty view follows the adapter's total row count, not the last page, so an empty
        // later page keeps the list visible.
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
        // A refresh arriving mid-load is ignored rather than resetting currentPage. A reset would
        // make the pending reply see page 1 and replace the list with a later page.
        if (isLoading) return;
        currentPage = 1;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // request is asynchronous, so this compares the page about to be fetched, not the one
        // after it. With totalPage 3 and currentPage 3, page 3 is still requested but false is
        // returned.
        return currentPage < totalPage;
    }
}
