/*
 * Lets the user request a cash withdrawal. Each time the screen resumes, it fetches the saved
 * withdrawal account and shows the account and real name. The submit button validates the typed
 * amount before posting a withdrawal request. Both requests go to the same app URL and differ only
 * in their parameters and the request code given to create. Each shows a progress dialog that its
 * callbacks close first. The settings link opens WithdrawSettingActivity, and because loading runs
 * in onResume, coming back from it refreshes the shown account.
 */
package com.pelrilix.xltx.activity.my;

import android.content.Intent;
import android.os.Bundle;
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
import com.pelrilix.xltx.model.AccountResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity {

    @Bind(R.id.ali_account)
    TextView ali_account;
    @Bind(R.id.ali_real_name)
    TextView ali_real_name;
    @Bind(R.id.et_money)
    EditText et_money;

    /**
     * Account payload from the latest successful load. A failed load, or one without data, keeps
     * the previous value and the texts already shown.
     */
    private AccountResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate re-reads the account on every return to this
        // screen, such as coming back from the settings screen.
        getAccount();
    }

    @OnClick({R.id.tv_seting_account,R.id.login_btn})
    void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_seting_account://设置提现账号
                startActivity(new Intent(this,WithdrawSettingActivity.class));
                break;
            case R.id.login_btn://立即提现
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    ToastUtil.showToast("请输入金额");
                }else {
                    double money;
                    try {
                        // Double.valueOf turns the trimmed text "12.5" into 12.5, while text such
                        // as "12,5" throws and shows the invalid-amount toast without sending
                        // anything.
                        money = Double.valueOf(et_money.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast("请输入正确的金额");
                        return;
                    }
                    // Zero in any spelling, such as "0" or "0.00", parses to 0.0 and is stopped
                    // here; any other parsed value goes on to postHttp.
                    if (money == 0){
                        ToastUtil.showToast("金额必须大于0");
                        return;
                    }
                    postHttp(money);
                }
                break;
        }
    }

    //申请提现
    private void postHttp(double money) {
        // The request carries the parsed double, enchashmentType fixed at 1 and the customer id.
        // One of the two callbacks closes this dialog.
        showProgressDialog();
        JPHRequestBase requestBase = new JPHRequestBase()
                .addParam("enchashmentType", 1)
                .addParam("amount", money)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create(CommonConstant.withdraw);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        // A network error does not show whether the server received the request,
                        // so the message says the result is unknown and asks the user to check
                        // later.
                        ToastUtil.showToast("网络异常，提现结果未知，请稍后查看");
                    }

                    @Override
                    public void onResponse(String result) {
                        // The dialog is closed before parsing, so it also goes away when the body
                        // is not valid JSON; that case only prints a stack trace and shows no
                        // toast.
                        cancleProgressDialog();
                        try {
                            JPHResponseBase responseBase = new Gson()
                                    .fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            // A success value of 0 means the server refused, and its message is
                            // shown; any other value is treated as an accepted withdrawal.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                ToastUtil.showToast("提现申请已提交");
                                onBackPressed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取账号
    private void getAccount() {
        showProgressDialog();
        JPHRequestBase requestBase = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("shopId",CommonUtils.getShopId())
                .create("1051");
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            JPHResponseBase responseBase = new Gson()
                                    .fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            // The body is first read with untyped data just to test success. Only
                            // on success is it parsed a second time with AccountResponse as the
                            // data type.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                JPHResponseBase<AccountResponse> response = new Gson()
                                        .fromJson(result, new TypeToken<JPHResponseBase<AccountResponse>>() {
                                        }.getType());
                                if (response.getData() != null) {
                                    WithdrawActivity.this.response = response.getData();
                                    ali_account.setText(WithdrawActivity.this.response.alipay);
                                    ali_real_name.setText(WithdrawActivity.this.response.realname);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
