/*
 * Lets the user change the phone number on their account in two steps. sendCode asks the server to
 * send a verification code to the typed number, then sureModify posts the customer id, the number
 * and the code. OnClick routes the code and confirm buttons by view id. While a code is pending, a
 * 60-second CountDownTimer, shared by the start and stop helpers, keeps the code button disabled
 * and shows the remaining seconds; onDestroy cancels it. Each reply is parsed with Gson, and a
 * success flag of 0 shows the server's message.
 */
package com.pelrilix.xltx.activity.my;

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
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * Description: 胜利世界修改手机号页面
 */

public class WinWorldModifyPhoneActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_modify_phone);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        // The label shows the stored number once at creation and is not updated afterwards; a
        // successful change closes this screen anyway.
        tvCurrentPhone.setText("当前手机号：" + CommonUtils.getWinUserData().phone);
    }

    @OnClick({R.id.tv_ok, R.id.tv_code})
    void OnClick(View view) {
        // Any id not listed falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_ok:
                sureModify();
                break;
            case R.id.tv_code:
                sendCode();
                break;
        }
    }

    /**
     * 确认修改手机号
     */
    private void sureModify() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty phone, then format, then empty
        // code. Only the format error is shown on the field itself, with focus moved there; the
        // others are toasts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
        } else if (!StringUtil.isPhone(phone)) {
            etPhone.requestFocus();
            etPhone.setError("手机号码格式错误");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空");
        } else {
            JPHRequestBase request = new JPHRequestBase();
            request
                    .addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("smsCode", code)
                    .addParam("cellphone", phone)
                    .create2(CommonConstant.yModifyPersonalInfo);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(request)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Also resets the code button, cancelling any countdown still running from
                    // sendCode.
                    stopAutoFlowTimer();
                    ToastUtil.showToast("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        Gson gson = new Gson();
                        JPHResponseBase<Object> info = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        // 0 means refused: the message is shown and the form stays open for
                        // another try, while any other value closes the screen.
                        if (info.getSuccess() == 0) {
                            ToastUtil.showToast("" + info.getMessage());
                        } else {
                            ToastUtil.showToast("修改成功");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("修改失败，请稍后重试");
                    }
                }
            });
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        // Unlike sureModify, only an empty number is rejected before the code request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
        } else {
            JPHRequestBase request = new JPHRequestBase();
            request
                    .addParam("cellphone", phone)
                    .addParam("type", 4)//发送验证码类型（4 修改手机号验证码）
                    .create2(CommonConstant.ySendCode);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(request)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    stopAutoFlowTimer();
                    ToastUtil.showToast("验证码发送失败");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        Gson gson = new Gson();
                        JPHResponseBase<Object> info = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        // On refusal the button stays clickable; only an accepted send starts the
                        // 60-second lock.
                        if (info.getSuccess() == 0) {
                            ToastUtil.showToast("" + info.getMessage());
                        } else {
                            ToastUtil.showToast("验证码已发送");
                            startAutoFlowTimer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("验证码发送失败");
                    }
                }
            });
        }
    }

    /**
     * Disabling the button before starting stops further code requests while the countdown runs;
     * onFinish or stopAutoFlowTimer makes it clickable again.
     */
    private void startAutoFlowTimer() {
        tvCode.setClickable(false);
        downTimer.start();
    }

    /**
     * Cancelling and restoring the label returns an interrupted countdown's button to its initial
     * state.
     */
    private void stopAutoFlowTimer() {
        tvCode.setClickable(true);
        downTimer.cancel();
        tvCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops onTick from writing to tvCode after the activity
        // is gone.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onTick receives the remaining milliseconds, so 59000
     * becomes 59 through the resend string's format argument, and onFinish restores the button.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(getResources().getString(R.string.resend, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            tvCode.setClickable(true);
            tvCode.setText("获取验证码");
        }
    };
}
