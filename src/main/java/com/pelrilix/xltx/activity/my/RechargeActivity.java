/*
 * Runs the recharge screen. It loads the wallet balance and the yearly amount due, picks a default
 * payment method, and on submit posts a recharge order, handing any order id to the Alipay, WeChat
 * Pay or UnionPay screen. accountDeduct, userMoney and totalMoney are filled by the wallet
 * callback. They decide how the balance checkbox and the pay-state view keep each other
 * consistent. Payment results come back as broadcasts to a receiver registered in init and removed
 * in onDestroy; a success closes the screen.
 */
package com.pelrilix.xltx.activity.my;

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
import com.pelrilix.xltx.activity.order.OrderMoneyHttpHelperRecharge;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.RechargeOrderResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.pay.unionpay.UnionPayActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;
import com.pelrilix.xltx.util.WalletResponse;

import okhttp3.Call;

public class RechargeActivity extends BaseActivity implements CustomSpecialBackgroud.SpecialClickListener {
    @Bind(R.id.order_state)
    PayStateView order_state;
    @Bind(R.id.checkbox_yue)
    CheckBox checkbox_yue;
    @Bind(R.id.tv_money)
    TextView tv_money;
    private OrderMoneyHttpHelperRecharge mOrderMoneyHttpHelper;
    /**
     * True when the wallet response allows the balance to be used; false forces an online method
     * and disables the checkbox.
     */
    private boolean accountDeduct;
    /**
     * Before the wallet response arrives, both amounts are 0, so userMoney >= totalMoney already
     * holds. accountDeduct is still false, though, so neither listener acts on it.
     */
    private double userMoney;
    private double totalMoney;
    MessageReceiver mMessageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep unregisterReceiver from running twice or with nothing
        // registered, which would throw.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    //初始化数据
    private void init() {
        // When the balance alone covers the price, picking any online method unticks the balance
        // checkbox. Example: with balance 100 and price 88, tapping ALI clears the checkbox. With
        // a short balance, the checkbox is left alone.
        order_state.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayStateView.PayState payState) {
                if (accountDeduct && userMoney >= totalMoney) {
                    if (payState != PayStateView.PayState.NULL) {
                        checkbox_yue.setChecked(false);
                    }
                }
            }
        });
        // This mirrors the rule above. When the balance covers the price, ticking clears the
        // online choice to NULL, and unticking while nothing is selected falls back to ALI, so one
        // method stays chosen. With a short balance, the checkbox and an online method can both
        // stay selected.
        checkbox_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (accountDeduct) {
                    if (userMoney >= totalMoney && isChecked) {
                        order_state.setCheckStateNull();
                        order_state.setCheckState(PayStateView.PayState.NULL);
                    } else if (userMoney >= totalMoney && !isChecked && order_state.getmSelectedPayState() == PayStateView.PayState.NULL) {
                        order_state.setCheckState(PayStateView.PayState.ALI);
                    }
                }
            }
        });
        // On success the shared fields are set from the wallet response, then the screen is
        // configured. Example: cashAmount 30 and vipAmount 88 show "88.00元/年". With accountDeduct
        // true and 30 < 88, setPay ticks the checkbox and selects ALI.
        mOrderMoneyHttpHelper = new OrderMoneyHttpHelperRecharge(new OrderMoneyHttpHelperRecharge.OnGetDataListener() {
            @Override
            public void onGetDataSuccess(WalletResponse reponse) {
                cancelSpecialBackground();
                userMoney = reponse.cashAmount;
                totalMoney = reponse.vipAmount;
                tv_money.setText(String.format("%.2f元/年", totalMoney));
                accountDeduct = reponse.accountDeduct;
                // Without balance deduction the checkbox is unticked and disabled and ALI is
                // chosen. changeDetailPrice is called directly because setPay, which also calls
                // it, is skipped on this path.
                if (!accountDeduct) {
                    order_state.setCheckState(PayStateView.PayState.ALI);
                    checkbox_yue.setChecked(accountDeduct);
                    checkbox_yue.setEnabled(accountDeduct);
                    changeDetailPrice();
                } else {
                    setPay();
                }
            }

            @Override
            public void onGetDataFail() {
                // A failed wallet fetch replaces the content with a retry view whose click comes
                // back through click().
                showNoDataView();
            }
        }, this);
        mOrderMoneyHttpHelper.httpPost();
        // The receiver is registered once here, not per submit, so it listens for the activity's
        // whole life until onDestroy.
        registerMessageReceiver();
    }

    /**
     * 判断付钱方式
     */
    private void setPay() {
        // There are three cases. If the balance covers the price, the checkbox is ticked and no
        // online method is set. If the balance is positive but short, the checkbox is ticked and
        // ALI is selected as well. If the balance is zero or less, the checkbox is disabled and
        // only ALI is selected. Example: price 88 with balance 88 takes the first case, since the
        // test is >=.
        if (userMoney >= totalMoney) {
            checkbox_yue.setEnabled(true);
            checkbox_yue.setChecked(true);
            order_state.setCheckStateNull();
        } else {
            if (userMoney > 0) {
                checkbox_yue.setEnabled(true);
                checkbox_yue.setChecked(true);
            } else {
                checkbox_yue.setEnabled(false);
                checkbox_yue.setChecked(false);
            }
            order_state.setCheckState(PayStateView.PayState.ALI);
        }
        changeDetailPrice();
    }


    /**
     * 更新余额显示
     */
    private void changeDetailPrice() {
        // The cart_nogoods icon is attached only when the checkbox is disabled. setBounds is
        // needed because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws
        // nothing for a drawable without bounds.
        if (!checkbox_yue.isEnabled()) {
            Drawable drawableRight = getResources().getDrawable(R.mipmap.cart_nogoods);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            checkbox_yue.setCompoundDrawables(null, null, drawableRight, null);
        }
        // The label shows the full balance to two decimals, for example 30 becomes ￥30.00, whether
        // or not the box is ticked.
        checkbox_yue.setText(String.format("￥%.2f", userMoney));
    }

    @Override
    public void click(Button btn) {
        mOrderMoneyHttpHelper.httpPost();
    }

    private void showNoDataView() {
        String data = "获取账户金额失败";
        int icon = R.mipmap.ic_launcher;
        showEmptyDataNoBars(icon, data, "点击重试", true, (this));
    }

    /**
     * 充值
     */
    private void httpPost() {
        JPHRequestBase request = new JPHRequestBase();
        int onlinePayType;//0 余额，1支付宝，2微信，3银联
        // Maps the selected pay state to the code in the inline note. NULL and any unlisted state
        // fall to 0, the balance-only code.
        switch (order_state.getmSelectedPayState()) {
            case YINLINA:
                onlinePayType = 3;
                break;
            case ALI:
                onlinePayType = 1;
                break;
            case WEIXIN:
                onlinePayType = 2;
                break;
            default:
                onlinePayType = 0;
                break;
        }
        showProgressDialog();
        // amount always sends totalMoney, the full price, and accountDeduct sends the checkbox
        // state. The reply carries the resulting payment and deduction amounts.
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("orderFrom", "2")
                .addParam("amount", totalMoney)
                .addParam("onlinePayType", onlinePayType)
                .addParam("accountDeduct", checkbox_yue.isChecked())
                .addParam("type", 1)
                .create("1067");
        // Copied into a final local because the anonymous callback below can only read effectively
        // final values, and it uses the type to choose the payment screen.
        final int payType = onlinePayType;
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(request)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {

                    JPHResponseBase<Object> responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // The reply is read first with an Object payload just to check the success
                    // flag, then parsed again with RechargeOrderResponse to read the order.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        JPHResponseBase<RechargeOrderResponse> responseResult = new Gson().fromJson(response, new TypeToken<JPHResponseBase<RechargeOrderResponse>>() {
                        }.getType());
                        RechargeOrderResponse recharge = responseResult.getData();
                        if (recharge == null) {
                            ToastUtil.showToast("" + responseResult.getMessage());
                        } else {
                            OrderConfigResponseEntity configResponseEntit = new OrderConfigResponseEntity();
                            configResponseEntit.rechargeId = recharge.rechargeId;
                            configResponseEntit.totalAmount = recharge.totalAmount;
                            configResponseEntit.paymentAmount = recharge.paymentAmount;
                            configResponseEntit.deductAmount = recharge.deductAmount;
                            configResponseEntit.surplusValidTime = recharge.surplusValidTime;
                            configResponseEntit.orderDescribe = recharge.orderDescribe;
                            // An empty rechargeId is treated as already paid: success is shown and
                            // the screen closes without opening a payment screen.
                            if (TextUtils.isEmpty(recharge.rechargeId)) {
                                ToastUtil.showToast("支付成功");
                                skip();
                            } else {
                                // Each online type opens its payment screen with the order entity
                                // under the same extra key. Type 0 matches no case, so nothing
                                // opens.
                                switch (payType) {
                                    case 1:
                                        startActivity(new Intent(RechargeActivity.this, AliPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    case 2:
                                        startActivity(new Intent(RechargeActivity.this, WeixinPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    case 3:
                                        startActivity(new Intent(RechargeActivity.this, UnionPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the progress dialog is already gone and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 支付结果广播接收器
     */
    private class MessageReceiver extends BroadcastReceiver {
        /**
         * Each action reads an int extra named code that defaults to 0, so a missing code counts
         * as failure. 1 is success and closes the screen. 2 means "confirming" for Alipay but
         * "user cancelled" for UnionPay, and the first action has no case for it. Other codes are
         * ignored.
         */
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

    /**
     * 注册支付结果广播接收器
     */
    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // The permission argument means only senders holding CommonConstant.payResultPermission
        // can deliver these broadcasts. The null handler makes onReceive run on the main thread.
        this.registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    @OnClick({R.id.login_btn, R.id.relative_checkbox})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_checkbox:
                // Tapping the row toggles the checkbox only while it is enabled. The toggle goes
                // through the checked-change listener set in init, so the pay-state rules apply.
                if (checkbox_yue.isEnabled()) {
                    checkbox_yue.setChecked(!checkbox_yue.isChecked());
                }
                break;
            case R.id.login_btn:
                // Submits using whatever pay state and checkbox state are currently shown.
                httpPost();
                break;
        }
    }

    /**
     * 返回上一页
     */
    private void skip() {
        // Leaves the screen the same way the back key does.
        onBackPressed();
    }
}
