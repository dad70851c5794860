/*
 * Signs a user in with a phone number and a texted code, and links to password login, registration
 * and password recovery. tv_code requests a code and, once the server confirms, locks itself
 * behind a 60-second countdown. tv_submit validates the phone and code and posts the login. On
 * success with user data, the user is stored through CommonUtils and the countdown stops. The
 * screen then either calls ActivityUtil.finishAll and opens MainActivity, or goes back, depending
 * on a flag read from the launching intent in onCreate.
 */
package com.pelrilix.xltx.activity.login;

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
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldRregisteredActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldLoginActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_toregister)
    TextView tvToRegister;
    /**
     * 是否需要启动主页
     */
    boolean isNeedStartMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_login);
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // The extra key is fixed text, so a caller must use this exact string to get MainActivity
        // opened after login.
        isNeedStartMain = getIntent().getBooleanExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", false);
    }

    @OnClick({R.id.tv_code, R.id.tv_pwd, R.id.tv_toregister, R.id.tv_back_pwd,R.id.tv_submit})
    void OnClick(View view) {
        // Each clickable id maps to one action; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_code:
                //发送验证码
                sendCode();
                break;
            case R.id.tv_pwd:
                //密码登录 去登录
                startActivity(new Intent(this, WinWorldPwdLoginActivity.class));
                break;
            case R.id.tv_toregister:
                //立即注册
                startActivity(new Intent(this, WinWorldRregisteredActivity.class));
                break;
            case R.id.tv_back_pwd:
                //找回密码
                startActivity(new Intent(this, WinWorldBackPwdActivity.class));
                break;
            case R.id.tv_submit: submitLogin();break;
        }
    }

    /**
     * 提交验证码登录
     */
    private void submitLogin() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Same order as the recovery screen: an empty phone toasts, a bad format focuses the field
        // with an inline error, then an empty code toasts.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号不能为空");return;
        }else if(!StringUtil.isPhone(phone)){
            etPhone.requestFocus();
            etPhone.setError("手机号码格式错误");return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtil.showToast("验证码不能为空");return;
        }

        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("cellphone",phone).addParam("smsCode", code).create2(CommonConstant.yCodeLogin);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On a network failure the countdown is dropped, so the user can ask for a fresh
                // code at once.
                stopAutoFlowTimer();
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                try {
                    Gson gson = new Gson();
                    // The first parse only needs status and message, so data stays untyped; the
                    // body is parsed again below, typed as WinWorldUserInfo, once success is
                    // known.
                    JPHResponseBase<Object> jphResponseBase = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                    if(jphResponseBase.getSuccess()==0){
                        ToastUtil.showToast(""+jphResponseBase.getMessage());
                    }else{
                        ToastUtil.showToast("登录成功");
                        JPHResponseBase<WinWorldUserInfo> jphResponseBase2 = gson.fromJson(result, new  TypeToken<JPHResponseBase<WinWorldUserInfo>>(){}.getType());

                        WinWorldUserInfo entity = jphResponseBase2.getData();
                        // If data is null, no user is stored, but the screen still closes.
                        if (entity != null ){
                            stopAutoFlowTimer();
                            loginSuccess(entity);
                        }
                        // Runs on every successful response, after loginSuccess has already opened
                        // MainActivity or gone back.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loginSuccess(WinWorldUserInfo userInfo) {
        // Stores the user before any navigation happens.
        CommonUtils.setWinUserData(userInfo);
        if (isNeedStartMain) {
            // With the flag set, all tracked activities are closed and MainActivity starts;
            // otherwise onBackPressed returns to the previous screen.
            ActivityUtil.finishAll();
            this.startActivity(new Intent(this, MainActivity.class));
        } else {
            onBackPressed();
        }
    }

    /**
     * 请求验证码
     */
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号不能为空");return;
        }

        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // This screen sends type 2 to the send-code action; the recovery screen sends 3.
        jphRequestBase.addParam("cellphone",phone).addParam("type",2).create2(CommonConstant.ySendCode);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                try {
                    Gson gson = new Gson();
                    JPHResponseBase<Object> jphResponseBase = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                    if(jphResponseBase.getSuccess()==0){
                        ToastUtil.showToast(""+jphResponseBase.getMessage());
                    }else{
                        ToastUtil.showToast("验证码已发送");
                        startAutoFlowTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Counts down 60 s, ticking once a second, and drives tv_code's label while it is locked.
     */
    private CountDownTimer downTimer = new CountDownTimer( 60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds for the resend text, e.g. 12 800 ms left shows
            // 12.
            tvCode.setText(getResources().getString(R.string.resend,millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            tvCode.setClickable(true);
            tvCode.setText("发送验证码");
        }
    };


    /**
     * tv_code stays unclickable until onFinish or stopAutoFlowTimer, the only places that make it
     * clickable again.
     */
    private void startAutoFlowTimer() {
        tvCode.setClickable(false);
        downTimer.start();
    }
    /**
     * cancel does not call onFinish, so the label is reset here as well.
     */
    private void stopAutoFlowTimer() {
        tvCode.setClickable(true);
        downTimer.cancel();
        tvCode.setText("发送验证码");
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so no tick reaches tvCode after the screen is gone.
        downTimer.cancel();
        super.onDestroy();
    }


}
