/*
 * Runs the password login screen. The user types a phone number and password, and submitLogin
 * checks them locally before posting a login request with the MD5-hashed password to the shared
 * base URL. On a success flag it parses the user info, stores it through CommonUtils, opens the
 * main screen and finishes itself. The other three clickable texts only start the registration,
 * password-recovery and SMS-code login screens. The inputs are filled by the view binder, so
 * ButterKnife.bind must run in onCreate before any click can reach OnClick.
 */
package com.pelrilix.xltx.activity.login;

import android.content.Intent;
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
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldRregisteredActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * @描述 密码登录
 */
public class WinWorldPwdLoginActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_pwd_login);
        // bind comes after setContentView because the binder looks up views in the inflated
        // layout; in the other order the required lookups would throw.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
    }

    @OnClick({R.id.tv_toregister, R.id.tv_back_pwd, R.id.tv_submit, R.id.tv_sms_code})
    void OnClick(View view) {
        // One handler serves all four ids bound above; any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_toregister:
                startActivity(new Intent(this, WinWorldRregisteredActivity.class));
                break;
            case R.id.tv_back_pwd:
                startActivity(new Intent(this, WinWorldBackPwdActivity.class));
                break;
            case R.id.tv_submit:
                submitLogin();
                break;
            case R.id.tv_sms_code:
                startActivity(new Intent(this, WinWorldLoginActivity.class));
                break;
        }
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        String phone = etPhone.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        // Checks stop at the first failure, in order: empty phone, then phone format, then empty
        // password. A non-empty phone that StringUtil.isPhone rejects gets focus and an inline
        // field error instead of a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号不能为空");
        } else if (!StringUtil.isPhone(phone)) {
            etPhone.requestFocus();
            etPhone.setError("手机号码格式错误");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast("密码不能为空");
        } else {
            // The password goes out as the StringUtil.md5 hash of the trimmed input, and create2
            // receives the login action constant before the post.
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase.addParam("loginName", phone)
                    .addParam("password", StringUtil.md5(password))
                    .create2(CommonConstant.yLogin);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("登录失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        // The first parse uses Object as the data type only to read the success
                        // flag and message. A flag of 0 means failure, and the server's message is
                        // shown.
                        JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (responseBase.getSuccess() == 0) {
                            ToastUtil.showToast("" + responseBase.getMessage());
                        } else {
                            ToastUtil.showToast("登录成功");
                            // On success the same text is parsed a second time with
                            // WinWorldUserInfo as the data type, so getData returns a typed
                            // object.
                            JPHResponseBase<WinWorldUserInfo> base = new Gson().
                                    fromJson(result, new TypeToken<JPHResponseBase<WinWorldUserInfo>>() {
                                    }.getType());
                            WinWorldUserInfo entity=base.getData();
                            // If data is null, nothing is stored and the main screen is not
                            // opened, yet the success toast has already shown and the activity
                            // still finishes.
                            if (entity!=null){
                                loginSuccess(entity);
                            }
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 登录成功处理
     */
    private void loginSuccess(WinWorldUserInfo entity) {
        // The user info is saved before MainActivity starts; the caller then finishes this screen.
        CommonUtils.setWinUserData(entity);
        startActivity(new Intent(this, MainActivity.class));
    }

}
