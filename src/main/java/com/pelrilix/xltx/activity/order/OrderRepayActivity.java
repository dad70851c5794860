/*
 * Shows a repay screen for an existing order and submits the repayment. onCreate binds views, then
 * init reads the passed RepayOrderPassEntity, computes the amount still due, links the balance
 * checkbox to the PayStateView, starts the account request and registers a pay-result receiver,
 * while requesrVirtualList loads coin balances that setPay uses to pick the default payment mix.
 * Submitting sends the chosen method and balance flag, then opens a pay screen or leaves. Pay
 * results arrive as broadcasts, and skip closes the screen only after a server order response has
 * stored its entity as the title bar's tag.
 */
package com.pelrilix.xltx.activity.order;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.model.CreateOrderResponse;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.RepayOrderPassEntity;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.model.WinWorldUserInfo;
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

public class OrderRepayActivity extends BaseActivity implements CustomSpecialBackgroud.SpecialClickListener {
    @Bind(R.id.order_state)
    PayStateView order_state;
    @Bind(R.id.checkbox_yue)
    CheckBox checkbox_yue;
    @Bind(R.id.relative_checkbox)
    RelativeLayout relative_checkbox;
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;


    /**
     * Requests account data; its success callback adjusts the checkbox for orders without balance
     * deduction, and its failure shows a retry view whose click calls it again.
     */
    private OrderMoneyHttpHelperConfigOrder mOrderMoneyHttpHelper;
    private RepayOrderPassEntity mRepayOrderPassEntity;

    @Bind(R.id.tv_detail_product_price)
    TextView tv_detail_product_price;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    @Bind(R.id.iv_coin_image)
    ImageView ivCoinImage;
    @Bind(R.id.tv_coin_title)
    TextView tvCoinTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Coin balances from the server; only the first entry is ever read, for balance, logo, name
     * and currency id.
     */
    List<WinWorldCoinTypeResponse2> coinList;
    /**
     * Copied from the passed entity; when false, balance payment is disabled whatever the balance.
     */
    private boolean accountDeduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_order);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        init();
        // Runs after init so that totalMoney and accountDeduct are already set when the coin list
        // answer reaches setPay.
        requesrVirtualList();
    }


    private void requesrVirtualList() {
        JPHRequestBase requestBaseb = new JPHRequestBase();
        requestBaseb.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.virtualCoinList);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(requestBaseb).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String s) {
                try {
                    // Parsed first with an untyped body so a failure reply, whose data may not
                    // match the list type, can still show its message; only a success reply is
                    // parsed again as a coin list.
                    JPHResponseBase<Object> baseResponse = new Gson().fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (baseResponse.getSuccess() == 0) {
                        ToastUtil.showToast("" + baseResponse.getMessage());
                    } else {
                        JPHResponseBase<List<WinWorldCoinTypeResponse2>> response = new Gson().fromJson(s, new TypeToken<JPHResponseBase<List<WinWorldCoinTypeResponse2>>>() {
                        }.getType());
                        coinList = response.getData();
                        if (coinList != null) {
                            // An empty list makes initData2 throw on get(0); the catch below only
                            // prints it, so the balance views stay unset and setPay is not
                            // reached.
                            initData2();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stays 0 until the coin list arrives, so comparisons against totalMoney made before then
     * treat the balance as empty.
     */
    private double userMoney;

    private void initData2() {
        userMoney = coinList.get(0).num;
        tvBalance.setText(coinList.get(0).currencyMark + " " + coinList.get(0).num);
        ImageLoader.load(this, coinList.get(0).currencyLogo, ivCoinImage);
        tvCoinTitle.setText(coinList.get(0).currencyName + "支付");

        setPay();
    }


    private double totalMoney;

    private void init() {
        // The launching intent must carry the entity under this key; extras and entity are used
        // without null checks.
        mRepayOrderPassEntity = (RepayOrderPassEntity) getIntent().getExtras().getSerializable(
                "com.example.taojinzi_seller.EXTRA_POST_DATA1");
        accountDeduct = mRepayOrderPassEntity.accountDeduct;
        // Amount still owed, e.g. payAmount 100 and alreadyPaid 30 give 70; setPay and both
        // listeners compare userMoney against it.
        totalMoney = mRepayOrderPassEntity.payAmount - mRepayOrderPassEntity.alreadyPaid;
        order_state.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayStateView.PayState payState) {
                // 余额足够时选中了其它支付方式，则取消余额支付
                if (accountDeduct && userMoney >= totalMoney && payState != PayStateView.PayState.NULL) {
                    checkbox_yue.setChecked(false);
                }
            }
        });
        // 余额足够且选中余额支付时，不选中任何其它支付方式
        checkbox_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (accountDeduct) {
                    // Checking balance when it covers the total clears the other method;
                    // unchecking it while no method is selected falls back to WEIXIN so the order
                    // still has a way to pay.
                    if (userMoney >= totalMoney && isChecked) {

                        order_state.setCheckStateNull();
                        order_state.setCheckState(PayStateView.PayState.NULL);
                    } else if (userMoney >= totalMoney && !isChecked && order_state.getmSelectedPayState() == PayStateView.PayState.NULL) {
                        order_state.setCheckState(PayStateView.PayState.WEIXIN);
                    }
                }
            }
        });

        mOrderMoneyHttpHelper = new OrderMoneyHttpHelperConfigOrder(new OrderMoneyHttpHelperConfigOrder.OnGetDataListener() {
            @Override
            public void onGetDataSuccess(WinWorldUserInfo data) {

                // Mirrors setPay's non-deduct branch, so the checkbox ends disabled and WEIXIN
                // chosen whichever of the two requests answers first.
                if (accountDeduct == false) {
                    order_state.setCheckState(PayStateView.PayState.WEIXIN);
                    checkbox_yue.setChecked(accountDeduct);
                    checkbox_yue.setEnabled(accountDeduct);
                }
                changeDetailPrice();

            }

            @Override
            public void onGetDataFail() {
                showNoDataView();
            }
        }, this);
        // Runs alongside the coin list request; neither waits for the other.
        mOrderMoneyHttpHelper.httpPost();
        // Registered here and removed in onDestroy.
        registerMessageReceiver();
    }

    /**
     * Chooses the default mix from the balance. With totalMoney 70: a balance of 80 checks balance
     * and clears other methods; 50 checks balance and also selects WEIXIN for the rest; 0 disables
     * the checkbox and selects WEIXIN only.
     */
    private void setPay() {
        if (!accountDeduct) {
            order_state.setCheckState(PayStateView.PayState.WEIXIN);
            checkbox_yue.setChecked(false);
            checkbox_yue.setEnabled(false);
        } else if (userMoney >= totalMoney) {// 余额够用
            checkbox_yue.setEnabled(true);
            // If the box was already checked no change callback fires, so the next line clears the
            // pay state explicitly rather than relying on the listener.
            checkbox_yue.setChecked(true);
            order_state.setCheckStateNull();
        } else {// 余额不够用
            if (userMoney > 0) {
                checkbox_yue.setEnabled(true);
                checkbox_yue.setChecked(true);
            } else {
                checkbox_yue.setEnabled(false);
                checkbox_yue.setChecked(false);
            }
            order_state.setCheckState(PayStateView.PayState.WEIXIN);// 如果余额不够 ， 默认选择微信支付
        }

        changeDetailPrice();
    }

    private void changeDetailPrice() {
        // Adds a right-hand icon to the checkbox while it is disabled; this method never removes
        // it.
        if (!checkbox_yue.isEnabled()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.cart_nogoods);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            checkbox_yue.setCompoundDrawables(null, null, drawable, null); //设置右图标
        }
        // Both amounts print with two decimals, e.g. 70 becomes ￥70.00. The second amount is
        // computed the same way as totalMoney.
        tv_detail_product_price.setText(String.format("￥%.2f", mRepayOrderPassEntity.totalAmount));
        double app_pay_money = mRepayOrderPassEntity.payAmount-mRepayOrderPassEntity.alreadyPaid;
        tv_pay_money.setText(String.format("￥%.2f", app_pay_money));
    }


    @OnClick({R.id.relative_checkbox, R.id.btn_post})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_checkbox:
                // The row is a larger tap target for the checkbox and does nothing while the
                // checkbox is disabled.
                if (checkbox_yue.isEnabled()) {
                    checkbox_yue.setChecked(!(checkbox_yue.isChecked()));
                }
                break;
            case R.id.btn_post:// 提交
                httpPost();
                break;
        }
    }

    private void httpPost() {
        JPHRequestBase requestBase = new JPHRequestBase();

        int payWay;// 支付方式
        // Maps the selected method to the server code; any other state, including NULL when only
        // balance is used, sends 4.
        switch (order_state.getmSelectedPayState()) {

            case ALI:
                payWay = 1;
                break;
            case WEIXIN:
                payWay = 2;
                break;
            case YINLINA:
                payWay = 5;
                break;
            default:
                payWay = 4;
        }
        // Copied into a final local so the response callback can branch on it.
        final int payType = payWay;
        showProgressDialog();
        requestBase.addParam("customerId", CommonUtils.getWinCustomerId());
        requestBase.addParam("orderFrom", "2");
        requestBase.addParam("parentOrderId", mRepayOrderPassEntity.parentOrderId);
        // The balance flag is read from the checkbox at submit time, not from accountDeduct.
        requestBase.addParam("onlinePayType", payWay).addParam("accountDeduct", checkbox_yue.isChecked());
        // Code 4 adds the first coin's currency id, but only once the list has loaded with at
        // least one entry.
        if (payWay == 4 && coinList != null && coinList.size() != 0)
            requestBase.addParam("currencyId", coinList.get(0).currencyId);
        requestBase.create2(CommonConstant.yMallAgainPay);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(requestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("网络异常，支付结果未知，请稍后查看订单");
            }

            @Override
            public void onResponse(String s) {
                // The dialog is dismissed before parsing so it closes even when parsing throws.
                cancleProgressDialog();
                try {
                    JPHResponseBase<Object> baseResponse = new Gson().fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (baseResponse.getSuccess() == 0) {
                        ToastUtil.showToast("" + baseResponse.getMessage());
                    } else {
                        JPHResponseBase<CreateOrderResponse> response = new Gson().fromJson(s, new TypeToken<JPHResponseBase<CreateOrderResponse>>() {
                        }.getType());
                        CreateOrderResponse createOrderResponse = response.getData();
                        if (createOrderResponse == null) {
                            ToastUtil.showToast("" + response.getMessage());
                        } else {
                            OrderConfigResponseEntity configResponseEntity = new OrderConfigResponseEntity();
                            configResponseEntity.rechargeId = createOrderResponse.rechargeId;
                            configResponseEntity.totalAmount = createOrderResponse.totalAmount;
                            configResponseEntity.paymentAmount = createOrderResponse.paymentAmount;
                            configResponseEntity.deductAmount = createOrderResponse.deductAmount;
                            configResponseEntity.surplusValidTime = createOrderResponse.surplusValidTime;
                            configResponseEntity.orderDescribe = createOrderResponse.orderDescribe;
                            configResponseEntity.paramMap = createOrderResponse.paramMap;
                            // Storing the entity as the title bar's tag marks that the server
                            // answered with an order; skip checks it before leaving.
                            title_bar.setTag(configResponseEntity);

                            // No rechargeId means nothing remains to pay online, so the screen
                            // leaves without opening a pay screen.
                            if (TextUtils.isEmpty(createOrderResponse.rechargeId)) {
                                skip();
                            } else {
                                switch (payType) {
                                    case 1:
                                        startActivity(new Intent(OrderRepayActivity.this, AliPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntity));
                                        break;
                                    case 2:
                                        startActivity(new Intent(OrderRepayActivity.this, WeixinPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntity));
                                        break;
                                    case 4:
                                        skip();
                                        break;
                                    case 5:
                                        // This screen is given the server's url rather than the
                                        // config entity.
                                        startActivity(new Intent(OrderRepayActivity.this, BestPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", createOrderResponse.url));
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

    /**
     * 点击事件 重新获取信息
     *
     * @param btn
     */
    @Override
    public void click(Button btn) {
        // Retry from the empty-data view repeats the account request.
        mOrderMoneyHttpHelper.httpPost();
    }

    private void showNoDataView() {
        String text = "获取账户金额失败";
        showEmptyDataNoBars(R.mipmap.ic_launcher, text, "点击重试", true, this);
    }

    MessageReceiver mMessageReceiver;

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // The permission restricts delivery to senders that hold
        // CommonConstant.payResultPermission.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {
                // A missing code reads as 0 and is shown as failure; codes other than those listed
                // are ignored.
                int errCode = intent.getIntExtra("code", 0);
                switch (errCode) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                }
            } else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {
                int status = intent.getIntExtra("code", 0);
                // Code 2 here means the result is still being confirmed, while the third action's
                // code 2 means the user cancelled.
                switch (status) {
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

    /**
     * Leaves only after an order response has set the tag, so a success broadcast arriving before
     * then keeps the screen open.
     */
    private void skip() {
        if (title_bar.getTag() != null) {
            onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Nulling the field and catching exceptions keep a repeated or failed unregister from
            // breaking teardown.
            if (mMessageReceiver != null) {
                unregisterReceiver(mMessageReceiver);
                mMessageReceiver = null;
            }
        } catch (Exception e) {

        }
    }
}
