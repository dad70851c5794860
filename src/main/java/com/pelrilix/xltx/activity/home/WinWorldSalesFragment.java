/*
 * Shows a paged product list with pull-to-refresh and load-more, and reloads it when RxBus events
 * change the layout, sort order or search keyword. onActivityCreated binds the views, reads a
 * keyword from the arguments and calls initView, which subscribes to the bus, sets up the adapter
 * and starts a refresh. The refresh callback resets to page 1 and the load-more callback requests
 * the next page, both through postHttp. That method sends the page, a limit of 10, the sort and
 * the keyword; page 1 replaces the list and later pages append. requestSeq makes sure only the
 * newest request's reply is applied, and onLoad stops both spinners.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

/**
 * 全球营销-商品
 */
public class WinWorldSalesFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    /**
     * Next page to request. It moves forward only after a reply's page has been applied to the
     * adapter.
     */
    private int currentPage = 1;
    /**
     * Starts at MAX_VALUE so the first request passes the page guard before any reply has given
     * the real count.
     */
    private int totalPage = Integer.MAX_VALUE;
    private WinWorldSalesAdapter adapter;
    private boolean isLoading;
    /**
     * Static, so it is shared by every instance and carries over to the next one. A new fragment
     * starts with the last sort. keyword is overwritten only when arguments are present.
     */
    private static int sortType = 0;
    private static String keyword = "";
    private GridLayoutManager gridLayoutManager;
    private Subscription layoutSubscription;
    private Subscription searchSubscription;
    /**
     * Identifies the latest request; replies to older requests are ignored.
     */
    private int requestSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_sales, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            keyword = getArguments().getString("shopName", "");
        }
        initView();
        // If the refresh started in initView has already marked a request as loading, this call
        // stops at the isLoading guard.
        postHttp();
    }

    private void initView() {
        //监听视图切换
        layoutSubscription = RxBus.getInstance().toObserverable(Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Bus values: ISLIST switches to a list, ISGRID to a two-column grid,
                        // SALES_ASCEND sets sortType 1, SALES_DESCEND sets sortType 0. Any Integer
                        // event reloads from page 1.
                        if (integer == RxBusEvent.ISLIST) {//线性
                            adapter.setType(1);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            recyclerview.setLayoutManager(linearLayoutManager);
                        } else if (integer == RxBusEvent.ISGRID) {//网格
                            adapter.setType(2);
                            gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                            recyclerview.setLayoutManager(gridLayoutManager);
                        }
                        if (integer == RxBusEvent.SALES_ASCEND) {
                            sortType = 1;
                        } else if (integer == RxBusEvent.SALES_DESCEND) {
                            sortType = 0;
                        }
                        // Every Integer event reloads, so a layout switch alone also restarts from
                        // page 1.
                        bga_efreshLayout.beginRefreshing();
                    }
                });
        //监听搜索
        searchSubscription = RxBus.getInstance().toObserverable(String.class)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        keyword = s;
                        // Scrolls back to the top so the new search results are shown from their
                        // start.
                        recyclerview.scrollToPosition(0);
                        bga_efreshLayout.beginRefreshing();
                    }
                });
        BGANormalRefreshViewHolder style = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(style);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldSalesAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        // The adapter type and the two-column grid start in step; the ISGRID event sets the same
        // pair.
        adapter.setType(2);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        bga_efreshLayout.beginRefreshing();
    }


    private void postHttp() {
        // Stops paging past the last page and drops a load-more while a request is in flight; a
        // refresh clears isLoading first.
        if (currentPage > totalPage || isLoading)
            return;
        isLoading = true;
        // Example: page 2 is in flight with seq 2 and a refresh sends seq 3. The seq 2 reply is
        // dropped without calling onLoad, and the seq 3 reply applies page 1 and stops the
        // spinners.
        final int seq = ++requestSeq;
        JPHRequestBase jrb = new JPHRequestBase();
        /**
         * int currentPage    当前页
         * int sortType       排序
         * int limit     每页容量
         */
        jrb.addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("sortType", sortType)
                .addParam("keyword", keyword)
                .create2(CommonConstant.ySales);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jrb).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (seq != requestSeq)
                    return;
                onLoad();
            }

            @Override
            public void onResponse(String response) {
                if (seq != requestSeq)
                    return;
                try {
                    JPHResponseBase base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // Returning here still runs the finally block, so the spinners stop and
                    // isLoading clears.
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    // The reply is parsed a second time with the typed payload once the first,
                    // untyped pass has confirmed success.
                    base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldSalesResponse>>() {
                    }.getType());
                    WinWorldSalesResponse wwsr = (WinWorldSalesResponse) base.getData();
                    if (wwsr == null) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    totalPage = wwsr.totalPage;
                    // A count of 0 or less is treated as 1. After page 1, currentPage becomes 2,
                    // which is greater than 1, so later load-more calls return at the guard.
                    totalPage = totalPage <= 0 ? 1 : totalPage;
                    List<WinWorldSalesResponse.ListEntity> list = wwsr.list;
                    if (null == list)
                        list = new ArrayList<>();
                    if (currentPage == 1) {
                        adapter.setDatas(list);
                    } else {
                        adapter.addMoreDatas(list);
                    }
                    // Example: page 1 applied with totalPage 3 gives currentPage 2. After page 3
                    // it becomes 4, and paging stops.
                    currentPage++;
                } catch (Exception e) {
                    // A parse failure applies nothing and leaves currentPage unchanged, so the
                    // same page is requested next time.
                    e.printStackTrace();
                } finally {
                    onLoad();
                }
            }
        });
    }

    private void onLoad() {
        // Apart from the refresh callback, this is the only place isLoading is cleared. A dropped
        // reply skips it, and the newer request clears it when it finishes.
        isLoading = false;
        //加载完毕后在UI线程结束下拉刷新
        bga_efreshLayout.endRefreshing();
        //加载完毕后在UI线程结束加载更多
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both bus subscriptions are cancelled here, because their handlers touch the adapter and
        // views, which are no longer in use after this point.
        if (layoutSubscription != null)
            layoutSubscription.unsubscribe();
        if (searchSubscription != null)
            searchSubscription.unsubscribe();
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Intent intent = new Intent(getActivity(), WinWorldGoodsDetailsActivity.class);
        // The position indexes the adapter's current data, which holds page 1 plus any appended
        // pages.
        intent.putExtra("productId", adapter.getItem(position).productId);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Clearing isLoading lets the refresh pass the guard even while an older request is
        // pending; requestSeq then drops that older reply.
        isLoading = false;
        postHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        postHttp();
        // Evaluated right after the request is sent and before its reply moves currentPage
        // forward. With currentPage 2 and totalPage 3 it returns true; with currentPage 3 and
        // totalPage 3 it returns false.
        return currentPage < totalPage;
    }
}
