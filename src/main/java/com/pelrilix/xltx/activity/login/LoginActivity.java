/*
 * Runs the login screen, where a user signs in with a phone number and either a password or an SMS
 * code. init reads the mode and the return behaviour from the launching intent. It then simulates
 * a tap on linear1 or linear2, so click sets up the shared password field for that mode. The login
 * button goes through check, which validates the inputs and calls login or loginByVerifyCode. Each
 * posts to CommonConstant.appUrl and passes any returned user data to loginSuccess, while
 * get_verify_code asks the server for a code and starts a countdown when the reply allows it.
 */
package com.pelrilix.xltx.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Description: (登录)
 */

public class LoginActivity extends BaseActivity {


    @Bind(R.id.line_divider)
    View line_divider;
    @Bind(R.id.phone_number)
    EditText phone_number;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.login_btn)
    Button login_btn;
    @Bind(R.id.forget_pwd)
    TextView forget_pwd;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.get_verify_code)
    CountDownButton get_verify_code;
    @Bind(R.id.linear1)
    LinearLayout linear1;
    @Bind(R.id.linear2)
    LinearLayout linear2;

    /**
     * Current mode, 0 for password and 1 for SMS code; init sets it from the intent, click
     * overwrites it, and check reads it to choose the request.
     */
    private int LoginFrom;
    String mPhoneNumber;
    /**
     * When true, a successful login finishes the tracked activities and opens MainActivity instead
     * of going back to the previous screen.
     */
    boolean isNeedStartMain;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come before init, because init reads getIntent(); without it a reused
        // instance would keep the old extras.
        setIntent(intent);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView and come before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        //0：手机号+密码登录，1：手机号+验证码登录
        LoginFrom = getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0);
        //判断是否需要返回主界面
        isNeedStartMain = getIntent().getBooleanExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", false);
        //赋值手机号
        phone_number.setText(mPhoneNumber == null ? "" : mPhoneNumber);
        //清空密码
        password.setText("");
        // performClick goes through the bound listener into click, which sets LoginFrom again and
        // restyles the password field; any extra value other than 0, for example 5, selects code
        // mode.
        if (LoginFrom == 0)
            linear1.performClick();
        else
            linear2.performClick();
    }

    /**
     * 用户登录性请求
     *
     * @param loginName 用户名 / 手机号
     * @param password  密码
     */
    private void login(String loginName, String password) {
        // The password is sent as its MD5 digest, not as typed.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("loginName", loginName)
                        .addParam("password", StringUtil.md5(password))
                        .create(CommonConstant.login))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The reply is parsed twice: first with untyped data just to read
                            // success and message, then, when success is not 0, with data typed as
                            // UserInfoEntity.
                            JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (baseResponse.getSuccess() == 0) {
                                ToastUtil.showToast("" + baseResponse.getMessage());
                            } else {
                                JPHResponseBase<UserInfoEntity> resultData = new Gson().fromJson(result, new TypeToken<JPHResponseBase<UserInfoEntity>>() {
                                }.getType());
                                UserInfoEntity obj = resultData.getData();
                                // A reply marked successful but without data counts as a failure,
                                // so success 1 with null data shows the server's message.
                                if (obj == null) {
                                    ToastUtil.showToast("" + resultData.getMessage());
                                } else {
                                    loginSuccess(obj);
                                }
                            }
                        } catch (Exception e) {
                            // Malformed or mismatched JSON ends up here and is reported with a
                            // generic failure toast.
                            e.printStackTrace();
                            ToastUtil.showToast("登录失败，请稍后重试");
                        }
                    }
                });
    }


    /**
     * 登录（验证码）
     */

    private void loginByVerifyCode(String cellphone, String smsCode) {
        // The code is sent as typed under cellphone and smsCode, unlike the hashed password in
        // login.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("cellphone", cellphone)
                        .addParam("smsCode", smsCode)
                        .create(CommonConstant.verifyCodeLogin))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase<Object> baseResponse = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // Same two-step parse as login: success 0 shows the message, and
                            // otherwise the typed data decides between loginSuccess and the
                            // message.
                            if (baseResponse.getSuccess() == 0) {
                                ToastUtil.showToast("" + baseResponse.getMessage());
                            } else {
                                JPHResponseBase<UserInfoEntity> resultData = new Gson().fromJson(result, new TypeToken<JPHResponseBase<UserInfoEntity>>() {
                                }.getType());
                                UserInfoEntity obj = resultData.getData();
                                if (obj == null) {
                                    ToastUtil.showToast("" + resultData.getMessage());
                                } else {
                                    loginSuccess(obj);
                                }
                            }
                        } catch (Exception e) {
                            // Here a parse failure is only printed; no toast is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void loginSuccess(UserInfoEntity userInfo) {
        //缓存用户信息
        CommonUtils.setUserData(userInfo);
        if (isNeedStartMain) {
            // finishAll runs before startActivity, so the MainActivity started next is not among
            // the activities it finishes.
            ActivityUtil.finishAll();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // If the intent did not ask for the main screen, login just goes back to whatever
            // opened it.
            onBackPressed();
        }
    }

    /**
     * Returns true only when a request was sent. Both modes check the phone format first and then
     * that the second field is not empty. The first failing check takes focus and shows an inline
     * error. In code mode the password field holds the SMS code, so its message names the code.
     */
    private boolean check() {
        boolean started = false;
        if (LoginFrom == 0) {
            if (!StringUtil.isPhone(phone_number.getText().toString().trim())) {
                phone_number.requestFocus();
                phone_number.setError("手机号码格式错误");
            } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                password.requestFocus();
                password.setError("密码不能为空");
            } else {
                login(phone_number.getText().toString().trim(), password.getText().toString().trim());
                started = true;
            }
        } else {
            if (!StringUtil.isPhone(phone_number.getText().toString().trim())) {
                phone_number.requestFocus();
                phone_number.setError("手机号码格式错误");
            } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                password.requestFocus();
                password.setError("验证码不能为空");
            } else {
                loginByVerifyCode(phone_number.getText().toString().trim(), password.getText().toString().trim());
                started = true;
            }
        }
        return started;
    }

    private void clearCheck() {
        // Both indicators are disabled first so that click can enable only the one for the chosen
        // mode.
        findViewById(R.id.radio1).setEnabled(false);
        findViewById(R.id.radio2).setEnabled(false);
    }

    /**
     * Each branch sets LoginFrom and rebuilds the shared password field. Mode 0 takes masked text
     * of up to 100 characters and hides the code button and divider. Mode 1 takes digits, at most
     * 4, and shows them. The text is cleared so input from one mode is not submitted in the other.
     */
    @OnClick({R.id.linear1, R.id.linear2})
    void click(View view) {
        clearCheck();
        switch (view.getId()) {
            case R.id.linear1:
                LoginFrom = 0;
                findViewById(R.id.radio1).setEnabled(true);
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // setFilters replaces the whole filter array, so switching back to mode 0 drops
                // the 4-character limit set in mode 1.
                password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                password.setHint("密码");
                password.setText("");
                get_verify_code.setVisibility(View.GONE);
                line_divider.setVisibility(View.GONE);
                break;
            case R.id.linear2:
                LoginFrom = 1;
                findViewById(R.id.radio2).setEnabled(true);
                password.setInputType(InputType.TYPE_CLASS_NUMBER);
                password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                password.setHint("验证码");
                password.setText("");
                get_verify_code.setVisibility(View.VISIBLE);
                line_divider.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.login_btn, R.id.forget_pwd, R.id.register, R.id.get_verify_code})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn://登录
                // check shows its own inline errors, so its return value is not needed here.
                check();
                break;
            // A code is requested only for a well-formed phone number; otherwise the field shows
            // the same error that check uses.
            case R.id.get_verify_code://获取验证码
                //校验
                if (!StringUtil.isPhone(phone_number.getText().toString().trim())) {
                    phone_number.requestFocus();
                    phone_number.setError("手机号码格式错误");
                } else    //发送验证码
                    checkIsExist();
                break;
            case R.id.register://注册
                startActivity(new Intent(this, UserRegisterActivity.class));
                break;
            case R.id.forget_pwd://忘记密码
                startActivity(new Intent(this, ForgetPWDActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void checkIsExist() {
        // The dialog is shown before sending, and both callbacks cancel it first, so it closes
        // even when the reply fails to parse.
        showProgressDialogTrans();
        // This request sends type 2, while the register screen sends type 1 to the same
        // getVerifyCode method.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("cellphone", phone_number.getText().toString().trim())
                        .addParam("type", 2)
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
                            // Here success must be exactly 1, and any other value shows the
                            // server's message. With success 1, the countdown runs only if data is
                            // true; data false leaves the button idle with no message.
                            if (baseResponse.getSuccess() == 1) {
                                //开始倒计时
                                boolean isExist = baseResponse.getData();
                                if (isExist)
                                    get_verify_code.start(60000L);
                            } else {
                                ToastUtil.showToast(baseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // Parse failures, including a reply whose data is null and cannot
                            // become a boolean, are only printed.
                            e.printStackTrace();
                        }

                    }
                });
    }


}
