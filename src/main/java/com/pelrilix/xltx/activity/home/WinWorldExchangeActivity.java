/*
 * Exchanges an amount the member types at a price they type, and shows their score and wallet
 * total. Each resume chains three steps: request() fetches the wallet total, its reply calls
 * requestRate() for the rate and score limit, and that reply calls initData() to fill the
 * balances. The price watcher and initData both derive mostNumber, the cap on the amount, from
 * maxScore, rate and the price. sureExchange() checks the typed amount against that cap before it
 * posts the exchange.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.pelrilix.xltx.model.ExchangeResponse;
import com.pelrilix.xltx.model.FireWoodMyAccountResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 兑换
 */
public class WinWorldExchangeActivity extends BaseActivity {
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.tv_mall_wallet)
    TextView tvMallWallet;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.et_price)
    EditText etPrice;
    /**
     * Largest amount allowed at the current price; it stays 0 until a positive price is known.
     */
    private double mostNumber;
    private int maxScore;
    /**
     * rate and maxScore stay 0 until requestRate() gets data; dPrice is 0 whenever the price text
     * is not a positive number that starts with a digit.
     */
    private double rate, dPrice;
    private double totalNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_exchange);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Only the price field is watched, so editing the amount does not change the cap.
        etPrice.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String strPrice = s.toString().trim();
            if (!TextUtils.isEmpty(strPrice)) {
                // The first character must be a digit, so a price such as .5 counts as 0 even
                // though it parses.
                if (String.valueOf(strPrice.charAt(0)).matches("[0-9]+") && Double.parseDouble(strPrice) > 0) {
                    dPrice = Double.parseDouble(strPrice);
                    // Example: maxScore 100, rate 2 and price 5 give (100 / 2) / 5 = 10, shown
                    // with four decimals as 10.0000. maxScore is an int but rate is a double, so
                    // the division is not truncated.
                    mostNumber = (maxScore / rate) / dPrice;
                    etAmount.setHint("最多可兑换" + String.format("%.4f", mostNumber) + "枚");
                } else {
                    dPrice = 0d;
                }
            } else {
                // Clearing the price only resets the hint and dPrice keeps its last value; the
                // empty-text check in sureExchange covers this case.
                etAmount.setHint("请输入兑换个数");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void request() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                .create4(CommonConstant.chGetUserAccount);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            FireWoodMyAccountResponse myAccountResponse = new Gson().fromJson(result, new TypeToken<FireWoodMyAccountResponse>() {
                            }.getType());
                            if (myAccountResponse != null) {
                                if (!TextUtils.isEmpty(myAccountResponse.getTotal_num())) {
                                    // total_num arrives as text and is parsed here; a blank value
                                    // becomes 0.
                                    totalNum = Double.parseDouble(myAccountResponse.getTotal_num());
                                }else {
                                    totalNum = 0;
                                }
                                // The rate request starts only after the account reply parses, so
                                // a failure at either step leaves the display as it was.
                                requestRate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestRate() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.yExchangeRate);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The reply is parsed once with an untyped payload just to read the
                            // success flag, then again with ExchangeResponse only when that flag
                            // is nonzero.
                            JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<ExchangeResponse>>() {
                                }.getType());
                                ExchangeResponse exchangeResponse = (ExchangeResponse) responseBase.getData();
                                if (exchangeResponse != null) {
                                    rate = exchangeResponse.getRate();
                                    maxScore = exchangeResponse.getMaxScore();
                                }else {
                                    // With no data, rate falls back to 1 and maxScore keeps its
                                    // previous value.
                                    rate = 1;
                                }
                                initData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        tvIntegral.setText("" + CommonUtils.getWinUserData().score);
        tvMallWallet.setText(totalNum +" LYC");
        // Recomputes the cap when a price was typed before the rate arrived, with the same formula
        // as the watcher.
        if (dPrice > 0 && !TextUtils.isEmpty(etPrice.getText().toString().trim())) {
            mostNumber = (maxScore / rate) / dPrice;
            etAmount.setHint("最多可兑换" + String.format("%.4f", mostNumber) + "枚");
        }
    }

    @OnClick({R.id.tv_ok})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                sureExchange();
                break;
        }
    }

    /**
     * 兑换
     */
    private void sureExchange() {
        String strPrice = etPrice.getText().toString().trim();
        String strAmount = etAmount.getText().toString().trim();
        // The checks run in this order. The amount is compared with mostNumber from the last price
        // edit or rate reply.
        if (TextUtils.isEmpty(strPrice)) {
            ToastUtil.showToast("价格不能为空");
        } else if (dPrice <= 0) {
            ToastUtil.showToast("价格必须大于0");
        } else if (TextUtils.isEmpty(strAmount)) {
            ToastUtil.showToast("请输入兑换个数");
        } else {
            // parseAmount turns text that won't parse into NaN. Both tests below are negated so
            // that NaN fails them: "abc" gives NaN, and NaN > 0 is false, so the first message is
            // shown.
            double douAmount = parseAmount(strAmount);
            if (!(douAmount > 0)) {
                ToastUtil.showToast("兑换个数必须大于0");
            } else if (!(douAmount <= mostNumber)) {
                ToastUtil.showToast("超过兑换个数");
            } else {
                showProgressDialog();
                JPHRequestBase jphRequestBase = new JPHRequestBase();
                jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                        .addParam("num", strAmount)
                        .addParam("rate", strPrice)
                        .create2(CommonConstant.yExchangeCoin);
                OkHttpUtils.post()
                        .tag(this)
                        .url(CommonConstant.baseUrl)
                        .params(jphRequestBase)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                cancleProgressDialog();
                                // After a transport error the outcome is unknown, so the message
                                // asks the user to check later instead of reporting a failure.
                                ToastUtil.showToast("网络异常，兑换结果未知，请稍后查看");
                            }

                            @Override
                            public void onResponse(String result) {
                                cancleProgressDialog();
                                try {
                                    JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                                    if (responseBase.getSuccess() == 1) {
                                        // Only success flag 1 closes the screen; any other value
                                        // shows a failure toast and leaves the inputs in place.
                                        finish();
                                        ToastUtil.showToast("兑换成功");
                                    } else {
                                        ToastUtil.showToast("兑换失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns NaN instead of throwing, so sureExchange handles bad amount text through its normal
     * checks.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Balances and rate reload on every resume, including the first one.
        request();
    }

}
