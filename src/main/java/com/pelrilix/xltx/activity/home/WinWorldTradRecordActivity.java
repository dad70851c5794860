/*
 * Lists the current member's trade records for one currency in a pull-to-refresh list. onCreate
 * reads the currency id and mark from the intent, and initView wires the refresh delegate and
 * adapter and then starts a refresh. Each refresh callback runs request, which posts to the server
 * and fills the adapter on success. Every outcome ends in onLoad, which stops the refresh
 * indicators and shows the placeholder when the adapter has no rows.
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTradRecordAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.TradRecordResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.List;

import okhttp3.Call;

public class WinWorldTradRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate
        , BGAOnRVItemClickListener {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    WinWorldTradRecordAdapter adapter;

    private String currency_id;    // id
    private String currency_mark;  // 名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_trad_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));

        if (getIntent() != null) {
            currency_id = getIntent().getStringExtra("currency_id");// 币种id
            currency_mark = getIntent().getStringExtra("currency_mark");// 币种名称
        }

        initView();
    }

    private void initView() {
        // String concatenation turns a missing mark into the text "null-交易记录".
        titleBar.getCenterView().setText(currency_mark + "-交易记录");

        // The second argument turns on the load-more footer, but the load-more delegate below
        // always answers false.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(WinWorldTradRecordActivity.this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldTradRecordAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // Triggers onBGARefreshLayoutBeginRefreshing, which calls request; it comes after the
        // adapter is set because onLoad reads the adapter's data.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        JPHRequestBase base = new JPHRequestBase();
        // Sends the member id from CommonUtils and this screen's currency id, with
        // CommonConstant.chGetOrderlist passed to create4.
        base.addParam("member_id", CommonUtils.getWinCustomerId()).addParam("currency_id", currency_id).create4(CommonConstant.chGetOrderlist);

        // Tagging the call with this activity lets it be looked up by that tag through the HTTP
        // helper.
        OkHttpUtils.post().tag(this).url(CommonConstant.fireWant).params(base).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network error the list keeps its previous rows, and onLoad still stops the
                // spinner and updates the placeholder.
                onLoad();
            }

            @Override
            public void onResponse(String response) {
                try {
                    // Expects the response body to be a top-level JSON array of trade records.
                    List<TradRecordResponse> list_trad = new Gson().fromJson(response, new TypeToken<List<TradRecordResponse>>() {
                    }.getType());
                    // An empty or null result returns early without clearing the old rows, but the
                    // finally block still calls onLoad.
                    if (list_trad == null || list_trad.size() == 0) return;
                    adapter.setDatas(list_trad);
                } catch (Exception e) {
                    // A parse failure is only printed, and the finally block still ends the
                    // refresh.
                    e.printStackTrace();
                } finally {
                    onLoad();
                }
            }
        });
    }

    private void onLoad() {
        // Both indicators are ended because one handler serves every request path.
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        // Placeholder visibility follows what the adapter holds after the request, not the size of
        // the latest response.
        if (adapter.getDatas().size() == 0)
            layoutNull.setVisibility(View.VISIBLE);
        else
            layoutNull.setVisibility(View.GONE);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning false tells the refresh layout there is nothing more to load, so every request
        // fetches the full list again.
        return false;
    }
}
