/*
 * Saves the user's withdrawal account. The submit button checks that the account and real-name
 * fields are not blank, then posts both trimmed values with the customer id. On success it shows a
 * confirmation and calls onBackPressed. When WithdrawActivity opened this screen and is shown
 * again, its onResume reloads the account.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 设置提现帐号。
 */

public class WithdrawSettingActivity extends BaseActivity {

    @Bind(R.id.ali_account)
    EditText ali_account;
    @Bind(R.id.ali_real_name)
    EditText ali_real_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_setting);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.login_btn)
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.login_btn:
                // The blank checks stop at the first empty field, focusing it and showing an
                // inline error; with both fields empty, only the account field is flagged.
                if (TextUtils.isEmpty(ali_account.getText().toString().trim())) {
                    ali_account.requestFocus();
                    ali_account.setError("账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ali_real_name.getText().toString().trim())) {
                    ali_real_name.requestFocus();
                    ali_real_name.setError("姓名不能为空");
                    return;
                }
                postHttp();
                break;
        }
    }

    private void postHttp() {
        showProgressDialog();
        // Values are read again at send time and trimmed the same way as in the checks, so what is
        // sent is exactly what passed validation.
        JPHRequestBase requestBase = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("alipay",ali_account.getText().toString().trim())
                .addParam("realname",ali_real_name.getText().toString().trim())
                .create("1047");
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error only closes the dialog. The screen stays open with the
                        // user's input, so the user can press submit again.
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        // Closing the dialog first means it also disappears when parsing throws;
                        // in that case only a stack trace is printed.
                        cancleProgressDialog();
                        try {
                            JPHResponseBase responseBase = new Gson()
                                    .fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            // A success value of 0 shows the server's message and keeps the screen
                            // open; any other value counts as a successful binding.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                ToastUtil.showToast("绑定成功");
                                onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
