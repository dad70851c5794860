/*
 * Shows a shop's products as a paged two-column grid sorted by sortType. A refresh, from the first
 * load, a pull or an RxBus Integer event, resets to page 1, raises requestSeq and calls postHttp.
 * Load-more calls postHttp for the next page. A reply replaces the list on page 1 and appends on
 * later pages, then onLoad ends both refresh indicators and clears isLoading. Tapping an item
 * opens its details by productId. The RxBus subscription lives from initView until onDestroyView.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class WinWorldPersonalPriceFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    private WinWorldPriceAdapter adapter;
    /**
     * Taken from the "shopId" argument when present, and otherwise 0.
     */
    private int shopId;
    /**
     * The next page to request, starting at 1. It rises by one only after a reply parses, and a
     * refresh resets it to 1.
     */
    private int currentPage=1;
    /**
     * Starts at Integer.MAX_VALUE so the first request is never blocked, then holds the server's
     * page count, at least 1.
     */
    private int totalPage=Integer.MAX_VALUE;

    /**
     * True while a request is in flight; postHttp ignores calls until onLoad or a refresh clears it.
     */
    private boolean isLoading;
    /**
     * Sent to the server as sortType. It starts at 2, and the RxBus events switch it between 2 and
     * 3.
     */
    private int sortType=2;
    /**
     * Raised on each refresh so replies to older requests are ignored.
     */
    private int requestSeq;
    /**
     * Held so onDestroyView can stop the RxBus events that trigger refreshes.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_personal_price, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until the view exists. initView must come after both the binding and the
        // shopId read, since it starts the first refresh.
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId", shopId);
        }
        initView();
    }

    @Subscribe
    private void initView(){
        // Any Integer posted on RxBus restarts from page 1 through beginRefreshing, which calls
        // onBGARefreshLayoutBeginRefreshing.
        subscription = RxBus.getInstance().toObserverable(Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer type) {
                // PRICE_ASCEND2 selects sort type 3 and PRICE_DESCEND2 selects sort type 2; any
                // other Integer keeps the current sort but still refreshes.
                if (type==RxBusEvent.PRICE_ASCEND2){
                    sortType=3;
                } else if (type==RxBusEvent.PRICE_DESCEND2){
                    sortType=2;
                }
                bga_efreshLayout.beginRefreshing();
            }
        });
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldPriceAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        adapter.setType(2);

        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the first load through the same refresh path used for pulls and RxBus events.
        bga_efreshLayout.beginRefreshing();
    }

    private void postHttp(){
        // Stops paging past the last page and drops a load-more while a request is in flight; a
        // refresh clears isLoading first.
        if (currentPage>totalPage||isLoading){
            return;
        }
        isLoading=true;
        // Captures the sequence number of this request, so its callbacks are ignored if a refresh
        // has raised requestSeq since. A stale callback skips onLoad because that refresh already
        // cleared isLoading.
        final int seq=requestSeq;

        JPHRequestBase request = new JPHRequestBase();
        request.addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("sortType", sortType)
                .addParam("shopId", shopId)
                .addParam("keyword", "")
                .create2(CommonConstant.ySales);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (seq!=requestSeq){
                            return;
                        }
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (seq!=requestSeq){
                            return;
                        }
                        try {
                            // The reply is first parsed with untyped data so success can be
                            // checked before the data is read as a WinWorldSalesResponse.
                            JPHResponseBase<Object> jphResponseBase= new Gson()
                                    .fromJson(response,
                                            new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            if (jphResponseBase.getSuccess()==0){
                                ToastUtil.showToast(""+jphResponseBase.getMessage());
                                // Returning inside the try still runs the finally block, so onLoad
                                // closes the indicators on this path too.
                                return;
                            }
                            JPHResponseBase<WinWorldSalesResponse> salesResponseBase= new Gson()
                                    .fromJson(response,
                                            new TypeToken<JPHResponseBase<WinWorldSalesResponse>>(){}.getType());

                            WinWorldSalesResponse response1=salesResponseBase.getData();
                            if (response1==null){
                                ToastUtil.showToast(""+salesResponseBase.getMessage());
                                return;
                            }
                            totalPage = response1.totalPage;
                            // A count of 0 or less becomes 1. For example, an empty shop that
                            // reports 0 still shows its page 1, after which currentPage 2 is
                            // greater than 1 and later load-mores return early.
                            totalPage=totalPage<=0?1:totalPage;
                            List<WinWorldSalesResponse.ListEntity> list = response1.list;
                            if (list==null){
                                list=new ArrayList<>();
                            }
                            // Page 1 replaces the adapter contents, and later pages append. With
                            // totalPage 3, pages 1, 2 and 3 load, then currentPage 4 stops
                            // postHttp.
                            if (currentPage==1){
                                adapter.setDatas(list);
                            } else {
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
     * Clears isLoading and stops both the refresh and load-more indicators, whichever one started
     * the request.
     */
    private void onLoad() {
        isLoading=false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Intent intent = new Intent(getActivity(), WinWorldGoodsDetailsActivity.class);
        // Opens the details screen for the tapped item, passing that product's productId as the
        // "productId" extra.
        intent.putExtra("productId",adapter.getItem(position).productId);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page 1, raises requestSeq so older replies are dropped, and clears isLoading
        // so postHttp is not blocked by a load still in flight.
        currentPage=1;
        requestSeq++;
        isLoading=false;
        postHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscription != null) {
            // Unsubscribing here stops RxBus events from reaching bga_efreshLayout after the view
            // is gone.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        postHttp();
        // This is evaluated before the reply arrives, so it uses the page just requested. For
        // example, requesting page 3 of 3 returns false.
        return currentPage<totalPage;
    }
}
