/*
 * Screen for changing the trade password. The title bar's right button runs modifyPwd, which
 * checks the three input fields locally and, only if they pass, posts the old and new passwords to
 * the server. The server reply decides the outcome: a success flag of 0 shows the server's message
 * and keeps the screen open, and any other value shows a success toast and closes it.
 */
package com.pelrilix.xltx.activity.my;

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
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 旺世界  修改交易密码
 */

public class WinWorldModifyTradPwdActivity extends BaseActivity {
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_new_pwd)
    EditText etNewPwd;
    @Bind(R.id.et_again_new_pwd)
    EditText etAgainNewPwd;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_modify_trad_pwd);
        // Binding must follow setContentView so the ids resolve against this layout, and initView
        // reads titleBar, so it has to come after the bind.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView titleTextView) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView titleTextView) {
                modifyPwd();
            }

            @Override
            public void centerViewClick(TextView titleTextView) {

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, empty new password,
     * empty confirmation, then mismatch. isEmpty only catches zero-length text, so a field of
     * spaces passes. equals compares exactly, so "abc" and "abc " count as different.
     */
    private void modifyPwd() {
        String pwd = etPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String againNewPwd = etAgainNewPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(againNewPwd)) {
            ToastUtil.showToast("请再次输入密码");
            return;
        }
        if (!newPwd.equals(againNewPwd)) {
            ToastUtil.showToast("两次输入的密码不一致");
            return;
        }

        JPHRequestBase request = new JPHRequestBase();
        // Only the StringUtil.md5 values of the two passwords are sent, not the typed text; the
        // confirmation field is used just for the local comparison.
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("password", StringUtil.md5(pwd))
                .addParam("newPassword", StringUtil.md5(newPwd))
                .addParam("type", 1)
                .create2(CommonConstant.yModifyPwd);

        // No in-progress flag is kept, so each tap on the right button that passes validation
        // sends its own request.
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String responseStr) {
                        try {
                            // Parsed with an Object payload because only the success flag and
                            // message are read; a body that is not valid JSON throws into the
                            // catch below and shows the failure toast.
                            JPHResponseBase<Object> responseBase = new Gson().fromJson(responseStr, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                // Prefixing an empty string turns a null message into the text
                                // "null" instead of passing null to the toast.
                                ToastUtil.showToast("" + responseBase.getMessage());
                                return;
                            }
                            ToastUtil.showToast("密码修改成功");
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("密码修改失败，请稍后重试");
                        }
                    }
                });
    }
}
