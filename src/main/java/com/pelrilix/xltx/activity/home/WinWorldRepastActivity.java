/*
 * Fetches a paged list of shops near the device's location and shows it in a pull-to-refresh
 * recycler view, opening a detail screen when a row is tapped. onCreate reads the title and
 * initView parses the stored location, wires the views and starts a refresh. The refresh and
 * load-more callbacks both go through request, which posts the page number with the coordinates. A
 * reply replaces the rows for page 1 or appends them otherwise, then onLoad stops both spinners
 * and toggles the empty view, while currentPage, totalPage, isLoading and requestSeq guard against
 * reading past the end or applying stale replies.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldRepastAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.WinWorldRepastResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 商家列表
 */
public class WinWorldRepastActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {

    /**
     * Static, so every instance of this screen shares one title; onCreate overwrites it from the
     * intent extra.
     */
    private static String title="";
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.layout_null)
    LinearLayout layoutNull;

    /**
     * Next page to fetch, counting from 1; a refresh resets it and each applied reply advances it
     * by one.
     */
    private int currentPage = 1;
    /**
     * Starts at the largest int so the first request passes the page check before the server has
     * reported a count.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Prevents overlapping requests. onLoad clears it on every outcome of the latest request; a
     * refresh also clears it.
     */
    private boolean isLoading;
    /**
     * Raised on each request and captured by its callbacks, which drop any reply whose number is
     * no longer current; for example, a load-more sent as 3 followed by a refresh sent as 4 means
     * the reply to 3 is ignored.
     */
    private int requestSeq;
    private WinWorldRepastAdapter adapter;
    private double mLat;//纬度
    private double mLon;//经度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_repast);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null){
            title=getIntent().getStringExtra("title");
        }
        initView();
    }

    private void initView() {
        titleBar.setCenterText(title);
        String loaction = CommonUtils.getLonAndLat();
        // The stored location holds longitude and latitude joined by a plus sign, escaped because
        // split takes a regex; "120.1+30.2" gives mLon 120.1 and mLat 30.2.
        String[] strs = loaction.split("\\+");
        mLon = Double.parseDouble(strs[0]);
        mLat = Double.parseDouble(strs[1]);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldRepastAdapter(recyclerview);
        adapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starting the refresh calls the delegate's begin-refreshing callback, so the first page
        // loads through the same path as a pull-down.
        bga_efreshLayout.beginRefreshing();
    }

    private void request() {
        // Skips the call once every page is loaded or while a request is in flight; a refresh
        // clears isLoading first and supersedes it.
        if (currentPage <= totalPage && !isLoading) {
            isLoading = true;
            final int seq = ++requestSeq;
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase
                    .addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("currentPage", currentPage)
                    .addParam("limit", 15)
                    .addParam("longitude", mLon)
                    .addParam("latitude", mLat)
                    .create2(CommonConstant.repastList);
            OkHttpUtils.post().tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(jphRequestBase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // A stale failure must not clear isLoading or stop spinners that
                            // belong to the newer request.
                            if (seq != requestSeq) return;
                            onLoad();
                        }

                        @Override
                        public void onResponse(String s) {
                            if (seq != requestSeq) return;
                            try {
                                // The first parse uses Object as the data type so the success flag
                                // and message can be read whatever the payload looks like;
                                // returning on failure still passes through finally, so onLoad
                                // runs.
                                JPHResponseBase jphResponseBase = new Gson().fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                                if (jphResponseBase.getSuccess() == 0) {
                                    ToastUtil.showToast(jphResponseBase.getMessage()+"");
                                    return;
                                }
                                JPHResponseBase<WinWorldRepastResponse> jb = new Gson().fromJson(s, new TypeToken<JPHResponseBase<WinWorldRepastResponse>>() {
                                }.getType());
                                WinWorldRepastResponse joinResponse = jb.getData();
                                if (joinResponse == null) {
                                    ToastUtil.showToast(jb.getMessage()+"");
                                    return;
                                }
                                totalPage = joinResponse.totalPage;
                                // A count of zero or less becomes 1, so page 1 is treated as the
                                // last page and later load-more calls skip the request.
                                totalPage = totalPage <= 0 ? 1 : totalPage;
                                List<WinWorldRepastResponse.ListEntity> list = joinResponse.list;
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                // Page 1 replaces the adapter's rows, so a refresh discards
                                // earlier pages; later pages are appended.
                                if (currentPage == 1) {
                                    adapter.setDatas(list);
                                } else {
                                    adapter.addMoreDatas(list);
                                }
                                // Advanced only after the rows are applied, so a failed or
                                // rejected reply leaves the page number as it was and the next
                                // attempt asks for the same page.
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
     * Ends both the refresh and load-more indicators whichever one started the request, and shows
     * the empty layout when the adapter holds no rows, such as after a failed first load.
     */
    private void onLoad() {
        isLoading = false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        if (adapter.getDatas().size() == 0) {
            layoutNull.setVisibility(View.VISIBLE);
        } else {
            layoutNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The id is an int, which the detail screen reads with getIntExtra.
        int id = adapter.getItem(position).id;
        Intent intent= new Intent(this, WinWorldRepastDetailActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    /**
     * Clearing isLoading lets the refresh go out even while a load-more is pending; the older
     * reply is then discarded by the sequence check.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        currentPage = 1;
        isLoading = false;
        request();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        request();
        // The request runs asynchronously, so currentPage is still the page just sent when this
        // returns: with currentPage 2 and totalPage 3 it returns true, with 3 and 3 it returns
        // false, and the value tells the layout whether to stay in its loading-more state.
        return currentPage < totalPage;
    }
}
