/*
 * Shows a paged list of stores filtered by a keyword, with pull-to-refresh and load-more. The
 * keyword comes from the fragment's "shopName" argument and can later be replaced by any String
 * posted on RxBus, which scrolls to the top and starts a refresh. Each refresh bumps requestSeq
 * and resets to page 1. postHttp fetches ten items per page; a response replaces the list on page
 * 1 and appends on later pages. Every request that is still current ends in onLoad, which clears
 * isLoading and stops both indicators.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldStoreAdapter;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldStoreResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.RxBus;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

public class WinWorldStoreFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    private WinWorldStoreAdapter adapter;

    /**
     * Static, so one keyword is shared by every instance of the fragment and outlives any single
     * one.
     */
    private static String keyword = "";

    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE so the first load is never stopped by the page check; the first
     * successful response sets the real count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Set while a request is in flight and cleared in onLoad or by a refresh. The refresh started
     * in initView and the call in onActivityCreated can overlap, and any call made while the flag
     * is set is dropped, except a refresh, which supersedes the running request.
     */
    private boolean isLoading;
    /**
     * Each refresh increments this; a request captures the value when it starts, and its callbacks
     * drop the result if a newer refresh has begun since.
     */
    private int requestSeq;
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_win_world_store, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        // Without arguments the keyword keeps whatever value the static field already holds.
        if (getArguments() != null) {
            keyword = getArguments().getString("shopName", "");
        }
        initView();
        // If the refresh begun in initView already has a request in flight, the isLoading check
        // drops this call.
        postHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus subscription so a late keyword cannot scroll or refresh views that are
        // gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void initView() {
        subscription = RxBus.getInstance().toObserverable(String.class).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                keyword = s;
                recyclerview.scrollToPosition(0);
                bga_efreshLayout.beginRefreshing();
            }
        });
        // The second argument, true, turns on load-more for the refresh holder.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);


        adapter = new WinWorldStoreAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        bga_efreshLayout.beginRefreshing();
    }

    private void postHttp() {
        // Example: with totalPage 3, currentPage reaches 4 after the third page and further loads
        // stop here until a refresh resets the page to 1.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        final int seq = requestSeq;
        JPHRequestBase request = new JPHRequestBase();
        // Requests page currentPage with a limit of 10 and the current keyword; create2 is given
        // CommonConstant.yStore.
        request.addParam("currentPage", currentPage).addParam("limit", 10)
                .addParam("keyword", keyword)
                .create2(CommonConstant.yStore);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale request returns without calling onLoad, which leaves the
                        // indicators to the newer request.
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
                            // The first parse, with Object data, reads only the success flag and
                            // message. A success of 0 toasts the message and returns, and the
                            // finally block still calls onLoad.
                            JPHResponseBase base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }

                            //获取数据
                            base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldStoreResponse>>() {
                            }.getType());
                            WinWorldStoreResponse storeResponse = (WinWorldStoreResponse) base.getData();
                            if (storeResponse == null) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }
                            totalPage = storeResponse.totalPage;
                            // A totalPage of zero or below becomes 1; after an empty first page
                            // currentPage becomes 2, so load-more stops.
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            List<WinWorldStoreResponse.ListEntity> storeEntities = storeResponse.list;
                            // A null list is treated as empty, so page 1 still clears old items.
                            storeEntities = storeEntities == null ? new ArrayList<WinWorldStoreResponse.ListEntity>() : storeEntities;

                            for (int i = 0; i < storeEntities.size(); i++) {
                            }

                            if (currentPage == 1) {
                                adapter.setDatas(storeEntities);
                            } else {
                                adapter.addMoreDatas(storeEntities);
                            }
                            // The page advances only after a page was parsed and shown; a failed
                            // page is requested again at the same number.
                            currentPage++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every exit from the try, early returns included, so
                            // isLoading never stays set after a current response.
                            onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Opens the store screen for the tapped item, passing its shopId as an int extra.
        int shopId = adapter.getItem(position).shopId;
        Intent intent = new Intent(getActivity(), WinWorldPersonalStoreActivity.class);
        intent.putExtra("shopId", shopId);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Bumping requestSeq makes any running request stale, and clearing isLoading lets postHttp
        // go ahead. totalPage is left as it is; it is at least 1 after any response, so page 1
        // always passes the page check.
        requestSeq++;
        isLoading = false;
        currentPage = 1;
        postHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number changes only when the response arrives, so the result uses the count
        // from before this request: with currentPage 3 and totalPage 2 nothing is sent and false
        // is returned.
        postHttp();
        return currentPage <= totalPage;
    }

}
