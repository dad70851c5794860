/*
 * Lists the user's bank cards, with pull-to-refresh and an empty-state layout. Any call to
 * beginRefreshing leads to onBGARefreshLayoutBeginRefreshing, which posts the request. The reply
 * replaces the adapter's data, and onLoad then ends the refresh and shows the empty layout when
 * the adapter holds no cards. A refresh starts on every onResume and on a NewsEvent whose value is
 * 11. The add-bank view opens WinWorldAddBankCardActivity. The registration with EventBus in
 * onCreate is paired with the unregistration in onDestroy.
 */
package com.pelrilix.xltx.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldAddBankCardActivity;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldBankCardListAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldBankCardListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 银行卡列表
 */
public class WinWorldBankCardListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    /**
     * Created in initView; onLoad reads its data size to decide whether the empty layout shows, so
     * initView must run before any reply arrives.
     */
    WinWorldBankCardListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_bank_card_list);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Registering in onCreate and unregistering in onDestroy keeps events flowing while the
        // activity exists, even while it is not in the foreground.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The refresh view holder has to be set before refreshing can start, and the delegate is
        // what turns each refresh into a request call.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldBankCardListAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.tv_add_bank})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_bank:
                startActivity(new Intent(this, WinWorldAddBankCardActivity.class));
                break;
        }
    }

    /**
     * Posts the customer id to baseUrl using create2 and the bankCardList constant. Every path
     * ends in onLoad: through onError, or through the finally block in onResponse.
     */
    private void request() {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.bankCardList);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the adapter keeps its previous cards, so the empty layout
                        // reflects whatever list is still on screen.
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JPHResponseBase base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // This early return still runs the finally block, so the refresh
                            // spinner stops after a failure reply too.
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }
                            base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<List<WinWorldBankCardListResponse>>>() {
                            }.getType());
                            List<WinWorldBankCardListResponse> list = (List<WinWorldBankCardListResponse>) base.getData();
                            // A missing data field becomes an empty list, which clears the adapter
                            // so that onLoad shows the empty layout.
                            if (list == null)
                                list = new ArrayList<>();
                            adapter.setDatas(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onLoad();
                        }
                    }
                });
    }

    //事件传递
    @Subscribe
    public void onEventMainThread(NewsEvent event) {
        // Events with any value other than 11 are ignored; value 11 reloads the list through the
        // normal refresh path.
        if (event.value != 11) return;
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * Both refreshing and loading-more are ended, whichever one started. The empty layout is shown
     * exactly when the adapter has zero items after the reply.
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
        // Returning false means no further page is ever requested, so the list is always a single
        // full reply.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting a refresh on each resume reloads the cards when the screen first appears and
        // after returning, for example from adding a card.
        bga_efreshLayout.beginRefreshing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running when the activity is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
