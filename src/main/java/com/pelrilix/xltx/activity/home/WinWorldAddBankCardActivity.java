/*
 * Screen for adding a bank card for the signed-in user. On creation it fills the holder name from
 * the stored user data and requests the list of bank names. Tapping the bank field opens a bottom
 * popup listing those names. Tapping the area field opens the city picker, whose province and city
 * choice comes back through an EventBus event into cityResonses. The confirm button checks the
 * four fields, posts them with the chosen city's id, and on success routes by the value extra of
 * the launching intent.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.pelrilix.xltx.model.AddBankCityEvent;
import com.pelrilix.xltx.model.AddBankCityResonse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：添加银行卡<br>
 */

public class WinWorldAddBankCardActivity extends BaseActivity {
    /**
     * Set from the "value" intent extra. After a successful add, 0 just closes, 1 opens
     * withdrawal, 2 opens transfer top-up, 3 opens the mall, and any other number leaves this
     * screen open with only the success toast.
     */
    private int value = 0;//是体现进来的还是转账充值进来的
    @Bind(R.id.tv_area)
    TextView tvArea;//地区
    @Bind(R.id.tv_name)
    TextView tvName;//名称
    @Bind(R.id.et_card_number)
    EditText etCardNumber;//输入的卡号
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.et_open_account)
    EditText etOpenAccount;
    @Bind(R.id.layout_contains)
    RelativeLayout layoutContains;

    /**
     * Holds the province at index 0 and the city at index 1, as posted by the city picker; it is
     * null until that event arrives.
     */
    private List<AddBankCityResonse> cityResonses;
    /**
     * Bank names from the server. It is null before the first successful response, and an empty
     * list if that response carried no data.
     */
    private List<String> bankNames;
    /**
     * Written when a bank is picked in the popup. bindBankCard reads the text view into a local of
     * the same name rather than using this field.
     */
    private String bankName;//银行名称
    /**
     * Kept in a field so the item click, the key listener and onDestroy can dismiss the popup that
     * was opened last.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_add_bank_card);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Registration lets the AddBankCityEvent posted by the city picker reach
        // onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // Defaults to 0, the plain close-on-success path, when the extra is absent.
            value = getIntent().getIntExtra("value", 0);
        }

        initData();
        requestBank();
    }

    private void initData() {
        tvName.setText(CommonUtils.getWinUserData().nick);
    }

    /**
     * 获取所有银行名称
     */
    private void requestBank() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.bankCardNameList);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(jphRequestBase).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("获取银行列表失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The body is parsed twice. The first pass uses an Object payload only
                            // to read the success flag, so a failed reply whose data is not a
                            // string list still yields its message; the second pass reads the
                            // names as List<String>.
                            JPHResponseBase<Object> responseBase = new Gson().fromJson(result,
                                    new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            // A success value of 0 means failure: its message is shown and
                            // bankNames keeps its previous value.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                JPHResponseBase<List<String>> bankResponse = new Gson().fromJson(result,
                                        new TypeToken<JPHResponseBase<List<String>>>() {
                                        }.getType());
                                bankNames = bankResponse.getData();
                                if (bankNames == null) {
                                    bankNames = new ArrayList<>();
                                }

                            }

                        } catch (Exception e) {
                            // Unparseable JSON is only logged. If bankNames is still null, the
                            // next bank-field tap requests the list again.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_area, R.id.tv_ok, R.id.tv_bank_name})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name://选择银行
                // requestBank is asynchronous, so the popup opened right after it still reads the
                // current bankNames; while that is null the adapter reports zero rows.
                if (bankNames == null) {
                    requestBank();
                }
                showBankPopuwindow();
                break;
            case R.id.tv_area:
                // The picker answers through EventBus rather than an activity result, so a plain
                // startActivity is enough.
                startActivity(new Intent(WinWorldAddBankCardActivity.this, WinWorldAddBankCityActivity.class));
                break;
            case R.id.tv_ok://确定添加
                bindBankCard();
                break;
        }
    }

    /**
     * 绑定银行卡
     */
    private void bindBankCard() {
        String area = tvArea.getText().toString().trim();
        String cardNumber = etCardNumber.getText().toString().trim();
        String bankName = tvBankName.getText().toString().trim();
        String openAccount = etOpenAccount.getText().toString().trim();
        // Fields are checked in screen order and only the first empty one is reported. Values are
        // trimmed, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showToast("省市不能为空");
        } else if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.showToast("卡号不能为空");
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showToast("银行名称不能为空");
        } else if (TextUtils.isEmpty(openAccount)) {
            ToastUtil.showToast("开户行不能为空");
        } else {
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            // cardname reuses the stored nick, the same text shown in tvName. address is the id of
            // the city at index 1 of cityResonses.
            jphRequestBase.addParam("uid", CommonUtils.getWinCustomerId())
                    .addParam("bankname", bankName)
                    .addParam("banksource", openAccount)
                    .addParam("cardname", CommonUtils.getWinUserData().nick)
                    .addParam("address", cityResonses.get(1).getId())
                    .addParam("cardnum", cardNumber)
                    .create2(CommonConstant.addBankCard);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                    .params(jphRequestBase).build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            ToastUtil.showToast("添加失败，请检查网络后重试");
                        }

                        @Override
                        public void onResponse(String result) {
                            try {
                                JPHResponseBase<Object> responseBase = new Gson().fromJson(result,
                                        new TypeToken<JPHResponseBase<Object>>() {
                                        }.getType());
                                // As in requestBank, only the success flag and message are read;
                                // the payload of a successful add is not used.
                                if (responseBase.getSuccess() == 0) {
                                    ToastUtil.showToast("" + responseBase.getMessage());
                                } else {
                                    // Each routed case starts the next screen and then finishes
                                    // this one, so pressing back does not return to the filled
                                    // form.
                                    if (value == 0) {
                                        finish();
                                    } else if (value == 1) {//去提现
                                        startActivity(new Intent(WinWorldAddBankCardActivity.this, WinWorldFindWithdrawalActivity.class));
                                        finish();
                                    } else if (value == 2) {
                                        startActivity(new Intent(WinWorldAddBankCardActivity.this, WinWorldTransferTopupActivity.class));
                                        finish();
                                    } else if (value == 3) {
                                        startActivity(new Intent(WinWorldAddBankCardActivity.this, WinWorldIntoMallActivity.class));
                                        finish();
                                    }
                                    ToastUtil.showToast("添加成功");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 选择银行的弹窗
     */
    private void showBankPopuwindow() {

        //显示窗口
        View popup_bank = LayoutInflater.from(WinWorldAddBankCardActivity.this).inflate(R.layout.layout_bank_name_list, null);
        ListView lv_list = (ListView) popup_bank.findViewById(R.id.lv_list);
        PopupListAdapter adapter = new PopupListAdapter();
        lv_list.setAdapter(adapter);
        // Two thirds of the screen height, with the division done first: a height of 1000 gives
        // 1000 / 3 = 333, and 333 * 2 = 666.
        int height = DisplayUtil.getHeight() / 3 * 2;
        // The true focusable argument lets the popup receive key events, which the key listener
        // below depends on.
        mPopupWindow = new PopupWindow(popup_bank, ViewGroup.LayoutParams.MATCH_PARENT,
                height, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popupAnimation);
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        // Dims the activity while the popup is up; the dismiss listener sets alpha back to 1.
        backgroundAlpha(0.5f);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down press of the menu key closes the popup, and that event is
                // consumed; every other key returns false and passes on.
                if ((keyCode == KeyEvent.KEYCODE_MENU)
                        && (event.getRepeatCount() == 0)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((mPopupWindow != null) && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();

                    }
                    return true;
                }
                return false;
            }

        });
        mPopupWindow.showAtLocation(layoutContains, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bankNames directly because the adapter draws its rows from that
                // list in order.
                bankName = bankNames.get(position);
                tvBankName.setText(bankName);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added on every call,
        // including the call that restores alpha to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * With the default thread mode this runs on the posting thread, which is the picker's click
     * handler. It expects at least two entries and shows them as province then city: a list whose
     * names are A and B gives "A B".
     */
    @Subscribe
    public void onEventMainThread(AddBankCityEvent event) {
        cityResonses = event.list;
        tvArea.setText(cityResonses.get(0).getRegionName() + " " + cityResonses.get(1).getRegionName());
    }


    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away. Unregistering after super stops
        // any further events from reaching this screen.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 适配器
     */
    public class PopupListAdapter extends BaseAdapter {
        /**
         * Inflater tied to this activity, created once for each adapter.
         */
        LayoutInflater inflater = LayoutInflater.from(WinWorldAddBankCardActivity.this);

        @Override
        public int getCount() {
            // Null-safe, so a list that has not loaded yet shows an empty popup.
            return bankNames == null ? 0 : bankNames.size();
        }

        @Override
        public Object getItem(int position) {
            return bankNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View item = inflater.inflate(R.layout.layout_bank_text_item, null);
            TextView tvaBnkName = (TextView) item.findViewById(R.id.tv_bank_name);
            tvaBnkName.setText(bankNames.get(position));
            return item;
        }
    }
}
