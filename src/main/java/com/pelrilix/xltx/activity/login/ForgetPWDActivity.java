/*
 * Resets a forgotten password in two steps. The verify-code button runs check(0), which validates
 * the phone number and calls checkIsExist to request an SMS code; when the server replies with
 * success and true data, the button starts a 60-second countdown. The confirm button runs
 * check(1), which validates phone, code and password in turn and then calls register with the
 * trimmed values. register posts the phone, the code and the MD5-hashed password; on success it
 * calls ActivityUtil.finishAll, opens LoginActivity and finishes this screen.
 */
package com.pelrilix.xltx.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.pelrilix.xltx.customui.CountDownButton;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class ForgetPWDActivity extends BaseActivity {
    @Bind(R.id.phone_number)
    EditText phone_number;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.get_verify_code)
    CountDownButton get_verify_code;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.login_btn)
    Button login_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
    }

    /**
     * Both buttons share this handler, and the view id picks which check mode runs.
     */
    @OnClick({R.id.login_btn, R.id.get_verify_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn://确定按钮
                check(1);
                break;
            case R.id.get_verify_code:
                check(0);
                break;
            default:
                break;
        }
    }

    //type 0获取验证码 1确定
    private boolean check(int type) {
        // flag is true only when a request was sent, and onClick discards it; any type other than
        // 0 or 1 does nothing and returns false.
        boolean flag = false;
        if (type == 0) {
            if (!StringUtil.isPhone(phone_number.getText().toString().trim())) {
                phone_number.requestFocus();
                phone_number.setError("手机号码格式错误");
            } else {
                checkIsExist();
                flag = true;
            }
        } else if (type == 1) {
            if (!StringUtil.isPhone(phone_number.getText().toString().trim())) {
                phone_number.requestFocus();
                phone_number.setError("手机号码格式错误");
            } else if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                et_code.requestFocus();
                et_code.setError("验证码不能为空");
            } else if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                et_pwd.requestFocus();
                et_pwd.setError("密码不能为空");
            } else {
                register(phone_number.getText().toString().trim(), et_code.getText().toString().trim(), et_pwd.getText().toString().trim());
                flag = true;
            }
        }
        return flag;
    }

    // 账号是否存在
    private void checkIsExist() {
        // The dialog is dismissed in both onError and onResponse, so it stays up until the request
        // ends either way.
        showProgressDialogTrans();
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("cellphone", phone_number.getText().toString().trim())
                .addParam("type", 3)//3 忘记密码
                .create(CommonConstant.getVerifyCode);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();
                        try {
                            JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Boolean>>() {
                            }.getType());
                            // Here success must equal exactly 1, while register treats anything
                            // but 0 as success, so a reply of 2 counts as an error here and as a
                            // success there.
                            if (responseBase.getSuccess() == 1) {
                                Boolean exist = (Boolean) responseBase.getData();
                                // exist is unboxed here, so a success reply with null data throws
                                // and the catch below only logs it; false data does nothing and
                                // shows no message.
                                if (exist) {
                                    // 60000L milliseconds is the 60-second length given to the
                                    // countdown.
                                    get_verify_code.start(60000L);
                                }
                            } else {
                                ToastUtil.showToast(responseBase.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void register(String cellphone, String verifyCode, String pwd) {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // Only the new password is hashed; the phone number and SMS code are sent exactly as
        // typed, trimmed.
        jphRequestBase.addParam("cellphone", cellphone)
                .addParam("smsCode", verifyCode)
                .addParam("newPassword", StringUtil.md5(pwd))
                .create(CommonConstant.userForgetPwd);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("重置密码失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast(responseBase.getMessage() + "");
                            } else {
                                ToastUtil.showToast("重置密码成功");
                                // Success calls finishAll, starts LoginActivity with a boolean
                                // extra set to true, then finishes this screen, leaving the user
                                // on the login screen.
                                ActivityUtil.finishAll();
                                startActivity(new Intent(ForgetPWDActivity.this, LoginActivity.class)
                                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", true));
                                finish();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is only logged, so neither a toast nor
                            // navigation follows.
                            e.printStackTrace();
                        }
                    }
                });
    }

}
