/*
 * Shows a list of coin types fetched from the server in a pull-to-refresh RecyclerView, and opens
 * a chart screen for the tapped item. onActivityCreated binds the views, initView wires the
 * refresh layout and adapter, and request posts to the server. Both request callbacks end in
 * onLoad, which stops the refresh animation and toggles the empty-state view. coinList holds the
 * last parsed response and is shared between the response callback and the item click handler.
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldFindAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 发现
 */

public class WinWorldFindFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    WinWorldFindAdapter adapter;
    /**
     * Last list parsed from the server. onRVItemClick indexes it by adapter position, so it must
     * match what the adapter shows.
     */
    private List<WinWorldCoinTypeResponse> coinList;

    public static WinWorldFindFragment newInstance() {
        return new WinWorldFindFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_win_world_find, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before initView, because initView dereferences the refresh layout
        // and RecyclerView fields.
        ButterKnife.bind(this, getView());
        initView();
        request();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldFindAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the refresh header animation; onLoad ends it once a request finishes.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.create4(CommonConstant.chGetCurrencyinfo);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onLoad();

                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // Parses the body as a bare JSON array. An empty body makes Gson
                            // return null, which is replaced below by an empty list so that the
                            // adapter and onLoad get a non-null list.
                            coinList = new Gson().fromJson(result, new TypeToken<List<WinWorldCoinTypeResponse>>() {
                            }.getType());
                            if(coinList==null){
                                coinList= new ArrayList<>();
                            }
                            adapter.setDatas(coinList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
                            // Runs after success and after a parse failure alike, so the refresh
                            // indicator stops even when parsing throws.
                            onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // Checks the adapter's data rather than coinList, so after a failed request the previous
        // items stay and the empty view stays hidden.
        if(adapter.getDatas().size()==0){
            layoutNull.setVisibility(View.VISIBLE);
        }else{
            layoutNull.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no further page is loading, so pulling up starts
        // no request.
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Intent intent = new Intent(getActivity(), WinWorldKLineGraphActivity.class);
        Bundle bundle = new Bundle();
        // The whole list goes along with the chosen currency_id, all nested in one Bundle under
        // the key "bundle". The Serializable cast holds because both Gson's list parse and the
        // fallback build an ArrayList.
        bundle.putSerializable("coinList", (Serializable) coinList);
        bundle.putString("currency_id", coinList.get(position).currency_id);
        bundle.putInt("loadvalue", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
