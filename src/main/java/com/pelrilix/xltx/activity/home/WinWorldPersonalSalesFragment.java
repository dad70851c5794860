/*
 * Shows a shop's items in a two-column grid, ten per page. It reloads from page one on
 * pull-to-refresh or whenever an Integer arrives on the RxBus, and appends a page on load-more.
 * onActivityCreated binds views, reads shopId from the arguments and calls initView, which
 * subscribes to the bus, wires the refresh layout and adapter, then starts a refresh. Both
 * refresh-layout delegate methods funnel into postHttp, and each current answer ends in onLoad,
 * which clears isLoading and stops both indicators. currentPage, totalPage, isLoading and
 * requestSerial are the state these share; onDestroyView drops the bus subscription.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.Event.RxBusEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldSalesAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldSalesResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.RxBus;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

public class WinWorldPersonalSalesFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;

    private WinWorldSalesAdapter adapter;

    private GridLayoutManager gridLayoutManager;

    private boolean isLoading;
    /**
     * Static, so one order is shared by every instance of this fragment; its start value 0 matches
     * what SALES_DESCEND2 sets.
     */
    private static int sortType = 0;

    private int currentPage = 1;       //当前页码
    /**
     * Starts at the largest int so the first request passes the page check in postHttp before the
     * server has reported any count.
     */
    private int totalPage = Integer.MAX_VALUE;  //总页数

    private int shopId;

    private Subscription busSubscription;

    /**
     * Bumped by each request. A callback whose captured number is no longer the latest returns at
     * once, so an answer from an older request cannot replace or append to a newer list.
     */
    private int requestSerial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_personal_sales, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId", shopId);
        }
        initView();
    }

    @Override
    public void onDestroyView() {
        // Without this, a later bus event would call beginRefreshing on a layout whose view is
        // gone; nulling the field makes a second call do nothing.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            busSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        busSubscription = RxBus.getInstance()
                .toObserverable(Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Only SALES_ASCEND2 and SALES_DESCEND2 (the sales tab) change the order.
                        // Any other Integer on the bus still triggers a refresh with the current
                        // sortType.
                        if (integer == RxBusEvent.SALES_ASCEND2) {
                            sortType = 1;
                        } else if (integer == RxBusEvent.SALES_DESCEND2) {
                            sortType = 0;
                        }
                        // beginRefreshing leads to onBGARefreshLayoutBeginRefreshing, which resets
                        // to page one and posts a new request.
                        bga_efreshLayout.beginRefreshing();
                    }
                });

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldSalesAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        adapter.setType(2);
        // Two columns per row.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        // Performs the first load through the same delegate path that a pull-down uses.
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * 请求数据
     */
    private void postHttp() {
        // isLoading drops a load-more made while a request is in flight; a refresh clears it
        // first. The page check stops requests past the last page.
        if (currentPage <= totalPage && !isLoading) {
            isLoading = true;
            // Captured by both callbacks below and compared with requestSerial when the answer
            // arrives.
            final int serial = ++requestSerial;
            JPHRequestBase requestBase = new JPHRequestBase();
            requestBase.addParam("currentPage", currentPage)
                    .addParam("limit", 10)
                    .addParam("sortType", sortType)
                    .addParam("shopId", shopId)
                    .addParam("keyword", "")
                    .create2(CommonConstant.ySales);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(requestBase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A stale callback skips onLoad too, since the newer request will end
                            // the indicators itself.
                            if (serial != requestSerial) return;
                            onLoad();
                        }

                        @Override
                        public void onResponse(String str) {
                            if (serial != requestSerial) return;
                            try {
                                Gson gson = new Gson();
                                // The body is parsed first with an untyped payload only to read
                                // success and message, then again below with the concrete type
                                // once success is nonzero.
                                JPHResponseBase<Object> result = gson.fromJson(str, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                                if (result.getSuccess() == 0) {
                                    ToastUtil.showToast(result.getMessage() + "");
                                    // Returning inside the try still runs the finally block, so
                                    // onLoad clears isLoading on this path, as it does on null
                                    // data or a parse failure.
                                    return;
                                } else {
                                    JPHResponseBase<WinWorldSalesResponse> result2 = gson.fromJson(str, new TypeToken<JPHResponseBase<WinWorldSalesResponse>>() {
                                    }.getType());
                                    WinWorldSalesResponse data = result2.getData();
                                    if (null == data) {
                                        ToastUtil.showToast(result2.getMessage() + "");
                                        return;
                                    }
                                    totalPage = data.totalPage;
                                    // A reported count of zero or less becomes 1, e.g. totalPage 0
                                    // becomes 1. After page one loads, currentPage is 2, so
                                    // further load-mores fail the page check.
                                    totalPage = totalPage <= 0 ? 1 : totalPage;
                                    List<WinWorldSalesResponse.ListEntity> listEntities = data.list;
                                    if (null == listEntities) {
                                        listEntities = new ArrayList<>();
                                    }
                                    // Page one replaces the adapter's list; later pages are
                                    // appended to it.
                                    if (currentPage == 1) {
                                        adapter.setDatas(listEntities);
                                    } else {
                                        adapter.addMoreDatas(listEntities);
                                    }
                                    // Advanced only after a page was shown, so a rejected or
                                    // failed request is retried at the same page next time.
                                    currentPage++;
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

    private void onLoad() {
        isLoading = false;
        // Both indicators are stopped whatever started the request, since one method serves both
        // refresh and load-more.
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Intent intent = new Intent(getActivity(), WinWorldGoodsDetailsActivity.class);
        // The tapped grid position selects the adapter item whose productId is passed to the
        // detail screen.
        intent.putExtra("productId", adapter.getItem(position).productId);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Clearing isLoading lets a refresh go out even while a load-more is pending;
        // requestSerial then silences the older answer.
        isLoading = false;
        postHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        postHttp();
        // Evaluated right after postHttp starts the request, before any answer moves currentPage.
        // With totalPage 3 and currentPage 3, page three is still requested but false is returned.
        // At currentPage 4, nothing is posted and false is returned.
        return currentPage < totalPage;
    }

}
