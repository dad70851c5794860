/*
 * Shows the cash and sybAmount balances and links eight buttons to withdrawal, transfer into the
 * mall, top-up, bank cards, the mall wallet and income records, points history and points
 * exchange. Balances are fetched in onResume, not onCreate, so they refresh on first display and
 * each time the user comes back from one of those screens. The activity is its own click listener
 * and routes by view id.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.my.WinWorldBankCardListActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMyWalletResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 我的钱包（现金）
 */
public class WinWorldMyWalletActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both balance views are found once in onCreate, because request updates them from its
     * callback.
     */
    private TextView tvCashAmount;
    private TextView tvSybAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_my_wallet);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        tvCashAmount = (TextView) findViewById(R.id.tv_cash_amount);
        tvSybAmount = (TextView) findViewById(R.id.tv_syb_amount);
        // Each id here also needs a case in onClick, and an id left out of this array is not wired
        // here.
        int[] ids = {R.id.tv_withdrawal, R.id.tv_into_mall, R.id.tv_topup, R.id.tv_bank_card,
                R.id.tv_wallet_details, R.id.tv_balance_of_pay, R.id.tv_integral, R.id.tv_exchange};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //转入、提现、充值后余额会变，每次回来重新请求
        request();
    }

    @Override
    public void onClick(View view) {
        // Each wired id opens one activity with no extras; an unknown id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_withdrawal://提现
                startActivity(new Intent(this, WinWorldFindWithdrawalActivity.class));
                break;
            case R.id.tv_into_mall://转入商城
                startActivity(new Intent(this, WinWorldIntoMallActivity.class));
                break;
            case R.id.tv_topup://充值
                startActivity(new Intent(this, WinWorldTopupTypeActivity.class));
                break;
            case R.id.tv_bank_card://银行卡
                startActivity(new Intent(this, WinWorldBankCardListActivity.class));
                break;
            case R.id.tv_wallet_details://商城钱包明细
                startActivity(new Intent(this, WinWorldMallWalletDetailsActivity.class));
                break;
            case R.id.tv_balance_of_pay://收支明细
                startActivity(new Intent(this, WinWorldBalanceOfPayActivity.class));
                break;
            case R.id.tv_integral://积分明细
                startActivity(new Intent(this, WinWorldMyIntegralDetailActivity.class));
                break;
            case R.id.tv_exchange://兑换积分
                startActivity(new Intent(this, WinWorldExchangeActivity.class));
                break;
        }
    }

    /**
     * Posts customerId to the mywallet interface; unlike the gift-bag request, it shows no
     * progress dialog.
     */
    private void request() {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.mywallet);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    // The first parse reads only the success flag and message, so a failure reply
                    // is reported even if its data would not match WinWorldMyWalletResponse.
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 is a failure: its message is toasted and the balances
                    // keep their previous text.
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    JPHResponseBase<WinWorldMyWalletResponse> walletBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldMyWalletResponse>>() {
                    }.getType());
                    WinWorldMyWalletResponse data = walletBase.getData();
                    if (data == null) {
                        ToastUtil.showToast("" + walletBase.getMessage());
                        return;
                    }
                    // Balances are shown with two decimals, so 1234.5 becomes "1234.50".
                    tvCashAmount.setText(String.format("%.2f", data.cashAmount));
                    tvSybAmount.setText(String.format("%.2f", data.sybAmount));
                } catch (Exception e) {
                    // Parse errors are only logged; no toast is shown and the old text stays.
                    e.printStackTrace();
                }
            }
        });
    }
}
