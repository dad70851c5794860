/*
 * Records an offline Alipay transfer top-up. As the user types, the watcher shows in tvCount the
 * amount to pay. sureTopUp checks the input, shows a progress dialog, and posts the member, the
 * shown amount and the Alipay account to the offline top-up request. On success it opens the
 * top-up details screen with that amount. The host activity has to be a BaseActivity, because the
 * dialog calls cast to it.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 线下转账
 */
public class WinWorldAlipayTransferFragment extends BaseFragment {


    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.et_alipay_account)
    EditText etAlipayAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_alipay_transfer, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding uses the root view inflated in onCreateView, so it can only run once that view
        // exists. initView then needs the bound etMoney.
        ButterKnife.bind(this, getView());

        initView();
    }

    private void initView() {
        etMoney.addTextChangedListener(watcher);
    }

    @OnClick(R.id.tv_ok)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                sureTopUp();
                break;
        }
    }

    private void sureTopUp() {
        String money = etMoney.getText().toString().trim();
        String alipayAmount = etAlipayAccount.getText().toString();
        // Parsing comes before the checks, and an empty or non-numeric entry becomes NaN. The
        // empty case is caught first so it gets its own message.
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = Double.NaN;
        }
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showToast("金额不能为空");
        } else if (Double.isNaN(amount)) {
            ToastUtil.showToast("金额格式不正确");
        } else if (amount < 100) {
            ToastUtil.showToast("最低金额为100元");
        } else if (TextUtils.isEmpty(alipayAmount)) {
            ToastUtil.showToast("支付宝账号不能为空");
            //调用充值接口
        } else {

            // The money sent is tvCount's text, which includes the watcher's added fraction, not
            // the raw entry.
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            jphRequestBase
                    .addParam("memberId", CommonUtils.getWinCustomerId())
                    .addParam("memberName", CommonUtils.getWinUserData().nick)
                    .addParam("type", 2)
                    .addParam("money", tvCount.getText().toString().trim())
                    .addParam("account", alipayAmount)
                    .create2(CommonConstant.offlineTopup);

            ((BaseActivity) getActivity()).showProgressDialog();
            // Both callbacks cancel the dialog shown just before the post, so the dialog closes
            // whether the request fails or gets a reply.
            OkHttpUtils.post().tag(WinWorldAlipayTransferFragment.this).url(CommonConstant.baseUrl)
                    .params(jphRequestBase)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ((BaseActivity) getActivity()).cancleProgressDialog();
                    // A network error leaves the result unknown, so the user is told to check
                    // later rather than being told the top-up failed.
                    ToastUtil.showToast("网络异常，充值结果未知，请稍后查看");
                }

                @Override
                public void onResponse(String result) {
                    ((BaseActivity) getActivity()).cancleProgressDialog();
                    try {
                        // Only the success flag is read. Zero shows the server's message, and any
                        // other value counts as success.
                        JPHResponseBase rb = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (rb.getSuccess() == 0) {
                            ToastUtil.showToast("" + rb.getMessage());
                        } else {
                            ToastUtil.showToast("充值成功");
                            //去充值详情
                            Intent intent=new Intent(getActivity(),WinWorldTopUpDetailsActivity.class);
                            // The details screen receives the same count text that was sent as the
                            // money parameter.
                            intent.putExtra("amount",tvCount.getText().toString().trim());
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed is treated like a network error, and the
                        // result is reported as unknown.
                        ToastUtil.showToast("充值结果未知，请稍后查看");
                    }
                }
            });
        }
    }

    /**
     * Works like the top-up activity's watcher. Non-numbers and values under 100 clear tvCount.
     * From 100 up, a random fraction formatted by DisplayUtil.format2 is added, so 200 shows as
     * 200 plus that fraction.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) {
                double money;
                try {
                    money = Double.parseDouble(s.toString().trim());
                } catch (NumberFormatException e) {
                    tvCount.setText("");
                    return;
                }
                if (money >= 100) {
                    money += Double.parseDouble(DisplayUtil.format2(Math.random()));
                    tvCount.setText(money + "");
                } else {
                    tvCount.setText("");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
