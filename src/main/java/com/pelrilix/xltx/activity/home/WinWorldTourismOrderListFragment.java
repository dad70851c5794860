/*
 * Shows one order state's tourism orders as a paged list with pull-to-refresh and load-more.
 * onActivityCreated binds the views, reads the order state, wires the adapter and refresh layout,
 * and then starts a request. Each request posts one ten-item page. Page 1 replaces the adapter
 * data and later pages are appended. onLoad is the shared completion step: it clears the loading
 * flag, stops both refresh indicators and switches the empty-state layout. The isLoading flag and
 * requestId keep overlapping requests apart, and only the newest request's callbacks change any
 * state.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismOrderListAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldTourismOrderListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldTourismOrderListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    WinWorldTourismOrderListAdapter adapter;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    /**
     * Holds the "values" argument, or 0 when there are no arguments. It is sent as orderState and
     * also given to the adapter as its type.
     */
    private int values = 0;

    public interface OnSuccess {
        void onGetSucces(int success);
    }

    private OnSuccess onSuccess;

    /**
     * Holds the next page to fetch. totalPage starts at Integer.MAX_VALUE so that the first
     * request is never blocked before a response supplies the real page count.
     */
    private int currentPage = 1;
    private int totalPage = Integer.MAX_VALUE;
    private boolean isLoading;
    /**
     * Goes up by one on every request that is sent. Each callback compares this field with the id
     * it captured, so a response from a superseded request is dropped.
     */
    private int requestId;
    private List<WinWorldTourismOrderListResponse.ListEntity> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_tourism_order_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding needs getView(), which only exists after onCreateView. That is why it happens
        // here and not earlier.
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            values = getArguments().getInt("values", 0);
        }
        initView();
        // If another request is already loading by this point, request() returns immediately, so
        // no duplicate fetch is sent.
        request();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        onSuccess = new OnSuccess() {
            @Override
            public void onGetSucces(int success) {
                // Only the value 1 has an effect: it scrolls to the top and starts a refresh. Any
                // other value is ignored.
                if (success == 1) {
                    recyclerview.scrollToPosition(0);
                    bga_efreshLayout.beginRefreshing();
                }
            }
        };

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        // The adapter receives the callback, which lets it trigger a reload of this list.
        adapter = new WinWorldTourismOrderListAdapter(recyclerview, onSuccess);
        adapter.setType(values);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * 请求数据
     */
    private void request() {
        // Example: with totalPage 3, loading the third page moves currentPage to 4, so every later
        // load-more returns here without sending anything.
        if (currentPage > totalPage || isLoading) {
            return;
        }

        isLoading = true;
        final int id = ++requestId;

        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("orderState", values)
                .create2(CommonConstant.yTourismOrderList);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale error returns here, so it cannot clear isLoading while a newer
                        // request is still running.
                        if (id != requestId) {
                            return;
                        }
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (id != requestId) {
                            return;
                        }
                        try {
                            // The response is parsed first with an untyped payload, just to read
                            // the success flag. On a return inside the try block, the finally
                            // clause still calls onLoad.
                            JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast(responseBase.getMessage() + "");
                                return;
                            }
                            // The response is parsed a second time, now with the typed payload, to
                            // get the page data.
                            responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldTourismOrderListResponse>>() {
                            }.getType());
                            WinWorldTourismOrderListResponse json = (WinWorldTourismOrderListResponse) responseBase.getData();
                            if (json == null) {
                                ToastUtil.showToast(responseBase.getMessage() + "");
                                return;
                            }
                            totalPage = json.totalPage;
                            // A page count of zero or less becomes 1. For example, if the server
                            // returns 0, then after page 1 currentPage is 2, which exceeds 1 and
                            // stops load-more.
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            list = json.list;
                            // A null list counts as empty, so a first page with no data still
                            // leads onLoad to show the empty layout.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            if (currentPage == 1) {
                                adapter.setDatas(list);
                            } else {
                                adapter.addMoreDatas(list);
                            }
                            // currentPage only advances after the page has been parsed
                            // successfully. After an error or exception it stays the same, so the
                            // next attempt fetches that page again.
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
     * 请求完成
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        // The empty-state layout depends on all the data in the adapter, not only on the page that
        // just arrived.
        if (adapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The position is used as an index straight into the adapter's data list.
        WinWorldTourismOrderListResponse.ListEntity listEntity = adapter.getDatas().get(position);
        Intent intent = new Intent(getActivity(), WinWorldTourismOrderDetailsActivity.class);
        intent.putExtra("orderId", listEntity.orderId);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-to-refresh restarts paging from the first page and supersedes any request in flight.
        currentPage = 1;
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        request();
        // request() is asynchronous, so this check uses currentPage and totalPage from before the
        // new response arrives. For example, with currentPage 4 and totalPage 3 it returns false.
        return currentPage <= totalPage;
    }
}
