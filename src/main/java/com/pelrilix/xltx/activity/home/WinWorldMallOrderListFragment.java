/*
 * Shows one order state's list with pull-to-refresh and paged load-more. The "values" argument
 * selects the state, request posts the page number with a page size of 10, and the reply either
 * replaces the adapter's rows on page 1 or appends them. isLoading, currentPage, totalPage and
 * requestSeq are shared by request, onLoad and the two refresh-layout callbacks. Tapping a row
 * opens the details screen with that order's ids.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMallOrderListAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMallOrderListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMallOrderListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;

    /**
     * Order state taken from the arguments; it stays 0 without them and is both sent as orderState
     * and passed to the adapter's setType.
     */
    private int values = 0;
    WinWorldMallOrderListAdapter adapter;
    private boolean isLoading;
    /**
     * Raised by each request; replies to older requests are ignored.
     */
    private int requestSeq;
    /**
     * currentPage is the next page to request and only advances after a reply is applied;
     * totalPage starts at the largest int so the first request always passes the guard.
     */
    private int currentPage = 1;
    private int totalPage = Integer.MAX_VALUE;
    private OnSuccess onSuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_mall_order_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            values = getArguments().getInt("values", 0);
        }
        initView();
        request();
    }

    private void initView() {
        // The adapter calls back with a code, and only 1 takes effect: it scrolls to the top and
        // starts a refresh that reloads from page 1.
        onSuccess = new OnSuccess() {
            @Override
            public void onGetSucces(int successCode) {
                if (successCode == 1) {
                    recyclerview.scrollToPosition(0);
                    bga_efreshLayout.beginRefreshing();
                }
            }
        };
        // 设置刷新样式
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 设置刷新事件回调
        bga_efreshLayout.setDelegate(this);
        //添加adapter
        adapter = new WinWorldMallOrderListAdapter(recyclerview, onSuccess);
        adapter.setType(values);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        bga_efreshLayout.beginRefreshing();

    }

    private void request() {
        // Skips when every page is loaded or a request is still in flight, so overlapping load-more
        // triggers send only one request; a refresh clears isLoading first.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        // The callbacks compare this number with requestSeq and drop the reply if a later request
        // has started: a load-more for page 3 holding seq 4 is overtaken by a refresh sending page
        // 1 as seq 5, and the page-3 reply never touches the adapter or the indicators.
        final int seq = ++requestSeq;
        JPHRequestBase jPHRequestBase = new JPHRequestBase();
        //currentPage  参数传当前页码
        jPHRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("orderState", values)
                .create2(CommonConstant.yMallOrderList);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jPHRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A current error only ends the indicators and clears isLoading, leaving
                // currentPage unchanged, so the same page is requested again next time.
                if (seq != requestSeq) {
                    return;
                }
                onLoad();
            }

            @Override
            public void onResponse(String response) {
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success flag of 0 shows the server message; returning here still runs the
                    // finally block, so the indicators stop and isLoading clears.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                        return;
                    }
                    responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldMallOrderListResponse>>() {
                    }.getType());
                    WinWorldMallOrderListResponse data = (WinWorldMallOrderListResponse) responseBase.getData();
                    if (data == null) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                        return;
                    }
                    totalPage = data.totalPage;
                    // A total of 0 or less counts as one page, so after page 1 currentPage becomes
                    // 2 and the guard in request stops further loads.
                    totalPage = totalPage <= 0 ? 1 : totalPage;
                    List<WinWorldMallOrderListResponse.ListEntity> list = data.list;
                    if (null == list) {
                        list = new ArrayList<>();
                    }
                    // Page 1 replaces the rows, which lets a refresh drop stale orders; later
                    // pages append.
                    if (currentPage == 1) {
                        adapter.setDatas(list);
                    } else {
                        adapter.addMoreDatas(list);
                    }
                    currentPage++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome of a current reply, including the early returns and
                    // exceptions above.
                    onLoad();
                }
            }
        });
    }

    private void onLoad() {
        isLoading = false;
        // 拿到当前的刷新控件，并调用endRefreshing结束刷新状态
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The extras use the keys the details activity reads, and values carries this tab's order
        // state.
        final WinWorldMallOrderListResponse.ListEntity listEntity = adapter.getItem(position);
        Intent intent = new Intent(getActivity(), WinWorldMallOrderDetailsActivity.class);
        intent.putExtra("childOrderId", listEntity.childOrderId);
        intent.putExtra("parentOrderId", listEntity.parentOrderId);
        intent.putExtra("values", values);
        startActivity(intent);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts at page 1, which also reopens the page guard in request, and
        // supersedes any request in flight.
        currentPage = 1;
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // request has not advanced currentPage yet, so this compares the page just requested with
        // totalPage: with currentPage 3 and totalPage 3, the page-3 request is sent and false is
        // returned.
        return currentPage < totalPage;
    }

    public interface OnSuccess {
        public void onGetSucces(int successCode);
    }
}
