/*
 * Shows a paged, pull-to-refresh list of new people and opens a chat when a member taps an entry.
 * onCreate wires the XRecyclerView so that refresh and load-more both go through postHttp.
 * postHttp posts a page request and, on reply, replaces or extends the adapter's data before
 * onLoad closes the spinners and toggles the empty view. The fields currentPage, totalPage,
 * isLoading and requestGeneration are shared between the loading listener and the network
 * callbacks, and together decide which page is fetched and whether a reply is still applied.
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
import com.pelrilix.xltx.adapter.newrecycleradapter.FindNewPeopleAdapter;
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
import com.pelrilix.xltx.model.NewPeopleListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewPeopleListActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;

    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;

    FindNewPeopleAdapter mAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a page's data reaches the
     * adapter.
     */
    private int currentPage = 1;
    /**
     * Unknown until the first reply, so the starting maximum lets the first request through; each
     * reply then sets it to at least 1.
     */
    private int totalPage = Integer.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_people_list);
        ButterKnife.bind(this);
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
                // Clears the no-more state that postHttp sets once currentPage passes totalPage,
                // so the list can page again after a refresh.
                recyclerview.setNoMore(false);
                currentPage = 1;
                // A refresh supersedes any request still in flight; that request's reply is ignored.
                requestGeneration++;
                // Cleared here because a superseded request would otherwise keep the guard set:
                // its callbacks return early on the generation check and never reach onLoad.
                isLoading = false;
                postHttp();
            }

            @Override
            public void onLoadMore() {
                postHttp();
            }
        });
        mAdapter = new FindNewPeopleAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, final int position) {
                // Each tap asks the server for the user's membership status before acting;
                // non-members get a recharge dialog instead of the chat screen.
                new FindVipHttpHelper(new FindVipHttpHelper.OnGetDataListener() {
                    @Override
                    public void onGetDataSuccess(FindVipResponse reponse) {
                        if (!reponse.isFindVip) {//不是会员, 弹窗提示充值
                            final ADFDialog vipdialog = new ADFDialog(NewPeopleListActivity.this, R.layout.dialog_item_add_vip, true);
                            ADFTextView ok = (ADFTextView) vipdialog.getContentView().findViewById(R.id.ok);
                            ADFTextView cancle = (ADFTextView) vipdialog.getContentView().findViewById(R.id.cancle);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(NewPeopleListActivity.this, RechargeFindActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 2));
                                }
                            });
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    vipdialog.cancel();
                                }
                            });
                            vipdialog.show();
                            return;
                        }
                        // The click position is one past the adapter index, so a tap at position 1
                        // opens the chat for the first loaded entry; the entry's id is passed as a
                        // string extra.
                        startActivity(new Intent(NewPeopleListActivity.this, ChatActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", mAdapter.getItem(position - 1).getId() + ""));
                    }

                    @Override
                    public void onGetDataFail() {

                    }
                }, false, NewPeopleListActivity.this).httpPost();
            }
        });
        recyclerview.setRefreshing(true);//内部调用此方法，内容为刷新 postHttp()
    }


    /**
     * True from sending a page request until onLoad runs for it, or until a refresh drops it.
     */
    private boolean isLoading;

    /**
     * Bumped by each refresh; a request remembers the value it was sent with and compares it in
     * its callbacks.
     */
    private int requestGeneration;


    private void postHttp() {
        // Example: with totalPage 3, after page 3 loads currentPage becomes 4, so the next
        // load-more only marks the list as having no more items.
        if (currentPage > totalPage) {
            recyclerview.setNoMore(true);
            return;
        }
        // Stops two load-mores from overlapping and advancing currentPage twice; a refresh
        // supersedes the request in flight instead.
        if(isLoading)return;
        isLoading = true;
        final int generation = requestGeneration;
        JPHRequestBase requestBase = new JPHRequestBase();
        // Asks for ten entries of the current page for the customer id from CommonUtils.
        requestBase.addParam("currentPage", currentPage)
                .addParam("limit", 10)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create(CommonConstant.newPeopleList);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request leaves currentPage unchanged, so the next load-more
                        // asks for the same page again.
                        if (generation != requestGeneration) return;
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        if (generation != requestGeneration) return;
                        try {
                            //判断是否成功
                            JPHResponseBase statusBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (statusBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + statusBase.getMessage());
                                // Returning inside the try still runs the finally block, so onLoad
                                // stops the spinners on every path here, including a failure flag,
                                // a null payload or a parse exception.
                                return;
                            }
                            JPHResponseBase<NewPeopleListResponse> responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<NewPeopleListResponse>>() {
                            }.getType());
                            NewPeopleListResponse response = responseBase.getData();
                            if (response == null) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                                return;
                            }
                            totalPage = response.totalPage;
                            // A non-positive page count is treated as one page: page 1 is still
                            // shown, currentPage becomes 2, and the next load-more finds no more
                            // pages.
                            totalPage = totalPage <= 0 ? 1 : totalPage;
                            List<NewPeopleListResponse.ListBean> list = response.getList();
                            // A missing list is handled as an empty page, which still advances
                            // currentPage.
                            if (list == null) list = new ArrayList<>();
                            // Page 1 comes from a refresh or the first load and replaces the old
                            // items; later pages are appended.
                            if (currentPage == 1) {//如果是第一页
                                mAdapter.setDatas(list);//设置数据源
                            } else {
                                mAdapter.addMoreDatas(list);//更多数据添加进adapter
                            }
                            currentPage++;//获取下一页
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            onLoad();
                        }
                    }
                });
    }

    private void onLoad() {
        isLoading = false;
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // The empty view depends on the whole adapter content, not just the last reply, so an
        // empty later page keeps the list visible.
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

}
