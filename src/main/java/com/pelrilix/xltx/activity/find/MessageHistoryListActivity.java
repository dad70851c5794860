/*
 * Lists the customer's message history in pages of 10 and opens a chat when a row is tapped. The
 * list's refresh and load-more gestures both go through postHttp. It pages with currentPage and
 * totalPage, blocks overlapping requests with isLoading and drops stale replies with requestSeq.
 * Every current reply ends in onLoad, which stops the spinners and switches the empty-state view.
 * A tap first checks VIP status through FindVipHttpHelper, then either offers a recharge dialog or
 * opens that row's chat.
 */
package com.pelrilix.xltx.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.FindMessageHistoryAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.OnRVItemClickListener;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.ADFDialog;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.charlesui.ADFTextView;
import com.pelrilix.xltx.model.FindVipResponse;
import com.pelrilix.xltx.model.MessageHistoryListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageHistoryListActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    FindMessageHistoryAdapter mAdapter;
    /**
     * Next page to request, counted from 1. It advances only after a page has been applied, so a
     * rejected or failed page is requested again on the next load-more.
     */
    private int currentPage = 1;
    /**
     * Starts at MAX_VALUE so the first request passes the page check before the server reports a
     * count. Refresh does not reset it, which does no harm because any reply leaves it at 1 or
     * more.
     */
    private int totalPage = Integer.MAX_VALUE;
    /**
     * Blocks overlapping requests. It is set before sending and cleared in onLoad, or by a
     * refresh, which supersedes any request still in flight.
     */
    private boolean isLoading;
    /**
     * Incremented for each request sent; replies from older requests are ignored.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_history_list);
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setRandomProgresStyle(true);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the no-more state, restarts at page 1 and drops the isLoading
                // guard, so it can post even while a load-more is pending; that older reply is
                // then discarded by the sequence check.
                recyclerview.setNoMore(false);
                currentPage = 1;
                isLoading = false;
                postHttp();
            }

            @Override
            public void onLoadMore() {
                // Load-more passes through the same guards, so a second gesture while a request is
                // pending sends nothing.
                postHttp();
            }
        });
        mAdapter = new FindMessageHistoryAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, final int position) {
                // Each tap starts a new VIP check with isGroup false. The row is read only when
                // the result arrives, using the position captured at tap time.
                new FindVipHttpHelper(new FindVipHttpHelper.OnGetDataListener(){

                    @Override
                    public void onGetDataSuccess(FindVipResponse findVipResponse) {
                        // A non-VIP customer gets a dialog. Its confirm button opens
                        // RechargeFindActivity with the extra set to 2, and its cancel button
                        // closes it; the chat is not opened in this case.
                        if (!findVipResponse.isFindVip){
                            final ADFDialog vipdialog = new ADFDialog(MessageHistoryListActivity.this,R.layout.dialog_item_add_vip,true);
                            final ADFTextView ok = (ADFTextView)vipdialog.getContentView().findViewById(R.id.ok);
                            final ADFTextView cancle = (ADFTextView)vipdialog.getContentView().findViewById(R.id.cancle);
                            ok.setOnClickListener(new View.OnClickListener(){

                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MessageHistoryListActivity.this,RechargeFindActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1",2));
                                }
                                
                            });
                            cancle.setOnClickListener(new View.OnClickListener(){
                                
                                                @Override
                                                public void onClick(View v) {
                                                    vipdialog.cancel();
                                                }

                            });
                            vipdialog.show();
                        }else{
                            // the list has a header row, so adapter positions are shifted by one
                            startActivity(new Intent(MessageHistoryListActivity.this,ChatActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1",mAdapter.getItem(position -1).getChatId()+""));
                        }
                    }

                    @Override
                    public void onGetDataFail() {

                    }

                },false,MessageHistoryListActivity.this).httpPost();
            }
        });
        // onCreate makes no direct request; the first page comes through this refresh, which
        // depends on the listener's onRefresh to reset paging and call postHttp.
        recyclerview.setRefreshing(true);
    }

    private void postHttp() {
        // For example, after replies reporting totalPage 3 and three pages loaded, currentPage is
        // 4, so the next load-more only marks the list finished and sends nothing.
        if (currentPage > totalPage) {
            recyclerview.setNoMore(true);
        } else if (!isLoading) {
            isLoading = true;
            // Each callback compares its own captured number with the latest one; once a refresh
            // posts a newer request, this request's callbacks return early.
            final int seq = ++requestSeq;
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase
                    .addParam("currentPage", currentPage)
                    .addParam("limit", 10)
                    .addParam("customerId", CommonUtils.getWinCustomerId())
                    .create(CommonConstant.messageHistoryList);
            OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(jphRequestBase).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A stale reply skips onLoad, because the newer request clears isLoading and
                    // stops the spinners itself.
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
                        // As on the detail screen, the flag is read with untyped data first. A
                        // flag of 0 only shows the server message and leaves currentPage
                        // unchanged.
                        JPHResponseBase statusBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (statusBase.getSuccess() == 0) {
                            ToastUtil.showToast(statusBase.getMessage() + "");
                        } else {
                            JPHResponseBase<MessageHistoryListResponse> jpbs = new Gson().fromJson(response, new TypeToken<JPHResponseBase<MessageHistoryListResponse>>() {
                            }.getType());
                            MessageHistoryListResponse messageHistoryListResponse = jpbs.getData();
                            if (messageHistoryListResponse == null) {
                                ToastUtil.showToast(jpbs.getMessage() + "");
                                // Returning inside try still runs the finally block, so onLoad
                                // clears the loading state even when the data is missing.
                                return;
                            }
                            totalPage = messageHistoryListResponse.totalPage;
                            // A totalPage of 0 or less, as for an empty history, is raised to 1 so
                            // the first page counts as the last. currentPage then becomes 2, and
                            // the next load-more stops at once.
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            List<MessageHistoryListResponse.ListBean> list = messageHistoryListResponse.getList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Page 1 replaces the rows, which is how a refresh discards earlier
                            // pages; later pages append to them.
                            if (currentPage == 1) {
                                mAdapter.setDatas(list);
                            } else {
                                mAdapter.addMoreDatas(list);
                            }
                            currentPage++;

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Running onLoad here covers success, a failure flag, missing data and a
                        // parse exception alike.
                        onLoad();
                    }

                }

            });
        }
    }

    /**
     * Both spinners are stopped because the code does not track whether the request came from a
     * refresh or a load-more.
     */
    private void onLoad() {
        isLoading = false;
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // The empty state is judged from the adapter's rows after the reply, so a failed refresh
        // over existing rows keeps them visible.
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }

    }
}
