/*
 * Shows a list fetched page by page with a POST for the current customer, with pull-to-refresh to
 * reload from the first page and load-more to append the next one. The refresh layout calls back
 * into this fragment: a refresh resets currentPage and calls httpPost, and a load-more calls
 * httpPost for the page after the last one applied. Each reply is checked against requestId,
 * parsed twice with Gson, and written into the adapter by replacing or appending. onLoad then
 * stops both spinners and shows or hides the empty view. currentPage, totalPage, isLoading and
 * requestId are the state these methods share.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldExchangeZoneListAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.WinworldExchangeZoneListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldExchangeZoneListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.tv_tocart)
    TextView tvTocart;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    private OnSuccess mOnSuccess;
    /**
     * Next page to ask for, starting at 1. It moves on only after a page has been applied, so a
     * failed request is retried at the same page.
     */
    private int currentPage = 1;
    /**
     * Integer.MAX_VALUE until the first reply, so the first request passes the page check; after
     * that it holds the server's page count.
     */
    private int totalPage = Integer.MAX_VALUE;
    private WinWorldExchangeZoneListAdapter mOrderAdapter;
    /**
     * Index into orderState, read from the arguments: 0 sends type 1 and 1 sends type 2. Any other
     * value makes building the request throw.
     */
    private  int from;
    private int[] orderState = {1, 2};
    /**
     * Blocks overlapping requests. It is set in httpPost and cleared in onLoad, or by a refresh
     * that supersedes the request in flight.
     */
    private boolean isLoading;
    /**
     * Identifies the latest request; responses of earlier requests are ignored.
     */
    private int requestId;


    /**
     * Stores from in the arguments, where init reads it back, so the fragment must be created with
     * that argument before it is shown.
     */
    public static WinWorldExchangeZoneListFragment newInstance(int from) {
        WinWorldExchangeZoneListFragment fragment = new WinWorldExchangeZoneListFragment();
        Bundle b = new Bundle();
        b.putInt("from", from);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_exchange_zone_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here, before init, because init uses every bound field right away.
        ButterKnife.bind(this, getView());
        init();
    }

    public void init() {

        // Handed to the adapter. When the adapter calls it, the list jumps to the top and a
        // refresh reloads from page 1; successCode is not used.
        mOnSuccess = new OnSuccess() {
            @Override
            public void onGetSucces(int successCode) {
                recyclerview.scrollToPosition(0);
                bga_efreshLayout.beginRefreshing();
            }
        };

        tvTocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WinWorldExchangeZoneActivity.class));
            }
        });
        from = getArguments().getInt("from");
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        mOrderAdapter = new WinWorldExchangeZoneListAdapter(recyclerview, mOnSuccess);
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.recyclerview_order_divider)));
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mOrderAdapter);
    }


    /**
     * 我的订单请求
     */
    private void httpPost() {
        // A call made past the last page, or while a request is in flight, is dropped, not queued.
        if (currentPage <= totalPage && !isLoading) {
            // Set before the call is sent so that a load-more fired while this request is pending
            // sends nothing.
            isLoading = true;
            // This request's number. A later httpPost raises requestId, so this request's
            // callbacks then return at once without touching the list or calling onLoad.
            final int id = ++requestId;
            JPHRequestBase request = new JPHRequestBase();
            request.addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("type", orderState[from])
                    .addParam("currentPage", currentPage)
                    .addParam("limit", 10)
                    .create2(CommonConstant.yExchangeOrderList);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                    .params(request)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // An error leaves currentPage as it was, so the next refresh or load-more asks
                    // for the same page again.
                    if (id != requestId) {
                        return;
                    }
                    onLoad();
                }

                @Override
                public void onResponse(String result) {
                    if (id != requestId) {
                        return;
                    }
                    try {
                        // Parsed first as a generic envelope only to read the success flag. On 0
                        // the server message is shown, and the return still runs onLoad through
                        // finally.
                        JPHResponseBase basic = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (basic.getSuccess() == 0) {
                            ToastUtil.showToast(basic.getMessage() + "");
                            return;
                        }

                        JPHResponseBase<WinworldExchangeZoneListResponse> orderResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinworldExchangeZoneListResponse>>() {
                        }.getType());
                        if (currentPage > totalPage) {
                            return;
                        }
                        WinworldExchangeZoneListResponse data = orderResponse.getData();
                        if (data == null) {
                            ToastUtil.showToast(orderResponse.getMessage() + "");
                            return;
                        }
                        totalPage = data.totalPage;
                        // A count of 0 becomes 1, so an empty result counts as one page. After it,
                        // currentPage is 2 and the check 2 <= 1 fails, so load-more sends nothing
                        // more.
                        totalPage = totalPage == 0 ? 1 : totalPage;
                        List<WinworldExchangeZoneListResponse.ListBean> parentList = data.list;
                        if (parentList == null) {
                            parentList = new ArrayList<>();
                        }
                        // Page 1 replaces everything and scrolls to the top; any later page is
                        // appended.
                        if (currentPage == 1) {
                            mOrderAdapter.clear();
                            mOrderAdapter.setDatas(parentList);
                            recyclerview.smoothScrollToPosition(0);
                        } else {
                            mOrderAdapter.addMoreDatas(parentList);
                        }
                        // For example, with totalPage 3, applying page 3 moves currentPage to 4,
                        // and httpPost then stops sending.
                        currentPage++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        onLoad();
                    }
                }
            });
        }
    }

    /**
     * Runs after every reply or error of the current request, early returns included. This clears
     * isLoading and makes the empty view follow the adapter's item count.
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        if (mOrderAdapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // isLoading is cleared so the refresh is sent even while a load-more is pending; that
        // older request's reply then fails the id check.
        isLoading = false;
        httpPost();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        httpPost();
        // Unless the reply has already been applied, currentPage is still the page just requested.
        // With totalPage 3 and currentPage 3, the request for page 3 goes out but false is
        // returned; before the first reply it returns true.
        return currentPage < totalPage ? true : false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen, such as the one tvTocart
        // opens, reloads the list from page 1.
        recyclerview.scrollToPosition(0);
        bga_efreshLayout.beginRefreshing();
    }


    /**
     * Callback the adapter uses to ask this fragment to reload from the top.
     */
    public interface OnSuccess {
        void onGetSucces(int successCode);
    }


}
