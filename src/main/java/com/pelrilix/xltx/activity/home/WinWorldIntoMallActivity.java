/*
 * Moves an amount from one balance into another: it shows both balances, reads the amount the user
 * typed, checks it locally and posts it to the server. onCreate binds the views before initData
 * reads the cached user data, so the fields exist when they are filled. sureInto is reached only
 * through OnClick on the confirm button. It rejects empty, unparsable or too-large amounts before
 * any request, then shows a progress dialog that both network callbacks close.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.FireWantCommonResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.lang.reflect.Type;

import okhttp3.Call;

public class WinWorldIntoMallActivity extends BaseActivity {
    @Bind(R.id.tv_win_wallet)
    TextView tvWinWallet;
    @Bind(R.id.tv_mall_wallet)
    TextView tvMallWallet;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.tv_most_money)
    TextView tvMostMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_into_mall);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(WinWorldIntoMallActivity.this, getResources().getColor(R.color.main_default));
        initData();
    }

    private void initData() {
        // The cached user data is fetched again for each use rather than kept; when it is null the
        // cap texts stay empty.
        if (CommonUtils.getFireWoodUserData() != null) {
            tvWinWallet.setText(CommonUtils.getFireWoodUserData().getRmb());
            // The hint and the label carry the same cap, the first balance's text, so a balance of
            // "120.50" shows 120.50 after the fixed prefix in both.
            etAmount.setHint("最多可转入" + CommonUtils.getFireWoodUserData().getRmb());
            tvMostMoney.setText("最多可转入" + CommonUtils.getFireWoodUserData().getRmb());
        }
        // Appending an empty string turns rmb into a String, so setText receives text rather than
        // a number.
        tvMallWallet.setText(CommonUtils.getWinUserData().rmb + "");
    }


    @OnClick(R.id.tv_ok)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                sureInto();
                break;
        }
    }

    private void sureInto() {
        // Trimming first means input made only of spaces counts as empty.
        String strAmount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(strAmount)) {
            ToastUtil.showToast("金额不能为空");
            return;
        }
        double douAmount;
        try {
            // Any text Double.parseDouble accepts passes here, such as "1e2"; only unparsable text
            // stops the transfer.
            douAmount = Double.parseDouble(strAmount);
        } catch (NumberFormatException e) {
            ToastUtil.showToast("金额格式不正确");
            return;
        }
        if (CommonUtils.getFireWoodUserData() == null) {
            ToastUtil.showToast("用户信息获取失败");
            return;
        }
        // The cap is read again at submit time, and an amount equal to it passes: with a balance
        // of 100, input 100 goes on and 100.01 is refused.
        double winRmb = Double.parseDouble(CommonUtils.getFireWoodUserData().getRmb());
        if (douAmount > winRmb) {
            ToastUtil.showToast("超过最高金额");
            return;
        }
        showProgressDialog();
        JPHRequestBase base = new JPHRequestBase();
        // The trimmed text is sent rather than the parsed double, so the server gets the digits
        // exactly as typed.
        base.addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("money", strAmount)
                .create4(CommonConstant.chDealCointomoney);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.fireWant)
                .params(base)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            Type type = new TypeToken<FireWantCommonResponse>() {
                            }.getType();
                            FireWantCommonResponse commonResponse = new Gson().fromJson(result, type);
                            // Only status 1 closes the screen; the server's info is shown whenever
                            // the reply parses, while bad JSON or a non-numeric status falls to
                            // the catch and shows nothing.
                            if (Integer.parseInt(commonResponse.getStatus()) == 1) {
                                WinWorldIntoMallActivity.this.finish();
                            }
                            ToastUtil.showToast(commonResponse.getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
