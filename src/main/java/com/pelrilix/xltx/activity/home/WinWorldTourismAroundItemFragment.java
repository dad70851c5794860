/*
 * Shows one category's tourism list, with a row of filter buttons and paged loading.
 * onActivityCreated reads the category id from the arguments, then initView sets up the refresh
 * layout and the list, and request fetches the sub-categories. initData turns those into check
 * boxes and starts a refresh. Each refresh or load-more goes through postHttp, which uses
 * currentPage, totalPage, isLoading and requestSeq to keep pages in order and drop stale replies;
 * onLoad then ends both indicators and toggles the empty view.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismListAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldTourismAroundResponse;
import com.pelrilix.xltx.model.WinWorldTourismListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldTourismAroundItemFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_titles)
    LinearLayout layoutTitles;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;
    private WinWorldTourismListAdapter adapter;
    private int id;
    /**
     * currentPage is the next page to request, starting at 1. It is reset to 1 on refresh and
     * advanced only after a page's reply has been applied.
     */
    private int currentPage = 1;
    /**
     * Starts at Integer.MAX_VALUE so the first postHttp is never blocked before the server reports
     * the real page count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * True while a list request is in flight, so load-more cannot overlap another request.
     */
    private boolean isLoading;
    /**
     * Number of the latest list request; responses of older requests are dropped.
     */
    private int requestSeq;
    /**
     * tourismType is the id of the selected filter and is sent with every list request; initData
     * sets it to the first sub-category's id.
     */
    private int tourismType = 0;
    /**
     * Holds one check box per sub-category, in the order received; changeState walks this list to
     * check only the boxes whose tag matches.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_tourism_around_item, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            // Missing arguments leave id at 0, and a bundle without the key also gives 0.
            id = getArguments().getInt("id", 0);
        }
        // initView has to come before request, because the reply path ends in a refresh whose list
        // request writes into the adapter created there.
        initView();
        request();
    }

    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // This fragment receives the begin-refreshing and begin-loading-more callbacks, which are
        // the only callers of postHttp.
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldTourismListAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
    }

    private void request() {
        JPHRequestBase request = new JPHRequestBase();
        // The category request is sent with this fragment's own id, so the boxes built from the
        // reply are sub-categories of that category.
        request
                .addParam("id", id)
                .create2(CommonConstant.yTourismCategory);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            Gson gson = new Gson();
                            JPHResponseBase<Object> response = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // On failure only a toast is shown; no boxes are built and no refresh
                            // is started, so the list stays empty.
                            if (response.getSuccess() == 0) {
                                ToastUtil.showToast(response.getMessage() + "");
                            } else {
                                JPHResponseBase<List<WinWorldTourismAroundResponse>> responseBase = gson.fromJson(result, new TypeToken<JPHResponseBase<List<WinWorldTourismAroundResponse>>>() {
                                }.getType());
                                List<WinWorldTourismAroundResponse> data = responseBase.getData();
                                if (data != null) {
                                    initData(data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed category request shows the empty-state view, because no list
                        // request will follow it.
                        layoutNull.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void initData(List<WinWorldTourismAroundResponse> data) {
        // All boxes share one layout params object; its MATCH_PARENT size is replaced by a fixed
        // 100 by 40 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = DisplayUtil.dip2px(100);
        layoutParams.height = DisplayUtil.dip2px(40);
        for (int i = 0; i < data.size(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setGravity(Gravity.CENTER);
            checkBox.getPaint().setFakeBoldText(true);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The transparent button drawable hides the check mark, so only the text and the
            // selector background show.
            checkBox.setButtonDrawable(android.R.color.transparent);
            checkBox.setTextColor(getResources().getColor(R.color.y_white));

            // Backgrounds cycle through four selectors by position: box 5 gets 5 % 4 = 1, the red
            // one, and box 8 gets 8 % 4 = 0, the yellow one.
            if (i % 4 == 0) {
                checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_yellow_selector));
            } else if (i % 4 == 1) {
                checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_red_selector));
            } else if (i % 4 == 2) {
                checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_blue_selector));
            } else if (i % 4 == 3) {
                checkBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawable_green_selector));
            }

            // The first box starts checked and its id becomes tourismType, so the first list
            // request filters by the first sub-category.
            if (i == 0) {
                tourismType = data.get(i).id;
                checkBox.setChecked(true);
            }

            checkBox.setText(data.get(i).name);
            // The tag holds the category id as an Integer; the click handler and changeState unbox
            // it to compare it with tourismType.
            checkBox.setTag(data.get(i).id);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles itself on click, so changeState re-checks the tapped box
                    // even if the tap just unchecked it. The refresh then reloads from page 1 with
                    // the new filter.
                    tourismType = (int) view.getTag();
                    changeState(tourismType);
                    bga_efreshLayout.beginRefreshing();
                }
            });
            checkBoxes.add(checkBox);
            layoutTitles.addView(checkBox, layoutParams);
        }
        // The first refresh starts only after every box exists; through the delegate it reaches
        // onBGARefreshLayoutBeginRefreshing and loads page 1.
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * Checks each box whose tag equals the given id and unchecks the rest; the parameter and the
     * local id hide the fields with the same names.
     */
    private void changeState(int tourismType) {
        for (CheckBox checkBox : checkBoxes) {
            int id = (int) checkBox.getTag();
            if (id == tourismType) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Requests page currentPage of the list for tourismType, ten rows per page. With totalPage 3,
     * once page 3 has been applied currentPage is 4, and 4 > 3 sends nothing.
     */
    private void postHttp() {
        // A load-more started during a running request sends nothing; that request's onLoad ends
        // both indicators.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        // Each call takes a new number. The callbacks ignore a reply if a later request has
        // started since, which happens when a refresh clears isLoading while a request is still
        // running.
        final int seq = ++requestSeq;
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("tourismType", tourismType)
                .create2(CommonConstant.yTourismList);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale failure must not call onLoad, or it would end the indicators and
                        // clear isLoading while the newer request is still running.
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
                            Gson gson = new Gson();
                            JPHResponseBase<Object> response = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // Returning from inside try still runs the finally block, so a failure
                            // reply also ends the indicators.
                            if (response.getSuccess() == 0) {
                                ToastUtil.showToast(response.getMessage() + "");
                                return;
                            }
                            JPHResponseBase<WinWorldTourismListResponse> listResponseBase = gson.fromJson(result, new TypeToken<JPHResponseBase<WinWorldTourismListResponse>>() {
                            }.getType());
                            WinWorldTourismListResponse data = listResponseBase.getData();
                            if (data == null) {
                                ToastUtil.showToast(listResponseBase.getMessage() + "");
                                return;
                            }

                            // A page count of 0 or less becomes 1, so after an empty first page
                            // currentPage 2 exceeds totalPage 1 and load-more sends nothing.
                            totalPage = data.totalPage;
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            List<WinWorldTourismListResponse.ListEntity> list = data.list;
                            list = list == null ? new ArrayList<WinWorldTourismListResponse.ListEntity>() : list;
                            // Page 1 replaces the list contents, as after a refresh or a filter
                            // change; later pages are appended.
                            if (currentPage == 1) {
                                adapter.setDatas(list);
                            } else {
                                adapter.addMoreDatas(list);
                            }
                            // Failed replies, parse errors and error callbacks skip this line, so
                            // the same page is requested again next time.
                            currentPage++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // onLoad runs for every current reply, including failures and
                            // exceptions, so isLoading is always cleared afterwards.
                            onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // Counts all rows in the adapter, not just this page's, so an empty page 2 after 10 rows
        // keeps the empty view hidden.
        if (adapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes the adapter rows, and the item's id is passed to the details screen as
        // the "id" extra.
        int id = adapter.getItem(position).id;
        Intent intent = new Intent(getActivity(), WinWorldTourismDetailsActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Clearing isLoading lets a refresh send its request even during a running load-more; the
        // requestSeq check then drops the older reply.
        isLoading = false;
        postHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        postHttp();
        // Returns right after the request is sent, before currentPage advances. With totalPage 3:
        // at currentPage 2 it asks for page 2 and returns true; at 3 it asks for page 3 and
        // returns false; at 4 it sends nothing and returns false.
        return currentPage < totalPage;
    }

}
