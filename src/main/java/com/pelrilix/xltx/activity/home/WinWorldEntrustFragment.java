/*
 * Shows a member's entrust orders for one currency in a pull-to-refresh list. View setup, becoming
 * visible to the user and resuming all call beginRefreshing on the refresh layout, whose delegate
 * callback resets the page and calls request(). request() posts one query, and onLoad() runs after
 * both error and response: it clears the isLoading flag, stops the refresh and load-more
 * indicators, and shows the empty layout when the adapter has no rows. Views must be bound before
 * any of this, which onActivityCreated does first.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldEntrustAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.EntrustResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.smrv.SwipeMenuRecyclerView;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import java.util.List;

import okhttp3.Call;

public class WinWorldEntrustFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate , BGAOnRVItemClickListener {
    WinWorldEntrustAdapter adapter;
    @Bind(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    /**
     * Read from the fragment arguments, stays null if none were passed, and is sent as it is in
     * the request.
     */
    private String currency_id;
    /**
     * True while a request is in flight, so refresh or load-more triggers that overlap it are
     * dropped; only onLoad() clears it.
     */
    private boolean isLoading;
    private int currentPage = 1;
    private int totalPage = Integer.MAX_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_entrust, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must come before initView(), which uses the bound views at once.
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            currency_id = getArguments().getString("currency_id");
        }
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldEntrustAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setOpenInterpolator(new BounceInterpolator());
        recyclerview.setCloseInterpolator(new BounceInterpolator());
        recyclerview.setAdapter(adapter);
        // Starts the first load: the layout calls onBGARefreshLayoutBeginRefreshing, which calls
        // request().
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // Both conditions must hold, so a trigger that arrives while isLoading is true sends
        // nothing, and its indicator is ended by the pending request's onLoad().
        if (currentPage <= totalPage && !isLoading) {
            isLoading = true;
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                    .addParam("currency_id", currency_id)
                    .create4(CommonConstant.chGetWeituoOrders);
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url(CommonConstant.fireWant)
                    .params(jphRequestBase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // On an error the current rows stay, and only the loading state and
                            // empty view are updated.
                            onLoad();
                        }

                        @Override
                        public void onResponse(String result) {
                            try {
                                List<EntrustResponse> entrustResponses = new Gson().fromJson(result, new TypeToken<List<EntrustResponse>>() {
                                }.getType());
                                // A null list leaves the adapter's current rows
                                // unchanged. Parse failures still reach finally, so onLoad() runs.
                                if (entrustResponses != null) {
                                    adapter.setDatas(entrustResponses);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                onLoad();
                            }
                        }
                    });
        }
    }

    /**
     * Ends both indicators because either a refresh or a load-more may have started the request.
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // Visibility follows the adapter's rows after the update, so a failed load with no earlier
        // rows shows the empty layout.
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
        // A refresh returns to page 1 before requesting.
        currentPage = 1;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // request() is sent first, then the page comparison is returned to the layout.
        request();
        return currentPage < totalPage;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added with its view attached, which keeps
        // this from touching the refresh layout before it is bound.
        if (isVisibleToUser && isVisible()) {
            bga_efreshLayout.beginRefreshing();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint() is true unless setUserVisibleHint(false) was called, so a fragment
        // never marked hidden refreshes on every resume.
        if (getUserVisibleHint()) {
            bga_efreshLayout.beginRefreshing();
        }
    }
}
