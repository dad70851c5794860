/*
 * Shows one tab of income and expense records as a paged list with pull-to-refresh and load-more,
 * limited to the two dates held by the host IncomeAndExpenseBreakdownActivity. The tab position,
 * passed in through newInstance, chooses the paymentType sent with each request. Refresh,
 * load-more and onRefresh all lead to postHttp, which posts request 1024 for currentPage and, on
 * success, replaces or extends the adapter's data and advances currentPage. isLoading and
 * requestSeq act as a send guard and a staleness check, and onLoad ends each handled request by
 * stopping the animations and toggling the empty view.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.IEBTypeAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.IEBEntity;
import com.pelrilix.xltx.model.IEBListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 ******************** 我的收支明细 **********************
 */

public class IEBFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;

    /**
     * Tab index read from the arguments; it picks an entry of expendIncomeType, so it must be 0 or
     * 1.
     */
    private int position;
    private int actionType = 1;
    /**
     * Next page to request, starting at 1; a refresh resets it and each applied page moves it up
     * by one.
     */
    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE so load-more is allowed before the first reply sets the real
     * count.
     */
    private int totalPage = Integer.MAX_VALUE;
    private boolean isLoading;          /* 是否正在加载*/
    private int requestSeq;             /* 最近一次请求的序号 */
    private IEBTypeAdapter adapter;
    private static final String ARG_POSITION = "position";

    /* 按页签位置取 paymentType */
    private static final int[] expendIncomeType = {1, 2};

    /**
     * Stores the tab position in the arguments bundle, where initFragment reads it back once the
     * activity is created.
     */
    public static IEBFragment newInstance(int position) {
        IEBFragment f = new IEBFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income_and_expense_breakdown, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view inflated in onCreateView, so the bound ids and the empty view
        // exist at this point.
        initFragment(getView());
    }

    public void initFragment(View view) {
        ButterKnife.bind(this, view);

        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                empty.setVisibility(View.GONE);
                bga_efreshLayout.beginRefreshing();
            }
        });

        position = getArguments().getInt(ARG_POSITION);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new IEBTypeAdapter(recyclerview);
        recyclerview.addItemDecoration(new DividerItemDecoration(getContext(), 1, null));
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the first load through onBGARefreshLayoutBeginRefreshing, which requests page 1.
        bga_efreshLayout.beginRefreshing();
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Clearing isLoading lets a refresh go out even while a load-more is in flight; the newer
        // requestSeq makes the older reply be ignored.
        isLoading = false;
        postHttp();
    }

    /**
     * Lets the host restart this tab at page 1 through the same refresh path.
     */
    public void onRefresh() {
        bga_efreshLayout.beginRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // currentPage is the next page to request, so there is nothing more once it passes
        // totalPage.
        if (currentPage > totalPage) {
            // Example: with totalPage 2, once page 2 is applied currentPage is 3, so no request is
            // sent and false is returned.
            return false;
        }
        // Otherwise the next page is requested, and true is returned at once, before the reply
        // arrives.
        postHttp();
        return true;
    }



    /*
     ******************************* HTTP ***************************
     */

    private void postHttp() {
        if (isLoading) return;
        isLoading = true;
        // Each request takes a new number, and the callbacks compare it with requestSeq so only
        // the newest request changes the list or the loading state.
        final int seq = ++requestSeq;

        JPHRequestBase request = new JPHRequestBase();
        // The cast requires the host activity to be IncomeAndExpenseBreakdownActivity. Formatting
        // each calendar to yyyy-MM-dd and parsing it back drops the time of day, so both bounds
        // are sent as local midnight in milliseconds; a calendar at 14:30 becomes 00:00 of that
        // same day.
        String beginStr = new SimpleDateFormat("yyyy-MM-dd").format(((IncomeAndExpenseBreakdownActivity) getActivity()).getFromCalendar().getTimeInMillis());  //长整型转Date
        String endStr = new SimpleDateFormat("yyyy-MM-dd").format(((IncomeAndExpenseBreakdownActivity) getActivity()).getToCalendar().getTimeInMillis());  //长整型转Date

        try {
            // customerId falls back to 0 when there is no user data; paymentType is 1 for tab 0
            // and 2 for tab 1.
            request
                    .addParam("customerId", CommonUtils.getUserData() == null ? 0 : CommonUtils.getUserData().id)
                    .addParam("beginTime", new SimpleDateFormat("yyyy-MM-dd").parse(beginStr).getTime())
                    .addParam("endTime", new SimpleDateFormat("yyyy-MM-dd").parse(endStr).getTime())
                    .addParam("currentPage", currentPage)
                    .addParam("limit", 10)
                    .addParam("paymentType", expendIncomeType[position])
                    .create("1024");
        } catch (Exception e) {
            e.printStackTrace();
        }


        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A superseded request returns without calling onLoad; the newer request
                        // ends the animations and clears isLoading.
                        if (seq != requestSeq) return;
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        if (seq != requestSeq) return;
                        try {
                            JPHResponseBase responseBase1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase1.getSuccess() == 0) {
                                ToastUtil.showToast(responseBase1.getMessage() + "");
                                // This return, and the one below, still pass through finally, so
                                // onLoad runs and currentPage is kept for a retry.
                                return;
                            }
                            JPHResponseBase<IEBListResponse> responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<IEBListResponse>>() {
                            }.getType());
                            IEBListResponse data = responseBase.getData();
                            if (data == null) {
                                ToastUtil.showToast(responseBase.getMessage() + "");
                                return;
                            }

                            // A total of 0 is stored as 1, so an empty result counts as one page,
                            // and the next load-more then returns false.
                            totalPage = data.totalPage;
                            if (totalPage == 0) {
                                totalPage = 1;
                            }
                            List<IEBEntity> sonList = data.list;
                            if (sonList == null) {  /*这里必须防止回传下来的是null*/
                                sonList = new ArrayList<>();
                            }
                            // Page 1 replaces the data and ends the refresh animation; later pages
                            // are appended and end the load-more animation. onLoad in finally
                            // stops both again.
                            if (currentPage == 1) {
                                adapter.setDatas(sonList);
                                recyclerview.smoothScrollToPosition(0);
                                bga_efreshLayout.endRefreshing();
                            } else {
                                adapter.addMoreDatas(sonList);  /*添加更多的数据*/
                                bga_efreshLayout.endLoadingMore();
                            }
                            // Example: after page 1 with totalPage 3, currentPage becomes 2, the
                            // page the next load-more will request.
                            currentPage++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onLoad();   /*停止刷新和加载*/
                        }
                    }
                });
    }


    /*
    *************************** 停止刷新和加载动画 ****************************
    */

    private void onLoad() {
        // Clears isLoading for the next request and stops both animations. With no rows the empty
        // view shows the no-data image and text; otherwise it is hidden.
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();

        if (adapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

}
