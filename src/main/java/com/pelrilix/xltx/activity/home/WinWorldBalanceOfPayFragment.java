/*
 * Shows one list of the member's records, either income entries or withdrawal entries, chosen by
 * the "value" argument. The refresh layout drives loading: its refresh and load-more callbacks
 * both call request, which posts the member id and fills whichever adapter is shown. onLoad then
 * stops the animations, clears the loading flag and toggles the empty-state view. isLoading stops
 * a second request from starting while one is outstanding.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldBalanceOfPayAdapter;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldBalanceOfPayAdapter2;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.BalanceOfPayResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import okhttp3.Call;

/**
 * 收益明细
 */
public class WinWorldBalanceOfPayFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate,
        BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    /**
     * A value of 1 selects the income adapter and 2 the withdrawal adapter. Any other value
     * attaches neither, including the default 0 when no arguments are given.
     */
    private int value;//判断值

    WinWorldBalanceOfPayAdapter adapter;//收益
    WinWorldBalanceOfPayAdapter2 adapter2;//提现

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_balance_of_pay, container, false);
    }


    /**
     * Set by request and cleared only in onLoad. Both network callbacks reach onLoad, so the guard
     * is released after every reply or error.
     */
    private boolean isLoading;//是否正在加载
    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE, so the page bound in request does not block loading unless this
     * value is lowered.
     */
    private int totalPage = Integer.MAX_VALUE;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());

        if (getArguments() != null) {
            value = getArguments().getInt("value");
        }
        initView();
    }

    private void initView() {
        //添加加载更多
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        //设置adapter
        adapter = new WinWorldBalanceOfPayAdapter(recyclerview);
        // Both adapters are built whatever value is, but only the income adapter gets the
        // item-click listener.
        adapter2 = new WinWorldBalanceOfPayAdapter2(recyclerview);

        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);

        // After the adapter is chosen, the layout starts refreshing. This fragment is its
        // delegate, so the first load runs through onBGARefreshLayoutBeginRefreshing.
        if (value == 1) {//收益
            recyclerview.setAdapter(adapter);
        } else if (value == 2) {//提现
            recyclerview.setAdapter(adapter2);
        }

        //刷新请求数据
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // Returns at once while a load is in flight. For example, a pull during a pending request
        // is ignored, and the pending request's onLoad ends its animation.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;

        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // Only the member id is sent, with no page number.
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId()).create4(CommonConstant.chGetUserPayinfo);

        OkHttpUtils.post().tag(this).url(CommonConstant.fireWant).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                onLoad();
            }

            @Override
            public void onResponse(String result) {
                try {

                    // A null parse result, which Gson gives for empty input, leaves the list as it
                    // was. Otherwise the matching list goes to setDatas on the adapter that is
                    // shown.
                    BalanceOfPayResponse rp = new Gson().fromJson(result, new TypeToken<BalanceOfPayResponse>() {
                    }.getType());
                    if (rp != null) {
                        if (value == 1) {
                            adapter.setDatas(rp.getPay_info());
                        } else if (value == 2) {
                            adapter2.setDatas(rp.getDraw_info());
                        }
                    }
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

        if (value == 1) {
            // The empty-state view follows the shown adapter's row count: with 0 rows it is shown,
            // and with any rows it is hidden.
            if (adapter.getDatas().size() == 0) {
                layoutNull.setVisibility(View.VISIBLE);
            } else {
                layoutNull.setVisibility(View.GONE);
            }
        } else if (value == 2) {
            if (adapter2.getDatas().size() == 0) {
                layoutNull.setVisibility(View.VISIBLE);
            } else {
                layoutNull.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // With currentPage at 1 and totalPage at Integer.MAX_VALUE this returns true, and that
        // value goes back to the refresh layout.
        return currentPage < totalPage;
    }
}
