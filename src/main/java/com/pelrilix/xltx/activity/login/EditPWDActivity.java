/*
 * Lets the current customer change their password. Tapping confirm runs check, which tests the
 * three fields in order and stops at the first failure, marking that field or showing a toast.
 * Only when every test passes does it call register, which hashes the old and new passwords with
 * StringUtil.md5 and posts them with the customer id to the shared app URL. The asynchronous reply
 * decides whether to show the server's message or report success and close the screen.
 */
package com.pelrilix.xltx.activity.login;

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
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class EditPWDActivity extends BaseActivity {
    @Bind(R.id.old_pwd)
    EditText old_pwd;
    @Bind(R.id.new_pwd)
    EditText new_pwd;
    @Bind(R.id.new_pwd2)
    EditText new_pwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pwd);
        // Binding must come after setContentView, because the generated binder looks the views up
        // in the layout just set, and a required view that is absent makes binding fail.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn://确定按钮
                check();
                break;
        }
    }

    // 检查数据的有效性
    private boolean check() {
        // The result is true only when the request was sent; onClick ignores it.
        boolean check = false;
        // Each field is trimmed before testing, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(old_pwd.getText().toString().trim())) {
            old_pwd.requestFocus();
            old_pwd.setError("旧密码不能为空");
        } else if (TextUtils.isEmpty(new_pwd.getText().toString().trim())) {
            new_pwd.requestFocus();
            new_pwd.setError("新密码不能为空");
        } else if (TextUtils.isEmpty(new_pwd2.getText().toString().trim())) {
            new_pwd2.requestFocus();
            new_pwd2.setError("新密码不能为空");
        } else if (!new_pwd.getText().toString().trim().equals(new_pwd2.getText().toString().trim())) {
            ToastUtil.showToast("两次输入密码不一致");
        } else {
            register(old_pwd.getText().toString().trim(), new_pwd.getText().toString().trim());
            check = true;
        }
        return check;
    }

    private void register(String oldpwd, String newpwd) {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // Both passwords leave the device only as MD5 hashes, and the customer id comes from
        // CommonUtils rather than from any field on this screen.
        jphRequestBase.addParam("password", StringUtil.md5(oldpwd))
                .addParam("customerId",CommonUtils.getWinCustomerId())
                .addParam("newPassword", StringUtil.md5(newpwd))
                .create(CommonConstant.userForgetPwd2);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，密码修改失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success value of 0 counts as failure and shows the server's
                            // message, where + "" turns a null message into the text "null"; any
                            // other value, such as 1 or 2, counts as success.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast(responseBase.getMessage() + "");
                            } else {
                                ToastUtil.showToast("密码修改成功");
                                finish();
                            }
                        } catch (Exception e) {
                            // A reply that Gson cannot parse, or that parses to null, lands here
                            // and is only logged, so the user sees no message.
                            e.printStackTrace();
                        }

                    }
                });
    }

}
