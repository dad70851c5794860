/*
 * Shows a test login screen in which one button sends a login request and reports the result in a
 * toast. onCreate binds the views, tints the status bar and wires the buttons. login2 fills a
 * request with an email field and an MD5 hash of the password, packs it with create4 for the
 * check-login action, and posts it to CommonConstant.fireWant. The reply is parsed twice with
 * Gson: first for its status, then for the member payload.
 */
package com.pelrilix.xltx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.CHWWResponseBase;
import com.pelrilix.xltx.model.FireWoodMemberInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class TestLoginActivity extends BaseActivity {
    @Bind(R.id.btn_regist)
    Button btnaRegist;
    @Bind(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_login);
        // Binding must follow setContentView so the ids resolve in the inflated layout; otherwise
        // btnLogin would still be null on the next line.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        // btn_regis3 has no bound field, so it is looked up directly, and it is the only control
        // here that calls login2.
        findViewById(R.id.btn_regis3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login2();
            }
        });


    }

    private void login2(){

        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("email", "13800000000")
                .addParam("pwd", StringUtil.md5("YOUR_PASSWORD"))
                .create4(CommonConstant.chUserChecklogin);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("登录失败");

                    }

                    @Override
                    public void onResponse(String obj) {

                        Gson gson = new Gson();
                        // The first parse uses Object as the payload type, so only the status and
                        // info fields are read before the member payload is parsed.
                        CHWWResponseBase statusBase = gson.fromJson(obj, new TypeToken<CHWWResponseBase<Object>>() {
                        }.getType());

                        // Status arrives as a string. "2" is treated as failure and shows the
                        // server's info text, and any other number counts as success. A
                        // non-numeric status makes parseInt throw inside the callback.
                        if (Integer.parseInt(statusBase.getStatus())==2){
                            ToastUtil.showToast(statusBase.getInfo()+"");

                        }else {
                            ToastUtil.showToast("登录成功");
                            //登录结果
                            CHWWResponseBase<FireWoodMemberInfo> memberBase = gson.fromJson(obj, new TypeToken<CHWWResponseBase<FireWoodMemberInfo>>() {
                            }.getType());
                            // The second parse reads the same JSON string again, this time with
                            // FireWoodMemberInfo as the payload type, to get the member details.
                            FireWoodMemberInfo fireWoodMemberInfo=memberBase.getMember_info();
                        }



                    }
                });
    }

}
