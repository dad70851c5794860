/*
 * Screen for sending a red packet: the user enters amount, count and message, then confirms with a
 * trade PIN in a popup and picks a currency there. onCreate binds views and starts postHttp, which
 * loads the payable currencies into response and pre-selects the first one. OnClick validates the
 * inputs into amount, number and content before opening the popup. Finishing the PIN calls
 * queryFriend, which reads the selection through isChecked and posts the send request. On success
 * it opens WinWorldRedPacketShare2Activity. The popup's adapter and the selection logic share the
 * flag fields of response.currencyList.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jungly.gridpasswordview.GridPasswordView;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.RedPacketResponse;
import com.pelrilix.xltx.model.WinWorldRedPacketWayResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldRedPacketShareActivity extends BaseActivity {


    @Bind(R.id.layout_contains)
    RelativeLayout layoutContains;
    @Bind(R.id.et_amount)
    EditText etAmount;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.et_message)
    EditText etMessage;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.layout_num)
    RelativeLayout layoutNum;

    /**
     * Current PIN popup; queryFriend and its callbacks dismiss it, so it must be set by
     * showPopupWindow before a PIN can be entered.
     */
    private PopupWindow mPopupWindow;

    /**
     * Validated inputs carried from OnClick into showPopupWindow and the send request; content
     * stays the default greeting unless a non-empty message is entered.
     */
    private double amount;
    private int number = 1;
    private String content = "恭喜发财，大吉大利";

    /**
     * Filled by isChecked from the flagged currency just before sending.
     */
    private int currencyId;

    RedPacketPayWayAdapter adapter;
    /**
     * Currency list from postHttp; stays null until that request succeeds, and its flag fields
     * hold the pay-way selection.
     */
    private WinWorldRedPacketWayResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_red_packet_share);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.x_red_packet));
        initView();
        postHttp();
    }

    private void initView() {
        // The confirm button starts at alpha 100 of 255 until the amount field has text (see
        // watcher).
        tvOk.getBackground().setAlpha(100);
        etAmount.addTextChangedListener(watcher);
    }

    /**
     * Requests the available pay currencies for the current customer; failures only close the
     * progress dialog, leaving response null.
     */
    private void postHttp() {
        showProgressDialog();

        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.redPacketPayWay);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            // First parse uses a generic payload just to read success and message;
                            // the typed parse below runs only when success is non-zero.
                            JPHResponseBase mJPHResponseBase = new Gson().fromJson(result,
                                    new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            if (mJPHResponseBase.getSuccess() == 0) {
                                ToastUtil.showToast(mJPHResponseBase.getMessage() + "");
                            } else {
                                mJPHResponseBase = new Gson().fromJson(result,
                                        new TypeToken<JPHResponseBase<WinWorldRedPacketWayResponse>>() {
                                        }.getType());
                                response = (WinWorldRedPacketWayResponse) mJPHResponseBase.getData();

                                if (response == null || response.currencyList == null)
                                    return;

                                // Marks the first currency as selected and clears the rest, so
                                // isChecked succeeds without any user tap.
                                for (int i = 0; i < response.currencyList.size(); i++) {
                                    if (i == 0) {
                                        response.currencyList.get(i).flag = true;
                                    } else {
                                        response.currencyList.get(i).flag = false;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_ok})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Validation stops at the first failing check with a toast, so the popup opens
                // only after all checks pass.
                if (TextUtils.isEmpty(etAmount.getText().toString())) {
                    ToastUtil.showToast("金额不能为空");
                    return;
                }

                try {
                    amount = Double.parseDouble(etAmount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("金额格式不正确");
                    return;
                }
                // Zero is reported separately; the next check bounds the amount, e.g. 12.5 and 200
                // pass while 200.01 is rejected.
                if (amount == 0) {
                    ToastUtil.showToast("金额必须大于0");
                    return;
                }

                if (amount < 0 || amount > 200) {
                    ToastUtil.showToast("金额超出限制");
                    return;
                }

                // An empty message leaves content at its current value.
                if (!TextUtils.isEmpty(etMessage.getText().toString()))
                    content = etMessage.getText().toString();

                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    ToastUtil.showToast("个数不能为空");
                    return;
                }

                try {
                    // Integer.parseInt rejects decimals such as "2.5" as a format error.
                    number = Integer.parseInt(etNum.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("个数格式不正确");
                    return;
                }
                if (number == 0) {
                    ToastUtil.showToast("个数必须大于0");
                    return;
                }


                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // The popup is inflated anew on each confirm, so the PIN field and list start fresh every
        // time.
        View popupChoose = LayoutInflater.from(this).inflate(R.layout.layout_dialog_red_packet_pwd, null);

        ImageView ivClose = (ImageView) popupChoose.findViewById(R.id.iv_close);
        TextView tvAmount = (TextView) popupChoose.findViewById(R.id.tv_amount);
        ListView lvList = (ListView) popupChoose.findViewById(R.id.lv_list);
        GridPasswordView gpvLength = (GridPasswordView) popupChoose.findViewById(R.id.gpv_length);

        // Width is the screen width minus 40dp; the last argument makes the popup focusable so the
        // PIN field can take input.
        mPopupWindow = new PopupWindow(popupChoose, DisplayUtil.getWidth() - DisplayUtil.dip2px(40),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.getContentView().setFocusableInTouchMode(false);
        mPopupWindow.getContentView().setFocusable(false);
        // Dims the activity window while the popup is open; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.5f);
        // Consumes only the first MENU key-down and closes the popup; other keys are returned as
        // unhandled.
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isMenu = false;
                if ((keyCode == KeyEvent.KEYCODE_MENU)
                        && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    isMenu = true;
                }
                return isMenu;
            }
        });
        // Shown at the top of layoutContains, offset 60dp down.
        mPopupWindow.showAtLocation(layoutContains, Gravity.TOP, 0, DisplayUtil.dip2px(60));

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // Concatenates the double directly, so an entered 12 shows as "￥12.0".
        tvAmount.setText("￥" + amount);

        // Without a loaded currency list the list stays empty and queryFriend stops at the pay-way
        // check.
        if (response != null) {
            adapter = new RedPacketPayWayAdapter();
            lvList.setAdapter(adapter);
        }

        gpvLength.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Fires once all PIN cells are filled; the raw PIN goes to queryFriend, which
                // sends only its MD5 digest.
                queryFriend(psw);
            }
        });
    }

    /**
     * Returns whether any currency is flagged and stores the id of the last flagged one in
     * currencyId; changeState and postHttp leave at most one flagged. Returns false when the list
     * is null or empty.
     */
    public boolean isChecked() {
        boolean flag = false;

        if (response == null || response.currencyList == null || response.currencyList.size() == 0)
            return flag;

        for (int i = 0; i < response.currencyList.size(); i++) {
            if (response.currencyList.get(i).flag) {
                flag = true;

                currencyId = response.currencyList.get(i).currencyId;
            }
        }

        return flag;
    }

    private void queryFriend(String psw) {
        // With no selection the popup is closed, so the user must confirm again to retry.
        if (!isChecked()) {
            ToastUtil.showToast("请选择支付方式");
            mPopupWindow.dismiss();
            return;
        }

        showProgressDialog(0);
        JPHRequestBase request = new JPHRequestBase();
        // Sends the validated amount, count and message with the chosen currency; tradePwd is the
        // MD5 hash of the PIN.
        request.addParam("id", CommonUtils.getWinCustomerId())
                .addParam("tradePwd", StringUtil.md5(psw))
                .addParam("title", content)
                .addParam("amount", amount)
                .addParam("num", number)
                .addParam("currencyId", currencyId)
                .create2(CommonConstant.sendRedPacket);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        // A network error does not mean the packet failed, so the message says the
                        // outcome is unknown.
                        ToastUtil.showToast("网络异常，红包发送结果未知，请稍后查看");
                        mPopupWindow.dismiss();
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            // Same two-step parse as postHttp; a non-success reply shows the
                            // server message and closes the popup.
                            JPHResponseBase mJPHResponseBase = new Gson().fromJson(result,
                                    new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            if (mJPHResponseBase.getSuccess() == 0) {
                                ToastUtil.showToast(mJPHResponseBase.getMessage() + "");
                                mPopupWindow.dismiss();
                            } else {
                                mJPHResponseBase = new Gson().fromJson(result,
                                        new TypeToken<JPHResponseBase<RedPacketResponse>>() {
                                        }.getType());
                                RedPacketResponse response = (RedPacketResponse) mJPHResponseBase.getData();
                                // A success reply with no data returns without closing the popup.
                                if (response == null) {
                                    return;
                                }
                                // Passes the entered amount and the server's red packet object to
                                // the next screen.
                                Intent intent = new Intent(WinWorldRedPacketShareActivity.this, WinWorldRedPacketShare2Activity.class);
                                intent.putExtra("amount", amount);
                                intent.putExtra("redPacket", response);
                                startActivity(intent);
                                mPopupWindow.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("红包发送结果未知，请稍后查看");
                            mPopupWindow.dismiss();
                        }
                    }
                });
    }

    /**
     * Sets the whole window's alpha (0 to 1) with the dim flag; 0.5 greys the activity behind the
     * popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Tracks the amount field: any text makes the confirm button fully opaque and mirrors the raw
     * text into the total label, e.g. "8.8" shows "￥8.8". Empty text only fades the button back.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString())) {
                tvOk.getBackground().setAlpha(255);
                tvTotalAmount.setText("￥" + s.toString());
            } else {
                tvOk.getBackground().setAlpha(100);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Lists the loaded currencies with logo, name and remaining count; each row's checkbox drives
     * the single selection stored in the flag fields.
     */
    public class RedPacketPayWayAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(WinWorldRedPacketShareActivity.this);

        @Override
        public int getCount() {
            // Zero rows until response and its list exist, so the other methods run only for
            // positions inside the list.
            return response == null || response.currencyList == null ? 0 : response.currencyList.size();
        }

        @Override
        public Object getItem(int position) {
            return response.currencyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every call and convertView is ignored, so each checkbox
            // gets its own fresh listener.
            convertView = inflater.inflate(R.layout.red_packet_pay_way_item, null);

            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            TextView tvText = (TextView) convertView.findViewById(R.id.tv_text);
            TextView tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_check);

            WinWorldRedPacketWayResponse.CurrencyListBean bean = response.currencyList.get(position);

            ImageLoader.load(WinWorldRedPacketShareActivity.this, bean.currencyLogo, ivImage);
            tvText.setText(bean.currencyMark + "(" + bean.currencyName + ")");
            tvAmount.setText("(剩余：" + bean.num + ")");

            // The checked state is set before the listener is attached, so restoring the state
            // does not trigger changeState.
            if (bean.flag) {
                cbCheck.setChecked(true);
            } else {
                cbCheck.setChecked(false);
            }
            cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches select this row; unchecking the selected row re-selects it
                    // once the list refreshes, so one currency stays chosen. For example, with
                    // flags [true,false,false], tapping row 2 gives [false,false,true].
                    if (isChecked) {
                        changeState(position);
                    } else {
                        changeState(position);
                    }
                }
            });

            return convertView;
        }

        //只选中该条目，取消其他条目
        private void changeState(int position) {
            for (int i = 0; i < response.currencyList.size(); i++) {
                if (i == position) {
                    response.currencyList.get(i).flag = true;
                } else {
                    response.currencyList.get(i).flag = false;
                }
            }
            // Redraws all rows from the updated flags so the other checkboxes clear.
            adapter.notifyDataSetChanged();
        }

    }
}
