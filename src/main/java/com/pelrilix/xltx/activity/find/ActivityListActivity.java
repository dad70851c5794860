/*
 * Shows a paged list of activities and lets a member propose a new one. onCreate wires up the
 * title bar and an XRecyclerView whose pull-to-refresh and load-more callbacks both go through
 * postHttp. postHttp shares currentPage, totalPage and isLoading with its response callback, so
 * only one page request runs at a time and paging stops once totalPage is passed. Every finished
 * or failed page request ends in onLoad, which clears the flag, stops both indicators and toggles
 * the empty view. The title bar's right button first checks membership through FindVipHttpHelper,
 * then either offers a recharge or opens the form built by showDialog, which validates four inputs
 * and posts them.
 */
package com.pelrilix.xltx.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.FindActivityAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.OnRVItemClickListener;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.ADFDialog;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CountDownButtonFind;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.charlesui.ADFEditText;
import com.pelrilix.xltx.customui.charlesui.ADFTextView;
import com.pelrilix.xltx.model.ActivityListResponse;
import com.pelrilix.xltx.model.FindVipResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 活动列表
 */
public class ActivityListActivity extends BaseActivity {

    /**
     * Holds the rows: page 1 replaces its data and later pages append to it. Its item count
     * decides whether onLoad shows the empty view.
     */
    FindActivityAdapter mAdapter;
    /**
     * Starts at 1 and is advanced only after a page parses successfully, so a failed page is
     * requested again on the next load-more.
     */
    private int currentPage = 1;// 要加载第几页
    /**
     * Starts at Integer.MAX_VALUE so the first request can never be cut off before the server
     * reports the real count.
     */
    private int totalPage = Integer.MAX_VALUE;// 总页数
    /**
     * Set in postHttp and cleared only in onLoad. It keeps page requests from overlapping.
     */
    private boolean isLoading;// 是否正在加载

    /**
     * These fields are package-visible so the ViewBinder in the same package can assign them
     * during ButterKnife.bind.
     */
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView recyclerview;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        // Binding must follow setContentView, because the views are looked up in that layout; the
        // bound fields are null until this runs.
        ButterKnife.bind(this);

        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView v) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView v) {
                // Membership is checked again on every tap. A non-member gets the recharge prompt
                // and a member gets the create form; a failed check does nothing.
                new FindVipHttpHelper(new FindVipHttpHelper.OnGetDataListener() {
                    @Override
                    public void onGetDataSuccess(FindVipResponse reponse) {
                        if (!reponse.isFindVip) {
                            final ADFDialog vipdialog = new ADFDialog(ActivityListActivity.this, R.layout.dialog_item_add_vip, true);
                            ADFTextView ok = (ADFTextView) vipdialog.getContentView().findViewById(R.id.ok);
                            ADFTextView cancle = (ADFTextView) vipdialog.getContentView().findViewById(R.id.cancle);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The extra value 2 is handed to RechargeFindActivity as it
                                    // is.
                                    startActivity(new Intent(ActivityListActivity.this, RechargeFindActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 2));
                                }
                            });
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    vipdialog.cancel();
                                }
                            });
                            vipdialog.show();
                        } else {
                            showDialog(ActivityListActivity.this);
                        }
                    }

                    @Override
                    public void onGetDataFail() {

                    }
                }, false, ActivityListActivity.this).httpPost();
            }

            @Override
            public void centerViewClick(TextView v) {

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setRandomProgresStyle(true);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        // Both callbacks funnel into postHttp, but only onRefresh resets paging.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the no-more state and restarts at page 1, so page 1 replaces
                // the rows instead of appending. A refresh while a request is in flight is dropped.
                if (isLoading) {
                    return;
                }
                recyclerview.setNoMore(false);
                currentPage = 1;
                postHttp();
            }

            @Override
            public void onLoadMore() {
                // Requests whatever currentPage the last successful response left, for example 3
                // after pages 1 and 2 have loaded.
                postHttp();
            }
        });
        mAdapter = new FindActivityAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // The click position is one past the data index, so position 1 opens getItem(0).
                // The id is passed as a string, with the title alongside it.
                startActivity(new Intent(ActivityListActivity.this, ActivityDetailActivity.class).
                        putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", mAdapter.getItem(position - 1).getId() + "").
                        putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", mAdapter.getItem(position - 1).getTitle()));
            }
        });
        // Nothing else in onCreate calls postHttp, so the first page load comes from the refresh
        // started here, which runs through onRefresh above.
        recyclerview.setRefreshing(true);
    }

    /**
     * Requests the page in currentPage at 10 rows per page. Past the last page it only marks the
     * list as having no more; while a request is in flight it does nothing, so a load-more during
     * a refresh is dropped.
     */
    private void postHttp() {
        // Example: the server reports totalPage 3. After page 3 loads, currentPage is 4, so the
        // next load-more lands here and no request is made.
        if (currentPage > this.totalPage) {
            recyclerview.setNoMore(true);
        } else if (!isLoading) {
            isLoading = true;
            JPHRequestBase requestObj = new JPHRequestBase();
            requestObj.addParam("currentPage", currentPage).
                    addParam("limit", 10).
                    addParam("customerId", CommonUtils.getWinCustomerId()).
                    create(CommonConstant.activitylist);
            OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestObj).
                    build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A network failure leaves currentPage unchanged, so the same page is asked
                    // for next time.
                    onLoad();
                }

                @Override
                public void onResponse(String result) {
                    try {
                        // The body is first read with untyped data so success and message can be
                        // checked even when data does not fit ActivityListResponse. It is then
                        // parsed again with the concrete type.
                        JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (baseResponse.getSuccess() == 0) {
                            ToastUtil.showToast(baseResponse.getMessage() + "");
                            // Returning here still runs the finally block, so onLoad resets the
                            // loading state after a refused or data-less response.
                            return;
                        }
                        baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<ActivityListResponse>>() {
                        }.getType());
                        ActivityListResponse response = (ActivityListResponse) baseResponse.getData();
                        if (response == null) {
                            ToastUtil.showToast(baseResponse.getMessage() + "");
                            return;
                        }
                        totalPage = response.totalPage;
                        // A non-positive page count is treated as one page. For example, 0 becomes
                        // 1, so after page 1 currentPage is 2 and the next load-more reports no
                        // more.
                        totalPage = totalPage <= 0 ? 1 : totalPage;
                        List<ActivityListResponse.ListBean> datas = response.getList();
                        // A null list becomes empty, so a first page with no list still replaces
                        // the old rows with none.
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // Page 1 replaces the rows, which is how a refresh drops stale data; any
                        // other page appends.
                        if (currentPage == 1) {
                            mAdapter.setDatas(datas);
                        } else {
                            mAdapter.addMoreDatas(datas);
                        }
                        currentPage++;
                    } catch (Exception e) {
                        // A parse failure is only logged. currentPage does not advance and onLoad
                        // still runs.
                        e.printStackTrace();
                    } finally {
                        onLoad();
                    }
                }
            });
        }
    }

    /**
     * Runs after every page request, whether it succeeded or failed. Stopping both indicators
     * covers whichever of refresh or load-more started the request. The empty view is shown when
     * the adapter holds no rows, for example after a first page with an empty list, and hidden
     * otherwise.
     */
    private void onLoad() {
        isLoading = false;
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a form dialog with four inputs and a countdown button. Submitting checks the inputs
     * in order and posts them with the customer ID. On success the form closes and a notice dialog
     * takes its place.
     */
    private void showDialog(final Context context) {
        final ADFDialog dialog = new ADFDialog(context, R.layout.dialog_item_add_activity, true);
        final ADFEditText ed1 = (ADFEditText) dialog.getContentView().findViewById(R.id.et1);
        final ADFEditText ed2 = (ADFEditText) dialog.getContentView().findViewById(R.id.et2);
        final ADFEditText ed3 = (ADFEditText) dialog.getContentView().findViewById(R.id.et3);
        final ADFEditText ed4 = (ADFEditText) dialog.getContentView().findViewById(R.id.et4);
        final CountDownButtonFind get_verify_code = (CountDownButtonFind) dialog.getContentView().findViewById(R.id.get_verify_code);
        get_verify_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts only when the trimmed third input is a phone number.
                // Otherwise that input takes focus and shows its hint as the error.
                if (!StringUtil.isPhone(ed3.getText().toString().trim())) {
                    ed3.requestFocus();
                    ed3.setError(ed3.getHint());
                } else {
                    get_verify_code.start(60000);
                }
            }
        });
        ADFTextView ok = (ADFTextView) dialog.getContentView().findViewById(R.id.ok);
        final ADFTextView cancle = (ADFTextView) dialog.getContentView().findViewById(R.id.cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failing input, which takes focus and
                // shows its hint as the error. The phone input is trimmed and pattern-checked; the
                // other three are only checked for emptiness.
                if (TextUtils.isEmpty(ed1.getText().toString())) {
                    ed1.requestFocus();
                    ed1.setError(ed1.getHint());
                } else if (TextUtils.isEmpty(ed2.getText().toString())) {
                    ed2.requestFocus();
                    ed2.setError(ed2.getHint());
                } else if (!StringUtil.isPhone(ed3.getText().toString().trim())) {
                    ed3.requestFocus();
                    ed3.setError(ed3.getHint());
                } else if (TextUtils.isEmpty(ed4.getText().toString())) {
                    ed4.requestFocus();
                    ed4.setError(ed4.getHint());
                } else {
                    // This progress dialog is dismissed in both callbacks below, whatever the
                    // outcome.
                    showProgressDialogTrans();
                    JPHRequestBase requestObj = new JPHRequestBase();
                    requestObj.
                            addParam("title", ed1.getText().toString().trim()).
                            addParam("name", ed2.getText().toString().trim()).
                            addParam("cellphone", ed3.getText().toString().trim()).
                            addParam("smsCode", ed4.getText().toString().trim()).
                            addParam("customerId", CommonUtils.getWinCustomerId()).
                            create(CommonConstant.createHuodong);
                    OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestObj).
                            build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            // After a network failure the form stays open with its input, so it
                            // can be submitted again.
                            cancleProgressDialog();
                            ToastUtil.showToast("网络异常，请稍后重试");
                        }

                        @Override
                        public void onResponse(String result) {
                            cancleProgressDialog();
                            try {
                                JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                                ToastUtil.showToast(baseResponse.getMessage() + "");
                                // After a refused request the form stays open for correction.
                                if (baseResponse.getSuccess() == 0) {
                                    ToastUtil.showToast(baseResponse.getMessage() + "");
                                } else {
                                    // This cancel still closes the form dialog. The local declared
                                    // on the next line shadows it only from there on, so the two
                                    // button handlers below close the notice instead.
                                    dialog.cancel();
                                    final ADFDialog dialog = new ADFDialog(ActivityListActivity.this, R.layout.dialog_item_add_vip, true);
                                    // The notice reuses the membership prompt layout with its text
                                    // replaced.
                                    TextView tv = (TextView) dialog.getContentView().findViewById(R.id.tv);
                                    tv.setText(CommonConstant.find_shenghe);
                                    ADFTextView ok = (ADFTextView) dialog.getContentView().findViewById(R.id.ok);
                                    ADFTextView cancle = (ADFTextView) dialog.getContentView().findViewById(R.id.cancle);
                                    ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                    cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.cancel();
                                        }
                                    });
                                    dialog.show();
                                }
                            } catch (Exception e) {
                                // A body that fails to parse is only logged, and the form stays
                                // open.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
