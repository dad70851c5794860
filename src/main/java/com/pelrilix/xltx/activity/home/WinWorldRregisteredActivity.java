/*
 * Runs the phone sign-up screen. The code button asks the server to text a code to the typed
 * number, and the title bar's right item checks the form and posts the registration. Both requests
 * go through JPHRequestBase to the same base URL. Each reply is a JSON envelope whose success flag
 * decides whether the server's message is shown or the flow goes on. A 60-second CountDownTimer
 * locks the code button after a code is sent, and the registration reply, whether error or
 * success, resets it. On success with user data, the user is stored through CommonUtils and the
 * real-name screen opens.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pelrilix.xltx.activity.login.WinWorldRealNameActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldRregisteredActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    //手机号
    @Bind(R.id.et_phone)
    EditText etPhone;
    //验证码
    @Bind(R.id.et_code)
    EditText etCode;
    //获取验证码
    @Bind(R.id.tv_code)
    TextView tvCode;
    //推荐人
    @Bind(R.id.et_recommend)
    EditText etRecommend;
    //登录密码
    @Bind(R.id.et_login_pwd)
    EditText etLoginPwd;
    //交易密码
    @Bind(R.id.et_trad_pwd)
    EditText etTradPwd;
    /**
     * These hold copies of the trimmed inputs and are refreshed on each submit tap. sendCode reads
     * the phone field directly instead.
     */
    private String phone, smsCode, recommend, password, pwdtrade;
    boolean isNeedStartMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_win_world_rregistered);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout. It must also come before initView, which uses titleBar.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        isNeedStartMain = getIntent().getBooleanExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", false);

        initView();
    }

    private void initView() {
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView titleTextLeft) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView titleTextCenter) {

            }

            @Override
            public void rightViewClick(TextView titleTextRight) {
                // Trimming means a field holding only spaces counts as empty in the checks below.
                phone = etPhone.getText().toString().trim();
                smsCode = etCode.getText().toString().trim();
                password = etLoginPwd.getText().toString().trim();
                pwdtrade = etTradPwd.getText().toString().trim();
                recommend = etRecommend.getText().toString().trim();

                // The checks run in order and stop at the first failure, so each tap shows one
                // message at most. A badly formed phone number gets an inline error on the field
                // instead of a toast. The invite code is not checked and may be sent empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号不能为空");
                } else if (!StringUtil.isPhone(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError("手机号码格式错误");
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.showToast("验证码不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("登录密码不能为空");
                } else if (TextUtils.isEmpty(pwdtrade)) {
                    ToastUtil.showToast("交易密码不能为空");
                }else if (password.equals(pwdtrade)) {
                    ToastUtil.showToast("登录和交易密码不能相同");
                } else {
                    // Both passwords go through StringUtil.md5 before they are added, and create2
                    // is given the registration action constant.
                    JPHRequestBase requestBase = new JPHRequestBase();
                    requestBase
                            .addParam("loginName", phone)
                            .addParam("smsCode", smsCode)
                            .addParam("inviteCode", recommend)
                            .addParam("password", StringUtil.md5(password))
                            .addParam("pwdtrade", StringUtil.md5(pwdtrade))
                            .create2(CommonConstant.yRegistered);
                    OkHttpUtils.post()
                            .tag(this)
                            .url(CommonConstant.baseUrl)
                            .params(requestBase)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    // This resets the code button and cancels its countdown even
                                    // though the request failed, so the user can ask for a new
                                    // code right away.
                                    stopAutoFlowTimer();
                                    ToastUtil.showToast("网络异常，请稍后重试");
                                }

                                @Override
                                public void onResponse(String s) {
                                    stopAutoFlowTimer();
                                    try {
                                        Gson gson = new Gson();
                                        // The body is parsed first with an untyped payload only to
                                        // read the success flag and message. A success value of 0
                                        // means the server refused, and its message is shown.
                                        JPHResponseBase response = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                                        }.getType());
                                        if (response.getSuccess() == 0) {
                                            ToastUtil.showToast("" + response.getMessage());
                                        } else {
                                            ToastUtil.showToast("注册成功");
                                            // The body is parsed a second time with the concrete
                                            // type to get the user data. If the data is null, the
                                            // success toast still shows, but nothing is stored and
                                            // no screen opens.
                                            JPHResponseBase<WinWorldUserInfo> response2 = gson.fromJson(s, new TypeToken<JPHResponseBase<WinWorldUserInfo>>() {
                                            }.getType());
                                            WinWorldUserInfo WinWorldUserInfo = response2.getData();
                                            if (WinWorldUserInfo != null) {
                                                CommonUtils.setWinUserData(WinWorldUserInfo);
                                                startActivity(new Intent(WinWorldRregisteredActivity.this, WinWorldRealNameActivity.class));
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtil.showToast("注册失败，请重试");
                                    }
                                }
                            });

                }
            }
        });
    }

    //获取验证码
    @OnClick({R.id.tv_code})
    void OnClick(View v) {
        // Only tv_code is bound to this handler, so the switch has a single case.
        switch (v.getId()) {
            case R.id.tv_code:
                sendCode();
                break;
        }
    }

    /**
     * Repeats the phone checks from the submit path, then posts the send-code action with this
     * cellphone and type 1.
     */
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
        } else if (!StringUtil.isPhone(phone)) {
            etPhone.requestFocus();
            etPhone.setError("手机号码格式错误");
        } else {
            JPHRequestBase requestBase = new JPHRequestBase();
            requestBase
                    .addParam("cellphone", phone)
                    .addParam("type", 1)
                    .create2(CommonConstant.ySendCode);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(requestBase)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtil.showToast("验证码发送失败，请重试");
                        }

                        @Override
                        public void onResponse(String s) {
                            try {
                                Gson gson = new Gson();
                                JPHResponseBase response = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                                // The countdown starts only after the server confirms that the
                                // code was sent. A refusal, a parse error or a network error
                                // leaves the button clickable so the user can retry.
                                if (response.getSuccess() == 0) {
                                    ToastUtil.showToast("" + response.getMessage());
                                } else {
                                    ToastUtil.showToast("验证码已发送");
                                    startAutoFlowTimer();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast("验证码发送失败，请重试");
                            }
                        }
                    });
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks. onTick shows whole seconds left because integer
     * division truncates, so 42750 ms remaining shows 42 through the resend string.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millis) {
            tvCode.setText(getResources().getString(R.string.resend, millis / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the full minute has passed.
            tvCode.setClickable(true);
            tvCode.setText("发送验证码");
        }
    };

    private void startAutoFlowTimer() {
        // Clicks are turned off before the timer starts, so the button cannot send another request
        // during the countdown.
        tvCode.setClickable(false);
        downTimer.start();
    }

    private void stopAutoFlowTimer() {
        tvCode.setClickable(true);
        downTimer.cancel();
        tvCode.setText("发送验证码");
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is destroyed, so no later tick writes to
        // tvCode on a screen that is gone.
        downTimer.cancel();
        super.onDestroy();
    }
}
