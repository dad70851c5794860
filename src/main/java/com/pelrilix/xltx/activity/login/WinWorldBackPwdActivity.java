/*
 * Handles password recovery: the user enters a phone number, a texted code and an ID number, and
 * the screen opens WinWorldResetPwdActivity with the data string the server returns. A tap on
 * tv_code asks the server to text a code and, once that succeeds, locks tv_code behind a 60-second
 * countdown. A tap on tv_reset validates the three fields and posts them. Both requests go to the
 * same base URL, and both treat a success value of 0 as failure and toast the server's message.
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
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldBackPwdActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_papers)
    EditText etPapers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_back_pwd);
        // Must follow setContentView, because binding looks up views in the layout just set; the
        // fields stay null until this runs.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
    }

    @OnClick({R.id.tv_reset,R.id.tv_code})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_reset: resetPwd();break;
            case R.id.tv_code: sendCode();break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String papers = etPapers.getText().toString().trim();
        // Checks run in order and stop at the first failure: an empty phone gets a toast, a
        // malformed one gets focus and an inline error, and then an empty code or empty ID number
        // each gets a toast.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号不能为空");return;
        }else if(!StringUtil.isPhone(phone)){
            etPhone.requestFocus();
            etPhone.setError("手机号码格式错误");return;
        }
        if(TextUtils.isEmpty(code)){
            ToastUtil.showToast("验证码不能为空");return;
        }
        if(TextUtils.isEmpty(papers)){
            ToastUtil.showToast("证件号不能为空");return;
        }


        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // The three trimmed inputs become request parameters, and create2 takes the action
        // constant for this operation.
        jphRequestBase.addParam("cellphone",phone)
                .addParam("smsCode",code)
                .addParam("identityCard",papers)
                .create2(CommonConstant.chFirstBackPwd);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                try {
                    Gson gson = new Gson();
                    // Parsed with Object as the data type, since only status and message are
                    // needed; an empty body makes fromJson return null, the next line then throws,
                    // and the catch only logs it.
                    JPHResponseBase<Object> jphResponseBase = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                    if(jphResponseBase.getSuccess()==0){
                        ToastUtil.showToast(""+jphResponseBase.getMessage());
                    }else{
                        // The cast assumes data is a JSON string; any other shape throws
                        // ClassCastException, which the catch logs, so the user stays here with no
                        // message.
                        String data = (String) jphResponseBase.getData();
                        Intent intent = new Intent(WinWorldBackPwdActivity.this, WinWorldResetPwdActivity.class);
                        intent.putExtra("data",data);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求验证码
     */
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked here, not the phone format that resetPwd enforces.
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast("手机号不能为空");return;
        }
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // This screen sends type 3; the login screen sends 2 to the same send-code action.
        jphRequestBase.addParam("cellphone",phone).addParam("type",3).create2(CommonConstant.ySendCode);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToast("网络异常，验证码发送失败");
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
                        // The countdown starts only after the server confirms, so a failed send
                        // leaves tv_code tappable.
                        startAutoFlowTimer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Counts down 60 s in 1 s steps and drives tv_code's label while it is locked.
     */
    private CountDownTimer downTimer = new CountDownTimer( 60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds for the resend
            // text, e.g. 45 300 ms left shows 45.
            tvCode.setText(getResources().getString(R.string.resend,millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            // Makes tv_code tappable again once the full minute has run out.
            tvCode.setClickable(true);
            tvCode.setText("发送验证码");
        }
    };


    private void startAutoFlowTimer() {
        tvCode.setClickable(false);
        downTimer.start();
    }
    private void stopAutoFlowTimer() {
        tvCode.setClickable(true);
        downTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so that pending ticks don't update views of a destroyed
        // screen.
        downTimer.cancel();
        super.onDestroy();
    }

}
