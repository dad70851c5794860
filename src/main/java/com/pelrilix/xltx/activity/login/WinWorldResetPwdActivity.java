/*
 * Runs the reset-password screen, which is started with a string extra named "data". That value is
 * sent as randomStr, together with the MD5 hash of the new password. The title bar's right action
 * runs modifyPwd, which requires both inputs and an exact match before posting to the shared base
 * URL. On success it closes the activities tracked by ActivityUtil and opens the code-login
 * screen. Every failure path shows a toast, including a response that cannot be parsed.
 */
package com.pelrilix.xltx.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * @描述 重设密码
 */
public class WinWorldResetPwdActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_again_pwd)
    EditText etAgainPwd;
    /**
     * Starts as an empty string, but becomes null when the starting intent has no "data" extra,
     * since getStringExtra returns null for a missing key.
     */
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_reset_pwd);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            data = getIntent().getStringExtra("data");
        }
        initView();
    }

    private void initView() {
        // The left action goes back, the right action submits the new password, and a tap on the
        // center title does nothing.
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView textView) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView textView) {
                modifyPwd();
            }

            @Override
            public void centerViewClick(TextView textView) {

            }
        });
    }

    /**
     * 修改密码
     */
    private void modifyPwd() {
        // Both inputs are trimmed before comparing, so "abc " and "abc" count as a match, and the
        // hash is taken of the trimmed text.
        String pwd = etPwd.getText().toString().trim();
        String againPwd = etAgainPwd.getText().toString().trim();
        // Checks stop at the first failure, in order: first field empty, second field empty, then
        // mismatch. For example, "a1" and "a2" pass both empty checks and stop at the mismatch
        // toast.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("密码不能为空");
        } else if (TextUtils.isEmpty(againPwd)) {
            ToastUtil.showToast("请再次输入密码");
        } else if (!pwd.equals(againPwd)) {
            ToastUtil.showToast("两次输入密码不一致");
        } else {
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            // randomStr carries the intent's data extra unchanged, and only the hash of the new
            // password is sent; create2 receives the chSecondBackPwd action constant.
            jphRequestBase.addParam("randomStr", data).addParam("newPassword", StringUtil.md5(pwd)).create2(CommonConstant.chSecondBackPwd);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("密码修改失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        // A success flag of 0 shows the server's message and keeps this screen
                        // open so the user can retry.
                        if (responseBase.getSuccess() == 0) {
                            ToastUtil.showToast("" + responseBase.getMessage());
                        } else {
                            ToastUtil.showToast("密码修改成功");
                            // finishAll runs before the code-login screen starts. The Intent uses
                            // the outer activity as its context because this code runs inside the
                            // anonymous callback.
                            ActivityUtil.finishAll();
                            startActivity(new Intent(WinWorldResetPwdActivity.this, WinWorldLoginActivity.class));
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response is printed and then reported
                        // as a failed change, so the user is told even when the server text cannot
                        // be parsed.
                        e.printStackTrace();
                        ToastUtil.showToast("密码修改失败，请稍后重试");
                    }
                }
            });
        }
    }
}
