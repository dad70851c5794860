/*
 * Shows a pay-to-payee screen. On create it reads amount and memberId from the intent, fetches the
 * payee details and the first currency balance, and fills the views. Two listeners keep the
 * balance checkbox and the PayStateView in step: when the balance covers the coin amount, choosing
 * one turns the other off. Tapping pay posts an order whose onlinePayType comes from the selected
 * pay state, then opens a payment screen or goes straight to the success screen. Payment results
 * that arrive later as broadcasts can also lead to the success screen.
 */
package com.pelrilix.xltx.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.customui.PayStateView.PayState;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.CreateOrderResponse;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.model.WinWorldFastPaySecondResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.pay.bestpay.BestPayActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class WinWorldFastPaySecondActivity extends BaseActivity {

    @Bind(R.id.siv_image)
    ShapeImageView sivImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_market)
    TextView tvMarket;
    @Bind(R.id.tv_coin_pay)
    TextView tvCoinPay;
    @Bind(R.id.checkbox_yue)
    CheckBox checkboYue;
    @Bind(R.id.order_state)
    PayStateView payStateView;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Set only after the detail request succeeds. postHttp does nothing while this is null, so a
     * pay tap before loading is ignored.
     */
    private WinWorldFastPaySecondResponse secondResponse;
    private String memberId;
    private String amount;
    /**
     * Balance of the first listed currency. It stays 0 if the currency list is null or empty.
     */
    private double userMoney;
    private double totalMoney;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    MessageReceiver mMessageReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_fast_pay_second);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Either extra is null if absent, and it is then sent as it is with both the detail
        // request and the order request.
        if (getIntent() != null) {
            amount = getIntent().getStringExtra("amount");
            memberId = getIntent().getStringExtra("memberId");
        }
        initView();
        // request runs after initView, so the two listeners already exist when initData sets the
        // checkbox and the pay state.
        request();
    }

    private void initView() {
        // When the balance covers the order and the user picks a real pay method, the balance
        // checkbox is cleared. Before data loads both values are 0, so the condition also holds
        // then.
        payStateView.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayState payState) {
                if (userMoney >= totalMoney && payState != PayState.NULL) {
                    checkboYue.setChecked(false);
                }
            }
        });
        checkboYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // With enough balance, checking the box resets the pay method to NULL. Unchecking
                // it while no method is chosen falls back to WEIXIN, so the screen is not left
                // with neither option picked.
                if (userMoney >= totalMoney && b) {
                    payStateView.setCheckStateNull();
                    payStateView.setCheckState(PayState.NULL);
                } else if (userMoney >= totalMoney && !b && payStateView.getmSelectedPayState() == PayState.NULL) {
                    payStateView.setCheckState(PayState.WEIXIN);
                }
            }
        });
        registerMessageReceiver();
    }

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");

        // Only broadcasts from senders that hold CommonConstant.payResultPermission are delivered.
        // The null handler means onReceive runs on the main thread.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    @OnClick(R.id.tv_pay)
    void OnClick(View view) {
        // Only tv_pay is bound to this method, so no other id reaches the switch.
        switch (view.getId()) {
            case R.id.tv_pay:
                postHttp();
                break;
        }
    }

    private void request() {
        // Both callbacks close the dialog, the error one as well as the response one.
        showProgressDialog();
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("id",memberId)
                .addParam("amount",amount).create2(CommonConstant.scanCodePay1);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {

                    // The body is parsed twice. The first parse uses an untyped data part only to
                    // read the success flag; the second, done only on success, uses
                    // WinWorldFastPaySecondResponse as the data type. A success of 0 shows the
                    // server message. Any parse or view error lands in the catch and shows a
                    // load-failure toast.
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                    } else {
                        JPHResponseBase dataBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldFastPaySecondResponse>>() {
                        }.getType());
                        secondResponse = (WinWorldFastPaySecondResponse) dataBase.getData();
                        initData(secondResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("数据加载失败");
                }
            }
        });
    }

    private void initData(WinWorldFastPaySecondResponse secondResponse) {
        ImageLoader.load(this, secondResponse.payHead, sivImage);
        tvName.setText("向\"" + secondResponse.payName + "\"支付");
        tvAmount.setText("￥" + secondResponse.payAmount);
        List<WinWorldCoinTypeResponse2> coinTypeResponse2s = secondResponse.currencyList;
        // Only the first currency is used, for the balance, the market price and the coin amount.
        if (coinTypeResponse2s != null && coinTypeResponse2s.size() != 0) {
            tvBalance.setText(coinTypeResponse2s.get(0).currencyMark + " " + coinTypeResponse2s.get(0).num);
            userMoney = coinTypeResponse2s.get(0).num;
            // 订单所需币数, 与币余额比较决定是否全部用币支付
            totalMoney = coinTypeResponse2s.get(0).orderNum;
            tvMarket.setText("" + coinTypeResponse2s.get(0).price);
            tvCoinPay.setText("" + coinTypeResponse2s.get(0).orderNum);
        }
        // This runs even when the list is empty. In that case both values are 0, and setPayType
        // disables the checkbox.
        setPayType(userMoney,totalMoney);
    }

    /**
     * The first argument is the balance and the second the amount owed. Full balance payment needs
     * the balance above the amount owed, or equal to it and above zero. For example, balance 50
     * and owed 30 checks the box and clears the pay method. Balance 20 and owed 30 checks the box
     * and also selects WEIXIN. Balance 0 and owed 0 disables and unchecks the box and selects
     * WEIXIN.
     */
    private void setPayType(double ammount, double amount) {
        //设置是否置全部使用余额支付
        if (ammount > amount || (ammount == amount && ammount > 0)) {
            checkboYue.setEnabled(true);
            checkboYue.setChecked(true);
            payStateView.setCheckStateNull();
        } else {
            if (ammount > 0) {
                checkboYue.setEnabled(true);
                checkboYue.setChecked(true);
            } else {
                checkboYue.setEnabled(false);
                checkboYue.setChecked(false);
            }
            payStateView.setCheckState(PayState.WEIXIN);
        }
    }

    private void postHttp() {
        if (secondResponse != null) {
            showProgressDialogTrans();
            JPHRequestBase request = new JPHRequestBase();
            // The value stays 4 when no listed method is selected, such as PayState.NULL after
            // full balance payment. WEIXIN maps to 2, ALI to 1 and YINLINA to 5.
            int onlinePayType = 4;
            switch (payStateView.getmSelectedPayState()) {
                case WEIXIN:
                    onlinePayType = 2;
                    break;
                case ALI:
                    onlinePayType = 1;
                    break;
                case YINLINA:
                    onlinePayType = 5;
                    break;
            }
            request.addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("id", memberId)
                    .addParam("totalAmount", secondResponse.payAmount)
                    .addParam("onlinePayType", onlinePayType)//1,支付宝支付，2，微信支付
                    .addParam("orderFrom", "2");
            // Only a type-4 order sends the first currency's id.
            if (onlinePayType == 4 && secondResponse.currencyList != null && secondResponse.currencyList.size() != 0) {
                request.addParam("currencyId", secondResponse.currencyList.get(0).currencyId);
            }
            request.create2(CommonConstant.scanCodePay2);
            // Copied into a final local so the anonymous callback can read it.
            final int payType = onlinePayType;
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    cancleProgressDialog();
                }

                @Override
                public void onResponse(String result) {
                    cancleProgressDialog();
                    try {
                        // This uses the same two-step parse as request. A success of 0 shows the
                        // message, and so does a null order data part.
                        JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (base.getSuccess() == 0) {
                            ToastUtil.showToast("" + base.getMessage());
                        } else {
                            JPHResponseBase orderBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<CreateOrderResponse>>() {
                            }.getType());
                            CreateOrderResponse response = (CreateOrderResponse) orderBase.getData();
                            if (response == null) {
                                ToastUtil.showToast("" + orderBase.getMessage());
                            } else {
                                OrderConfigResponseEntity configResponseEntit = new OrderConfigResponseEntity();
                                configResponseEntit.rechargeId = response.rechargeId;
                                configResponseEntit.totalAmount = response.totalAmount;
                                configResponseEntit.paymentAmount = response.paymentAmount;
                                configResponseEntit.deductAmount = response.deductAmount;
                                configResponseEntit.surplusValidTime = response.surplusValidTime;
                                configResponseEntit.orderDescribe = response.orderDescribe;
                                configResponseEntit.paramMap = response.paramMap;
                                // When rechargeId is null or empty, the success screen opens
                                // whatever payType was chosen.
                                if (TextUtils.isEmpty(response.rechargeId)) {
                                    skip();
                                } else {
                                    // Types 1 and 2 pass the copied order entity and type 5 passes
                                    // only response.url, all under the same extra key. Type 4 goes
                                    // straight to the success screen.
                                    switch (payType) {
                                        case 1:
                                            startActivity(new Intent(WinWorldFastPaySecondActivity.this, AliPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                            break;
                                        case 2:
                                            startActivity(new Intent(WinWorldFastPaySecondActivity.this, WeixinPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                            break;
                                        case 5:
                                            startActivity(new Intent(WinWorldFastPaySecondActivity.this, BestPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", response.url));
                                            break;
                                        case 4:
                                            skip();
                                            break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors here are only printed, and no toast is shown.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Passes secondResponse.payAmount to the success screen as the amount extra.
     */
    private void skip(){
        Intent intent  = new Intent(this,WinWorldFastPaySuccessActivity.class);
        intent.putExtra("amount",secondResponse.payAmount);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The null check and the reset keep a later call from unregistering twice. Any
            // exception thrown by unregisterReceiver is dropped.
            if (mMessageReceiver != null) {
                unregisterReceiver(mMessageReceiver);
                mMessageReceiver = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * Handles the three actions registered in registerMessageReceiver. It reads an int code extra
     * that defaults to 0, so a missing code shows the failure toast. Code 1 shows success and
     * opens the success screen. Code 2 shows a pending message for the second action and a cancel
     * message for the third. Other codes do nothing.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                }
            } else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 2:
                        ToastUtil.showToast("支付结果确认中");
                        break;
                }
            } else if ("com.example.taojinzi_seller.unionpay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 2:
                        ToastUtil.showToast("用户取消支付");
                        break;
                }
            }
        }
    }
}
