/*
 * Runs a payment screen: on create it asks FindMoneyPayHttpHelper for the price, the user's
 * balance and whether balance deduction is allowed, then presets the balance checkbox and the
 * third-party method selector. Two listeners keep those controls consistent, so a balance that
 * covers the whole price is not combined with a third-party method. The pay button posts an order
 * with the chosen method and deduction flag. The reply either closes the screen or opens
 * AliPayActivity, WeixinPayActivity or UnionPayActivity, whose result broadcasts are caught by a
 * receiver registered in init and removed in onDestroy.
 */
package com.pelrilix.xltx.activity.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.customui.PayStateView.PayState;
import com.pelrilix.xltx.model.MoneyPayResponse;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.RechargeOrderResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.pay.unionpay.UnionPayActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class RechargeFindActivity extends BaseActivity implements CustomSpecialBackgroud.SpecialClickListener {
    @Bind(R.id.order_state)
    PayStateView order_state;
    @Bind(R.id.checkbox_yue)
    CheckBox checkbox_yue;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.tv_name)
    TextView tvName;

    /**
     * Fetches the amounts; built once in init and posted again by click when the user retries
     * after a failure.
     */
    private FindMoneyPayHttpHelper mOrderMoneyHttpHelper;
    /**
     * Server flag for balance deduction; while it is false both selection listeners do nothing.
     */
    private boolean accountDeduct;
    /**
     * Balance and price from the last successful fetch; every selection rule compares userMoney
     * against totalMoney.
     */
    private double userMoney;
    private double totalMoney;
    /**
     * Read from the launching intent (default 1); chooses the price suffix, is passed to the
     * helper and is sent as the order's type.
     */
    private int type;
    MessageReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_find);
        ButterKnife.bind(this);
        type=getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1",1);
        init();
    }

    @Override
    protected void onDestroy() {
        // The receiver exists only once init has run; clearing the field keeps a repeated call
        // from unregistering it twice.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    private void init() {
        // Picking any third-party method while the balance covers the price unchecks the balance.
        // For example, with balance 50.00 and price 30.00, if the user picks WEIXIN the box is
        // cleared.
        order_state.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayState state) {

                if (accountDeduct) {
                    if (userMoney >= totalMoney && state != PayState.NULL) {
                        checkbox_yue.setChecked(false);
                    }
                }
            }
        });

        checkbox_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton group, boolean checkedId) {
                // Checking the balance when it covers the price clears the third-party selection.
                // Unchecking it when no method is selected falls back to ALI, so the order still
                // has a way to pay. With balance 20.00 and price 30.00 neither branch applies, and
                // both stay selected.
                if (accountDeduct) {
                    if (userMoney >= totalMoney && checkedId) {
                        //如果余额足够支付，选中余额时取消第三方支付
                        order_state.setCheckStateNull();
                        order_state.setCheckState(PayState.NULL);
                    } else if (userMoney >= totalMoney && !checkedId && order_state.getmSelectedPayState() == PayState.NULL) {
                        //如果关闭余额支付，需要第三方支付支持 （默认支付宝）
                        order_state.setCheckState(PayState.ALI);
                    }
                }
            }
        });

        mOrderMoneyHttpHelper = new FindMoneyPayHttpHelper(new FindMoneyPayHttpHelper.OnGetDataListener() {
            @Override
            public void onGetDataSuccess(MoneyPayResponse reponse) {
                cancelSpecialBackground();
                userMoney = reponse.cashAmount;
                totalMoney = reponse.amount;
                // Only types 2 and 3 set a price text; any other type leaves tv_money as the
                // layout defines it.
                if (type==2){
                    tv_money.setText(String.format("%.2f元/年", totalMoney));
                }else if (type==3){
                    tv_money.setText(String.format("%.2f元/个",totalMoney));
                }
                tvName.setText(reponse.remark);
                accountDeduct = reponse.accountDeduct;
                // Without deduction the box is forced unchecked and disabled and ALI is
                // preselected, bypassing setPay.
                if (!accountDeduct) {
                    //不支持余额抵扣：默认选中支付宝，余额不可选
                    order_state.setCheckState(PayState.ALI);
                    checkbox_yue.setChecked(accountDeduct);
                    checkbox_yue.setEnabled(accountDeduct);
                    changeDetailPrice();
                } else {
                    //支持余额抵扣：根据用户余额设置支付方式
                    setPay();
                }
            }

            @Override
            public void onGetDataFail() {
                // The no-data view is given this activity as its listener, so its retry lands in
                // click, which repeats the fetch.
                showNoDataView();
            }
        },type, this);

        mOrderMoneyHttpHelper.httpPost();
        registerMessageReceiver();
    }

    //走支付流程
    private void setPay() {
        // There are three presets. If the balance covers the price (e.g. 50 vs 30), the balance is
        // checked and third-party is cleared. If the balance is partial (e.g. 10 vs 30), the
        // balance is checked and ALI is also selected. If the balance is zero or negative, the box
        // is disabled and unchecked and ALI is selected.
        if (userMoney >= totalMoney) {
            //余额足够:默认选中余额，不选第三方支付
            checkbox_yue.setEnabled(true);
            checkbox_yue.setChecked(true);
            order_state.setCheckStateNull();
        } else {
            if (userMoney > 0) {
                checkbox_yue.setEnabled(true);
                checkbox_yue.setChecked(true);
            } else {
                //设置为不可点击~
                checkbox_yue.setEnabled(false);
                checkbox_yue.setChecked(false);
            }
            order_state.setCheckState(PayState.ALI);
        }
        changeDetailPrice();
    }

    private void changeDetailPrice() {

        // The icon is only added here, when the box is disabled; the label always shows the
        // balance with two decimals, e.g. 12.5 becomes ￥12.50.
        if (!checkbox_yue.isEnabled()) {//如果金额不可点击就把图片设置到checkbox的右边
            Drawable drawable = getResources().getDrawable(R.mipmap.cart_nogoods);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            checkbox_yue.setCompoundDrawables(null, null, drawable, null);
        }
        checkbox_yue.setText(String.format("￥%.2f", userMoney));
    }

    /**
     * Retry callback from the no-data view: repeats the amount fetch.
     */
    @Override
    public void click(Button btn) {
        mOrderMoneyHttpHelper.httpPost();
    }

    private void showNoDataView() {
        String data = "获取账户金额失败";
        showEmptyDataNoBars(R.mipmap.ic_launcher, data, "点击重试", true, this);
    }

    @OnClick({R.id.login_btn, R.id.relative_checkbox})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                httpPost();
                break;
            // Tapping the surrounding row toggles the box, but only while it is enabled, so a
            // disabled balance cannot be selected this way.
            case R.id.relative_checkbox://需要让控件变为可以点击的，所以设置这个逻辑
                if (checkbox_yue.isEnabled()) {
                    checkbox_yue.setChecked(!checkbox_yue.isChecked());
                }
                break;
        }
    }

    private void httpPost() {

        JPHRequestBase request = new JPHRequestBase();
        // Stays 0 when no third-party method is selected, that is balance only; ALI, WEIXIN and
        // YINLINA map to 1, 2 and 3.
        int onlinePayType = 0;
        switch (order_state.getmSelectedPayState()) {
            case ALI:
                onlinePayType = 1;
                break;
            case WEIXIN:
                onlinePayType = 2;
                break;
            case YINLINA:
                onlinePayType = 3;
                break;
        }
        // The dialog is closed in both onError and onResponse; onError gives no other feedback.
        showProgressDialog();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("orderFrom", "2")
                .addParam("amount", totalMoney)
                .addParam("onlinePayType", onlinePayType)
                .addParam("accountDeduct",checkbox_yue.isChecked())
                .addParam("type",type)
                .create("1067")
                .create("1067");
        // Final copy of the method code so the anonymous callback can choose which payment screen
        // to open.
        final int payType = onlinePayType;

        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();
                        try {
                            Gson gson = new Gson();
                            // The reply is parsed twice: first with an untyped payload just to
                            // read the success flag and message, then with a RechargeOrderResponse
                            // payload.
                            JPHResponseBase<Object> baseMessage = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success value of 0 means the order was refused; only the server's
                            // message is shown.
                            if (baseMessage.getSuccess() == 0) {
                                ToastUtil.showToast("" + baseMessage.getMessage());
                            } else {
                                JPHResponseBase<RechargeOrderResponse> challengePrizeRepsone = gson.fromJson(response, new TypeToken<JPHResponseBase<RechargeOrderResponse>>() {
                                }.getType());
                                RechargeOrderResponse result = challengePrizeRepsone.getData();
                                // A successful reply without data still stops here, showing the
                                // server message.
                                if (result == null) {
                                    ToastUtil.showToast("" + challengePrizeRepsone.getMessage());
                                    return;
                                }
                                // The fields the payment screens need are copied into an
                                // OrderConfigResponseEntity that travels as an intent extra.
                                OrderConfigResponseEntity configResponseEntit = new OrderConfigResponseEntity();
                                configResponseEntit.rechargeId = result.rechargeId;
                                configResponseEntit.totalAmount = result.totalAmount;
                                configResponseEntit.paymentAmount = result.paymentAmount;
                                configResponseEntit.deductAmount = result.deductAmount;
                                configResponseEntit.surplusValidTime = result.surplusValidTime;
                                configResponseEntit.orderDescribe = result.orderDescribe;
                                String orderNo = result.rechargeId;
                                // An empty recharge id is treated as already paid with no
                                // third-party step: a success toast is shown, then the screen is
                                // left.
                                if (TextUtils.isEmpty(orderNo)) {
                                    ToastUtil.showToast("支付成功");
                                    skip();
                                    return;
                                }
                                // Only codes 1 to 3 open a payment screen; with code 0 and a
                                // non-empty id nothing further happens.
                                switch (payType) {
                                    case 1:
                                        startActivity(new Intent(RechargeFindActivity.this, AliPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    case 2:
                                        startActivity(new Intent(RechargeFindActivity.this, WeixinPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    case 3:
                                        startActivity(new Intent(RechargeFindActivity.this, UnionPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Leaves the screen through the normal back handling.
     */
    private void skip() {
        onBackPressed();
    }


    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // Only broadcasters holding CommonConstant.payResultPermission can deliver to this
        // receiver.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    /**
     * Maps each result broadcast's code extra to a toast; a missing code counts as 0, failure.
     * Code 1 always shows success and leaves the screen. Code 2 means the result is pending for
     * the alipay action and the user cancelled for the unionpay action. The mmpay action has no
     * case for 2, so that code is ignored there.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //判断是否是微信支付返回的结果
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                }
                //判断是否是alipay结果
            } else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 2:
                        ToastUtil.showToast("支付结果确认中");
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                }
            } else if ("com.example.taojinzi_seller.unionpay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 2:
                        ToastUtil.showToast("用户取消支付");
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                }
            }
        }
    }
}
