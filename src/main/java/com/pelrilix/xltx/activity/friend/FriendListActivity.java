/*
 * Shows a paged friend list for the customer id of the stored user data, with pull-to-refresh and
 * load-more. onCreate binds the views, makes this activity the refresh layout's delegate and
 * item-click listener, then starts a refresh. Both delegate callbacks go through postHttp, which
 * posts a 10-item page request and then either replaces or appends the adapter data and advances
 * currentPage. isLoading, requestSeq, currentPage and totalPage are shared by these callbacks.
 * onLoad ends both refresh animations and switches the empty-state view. Tapping an item opens the
 * detail screen for that entity.
 */
package com.pelrilix.xltx.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrilix.xltx.adapter.recyclerviewadapter.FriendListAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.model.FriendEntity;
import com.pelrilix.xltx.model.FriendResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description:  我的友邻
 */

public class FriendListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    private FriendListAdapter mAdapter;
    /**
     * Set while a request is in flight, so overlapping load-more calls are dropped. A refresh
     * clears it and supersedes the running request.
     */
    private boolean                                                                   isLoading;          // 是否正在加载
    /**
     * Raised by each request; replies to older requests are ignored.
     */
    private int requestSeq;
    /**
     * The next page to request, counted from 1. A refresh sets it back to 1, and each reply that
     * is parsed successfully raises it by one.
     */
    private int currentPage = 1;
    /**
     * Starts at the maximum so the page check in postHttp never blocks the first request; each
     * reply then replaces it.
     */
    private int totalPage   = Integer.MAX_VALUE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The retry button on the empty view hides that view and starts a refresh, which calls
        // back into onBGARefreshLayoutBeginRefreshing.
        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                empty.setVisibility(View.GONE);
                bga_efreshLayout.beginRefreshing();
            }
        });
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // 为BGARefreshLayout设置代理
        bga_efreshLayout.setDelegate(this);
        mAdapter = new FriendListAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
        // Starting a refresh here triggers the delegate callback, which loads page 1, so no
        // separate first request is needed.
        bga_efreshLayout.beginRefreshing();
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing isLoading lets a refresh go out while a load-more is still pending; postHttp
        // then raises requestSeq, so the older reply fails its seq check and is dropped.
        currentPage = 1;
        isLoading = false;
        postHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        postHttp();
        // Example: with currentPage 2 and totalPage 5 this returns true; once currentPage exceeds
        // totalPage, postHttp returns at once and this returns false.
        return currentPage < totalPage;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes the adapter's data list directly, and the entity is passed under the
        // same extra key used when InviterFriendActivity opens the detail screen.
        FriendEntity entity=mAdapter.getDatas().get(position);
        startActivity(new Intent(this,FriendDetailActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", entity));
    }

    private void postHttp() {
        // Skips the call while a request is in flight or when the next page is past the last known
        // page. Example: after page 3 of 3 loads, currentPage is 4 and nothing is sent.
        if (currentPage > totalPage || isLoading) {
            return;
        }
        isLoading = true;
        // Each request takes a new sequence number, and both callbacks compare it with requestSeq,
        // so only the reply to the latest request is applied.
        final int seq = ++requestSeq;
        JPHRequestBase mRequestBase = new JPHRequestBase();
        // customerId falls back to 0 when no user data is stored.
        mRequestBase.addParam("currentPage",currentPage).addParam("limit", 10).addParam("customerId",(CommonUtils.getUserData()==null)?0:CommonUtils.getUserData().id).create(CommonConstant.friendList);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(mRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A stale error leaves isLoading and the spinners alone, because the newer
                        // request still owns them.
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
                            //解析base 确定请求的结果
                            Gson gson = new Gson();
                            // The reply is parsed first with an untyped payload so the success
                            // flag can be read before the FriendResponse shape is assumed. When
                            // success is 0, the server message is shown, and the finally block
                            // still runs onLoad.
                            JPHResponseBase mErrorBase = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {}.getType());
                            if (mErrorBase.getSuccess() == 0) {
                                ToastUtil.showToast(mErrorBase.getMessage()+"");
                                return;
                            }
                            JPHResponseBase base = gson.fromJson(result, new TypeToken<JPHResponseBase<FriendResponse>>() {}.getType());
                            FriendResponse mResponse  = (FriendResponse) base.getData();
                            if (mResponse == null) {
                                ToastUtil.showToast(base.getMessage() + "");
                                return;
                            }
                            totalPage = mResponse.totalPage;
                            // A total of 0 is stored as 1, so a later load-more from currentPage 2
                            // sees 2 > 1 and sends nothing.
                            if(totalPage == 0){
                                totalPage=1;
                            }
                            List<FriendEntity> data=mResponse.list;
                            // A null list is treated as empty, so a refresh still clears the old
                            // rows.
                            if (data==null){
                                data=new ArrayList<FriendEntity>();
                            }
                            // Page 1 replaces the adapter contents and scrolls back to the top;
                            // later pages are appended.
                            if (currentPage == 1) {
                                mAdapter.clear();
                                mAdapter.addNewDatas(data);
                                recyclerview.smoothScrollToPosition(0);
                            } else {
                                mAdapter.addMoreDatas(data);
                            }
                            // This runs only after a successful parse, so a rejected or failed
                            // reply leaves currentPage unchanged and the same page is requested
                            // next time.
                            currentPage = currentPage + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every path through a current reply, including early returns
                            // and exceptions, so the loading flag and spinners are reset.
                            onLoad();
                        }
                    }
                });
    }


    /**
     * 结束刷新状态
     */
    private void onLoad() {
       // Clears the in-flight flag and stops both animations, whichever one was started.
       isLoading=false;
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
        // The empty view appears whenever the adapter holds no items after a reply or error,
        // including after a failed first page.
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

}
