/*
 * Shows one item's message thread in pages and sends new messages to it. The item id comes from
 * the launching intent and is sent with every list and send request. postHttp, currentPage,
 * totalPage and isLoading load one page at a time and stop after the last page. A successful send
 * clears the input and refreshes the list from page 1.
 */
package com.pelrilix.xltx.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.FindChatAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.OnRVItemClickListener;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.charlesui.ADFEditText;
import com.pelrilix.xltx.customui.charlesui.ADFTextView;
import com.pelrilix.xltx.model.ChatListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 查看留言
 */
public class ChatActivity extends BaseActivity {

    FindChatAdapter mAdapter;
    private int currentPage = 1;// 要加载第几页
    private int totalPage = Integer.MAX_VALUE;// 总页数
    private boolean isLoading;// 是否正在加载
    /**
     * Set once in onCreate from the intent extra and reused by both postHttp and post.
     */
    private String id;

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    @Bind(R.id.et_content)
    ADFEditText etContent;
    @Bind(R.id.send)
    ADFTextView send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setRandomProgresStyle(true);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // When a request is already in flight, this ends the refresh header at once
                // instead of starting a second request.
                if (isLoading) {
                    recyclerview.refreshComplete();
                    return;
                }
                recyclerview.setNoMore(false);
                currentPage = 1;
                postHttp();
            }

            @Override
            public void onLoadMore() {
                postHttp();
            }
        });
        mAdapter = new FindChatAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {

            }
        });
        recyclerview.setRefreshing(true);
    }

    @OnClick({R.id.send})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Empty or whitespace-only text only shows a toast; otherwise the trimmed text is
                // sent.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.showToast("请输入留言内容");
                } else {
                    post(etContent.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Pages 10 rows at a time with the item id added. currentPage advances only after a parsed
     * page, and nothing is sent while isLoading is set or once totalPage is passed.
     */
    private void postHttp() {
        if (currentPage > this.totalPage) {
            recyclerview.setNoMore(true);
        } else if (!isLoading) {
            isLoading = true;
            JPHRequestBase requestObj = new JPHRequestBase();
            requestObj.addParam("currentPage", currentPage).
                    addParam("limit", 10).
                    addParam("customerId", CommonUtils.getWinCustomerId()).
                    addParam("id", id).
                    create(CommonConstant.chatList);
            OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestObj).
                    build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    onLoad();
                }

                @Override
                public void onResponse(String result) {
                    try {
                        // Read untyped first so success and message are checked before data is
                        // parsed as ChatListResponse.
                        JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (baseResponse.getSuccess() == 0) {
                            ToastUtil.showToast(baseResponse.getMessage() + "");
                            // The finally block still calls onLoad after this return, so isLoading
                            // is cleared.
                            return;
                        }
                        baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<ChatListResponse>>() {
                        }.getType());
                        ChatListResponse response = (ChatListResponse) baseResponse.getData();
                        if (response == null) {
                            ToastUtil.showToast(baseResponse.getMessage() + "");
                            return;
                        }
                        totalPage = response.totalPage;
                        // A non-positive count is clamped to 1, so a single page ends paging after
                        // it loads.
                        totalPage = totalPage <= 0 ? 1 : totalPage;
                        List<ChatListResponse.ListBean> datas = response.getList();
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        if (currentPage == 1) {
                            mAdapter.setDatas(datas);
                        } else {
                            mAdapter.addMoreDatas(datas);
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
    }

    /**
     * Clears the in-flight flag and stops both indicators; unlike the activity list, it does not
     * show or hide the empty view.
     */
    private void onLoad() {
        isLoading = false;
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
    }

    /**
     * Sends one message with the item id. The reply's message is toasted whatever the outcome.
     * Only on success is a refresh started and the input cleared, so a refused send keeps the
     * typed text.
     */
    private void post(String content) {
        JPHRequestBase requestObj = new JPHRequestBase();
        requestObj.
                addParam("content", content).
                addParam("customerId", CommonUtils.getWinCustomerId()).
                addParam("id", id).
                create(CommonConstant.sendMessage);
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestObj).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // onLoad is skipped while a page request is in flight, so it cannot clear
                // isLoading or the indicators that request still owns.
                if (!isLoading) {
                    onLoad();
                }
            }

            @Override
            public void onResponse(String result) {
                try {
                    JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    ToastUtil.showToast(baseResponse.getMessage() + "");
                    if (baseResponse.getSuccess() == 0) {
                        return;
                    }
                    // As in onCreate, starting the refresh reloads the thread from page 1, so the
                    // sent message shows up after the reload.
                    recyclerview.setRefreshing(true);
                    etContent.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (!isLoading) {
                        onLoad();
                    }
                }
            }
        });
    }
}
