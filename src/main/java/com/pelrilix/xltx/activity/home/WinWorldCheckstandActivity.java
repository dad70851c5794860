/*
 * Runs the checkout step for a tourism booking. It takes the booking details and the user's coin
 * balance from the launching intent, shows them, and lets the user pay through the coin checkbox,
 * an online method chosen in the PayStateView, or both. Tapping pay posts an order-creation
 * request; the reply either opens the result screen at once or starts the payment activity for the
 * chosen method. A receiver registered for the screen's lifetime turns payment-result broadcasts
 * into the same result screen, flagged as success or as needing repayment.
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
import android.widget.ImageView;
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
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.TourismOrderSureResponse;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.pay.bestpay.BestPayActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldCheckstandActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_people_num)
    TextView tvPeopleNum;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.order_state)
    PayStateView payStateView;
    @Bind(R.id.checkbox_yue)
    CheckBox cbCheck;
    @Bind(R.id.iv_coin_image)
    ImageView ivCoinImage;
    @Bind(R.id.tv_coin_title)
    TextView tvCoinTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    private TourismOrderSureResponse orderSureResponse;
    /**
     * Shared by every instance and visible outside the class; postHttp sets it from the selected
     * method on each pay tap, and the response handler and skip read it later, so it reflects the
     * most recent tap.
     */
    public static int onlinePayType = 0;
    private double totalPrice;
    private String adultNum;
    private MessageReceiver mMessageReceiver;
    private WinWorldCoinTypeResponse2 coinTypeResponse2;
    /**
     * cashAmount is the coin balance, which stays 0 when no coin data was passed, and payAmount is
     * the amount due; every enabling rule compares the two, and equality counts as enough balance.
     */
    private double cashAmount, payAmount;
    private int id;
    private String title, name, phone, checkedTime, remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_checkstand);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
            adultNum = getIntent().getStringExtra("adultNum");
            title = getIntent().getStringExtra("title");
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            checkedTime = getIntent().getStringExtra("checkedTime");
            totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
            // 应付金额即订单总价, 与币余额比较决定支付方式
            payAmount = totalPrice;
            remark = getIntent().getStringExtra("remark");
            // Without this extra, the coin area keeps its layout defaults and cashAmount stays 0,
            // so with a totalPrice of 0 the check 0 >= 0 still enables and checks the coin box.
            coinTypeResponse2 = (WinWorldCoinTypeResponse2) getIntent().getSerializableExtra("coinTypeResponse");
        }
        initView();
    }

    private void initView() {
        if (coinTypeResponse2 != null) {
            cashAmount = coinTypeResponse2.num;
            tvBalance.setText(coinTypeResponse2.currencyMark + " " + coinTypeResponse2.num);
            ImageLoader.load(this, coinTypeResponse2.currencyLogo, ivCoinImage);
            tvCoinTitle.setText(coinTypeResponse2.currencyName + "支付");
        }
        long time = System.currentTimeMillis();
        // The order number shown is the current time in milliseconds; it is not sent with the
        // request, and the real order id later comes from the server reply.
        tvOrderNumber.setText(time + "");
        // The formatted date placed here is what postHttp later reads back and sends as
        // setoutTime.
        tvDate.setText(DateUtil.getYearDate(checkedTime));
        tvName.setText(name);
        tvPhone.setText(phone);
        tvPeopleNum.setText(adultNum + "成人");
        tvTitle.setText(title);
        tvTotalPrice.setText("￥" + totalPrice);
        // Both listeners keep the two payment choices exclusive while the balance covers the
        // amount due: choosing any online method unchecks the coin box, and checking the box
        // clears the online choice. When the balance is short neither listener acts, so a partial
        // coin deduction can sit alongside an online method.
        payStateView.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayStateView.PayState stateID) {
                if (cashAmount >= payAmount && stateID != PayStateView.PayState.NULL) {
                    cbCheck.setChecked(false);
                }
            }
        });
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cashAmount >= payAmount && isChecked) {
                    payStateView.setCheckStateNull();
                    payStateView.setCheckState(PayStateView.PayState.NULL);
                } else if (cashAmount >= payAmount && !isChecked && payStateView.getmSelectedPayState() == PayStateView.PayState.NULL) {
                    payStateView.setCheckState(PayStateView.PayState.WEIXIN);
                }
            }
        });
        // The listeners are attached before setPayType runs, so its setChecked call already passes
        // through the checked-change listener above; registering the receiver here keeps it in
        // place while a payment activity is in front.
        registerMessageReceiver();
        setPayType(cashAmount, payAmount);
    }

    /**
     * Picks the starting choice by comparing balance with amount due. Example: balance 100 and due
     * 80 give an enabled, checked box and no online method; balance 30 and due 80 give a checked
     * box plus WeChat for the rest; balance 0 and due 80 give a disabled, unchecked box and WeChat
     * only.
     */
    private void setPayType(double cashAmount, double payAmount) {
        if (cashAmount >= payAmount) {
            cbCheck.setEnabled(true);
            cbCheck.setChecked(true);
            payStateView.setCheckStateNull();
        } else {
            if (cashAmount > 0) {
                cbCheck.setEnabled(true);
                cbCheck.setChecked(true);
            } else {
                cbCheck.setEnabled(false);
                cbCheck.setChecked(false);
            }
            payStateView.setCheckState(PayStateView.PayState.WEIXIN);
        }
    }

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // Because the receiver is registered with a broadcast permission, it gets only broadcasts
        // from senders holding CommonConstant.payResultPermission; the null handler makes
        // onReceive run on the main thread.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    @OnClick({ R.id.tv_pay })
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                postHttp();
                break;
        }
    }

    private void postHttp() {
        // Maps the selected method to the server's pay code: WeChat gives 2, Alipay 1 and YINLINA
        // 5, while NULL or any other state gives 4, the code the coin-only path checks for later.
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
            case NULL:
                onlinePayType = 4;
                break;
            default:
                onlinePayType = 4;
                break;
        }
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // accountDeduct carries the checkbox state, so a short balance with the box checked asks
        // for a coin deduction alongside the online method; setoutTime reuses the formatted date
        // text shown on screen.
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("orderFrom", 2)
                .addParam("onlinePayType", onlinePayType)
                .addParam("accountDeduct", cbCheck.isChecked())
                .addParam("productNumber", adultNum)
                .addParam("tourismId", id)
                .addParam("userName", name)
                .addParam("userPhone", phone)
                .addParam("userIdentityCard", "")
                .addParam("setoutTime", tvDate.getText().toString())
                .addParam("remark", remark)
                .addParam("scoreDeduct", false);

        // The coin currency id is sent only when no online method is chosen and coin data was
        // passed in.
        if (onlinePayType == 4 && coinTypeResponse2 != null) {
            jphRequestBase.addParam("currencyId", coinTypeResponse2.currencyId);
        }
        jphRequestBase.create2(CommonConstant.yCreateTourismOrder);

        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // After a transport failure the order may still have been created, so
                        // nothing is resent here and the message tells the user to check orders
                        // later.
                        ToastUtil.showToast("网络异常，下单结果未知，请稍后查看订单");
                    }

                    @Override
                    public void onResponse(String  result) {
                        try {
                            // The reply is parsed first with untyped data, only to read the
                            // success flag and message; a flag of 0 shows the server's message,
                            // and only otherwise is it parsed again with TourismOrderSureResponse
                            // as the data type.
                            JPHResponseBase jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (jphResponseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + jphResponseBase.getMessage());
                            } else {
                                jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<TourismOrderSureResponse >>() {
                                }.getType());
                                TourismOrderSureResponse data = (TourismOrderSureResponse) jphResponseBase.getData();
                                // A successful reply without data ends here with no message;
                                // otherwise the data is kept in orderSureResponse, which skip and
                                // skipRepay need before they can navigate.
                                if (data == null) return;
                                orderSureResponse = data;
                                // Copies the payment fields that the WeChat and Alipay activities
                                // receive as their extra; the BestPay path receives only data.url
                                // instead.
                                OrderConfigResponseEntity orderConfigResponseEntit = new OrderConfigResponseEntity();
                                orderConfigResponseEntit.rechargeId = data.rechargeId;
                                orderConfigResponseEntit.totalAmount = data.totalAmount;
                                orderConfigResponseEntit.paymentAmount = data.paymentAmount;
                                orderConfigResponseEntit.surplusValidTime = data.surplusValidTime;
                                orderConfigResponseEntit.orderDescribe = data.orderDescribe;
                                orderConfigResponseEntit.paramMap = data.paramMap;

                                // An empty rechargeId is treated as nothing left to collect
                                // online, so the result screen opens as a success straight away.
                                if (TextUtils.isEmpty(data.rechargeId)) {
                                    skip();
                                } else {
                                    switch (onlinePayType) {
                                        case 3:
                                            break;
                                        case 2:
                                            Intent intent = new Intent(WinWorldCheckstandActivity.this, WeixinPayActivity.class);
                                            intent.putExtra("com.example.taojinzi_seller.EXTRA_PAY", orderConfigResponseEntit);
                                            startActivity(intent);
                                            break;
                                        case 1:
                                            Intent intentAliPay = new Intent(WinWorldCheckstandActivity.this, AliPayActivity.class);
                                            intentAliPay.putExtra("com.example.taojinzi_seller.EXTRA_PAY", orderConfigResponseEntit);
                                            startActivity(intentAliPay);
                                            break;
                                        case 5:
                                            startActivity(new Intent(WinWorldCheckstandActivity.this, BestPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", data.url));
                                            break;
                                        case 4:
                                            skip();
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the result screen with success flag 0 and the order id after finishing the other
     * activities except the main one; it does nothing until a successful order reply has set
     * orderSureResponse.
     */
    private void skipRepay() {
        if (orderSureResponse == null) return;
        ActivityUtil.finishAllExceptMain();
        Intent intent = new Intent(this, WinWorldTourismPaySureActivity.class);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_PAY_ISSUCCESS", 0);
        intent.putExtra("orderId", orderSureResponse.orderId);
        startActivity(intent);
    }

    private void skip() {
        if (orderSureResponse == null) return;
        String type = "";
        // A checked box gives the coin label whatever the pay code; otherwise code 1 gives the
        // Alipay label, code 2 the WeChat label, and code 5 leaves the label empty.
        if (cbCheck.isChecked() && onlinePayType != 4) {
            type = "黎鹰币支付";
        } else if (cbCheck.isChecked() && onlinePayType == 4) {
            type = "黎鹰币支付";
        } else if (onlinePayType == 1) {
            type = "支付宝支付";
        } else if (onlinePayType == 2) {
            type = "微信支付";
        }
        ActivityUtil.finishAllExceptMain();
        Intent intent = new Intent(this, WinWorldTourismPaySureActivity.class);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_PAY_ISSUCCESS", 1);
        intent.putExtra("payType", type);
        intent.putExtra("orderId", orderSureResponse.orderId);
        startActivity(intent);
    }

    /**
     * Handles the three payment-result actions the same way: code 1 shows success and calls skip,
     * and every other code goes to skipRepay, with a toast only for the codes each branch lists. A
     * missing code extra reads as 0 and is reported as a failure.
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {
                int errcode = intent.getIntExtra("code", 0);
                switch (errcode) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            } else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {
                int errcode = intent.getIntExtra("code", 0);
                switch (errcode) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    // Code 2 shows a result-pending message and still goes to the repayment
                    // screen.
                    case 2:
                        ToastUtil.showToast("支付结果确认中");
                        skipRepay();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            } else if ("com.example.taojinzi_seller.unionpay.receive.message.action".equals(intent.getAction())) {
                int errcode = intent.getIntExtra("code", 0);
                switch (errcode) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    // For this action code 2 reports a user cancellation.
                    case 2:
                        ToastUtil.showToast("用户取消支付");
                        skipRepay();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered, hence the try; nulling
        // the field keeps a second call from unregistering again.
        try {
            if (mMessageReceiver != null) {
                unregisterReceiver(mMessageReceiver);
                mMessageReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
