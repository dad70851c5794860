/*
 * Lets the user withdraw balance to a bound bank card. onResume reloads the card list into
 * responses and labels the first card. Tapping that label opens a popup that changes backValue,
 * the index of the chosen card. The code button requests a verification code for the user's phone
 * and starts a 60-second countdown on tvCode, and the confirm button validates the inputs and
 * posts the withdrawal with the chosen card number. Each network call goes through OkHttpUtils
 * with this activity as its tag.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.my.WinWorldBankCardListActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.FireWantCommonResponse;
import com.pelrilix.xltx.model.WinWorldBankCardListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class WinWorldFindWithdrawalActivity extends BaseActivity {

    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_trad_pwd)
    EditText etTradPwd;
    @Bind(R.id.et_code)
    EditText etCode;

    /**
     * Bank cards from the latest list request; null before the first response and replaced on each
     * reply reporting success.
     */
    private List<WinWorldBankCardListResponse> responses;

    /**
     * Popup from the latest showPopupWindow call; its row listeners and key listener dismiss it
     * through this field.
     */
    PopupWindow mPopupWindow;
    /**
     * Index into responses of the selected card. It is reset to 0 when a non-empty list arrives,
     * and sureWithdrawal uses it to pick the card number.
     */
    private int backValue;

    /**
     * Counts down 60 seconds in 1-second ticks. startAutoFlowTimer starts it, and
     * stopAutoFlowTimer or onDestroy cancel it.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division: for example, 59,400 ms remaining gives
            // 59, which is formatted into the resend string.
            tvCode.setText(getResources().getString(R.string.resend, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the code button that startAutoFlowTimer disabled.
            tvCode.setClickable(true);
            tvCode.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_find_withdrawal);
        // Binding must come before initView, which writes to tvAmount.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        // Concatenating with "" converts whatever type rmb has into a String for display.
        tvAmount.setText("" + CommonUtils.getWinUserData().rmb);
    }

    @OnClick({R.id.tv_bank_name, R.id.tv_ok, R.id.tv_code, R.id.tv_bank_manage})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name:
                // With no cards loaded, the label leads to the add-card screen; onResume reloads
                // the list on return.
                if (responses == null || responses.size() == 0) {
                    startActivity(new Intent(this, WinWorldAddBankCardActivity.class));
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.tv_ok:
                sureWithdrawal();
                break;
            case R.id.tv_code:
                requestCode();
                break;
            case R.id.tv_bank_manage:
                startActivity(new Intent(this, WinWorldBankCardListActivity.class));
                break;
        }
    }

    private void request() {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.bankCardList);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("银行卡列表加载失败，请检查网络");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // The first parse reads only the status and message, with an untyped
                            // payload. Once success is known, the body is parsed again below with
                            // the card list type.
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                            } else {
                                base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<List<WinWorldBankCardListResponse>>>() {
                                }.getType());
                                responses = (List<WinWorldBankCardListResponse>) base.getData();
                                if (responses != null && responses.size() != 0) {
                                    // the label shows the first card, so the selection follows it
                                    backValue = 0;
                                    String cardnum = responses.get(0).cardnum;
                                    // Keeps the last four characters: for example, cardnum
                                    // "123456789012" gives "9012", so the label reads
                                    // bankname(9012).
                                    String subCardnum = cardnum.substring(cardnum.length() - 4, cardnum.length());
                                    tvBankName.setText(responses.get(0).bankname + "(" + subCardnum + ")");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showPopupWindow() {
        // Repeats the caller's check so that the popup is not built with no rows.
        if (responses == null || responses.size() == 0)
            return;
        LayoutInflater inflater = LayoutInflater.from(this);
        final View popupChoose = inflater.inflate(R.layout.layout_coin_type, null);
        final LinearLayout llList = (LinearLayout) popupChoose.findViewById(R.id.ll_list);
        llList.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = DisplayUtil.dip2px(160);
        params.height = DisplayUtil.dip2px(50);
        // Adds one row per card in list order, so a row's child index equals its card index, which
        // changeBack relies on.
        for (int i = 0; i < responses.size(); i++) {
            TextView tvCoin = new TextView(this);
            tvCoin.setGravity(Gravity.CENTER_VERTICAL);
            tvCoin.setPadding(DisplayUtil.dip2px(8), 0, 0, 0);
            String cardnum = responses.get(i).cardnum;
            String subCardnum = cardnum.substring(cardnum.length() - 4, cardnum.length());
            tvCoin.setText(responses.get(i).bankname + "(" + subCardnum + ")");
            // The tag carries the card index; the click listener reads it back as an int to set
            // backValue.
            tvCoin.setTag(i);
            tvCoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    backValue = tag;
                    String cardnum = responses.get(backValue).cardnum;
                    String subCardnum = cardnum.substring(cardnum.length() - 4, cardnum.length());
                    tvBankName.setText(responses.get(backValue).bankname + "(" + subCardnum + ")");
                    changeBack(llList, backValue);
                    mPopupWindow.dismiss();
                }
            });
            llList.addView(tvCoin, params);
        }
        // Focusable popup sized to the row width; together with outside touchability, touches
        // outside the popup dismiss it.
        mPopupWindow = new PopupWindow(popupChoose, DisplayUtil.dip2px(160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 监听物理键
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes the first menu key press and dismisses the popup; other keys pass
                // through unhandled.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        mPopupWindow.showAsDropDown(tvBankName, DisplayUtil.dip2px(-8), DisplayUtil.dip2px(15));
        // Attached after showing; it resets the arrow to down whenever the popup closes, whether
        // by a row click, the menu key or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setRightImage(2);
            }
        });
        // The arrow points up while the popup is open, and the row for the current backValue is
        // highlighted on opening.
        setRightImage(1);
        changeBack(llList, backValue);
    }

    public void setRightImage(int value) {
        Drawable drawable;
        if (value == 1) {
            drawable = getResources().getDrawable(R.mipmap.x_arrow_shang2);
        } else {
            drawable = getResources().getDrawable(R.mipmap.x_arrow_xia2);
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are first set to its
        // minimum size; with no bounds set, the arrow would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBankName.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Highlights the row at index value by inverting colours: that row gets an x_back_color
     * background with main_default text, and the rest get a white background with x_back_color
     * text. An out-of-range value leaves every row unhighlighted.
     */
    private void changeBack(LinearLayout llList, int value) {
        if (llList.getChildCount() != 0) {
            for (int i = 0; i < llList.getChildCount(); i++) {
                if (value == i) {
                    ((TextView) llList.getChildAt(i)).setBackgroundColor(getResources().getColor(R.color.x_back_color));
                    ((TextView) llList.getChildAt(i)).setTextColor(getResources().getColor(R.color.main_default));
                } else {
                    ((TextView) llList.getChildAt(i)).setBackgroundColor(Color.WHITE);
                    ((TextView) llList.getChildAt(i)).setTextColor(getResources().getColor(R.color.x_back_color));
                }
            }
        }
    }

    private void requestCode() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // Sends the stored phone number with type 2 to the ySendCode action; the countdown starts
        // only after the server reports success.
        jphRequestBase.addParam("cellphone", CommonUtils.getWinUserData().phone)
                .addParam("type", 2)
                .create2(CommonConstant.ySendCode);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                            } else {
                                ToastUtil.showToast("验证码已发送");
                                startAutoFlowTimer();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void startAutoFlowTimer() {
        // Disabling clicks first keeps a second code request from starting while the countdown
        // runs.
        tvCode.setClickable(false);
        downTimer.start();
    }

    /**
     * Ends the countdown early and restores the button at once, as onFinish would.
     */
    private void stopAutoFlowTimer() {
        tvCode.setClickable(true);
        downTimer.cancel();
        tvCode.setText("获取验证码");
    }

    private void sureWithdrawal() {
        String account = etMoney.getText().toString().trim();
        String tradPwd = etTradPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in a fixed order: card list, amount, password, then code. The first failure
        // shows a message and returns before the progress dialog opens.
        if (responses == null || responses.size() == 0) {
            ToastUtil.showToast("请绑定银行卡");
            return;
        }
        String cardNumber = responses.get(backValue).cardnum;
        // The amount is sent as trimmed text, with no numeric check here.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("金额不能为空");
            return;
        }
        if (TextUtils.isEmpty(tradPwd)) {
            ToastUtil.showToast("交易密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }


        showProgressDialog();
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // The trade password goes through StringUtil.md5 before sending; the other values go as
        // entered.
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("select_bank", cardNumber)
                .addParam("money", account)
                .addParam("pwdtrade", StringUtil.md5(tradPwd))
                .addParam("code", code)
                .create4(CommonConstant.chUserWithdraw);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error leaves the outcome unknown, so the timer is reset and
                        // the user is told to check the result later.
                        stopAutoFlowTimer();
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，提现结果未知，请稍后查看");
                    }

                    @Override
                    public void onResponse(String result) {
                        // The dialog closes before parsing, so a malformed body or a non-numeric
                        // status, both caught below, still leaves the screen usable.
                        cancleProgressDialog();
                        try {
                            FireWantCommonResponse commonResponse = new Gson().fromJson(result, new TypeToken<FireWantCommonResponse>() {
                            }.getType());
                            // Status 1 means success: the balance screen opens with type 1 and
                            // this activity finishes. Any other status shows the server's info and
                            // leaves the form and countdown as they are.
                            if (Integer.parseInt(commonResponse.getStatus()) == 1) {
                                stopAutoFlowTimer();
                                ToastUtil.showToast(commonResponse.getInfo());
                                Intent intent = new Intent(WinWorldFindWithdrawalActivity.this, WinWorldBalanceOfPayActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast(commonResponse.getInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up cards added on the add-card or card-list screens
        // opened from here.
        request();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops ticks that would otherwise keep writing to tvCode after the
        // activity is gone.
        downTimer.cancel();
        super.onDestroy();
    }
}
