/*
 * Shows a tourism order and lets the user pay it, either by deducting from a coin balance (the
 * checkbox) or with an online method chosen in the PayStateView, or with both. onCreate reads the
 * order id, wires the checkbox and pay-view listeners and a result receiver, then loads the order
 * details. Only a successful detail load sets payAmount and requests the coin list, whose result
 * sets cashAmount and picks the starting payment mode. The pay button maps the chosen method to
 * onlinePayType and posts the payment. The response either opens the result screen at once or
 * opens a payment screen, and broadcasts lead to skip or skipRepay.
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
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.TourismOrderSureResponse;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.model.WinWorldTourismOrderDetailsResponse;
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

import java.util.List;

import okhttp3.Call;

/**
 * @des 旅游订单支付
 */
public class WinWorldTourismOrderPayActivity extends BaseActivity {
    /**
     * Static, so one value is shared by every instance of this screen. postHttp writes it before
     * sending, and both the response handler and skip read it afterwards. The codes are 1 for ALI,
     * 2 for WEIXIN, 5 for YINLINA, and 4 for any other state, including NULL, which means paying
     * with coins only.
     */
    public static int onlinePayType = 0;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;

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
    @Bind(R.id.psv_payview)
    PayStateView payStateView;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;
    @Bind(R.id.iv_coin_image)
    ImageView ivCoinImage;
    @Bind(R.id.tv_coin_title)
    TextView tvCoinTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Read from the launching intent. It is used both to load the order details and as
     * parentOrderId when paying.
     */
    private String orderId;
    private MessageReceiver mMessageReceiver;
    /**
     * Holds the last non-null payment response. skip and skipRepay read its orderId, so they
     * depend on postHttp having stored one first.
     */
    private TourismOrderSureResponse orderSureResponse;
    /**
     * Amount due, taken from the order details. It stays 0 until they load.
     */
    private double payAmount;
    /**
     * Balance of the first coin in coinList. It is compared with payAmount to decide whether the
     * coins alone cover the order.
     */
    private double cashAmount;
    List<WinWorldCoinTypeResponse2> coinList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_win_world_tourism_order_pay);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // initView must run before request, so the listeners already exist when setPayType later
        // changes the checkbox and the pay view.
        initView();
        request();
    }

    /**
     * 虚拟币列表
     */
    private void requesrVirtualList() {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.virtualCoinList);
        // Runs only after the order details have loaded, so payAmount is already set when
        // initData2 compares the amounts. A network error is ignored, which leaves cashAmount at 0
        // and setPayType never called.
        OkHttpUtils.post().tag(this).
                url(CommonConstant.baseUrl).params(request).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success flag of 0 means the server rejected the call, so its
                            // message is shown and nothing else changes. The body is parsed twice:
                            // first with Object data just to read the flag, then with the concrete
                            // data type.
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast(base.getMessage() + "");
                            } else {
                                JPHResponseBase base1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<List<WinWorldCoinTypeResponse2>>>() {
                                }.getType());

                                // If the server returns an empty list, initData2's get(0) throws,
                                // and the surrounding catch only prints the stack trace.
                                coinList = (List<WinWorldCoinTypeResponse2>) base1.getData();
                                if (coinList != null) {
                                    initData2();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData2() {
        // Only the first coin is used. Its balance becomes cashAmount, and its mark, logo and name
        // fill the coin row; for example, mark M with num 35.5 shows "M 35.5".
        cashAmount = coinList.get(0).num;
        tvBalance.setText(coinList.get(0).currencyMark + " " + coinList.get(0).num);
        ImageLoader.load(this, coinList.get(0).currencyLogo, ivCoinImage);
        tvCoinTitle.setText(coinList.get(0).currencyName + "支付");
        setPayType(cashAmount, payAmount);
    }


    private void initView() {
        // When the coins cover the whole amount, choosing any real online method unchecks the
        // deduction, so the two choices exclude each other. When the balance falls short, both may
        // stay selected.
        payStateView.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayStateView.PayState payState) {
                if (cashAmount >= payAmount && payState != PayStateView.PayState.NULL) {
                    cbCheck.setChecked(false);
                }
            }
        });

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This is the checkbox side of the same rule. When the coins cover the amount,
                // checking the box clears the online method. Unchecking it while no method is
                // selected falls back to WEIXIN, so an online method is chosen again. When the
                // balance falls short, this listener changes nothing.
                if (cashAmount >= payAmount && b) {
                    payStateView.setCheckStateNull();
                    payStateView.setCheckState(PayStateView.PayState.NULL);
                } else if (cashAmount >= payAmount && !b && payStateView.getmSelectedPayState() == PayStateView.PayState.NULL) {
                    payStateView.setCheckState(PayStateView.PayState.WEIXIN);
                }
            }
        });
        // Registered here so that results from payment screens started later by postHttp can be
        // received. onDestroy unregisters it.
        registerMessageReceiver();
    }

    /**
     * 注册广播
     */
    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // The permission argument limits delivery to senders that hold
        // CommonConstant.payResultPermission. Each of the three actions has its own branch in
        // MessageReceiver.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }


    private void request() {
        showProgressDialog();
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("orderId", orderId).create2(CommonConstant.yTourismOrderDetails);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // The dialog is dismissed on both paths, before any parsing, so a parse failure
                // cannot leave it showing.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast(base.getMessage() + "");
                    } else {
                        JPHResponseBase base1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldTourismOrderDetailsResponse>>() {
                        }.getType());
                        WinWorldTourismOrderDetailsResponse response = (WinWorldTourismOrderDetailsResponse) base1.getData();
                        if (response != null) {
                            initData(response);
                            // The coin list is requested only here, after initData has set
                            // payAmount, so setPayType compares against the real amount. If the
                            // data field is null, the flow stops without a message.
                            requesrVirtualList();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initData(WinWorldTourismOrderDetailsResponse response) {
        // 应付金额即订单总额, 与币余额比较决定支付方式
        payAmount = response.totalAmount;
        // The price shown comes from price, while payAmount comes from totalAmount.
        tvTotalPrice.setText("￥" + response.price);
        tvTitle.setText(response.title);
        tvOrderNumber.setText(response.orderId);
        tvDate.setText(DateUtil.getDayTime2(response.setoutTime));
        tvPeopleNum.setText(response.buyNumber + "人");
        tvName.setText(response.userName);
        tvPhone.setText(response.userPhone);
    }

    /**
     * 根据黎鹰币余额与支付金额设置抵扣勾选及支付方式
     */
    private void setPayType(double cashAmount, double payAmount) {
        // Example: cashAmount 200 against payAmount 120 checks the deduction and clears the online
        // method, so the coins pay alone. cashAmount 50 keeps the box checked and also selects
        // WEIXIN for the remaining 70. cashAmount 0 disables and unchecks the box, leaving WEIXIN
        // only. setChecked fires the checkbox listener from initView whenever the state actually
        // changes.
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

    @OnClick({R.id.tv_pay_money})
    void OnClick(View view) {
        // tv_pay_money is the only id bound to this method, so every click here posts the payment.
        switch (view.getId()) {
            case R.id.tv_pay_money:
                postHttp();
                break;
        }
    }


    private void postHttp() {
        // The selected state is read at click time, so changes made through the listeners are
        // already applied. The default branch also covers NULL, which is the coins-only case.
        switch (payStateView.getmSelectedPayState()) {
            case ALI:
                onlinePayType = 1;
                break;
            case WEIXIN:
                onlinePayType = 2;
                break;
            case YINLINA:
                onlinePayType = 5;
                break;
            default:
                onlinePayType = 4;
        }
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // orderFrom is fixed at 2. accountDeduct sends the checkbox state, so when the balance
        // falls short the server receives both a deduction and an online method.
        jphRequestBase.addParam("orderFrom", 2)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("parentOrderId", orderId)
                .addParam("onlinePayType", onlinePayType)
                .addParam("accountDeduct", cbCheck.isChecked());
        // The first coin's currencyId is sent only in coins-only mode 4, and only if the coin list
        // loaded with at least one entry.
        if (onlinePayType == 4 && coinList != null && coinList.size() != 0) {
            jphRequestBase.addParam("currencyId", coinList.get(0).currencyId);
        }
        jphRequestBase.create2(CommonConstant.yTourismAgainPay);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // No result screen is opened on a network error, because the payment may still
                // have gone through.
                ToastUtil.showToast("网络异常，支付结果未知，请稍后查看订单");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast(base.getMessage() + "");
                    } else {
                        JPHResponseBase base1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<TourismOrderSureResponse>>() {
                        }.getType());
                        TourismOrderSureResponse response = (TourismOrderSureResponse) base1.getData();
                        if (response != null) {
                            orderSureResponse = response;
                            OrderConfigResponseEntity configResponseEntit = new OrderConfigResponseEntity();
                            configResponseEntit.rechargeId = response.rechargeId;
                            configResponseEntit.totalAmount = response.totalAmount;
                            configResponseEntit.paymentAmount = response.paymentAmount;
                            configResponseEntit.surplusValidTime = response.surplusValidTime;
                            configResponseEntit.orderDescribe = response.orderDescribe;
                            configResponseEntit.paramMap = response.paramMap;
                            // An empty or null rechargeId leads straight to skip, whatever
                            // onlinePayType is.
                            if (TextUtils.isEmpty(response.rechargeId)) {
                                skip();
                            } else {
                                titleBar.setTag(configResponseEntit);
                                // Modes 1 and 2 open their payment screen with the config entity.
                                // Mode 5 gets only response.url under the same extra key. Mode 4
                                // needs no further step and goes to skip.
                                switch (onlinePayType) {
                                    case 1://支付宝
                                        Intent intent1 = new Intent(WinWorldTourismOrderPayActivity.this, AliPayActivity.class);
                                        intent1.putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit);
                                        startActivity(intent1);
                                        break;
                                    case 2://微信支付
                                        Intent intent2 = new Intent(WinWorldTourismOrderPayActivity.this, WeixinPayActivity.class);
                                        intent2.putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit);
                                        startActivity(intent2);
                                        break;
                                    case 4: //黎鹰币支付
                                        skip();
                                        break;
                                    case 5://翼支付
                                        startActivity(new Intent(WinWorldTourismOrderPayActivity.this, BestPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", response.url));
                                        break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after unregistering, so a repeated call does nothing. An exception
        // from unregisterReceiver is only printed.
        try {
            if (mMessageReceiver != null) {
                unregisterReceiver(mMessageReceiver);
                mMessageReceiver = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 付款成功
     */
    private void skip() {
        String payType = "";
        // Any checked deduction gives the coin label, whatever the online method. Otherwise modes
        // 1 and 2 give the Alipay and WeChat labels. Any other case, for example mode 5 with the
        // box unchecked, leaves the label empty.
        if (cbCheck.isChecked() && onlinePayType != 4) {
            payType = "黎鹰币支付";
        } else if (cbCheck.isChecked() && onlinePayType == 4) {
            payType = "黎鹰币支付";
        } else if (onlinePayType == 1) {
            payType = "支付宝支付";
        } else if (onlinePayType == 2) {
            payType = "微信支付";
        }
        ActivityUtil.finishAllExceptMain();
        Intent intent = new Intent(this, WinWorldTourismPaySureActivity.class);
        // The same result screen is used for failure, with this flag set to 0 by skipRepay.
        intent.putExtra("com.example.taojinzi_seller.EXTRA_PAY_ISSUCCESS", 1);
        intent.putExtra("payType", payType);
        intent.putExtra("orderId", orderSureResponse.orderId);
        startActivity(intent);
    }

    /**
     * 付款失败
     */
    private void skipRepay() {
        ActivityUtil.finishAllExceptMain();
        Intent intent = new Intent(this, WinWorldTourismPaySureActivity.class);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_PAY_ISSUCCESS", 0);
        intent.putExtra("orderId", orderSureResponse.orderId);
        startActivity(intent);
    }


    /**
     * 支付宝，微信，银联支付回调信息
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {
                // getIntExtra defaults to 0, so a broadcast without a code counts as a failure. In
                // all three branches only code 1 leads to skip, and every other code leads to
                // skipRepay.
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            } else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    // Code 2 shows a different toast but still goes to the failure screen, the
                    // same as code 0.
                    case 2:
                        ToastUtil.showToast("支付结果确认中");
                        skipRepay();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            } else if ("com.example.taojinzi_seller.unionpay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    // In this branch, code 2 reports a cancellation and, like code 0, goes to the
                    // failure screen.
                    case 2:
                        ToastUtil.showToast("用户取消支付");
                        skipRepay();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            }
        }
    }
}
