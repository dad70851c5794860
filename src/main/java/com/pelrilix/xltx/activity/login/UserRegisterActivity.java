/*
 * Registers a new account from a phone number, an SMS code and a password. onCreate binds the
 * views and links login_btn's enabled state to the checkbox. Both clickable views go through check
 * with a mode. Mode 0 validates the phone and requests a code through checkIsExist, and mode 1
 * validates all three fields and calls register. A successful registration caches the returned
 * user, finishes the tracked activities and opens MainActivity.
 */
package com.pelrilix.xltx.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CountDownButton;
import com.pelrilix.xltx.model.UserInfoEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * Description: (注册)
 */

public class UserRegisterActivity extends BaseActivity {


    @Bind(R.id.phone_number)
    EditText phone_number;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.get_verify_code)
    CountDownButton get_verify_code;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.login_btn)
    Button login_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
        // The listener is registered before setChecked(true) so that call, when it changes the
        // box's state, updates the button through it; while the box is unchecked, login_btn stays
        // disabled.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    login_btn.setEnabled(true);
                else login_btn.setEnabled(false);
            }
        });
        checkbox.setChecked(true);
    }


    @OnClick({R.id.login_btn, R.id.get_verify_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn://注册
                // Mode 1 runs the full check and registers; mode 0 below checks only the phone and
                // asks for a code.
                check(1);
                break;
            case R.id.get_verify_code://获取验证码
                check(0);
                break;
            default:
                break;
        }
    }


    /**
     * @param checkCode 0：获取验证码，1：校验全部内容
     */
    private boolean check(int checkCode) {
        // Returns true only when a request was sent. Mode 1 checks phone, code and password in
        // that order, and only the first failure gets focus and an inline error. A checkCode other
        // than 0 or 1 does nothing and returns false.
        boolean started = false;
        if (checkCode == 0) {
            if (!StringUtil.isPhone(phone_number.getText().toString().trim())) {
                phone_number.requestFocus();
                phone_number.setError("手机号码格式错误");
            } else {
                checkIsExist();
                //发送验证码
                started = true;
            }
        } else if (checkCode == 1) {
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
                //注册
                register(phone_number.getText().toString().trim(), et_code.getText().toString().trim(), et_pwd.getText().toString().trim());
                started = true;
            }
        }
        return started;
    }


    /**
     * 获取验证码
     */


    private void checkIsExist() {
        // Same flow as the login screen's code request, but with type 1; both callbacks cancel the
        // dialog first, so it closes even if parsing throws.
        showProgressDialogTrans();
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("cellphone", phone_number.getText().toString().trim())
                        .addParam("type", 1)
                        .create(CommonConstant.getVerifyCode))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            JPHResponseBase<Boolean> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Boolean>>() {
                            }.getType());
                            // The countdown starts only when success is exactly 1 and data is
                            // true. Success 1 with data false leaves the button ready and shows no
                            // message, while any other success value shows the server's message.
                            if (baseResponse.getSuccess() == 1) {
                                //开始倒计时
                                boolean isExist = baseResponse.getData();
                                if (isExist)
                                    get_verify_code.start(60000L);
                            } else {
                                ToastUtil.showToast(baseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Parse failures, including a null data field that cannot become a
                            // boolean, are only printed.
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 注册
     *
     * @param cellphone 手机号
     * @param smsCode   验证码
     * @param password  密码
     */
    private void register(String cellphone, String smsCode, String password) {
        // The phone number becomes the login name, the password is sent as its MD5 digest, the
        // code goes as typed, inviteCode is empty and shopId comes from CommonUtils.
        JPHRequestBase jph = new JPHRequestBase();
        jph.addParam("loginName", cellphone)
                .addParam("smsCode", smsCode)
                .addParam("password", StringUtil.md5(password))
                .addParam("inviteCode", "")
                .addParam("shopId", CommonUtils.getShopId())
                .create(CommonConstant.userRegister);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(jph)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Network failures show a toast; parse failures further down are only
                        // printed.
                        ToastUtil.showToast("注册失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // The reply is parsed twice, as in login: success 0 shows the message,
                            // and otherwise the data typed as UserInfoEntity must be present or
                            // its message is shown.
                            if (baseResponse.getSuccess() == 0) {
                                ToastUtil.showToast("" + baseResponse.getMessage());
                            } else {
                                JPHResponseBase<UserInfoEntity> resultData = new Gson().fromJson(result, new TypeToken<JPHResponseBase<UserInfoEntity>>() {
                                }.getType());
                                UserInfoEntity obj = resultData.getData();
                                if (obj == null) {
                                    ToastUtil.showToast("" + resultData.getMessage());
                                } else {
                                    //缓存用户信息
                                    CommonUtils.setUserData(obj);
                                    ToastUtil.showToast("注册成功");
                                    // finishAll runs before startActivity, so the new MainActivity
                                    // is not among the activities it finishes; onBackPressed then
                                    // also closes this screen.
                                    ActivityUtil.finishAll();
                                    startActivity(new Intent(UserRegisterActivity.this, MainActivity.class));
                                    onBackPressed();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
