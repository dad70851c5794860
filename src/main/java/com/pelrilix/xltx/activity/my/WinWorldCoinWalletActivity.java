/*
 * Shows the user's virtual coin balances as a pull-to-refresh list with an empty-state layout.
 * initView wires up the refresh layout and adapter and then starts one refresh. Each refresh
 * reaches request through onBGARefreshLayoutBeginRefreshing, and the reply replaces the adapter's
 * data. onLoad then ends the refresh and shows the empty layout when no coins are held. There is
 * no onResume reload, so after creation the list changes only on a pull-down.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldCoinWalletAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 虚拟币钱包
 */
public class WinWorldCoinWalletActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    WinWorldCoinWalletAdapter adapter;
    /**
     * Keeps the list from the last successful reply; a null data field is stored as an empty list.
     */
    private List<WinWorldCoinTypeResponse2> coinList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_coin_wallet);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldCoinWalletAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // This is the only automatic load, so the list is fetched once on creation and afterwards
        // only when the user pulls down.
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * Posts the customer id to baseUrl using create2 and the virtualBalance constant. onLoad runs
     * on error and, through finally, after every reply, including failure replies and parse
     * errors.
     */
    private void request() {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.virtualBalance);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network error the previous list stays in the adapter, and the empty
                        // layout follows its size.
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JPHResponseBase base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }
                            // The typed parse into a coin list runs only once the success flag,
                            // read with data as a generic Object, is non-zero.
                            base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<List<WinWorldCoinTypeResponse2>>>() {
                            }.getType());
                            coinList = (List<WinWorldCoinTypeResponse2>) base.getData();
                            // Null data becomes an empty list, so the adapter is cleared and
                            // onLoad shows the empty layout.
                            if (coinList == null) coinList = new ArrayList<>();
                            adapter.setDatas(coinList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onLoad();
                        }
                    }
                });
    }

    /**
     * Stops both the refreshing and the loading-more indicators, then shows the empty layout only
     * when the adapter holds zero items.
     */
    private void onLoad() {
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        if (adapter.getDatas().size() == 0)
            layoutNull.setVisibility(View.VISIBLE);
        else
            layoutNull.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false disables further paging, so the list is always one complete reply.
        return false;
    }
}
