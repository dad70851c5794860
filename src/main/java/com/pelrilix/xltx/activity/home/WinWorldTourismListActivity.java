/*
 * Shows a paged list of tourism guides filtered by area and guide type, fetched ten at a time and
 * shown in a RecyclerView inside a pull-to-refresh layout. The refresh layout's delegate callbacks
 * drive request(): a pull-down resets to page one, and a pull-up asks for the next page. Each
 * reply is parsed twice with Gson, first to check the success flag and then into the list model.
 * Page one replaces the adapter's rows and later pages append, after which onLoad() stops the
 * indicators and toggles the empty view. Tapping a row opens the details screen.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismListAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.WinWorldTourismListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldTourismListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    /**
     * Next page to ask for, starting at 1; it moves forward only after a reply has been applied to
     * the adapter.
     */
    private int currentPage = 1;
    /**
     * Starts unbounded so the first request passes the guard in request(); later it holds the
     * server's page count, clamped to at least 1.
     */
    private int totalPage = Integer.MAX_VALUE;
    private WinWorldTourismListAdapter adapter;
    /**
     * Stops requests from overlapping. request() sets it, and onLoad() clears it; onLoad() runs
     * after both errors and responses of the latest request. A refresh also clears it.
     */
    private boolean isLoading;
    /**
     * Raised by each request; replies to older requests are ignored.
     */
    private int requestSeq;
    /**
     * Static, so every instance of this screen shares it; each onCreate overwrites it, and
     * getStringExtra gives null when the extra is missing.
     */
    private static String title = "";
    private String currentCity = "";//区域CityName
    private int tourismType = 0;//攻略类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_list);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            // When the extra is absent this stays 0, and that 0 is still sent as the tourismType
            // parameter.
            tourismType = getIntent().getIntExtra("tourismType", 0);
            if (tourismType != 0) {
                currentCity = "";
            }
        }

        initView();
    }

    private void initView() {
        titleBar.setCenterText(title);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldTourismListAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // The refresh callback below loads page one; there is no other initial request.
        bga_efreshLayout.beginRefreshing();
    }

    //玩赢旅游攻略列表接口
    private void request() {
        // Example: after page 3 of 3 is applied, currentPage is 4, so 4 > 3 and nothing more is
        // sent.
        if (currentPage > totalPage || isLoading) return;
        isLoading = true;
        // Example: if a pull-down starts request 5 while request 4 is pending, request 4's reply
        // sees 4 != 5 and returns without touching the list or isLoading.
        final int seq = ++requestSeq;
        JPHRequestBase requestBase = new JPHRequestBase();
        // Page size is fixed at 10 and the title filter is sent empty; cityName and tourismType
        // come from onCreate.
        requestBase
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("title", "")
                .addParam("cityName", currentCity)//区域CityName
                .addParam("tourismType", tourismType)//攻略类型
                .create2(CommonConstant.yTourismList);

        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (seq != requestSeq) return;
                WinWorldTourismListActivity.this.onLoad();
            }

            @Override
            public void onResponse(String response) {
                if (seq != requestSeq) return;
                try {
                    // The first parse reads only the success flag; on a zero flag the server
                    // message is shown and the finally block still runs onLoad().
                    JPHResponseBase<Object> responseBase1 = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (responseBase1.getSuccess() == 0) {
                        ToastUtil.showToast(responseBase1.getMessage() + "");
                        return;
                    }

                    // A second parse of the same string gives the typed model; a missing data
                    // object shows the message and leaves the page and rows unchanged.
                    JPHResponseBase<WinWorldTourismListResponse> responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldTourismListResponse>>() {
                    }.getType());
                    WinWorldTourismListResponse routeapter = responseBase.getData();
                    if (routeapter == null) {
                        ToastUtil.showToast(responseBase.getMessage() + "");
                        return;
                    }

                    totalPage = routeapter.totalPage;
                    // Example: a reported count of 0 becomes 1, so after the first page
                    // currentPage is 2, which exceeds 1 and ends paging.
                    totalPage = totalPage <= 0 ? 1 : totalPage;
                    List<WinWorldTourismListResponse.ListEntity> datas = routeapter.list;
                    // A null list counts as empty, so the adapter calls and the empty check in
                    // onLoad() still work.
                    if (datas == null) datas = new ArrayList<>();
                    if (currentPage == 1) {
                        adapter.setDatas(datas);
                    } else {
                        adapter.addMoreDatas(datas);
                    }

                    // Raised only after the rows are applied, so a rejected or failed reply leaves
                    // the same page to be asked for again.
                    currentPage++;
                } catch (Exception e) {
                    // Parse or adapter failures are only printed; the paging state stays as it
                    // was.
                    e.printStackTrace();
                } finally {
                    WinWorldTourismListActivity.this.onLoad();
                }
            }
        });
    }

    /**
     * Both indicators are stopped because the request may have come from either a pull-down or a
     * pull-up. The empty view shows whenever the adapter holds no rows, including after a failed
     * first page.
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        if (adapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing isLoading lets a pull-down start even while a page request is pending; the
        // older reply is then dropped by the sequence check.
        currentPage = 1;
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // currentPage changes only in onResponse, so this compares the page just requested with
        // the last known total.
        return currentPage < totalPage;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The id of the item at this position is passed as the "id" extra.
        int id = adapter.getItem(position).id;
        Intent intent = new Intent(this, WinWorldTourismDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
