/*
 * Shows the current customer's records as a paged list, 15 per page, with pull-to-refresh and
 * load-more. onCreate binds the views, and initView starts a refresh, which bumps
 * requestGeneration and resets currentPage before calling request. Each reply whose generation
 * still matches is parsed twice with Gson and advances currentPage. On page 1 it replaces the
 * adapter's data; on later pages it is appended. onLoad then stops both spinners and shows the
 * empty layout when nothing is listed.
 */
package com.pelrilix.xltx.activity.home;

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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldFastPayRecordAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldFastPayRecordResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldFastPayRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    WinWorldFastPayRecordAdapter adapter;

    /**
     * Next page to request; it advances only after a page has been applied.
     */
    private int currentPage = 1;
    /**
     * Integer.MAX_VALUE until the first reply, so the first request passes; after that it holds
     * the server's count, at least 1.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * True while a request is pending; request sends nothing until onLoad or a refresh clears it.
     */
    private boolean isLoading;
    /**
     * Bumped by a refresh so that responses to requests sent before it are ignored.
     */
    private int requestGeneration;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_fast_pay_record);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldFastPayRecordAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the first load: the refresh layout calls onBGARefreshLayoutBeginRefreshing, which
        // sends page 1.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        if (currentPage > totalPage || isLoading) return;
        isLoading = true;
        // Snapshot of the generation. A refresh after this point makes both callbacks return
        // without touching the list or calling onLoad.
        final int generation = requestGeneration;
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId",CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 15)
                .create2(CommonConstant.scanCodeRecord);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // An error keeps currentPage, so the next attempt asks for the same page.
                if (generation != requestGeneration) return;
                onLoad();
            }

            @Override
            public void onResponse(String string) {
                if (generation != requestGeneration) return;
                try {
                    // Parsed first as a generic envelope just to read the success flag. On 0 the
                    // message is shown, and finally still runs onLoad.
                    JPHResponseBase basic = new Gson().fromJson(string, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (basic.getSuccess() == 0) {
                        ToastUtil.showToast(basic.getMessage() + "");
                        return;
                    }
                    JPHResponseBase<WinWorldFastPayRecordResponse> response = new Gson().fromJson(string,
                            new TypeToken<JPHResponseBase<WinWorldFastPayRecordResponse>>() {
                            }.getType());
                    WinWorldFastPayRecordResponse data = response.getData();
                    if (data == null) {
                        ToastUtil.showToast(response.getMessage() + "");
                        return;
                    }
                    totalPage = data.totalPage;
                    // A zero or negative count becomes 1, so an empty reply counts as one page.
                    // currentPage then moves to 2, and further load-more sends nothing.
                    totalPage = totalPage <=0 ?1:totalPage;
                    List<WinWorldFastPayRecordResponse.ListEntity> list = data.list;
                    if (list == null){
                        list = new ArrayList<>();
                    }
                    // Page 1 replaces the data through setDatas; later pages are appended.
                    if (currentPage == 1){
                        adapter.setDatas(list);
                    }else {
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


    /**
     * Called for every reply or error of the current generation. It clears isLoading and makes the
     * empty layout match the adapter's item count.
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
        requestGeneration++;
        // The generation is raised and isLoading cleared so the refresh is sent even while a
        // load-more is pending; that load-more's reply is then ignored.
        isLoading = false;
        currentPage = 1;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // Unless the reply has already been applied, currentPage is still the page just requested.
        // With totalPage 4 and currentPage 4, page 4 is sent but false is returned.
        return currentPage < totalPage;
    }
}
