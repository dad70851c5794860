/*
 * Shows the current member's records for one currency in a pull-to-refresh list. After the
 * activity is created, the views are bound, currency_id is read from the arguments, and initView
 * wires the refresh layout and adapter before starting a refresh. The refresh delegate resets the
 * page and calls request, which posts the member and currency ids and parses the reply as a JSON
 * list into the adapter. The error path and the response path both end in onLoad, which clears the
 * isLoading guard, stops the refresh animations and toggles the empty-state layout. currentPage,
 * totalPage and isLoading are shared between request and the two delegate callbacks.
 */
package com.pelrilix.xltx.activity.home;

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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMyRecordAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.MyRecordResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import java.util.List;

import okhttp3.Call;

public class WinWorldMyRecordFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    WinWorldMyRecordAdapter adapter;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    /**
     * Starts at 1 and is set back to 1 on every refresh.
     */
    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE so the first request passes the page check; a parsed reply sets
     * it to currentPage, which ends load-more.
     */
    private int totalPage = Integer.MAX_VALUE;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    /**
     * Blocks overlapping requests: it is set just before the post and cleared only in onLoad.
     */
    private boolean isLoading;
    /**
     * Stays null when the fragment has no arguments, and is then sent as null.
     */
    private String currency_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_my_record,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to run before initView, which touches every bound view.
        ButterKnife.bind(this,getView());
        if(getArguments()!=null){
            currency_id=getArguments().getString("currency_id");
        }
        initView();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new WinWorldMyRecordAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the first load through onBGARefreshLayoutBeginRefreshing below.
        bga_efreshLayout.beginRefreshing();
    }
    private void request() {
        // After a reply, totalPage equals currentPage (1), so 1 > 1 is false and a later
        // pull-to-refresh still reaches the server; here only isLoading stops a second call while
        // one is in flight.
        if(currentPage > totalPage || isLoading){
            return;
        }
        isLoading = true;
        JPHRequestBase jphRequestBase=new JPHRequestBase();
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("currency_id",currency_id)
                .create4(CommonConstant.chUserGetMydeal);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // No message is shown; onLoad still ends the spinner and sets the empty
                        // view from whatever rows the adapter already holds.
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The reply must be a bare JSON array; anything else throws into the
                            // catch, leaving totalPage unchanged.
                            List<MyRecordResponse> myRecordResponses=new Gson().fromJson(result,new TypeToken<List<MyRecordResponse>>(){}.getType());
                            // A null reply leaves the rows already shown untouched.
                            if(myRecordResponses!=null){
                                adapter.setDatas(myRecordResponses);
                            }
                            // No page is sent, so the reply holds the whole list.
                            totalPage = currentPage;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            // Runs after parse failures too, so isLoading is always cleared and
                            // the refresh indicators stop.
                            onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        // Decided from the adapter contents after every call, whether it failed or succeeded.
        if(adapter.getDatas().size()==0){
            layoutNull.setVisibility(View.VISIBLE);
        }else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    /**
     * Row taps are accepted but do nothing.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once a reply has set totalPage to currentPage, this returns false without a request.
        // Before any reply, totalPage is still Integer.MAX_VALUE, so request is called, though
        // isLoading may make it return at once.
        if(currentPage >= totalPage){
            return false;
        }
        request();
        // The callback runs later, so this is checked against the old totalPage: 1 <
        // Integer.MAX_VALUE gives true.
        return currentPage < totalPage;
    }
}
