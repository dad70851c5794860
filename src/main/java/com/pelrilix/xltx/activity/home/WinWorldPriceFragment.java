/*
 * Shows a paged product list, fetched from the server ten items at a time inside a pull-to-refresh
 * layout. Pulling down, or any layout, sort or search event from RxBus, restarts at page 1 through
 * postHttp, and pulling up asks postHttp for the next page. postHttp, its callbacks and onLoad
 * share currentPage, totalPage, isLoading and requestSeq, which allow one active request and drop
 * replies from superseded ones. Views are bound in onActivityCreated before initView wires the
 * adapter and starts the first refresh.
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldPriceAdapter;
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

import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.functions.Action1;

public class WinWorldPriceFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;

    /**
     * Static, so the search text is shared by every instance of this fragment and is sent as the
     * keyword parameter of each request.
     */
    private static String keyword = "";
    private WinWorldPriceAdapter adapter;                          //适配器
    private int currentPage = 1;                                   //当前的页码
    /**
     * Starts at the largest int so the first page passes the page check before the server has
     * reported a count; each reply with data replaces it with a value of at least 1.
     */
    private int totalPage = Integer.MAX_VALUE;                     //总的页码
    private boolean isLoading;                                       //是否在加载中
    /**
     * Raised by each request; replies to older requests are ignored.
     */
    private int requestSeq;
    private Subscription layoutSubscription;
    private Subscription searchSubscription;

    private boolean isLinearList = true;                           //是否为列表
    private int sortType = 2;                                     //排序方式


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_price, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding needs the view returned by onCreateView, so it happens here, and initView relies
        // on the bound fields.
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            // Without a shopName argument the keyword becomes empty; with no arguments at all the
            // previous static value is kept.
            keyword = getArguments().getString("shopName", "");

        }
        initView();
    }


    //初始化UI
    @Subscribe
    private void initView() {
        // Events ISLIST and ISGRID switch between a list and a two-column grid, and PRICE_DESCEND
        // and PRICE_ASCEND select sort type 2 or 3; any integer event then reloads from page 1.
        layoutSubscription = RxBus.getInstance().toObserverable(Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                if (type == RxBusEvent.ISGRID) {
                    // Adapter type 2 goes with the two-column grid and type 1 with the linear
                    // list, matching the initial setup below.
                    adapter.setType(2);
                    //设置列表的布局方式
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                    recyclerview.setLayoutManager(gridLayoutManager);
                } else if (type == RxBusEvent.ISLIST) {
                    adapter.setType(1);
                    //设置列表的布局方式
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerview.setLayoutManager(linearLayoutManager);
                }
                if (type == RxBusEvent.PRICE_ASCEND) {
                    sortType = 3;
                } else if (type == RxBusEvent.PRICE_DESCEND) {
                    sortType = 2;
                }
                bga_efreshLayout.beginRefreshing();
            }
        });
        searchSubscription = RxBus.getInstance().toObserverable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // A string event is new search text; storing it makes the next request send it.
                keyword = s;
                recyclerview.scrollToPosition(0);
                bga_efreshLayout.beginRefreshing();
            }
        });
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The delegate has to be set before the refresh started below, since the refresh and
        // load-more callbacks come back to this fragment.
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldPriceAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        adapter.setType(2);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        //固定大小的显示
        recyclerview.setHasFixedSize(true);
        //设置适配器
        recyclerview.setAdapter(adapter);

        bga_efreshLayout.beginRefreshing();
        //点击条目进入商品详情
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                Intent intent = new Intent(getActivity(), WinWorldGoodsDetailsActivity.class);
                // The clicked position indexes the adapter's current data, and that item's
                // productId is passed to the details screen under the key productId.
                intent.putExtra("productId", adapter.getItem(position).productId);
                 startActivity(intent);
            }
        });
    }

    //上拉加载，下拉刷新

    private void postHttp() {
        // A call made during a load, or once currentPage is past the last page, does nothing and is
        // not queued. A refresh clears isLoading first, so it supersedes a running request.
        if (currentPage <= totalPage && !isLoading) {
            isLoading = true;
            // Each callback compares its captured number with requestSeq, so only the latest
            // request may touch the list or clear isLoading; if a load-more gets 4 and a refresh
            // then gets 5, the reply to 4 is dropped.
            final int seq = ++requestSeq;
            JPHRequestBase request = new JPHRequestBase();
            // Asks for the current page with ten items per page, the chosen sort type and the
            // search keyword.
            request.addParam("currentPage", currentPage)
                    .addParam("limit", 10)
                    .addParam("sortType", sortType)
                    .addParam("keyword", keyword)
                    .create2(CommonConstant.ySales);
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (seq != requestSeq) {
                                return;
                            }
                            onLoad();
                        }

                        @Override
                        public void onResponse(String result) {
                            if (seq != requestSeq) {
                                return;
                            }
                            try {
                                // The first parse reads data as a plain object, so the success
                                // flag and message are checked before the body is read as a sales
                                // response.
                                JPHResponseBase<Object> base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                                if (base.getSuccess() == 0) {
                                    ToastUtil.showToast("" + base.getMessage());
                                    // Returning here still runs the finally block, so onLoad ends
                                    // the indicators, and currentPage stays as it was so the same
                                    // page is requested next time.
                                    return;
                                }
                                JPHResponseBase<WinWorldSalesResponse> base2 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldSalesResponse>>() {
                                }.getType());
                                WinWorldSalesResponse response = base2.getData();
                                if (response == null) {
                                    ToastUtil.showToast("" + base2.getMessage());
                                    return;
                                }
                                totalPage = response.totalPage;
                                // A count of zero or less becomes 1, so once page 1 loads
                                // currentPage is 2, which exceeds totalPage and blocks further
                                // requests.
                                totalPage = totalPage <= 0 ? 1 : totalPage;
                                List<WinWorldSalesResponse.ListEntity> list = response.list;
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Page 1 replaces the adapter's data, as after a refresh; later
                                // pages are appended.
                                if (currentPage == 1) {
                                    adapter.setDatas(list);
                                } else {
                                    adapter.addMoreDatas(list);
                                }
                                // Advanced only after the list is applied, so a failed parse
                                // requests the same page again on the next load.
                                currentPage++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs on every path past the sequence check, including early
                                // returns and exceptions, so isLoading is reset and both
                                // indicators stop.
                                onLoad();
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bus subscriptions reach the bound views and adapter; ending them here keeps later
        // events from refreshing a layout that no longer exists.
        if (layoutSubscription != null) {
            layoutSubscription.unsubscribe();
        }
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
    }

    //加载结束
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Back to page 1 so the reply replaces the list instead of appending to it.
        currentPage = 1;
        isLoading = false;
        postHttp();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     * @return 是否还有更多数据
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        postHttp();
        // postHttp only sends the request, so this compares the page number as it was before the
        // reply; with currentPage 2 and totalPage 3 it returns true, and with both at 3 it returns
        // false.
        return currentPage < totalPage;
    }
}
