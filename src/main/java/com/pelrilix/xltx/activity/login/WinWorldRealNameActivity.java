/*
 * Runs the real-name verification screen. The title bar's right action reads the nickname, real
 * name and ID number, requires the last two, and posts all three with the customer id from
 * CommonUtils to the shared base URL. On a success flag it closes the activities tracked by
 * ActivityUtil and opens the main screen; on a failure flag it shows the server message. initView
 * sets the title bar listener after ButterKnife.bind because it needs the bound titleBar.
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
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * @描述 实名认证
 */
public class WinWorldRealNameActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.et_realname)
    EditText etRealname;
    @Bind(R.id.et_id_number)
    EditText etIdNumber;

    /**
     * These hold the latest trimmed form values and are overwritten on every submit attempt,
     * including attempts that fail validation.
     */
    private String nickName;
    private String realName;
    private String identityCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_real_name);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        // The left action goes back, the right action submits the form, and a tap on the center
        // title does nothing.
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView textView) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView textView) {
                registered();
            }

            @Override
            public void centerViewClick(TextView textView) {

            }
        });
    }

    /**
     * 提交实名认证
     */
    private void registered() {
        nickName = etNickname.getText().toString().trim();
        realName = etRealname.getText().toString().trim();
        identityCard = etIdNumber.getText().toString().trim();
        // The real name is checked before the ID number, so when both are empty only the name
        // toast appears. The nickname is not checked and may be sent as an empty string.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("真实姓名不能为空");
        } else if (TextUtils.isEmpty(identityCard)) {
            ToastUtil.showToast("身份证号不能为空");
        } else {
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            // The customer id is read from CommonUtils at submit time rather than from this form.
            jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("realname", realName).addParam("nick",nickName)
                    .addParam("identityCard", identityCard).create2(CommonConstant.yRealNameCertification);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("提交失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        // A success flag of 0 shows the server's message and leaves the form open
                        // for another try.
                        if (responseBase.getSuccess() == 0) {
                            ToastUtil.showToast("" + responseBase.getMessage());
                        } else {
                            // finishAll runs before MainActivity starts. The Intent uses the outer
                            // activity as its context because this code runs inside the anonymous
                            // callback.
                            ActivityUtil.finishAll();
                            startActivity(new Intent(WinWorldRealNameActivity.this, MainActivity.class));
                        }
                    } catch (Exception e) {
                        // Exceptions, such as response text that cannot be parsed, are only
                        // printed, and no toast appears.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
