/*
 * Lets the user top up an account through Alipay. A text watcher turns the typed sum into the
 * amount shown in tvCount. sureTopup checks the input and posts that shown amount to the online
 * top-up request, and a success reply opens AliPayActivity with the returned order. The payment
 * outcome comes back as a broadcast, which MessageReceiver turns into a toast and, on success,
 * into the success screen. The receiver is registered in initView and released in onDestroy, so
 * those two steps must stay paired.
 */
package com.pelrilix.xltx.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.pelrilix.xltx.model.OnLineAlipayTopUpResponse;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 支付宝充值
 */
public class WinWorldAlipayTopUpActivity extends BaseActivity {

    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.checkbox_yue)
    CheckBox cbCheck;

    /**
     * Holds the receiver from registration until onDestroy. A null value means nothing is
     * registered, which lets onDestroy skip the unregister call.
     */
    MessageReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_alipay_top_up);
        // Binding must come before initView, which reads tvId and etMoney.
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));

        initView();
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null mean a second pass through here cannot unregister
        // the same receiver twice.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    private void initView() {

        // Concatenating with an empty string turns the id into text, whatever its type.
        tvId.setText(CommonUtils.getWinCustomerId() + "");

        etMoney.addTextChangedListener(watcher);

        registerMessageReceiver();
    }



    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        // Only broadcasts with this action that come from senders holding
        // CommonConstant.payResultPermission reach the receiver.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    @OnClick(R.id.tv_ok)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                sureTopup();
                break;
        }
    }

    /**
     * Recomputes tvCount on every edit. sureTopup sends tvCount's text as the amount, not
     * etMoney's.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) {
                double money;
                try {
                    // Text that is not a number, such as "12a", clears tvCount and stops here.
                    money = Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                    tvCount.setText("");
                    return;
                }
                // Below 100 the count is cleared. From 100 up, a random fraction from Math.random
                // is added after DisplayUtil.format2 formats it and it is parsed back, so typing
                // 150 shows 150 plus that fraction.
                if (money >= 100) {
                    money += Double.parseDouble(DisplayUtil.format2(Math.random()));
                    tvCount.setText(money + "");
                } else {
                    tvCount.setText("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void sureTopup() {

        // The amount is parsed before the checks, and any unparsable text becomes NaN. An empty
        // string also fails to parse, so emptiness is tested first to give it its own message.
        String money = etMoney.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = Double.NaN;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("金额不能为空");
        } else if (Double.isNaN(amount)) {
            ToastUtil.showToast("金额格式不正确");
        } else if (amount < 100) {
            ToastUtil.showToast("最低金额为100元");
        } else if (!cbCheck.isChecked()) {
            ToastUtil.showToast("请选中支付方式");
            //调用充值接口
        } else {

            // The request carries tvCount's text as the amount, so the value sent is the one the
            // watcher computed, not the raw input.
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase
                    .addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("amount", tvCount.getText().toString())
                    .addParam("rechargeType", 1)
                    .addParam("rechareFrom", "2")
                    .create2(CommonConstant.onlineTopup);

            OkHttpUtils.post().tag(WinWorldAlipayTopUpActivity.this).url(CommonConstant.baseUrl)
                    .params(jphRequestBase)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {

                        // The reply is first read with an untyped payload, only to check the
                        // success flag. A zero flag shows the server's message.
                        JPHResponseBase rb = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (rb.getSuccess() == 0) {
                            ToastUtil.showToast("" + rb.getMessage());

                        } else {
                            // On success the same text is parsed a second time, with the payload
                            // typed as OnLineAlipayTopUpResponse, so that getData can be cast.
                            JPHResponseBase dataBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<OnLineAlipayTopUpResponse>>() {
                            }.getType());
                            OnLineAlipayTopUpResponse onLineAlipayTopUpResponse = (OnLineAlipayTopUpResponse) dataBase.getData();
                            if (onLineAlipayTopUpResponse != null) {
                                // Copies the order's id, amount, remaining valid time and
                                // description into the entity passed to AliPayActivity under the
                                // EXTRA_PAY extra. A null payload opens nothing.
                                OrderConfigResponseEntity entity = new OrderConfigResponseEntity();
                                entity.rechargeId = onLineAlipayTopUpResponse.rechargeId;
                                entity.paymentAmount = onLineAlipayTopUpResponse.paymentAmount;
                                entity.surplusValidTime = onLineAlipayTopUpResponse.surplusValidTime;
                                entity.orderDescribe = onLineAlipayTopUpResponse.orderDescribe;

                                startActivity(new Intent(WinWorldAlipayTopUpActivity.this, AliPayActivity.class)
                                        .putExtra("com.example.taojinzi_seller.EXTRA_PAY", entity));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {


                // A missing code defaults to 0 and is shown as a failure. Values other than 0, 1
                // and 2 show nothing.
                int payState = intent.getIntExtra("code", 0);

                // 0: failed, 1: succeeded, 2: result pending
                switch (payState) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        // Only a success moves on to the success screen. Failure and pending leave
                        // the user on this page.
                        skip();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                    case 2:
                        ToastUtil.showToast("支付结果确认中");
                        break;
                }
            }
        }
    }

    private void skip() {
        startActivity(new Intent(this, WinWorldAlipayTopUpSuccessActivity.class));
    }
}
