/*
 * Shows a paged list of exchange goods as a grid or a list, with pull to refresh and scroll to
 * load more, and opens a details screen for a tapped item. The refresh layout's delegate callbacks
 * call request(), which posts for one page of ten items. Its reply replaces or extends the
 * adapter's data and advances currentPage. isLoading, requestSeq, currentPage and totalPage are
 * shared between those callbacks and the reply handler, and onLoad ends each load.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldExchangeZoneAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldWExchangeZoneResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldExchangeZoneActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.iv_type)
    ImageView typeImage;

    WinWorldExchangeZoneAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * isGrid starts true to match the two-column grid and adapter type 2 set in initView.
     */
    private boolean isLoading, isGrid = true;
    /**
     * Raised by each request; replies to older requests are ignored.
     */
    private int requestSeq;
    private int currentPage = 1;
    private int totalPage = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_exchange_zone);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldExchangeZoneAdapter(recyclerview);
        adapter.setType(2);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the first load: the layout calls onBGARefreshLayoutBeginRefreshing, which sets
        // page 1 and calls request().
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // Skips the call while a request is in flight or once past the last page. totalPage starts
        // at Integer.MAX_VALUE, so the first request always passes. A refresh clears isLoading
        // first, so it supersedes a running request.
        if (currentPage > totalPage || isLoading) return;
        isLoading = true;
        final int seq = ++requestSeq;
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("currentPage", currentPage)
                .addParam("limit", 10).create2(CommonConstant.yExchangeGoodsList);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale reply returns before onLoad, so isLoading stays owned by the
                        // newer request that is still running.
                        if (seq != requestSeq) return;
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        if (seq != requestSeq) return;
                        try {
                            // The reply is parsed twice: first with an untyped payload just to
                            // read the success flag and message, then with the typed payload once
                            // success is non-zero.
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast(base.getMessage()+"");
                                // Returning inside try still runs the finally block, so onLoad
                                // ends the indicators on this path too; currentPage is not
                                // advanced, so the same page is asked for next time.
                                return;
                            }
                            base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldWExchangeZoneResponse>>() {
                            }.getType());
                            WinWorldWExchangeZoneResponse response = (WinWorldWExchangeZoneResponse) base.getData();
                            if (response == null) {
                                ToastUtil.showToast(base.getMessage()+"");
                                return;
                            }
                            totalPage = response.totalPage;
                            // A totalPage of 0 or less becomes 1. For example, an empty result
                            // with totalPage 0 leaves page 1 as the last, so once currentPage
                            // rises to 2, further requests are skipped.
                            totalPage=totalPage<=0?1:totalPage;
                            List<WinWorldWExchangeZoneResponse.ListEntity> mDatas = response.list;
                            if (mDatas == null) mDatas = new ArrayList<>();
                            // Page 1 replaces the adapter's data, as after a refresh; later pages
                            // are appended.
                            if (currentPage == 1)
                                adapter.setDatas(mDatas);
                            else adapter.addMoreDatas(mDatas);
                            // Advanced only after the data is applied, so an exception thrown
                            // before this leaves the same page to be fetched again.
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
        // Both indicators are ended because onLoad serves refresh and load-more alike.
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @OnClick({R.id.iv_back,R.id.iv_type})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;

            //改变布局
            case R.id.iv_type:
                // Each toggle builds a new layout manager and switches the adapter's type: 2 with
                // a two-column grid, 1 with a single-column list.
                isGrid = !isGrid;
                if (isGrid) {
                    typeImage.setImageResource(R.mipmap.fenleipibuliu);
                    adapter.setType(2);
                    gridLayoutManager = new GridLayoutManager(this, 2);
                    recyclerview.setLayoutManager(gridLayoutManager);
                } else {
                    typeImage.setImageResource(R.mipmap.fenleiliebiao);
                    adapter.setType(1);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    recyclerview.setLayoutManager(linearLayoutManager);
                }
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position is the adapter position of the tapped item; its productId goes to the details
        // screen under the key productId.
        WinWorldWExchangeZoneResponse.ListEntity entity = adapter.getItem(position);
        Intent intent=new Intent(this, WinWorldExchangeZoneDetailsActivity.class);
        intent.putExtra("productId",entity.productId);
        startActivity(intent);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Page 1 is requested so the reply replaces the adapter's data rather than appending to
        // it.
        currentPage = 1;
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // This is computed from the counter before any reply arrives. For example, with totalPage
        // 3, currentPage 2 gives true; after page 3 has loaded, currentPage 4 gives false, and
        // request() has skipped the call.
        return currentPage < totalPage;
    }
}
