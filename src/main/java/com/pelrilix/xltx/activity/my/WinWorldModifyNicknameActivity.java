/*
 * Lets the signed-in user change their nickname. onCreate inflates the layout, binds the views,
 * tints the status bar and fills the name field with the stored nickname. Tapping the title bar's
 * right view runs modifyName, which POSTs the customer id and the new nickname to the shared base
 * URL. The Gson-parsed reply either shows the server's message or shows a toast and closes the
 * screen. The left view acts like the back button.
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
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * Description: 胜利世界修改昵称页面
 */

public class WinWorldModifyNicknameActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.et_name)
    EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_modify_nickname);
        // Binding must come after setContentView and before initView, because initView reads
        // etName and titleBar, which stay null until bound.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        // Concatenating with an empty string makes a null nick appear as the text null.
        etName.setText(""+ CommonUtils.getWinUserData().nick);
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView view) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView view) {
                
            }

            @Override
            public void rightViewClick(TextView view) {
                modifyName();
            }
        });
    }

    /**
     * 修改昵称
     */
    private void modifyName() {
        String nickName = etName.getText().toString();
        // Only an empty field is rejected; the text is not trimmed, so a name made only of spaces
        // passes and is sent as typed.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast("昵称不能为空");
        } else {
            JPHRequestBase request = new JPHRequestBase();
            request
                    .addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("nickname", nickName)
                    .create2(CommonConstant.yModifyPersonalInfo);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(request)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        Gson gson = new Gson();
                        JPHResponseBase<Object> info = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        // A success value of 0 marks a refused change, and the server message is
                        // shown with the form left open; any other value counts as saved and
                        // closes the screen.
                        if (info.getSuccess() == 0) {
                            ToastUtil.showToast(""+info.getMessage());
                        } else {
                            ToastUtil.showToast("昵称修改成功");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
