/*
 * Shows the user's wallet: today's income, this month's income, the amount being withdrawn and the
 * total cash balance. It reloads these figures from the server each time the screen resumes.
 * onResume calls postHttp, which posts a request with the customer id and fills the bound views
 * from the parsed reply. The reply is also kept in mWallet, which the title bar's right button
 * reads to choose between the withdraw and recharge screens. The detail row opens the income and
 * expense breakdown.
 */
package com.pelrilix.xltx.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.segment.SegmentItem;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;
import com.pelrilix.xltx.util.WalletResponse;

import okhttp3.Call;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.segment_today_money)
    SegmentItem segment_today_money;
    @Bind(R.id.segment_month_money)
    SegmentItem segment_month_money;
    @Bind(R.id.segment_detail)
    SegmentItem segment_detail;
    @Bind(R.id.tv_ing_money)
    TextView tv_ing_money;
    @Bind(R.id.allmoney)
    TextView allmoney;

    /**
     * Holds the last successful wallet reply and stays null until the first one arrives; the title
     * bar's right button reads it.
     */
    private WalletResponse mWallet;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        // Fields are only usable after ButterKnife.bind, so the title bar listener is set after
        // binding.
        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView leftView) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView centerView) {

            }

            @Override
            public void rightViewClick(TextView rightView) {

                // Before any reply has loaded, a tap on the right button does nothing; after that
                // it opens WithdrawActivity when cusotmerWithdrawals is true and RechargeActivity
                // otherwise.
                if (mWallet != null) {
                    if (mWallet.cusotmerWithdrawals) {
                        startActivity(new Intent(WalletActivity.this, WithdrawActivity.class));
                    } else {
                        startActivity(new Intent(WalletActivity.this, RechargeActivity.class));
                    }
                }


            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the figures each time the screen comes
        // back to the front, for example after returning from the withdraw, recharge or breakdown
        // screen.
        postHttp();
    }

    @OnClick({R.id.segment_detail})
    void onClick(View v){
        switch (v.getId()){
            case R.id.segment_detail:
                startActivity(new Intent(this, IncomeAndExpenseBreakdownActivity.class));
                break;
        }
    }

    /**
     * 网络请求
     */
    private void postHttp() {
        // The progress dialog shown here is cancelled in both onError and onResponse, so it does
        // not stay up after a reply or a failure.
        showProgressDialog();
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("customerId", CommonUtils.getWinCustomerId())
                        .create(CommonConstant.mywallet)
                )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error only hides the dialog; the views keep whatever they last
                        // showed and no message is displayed.
                        cancleProgressDialog();

                    }

                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();

                        try {
                            // The success flag is read first with data parsed as a generic Object,
                            // so a failure reply is reported by its message whatever shape its
                            // data field has. The typed parse into WalletResponse happens only
                            // after success is non-zero.
                            JPHResponseBase base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                // Prefixing "" turns a null message into the text "null" instead
                                // of passing null to the toast.
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }
                            base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WalletResponse>>() {
                            }.getType());
                            // A successful reply with no data is reported by its message, and
                            // mWallet keeps its previous value.
                            if (base.getData() == null) {
                                ToastUtil.showToast("" + base.getMessage());
                                return;
                            }
                            WalletResponse data = (WalletResponse) base.getData();
                            mWallet = data;
                            segment_today_money.setRightText("+" + data.income);
                            segment_month_money.setRightText("+" + data.monthIncome);
                            // For example, cashing 50 shows "提现中：50元"; cashing 0 or below hides
                            // the line completely.
                            if (data.cashing > 0) {
                                tv_ing_money.setText("提现中：" + data.cashing + "元");
                                tv_ing_money.setVisibility(View.VISIBLE);
                            } else {
                                tv_ing_money.setVisibility(View.GONE);
                            }
                            allmoney.setText(data.cashAmount + "元");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
