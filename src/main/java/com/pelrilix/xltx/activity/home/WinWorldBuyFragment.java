/*
 * Buy screen for one currency. Once the activity is created it binds the views, reads currency_id
 * from the arguments, attaches the input watchers and loads the buy and sell order lists; each
 * time the page becomes visible it reloads the account summary, which sets the price, change, fee
 * and the CNY balance kept in num. The two watchers recompute the affordable maximum and the order
 * total from num and the typed price and quantity. Pressing buy checks the three inputs, posts the
 * order, and on success clears the form and posts an EventBus event.
 */
package com.pelrilix.xltx.activity.home;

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
import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.BuyAndSellAdapter2;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.ListViewHeight;
import com.pelrilix.xltx.model.BuyAndSellListResponse;
import com.pelrilix.xltx.model.FireWantCommonResponse;
import com.pelrilix.xltx.model.FireWoodMyAccountResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 买入界面
 */
public class WinWorldBuyFragment extends BaseFragment {
    @Bind(R.id.lvh_list1)
    ListViewHeight listViewHeight1;
    @Bind(R.id.lvh_list2)
    ListViewHeight listViewHeight2;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_trade_password)
    EditText etTradePassword;
    @Bind(R.id.tv_c_price)
    TextView tvCPrice;
    @Bind(R.id.tv_gains)
    TextView tvGains;
    @Bind(R.id.tv_max_number)
    TextView tvMaxNumber;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_poundage)
    TextView tvPoundage;

    /**
     * Reassigned in setBuyAndSellList; afterwards it refers to the sell-list adapter, and the buy
     * adapter is reachable only through listViewHeight1.
     */
    private BuyAndSellAdapter2 adapter;
    /**
     * Stays null when no arguments bundle was supplied, and is sent as it is in every request.
     */
    private String currency_id;
    /**
     * Ends up holding the rmb balance from the account response and is the dividend in every
     * maximum-quantity calculation; it is 0 until request2 answers, so the maximum reads 0.0000
     * LYC before then.
     */
    private double num;//CNY金额

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_buy, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding happens here rather than in onCreateView so getView() already returns the
        // inflated layout; initView and the list request both use bound fields and must come after
        // it.
        ButterKnife.bind(this, getView());
        Bundle bundle = getArguments();
        if (bundle != null) {
            currency_id = bundle.getString("currency_id");
        }
        initView();
        request();
    }

    /**
     * 接口2：用户账户详细信息接口
     */
    private void request2() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("currency_id", currency_id)
                .create4(CommonConstant.chGetUserAccount);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    // A failed request is ignored and the summary fields keep what they showed
                    // before.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            FireWoodMyAccountResponse myAccountResponse = new Gson().fromJson(response, new TypeToken<FireWoodMyAccountResponse>() {
                            }.getType());
                            if (myAccountResponse != null) {
                                setData(myAccountResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Example: rmb "1000" and new_price "2.5" give num = 1000 and a maximum of 1000 / 2.5 =
     * 400.0000 LYC; the fee shows as the buy-fee value followed by "% CNY".
     */
    public void setData(FireWoodMyAccountResponse response) {
        num = Double.parseDouble(response.getNum());
        tvCPrice.setText(response.getNew_price());
        tvGains.setText(response.getChange_24H() + "%");
        // This second assignment is the value num keeps, so the watchers divide the rmb balance,
        // not the value read from getNum.
        num = Double.parseDouble(response.getRmb());
        double c_price = Double.parseDouble(response.getNew_price());
        double buyNumber = num / c_price;
        // %.4f formats with the default locale, so the decimal separator follows the device
        // setting.
        tvMaxNumber.setText(String.format("%.4f", buyNumber)+" LYC");
        tvPoundage.setText(response.getCurrency_buy_fee()+"% CNY");
    }

    /**
     * Loads both order lists; it runs once from onActivityCreated, not on each visibility change
     * like request2.
     */
    private void request() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("currency_id", currency_id)
                .create4(CommonConstant.chGetBuyandsellList);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            BuyAndSellListResponse buyAndSellListResponse = new Gson().fromJson(response, new TypeToken<BuyAndSellListResponse>() {
                            }.getType());
                            if (buyAndSellListResponse != null) {
                                setBuyAndSellList(buyAndSellListResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Makes a new adapter for each list on every call: type 1 gets the buy records for the first
     * list and type 2 gets the sell records for the second, with the data set after setAdapter.
     */
    public void setBuyAndSellList(BuyAndSellListResponse response) {
        adapter = new BuyAndSellAdapter2(getActivity());
        adapter.setType(1);
        listViewHeight1.setAdapter(adapter);
        adapter.setBuyData(response.getBuy_record());
        adapter = new BuyAndSellAdapter2(getActivity());
        adapter.setType(2);
        listViewHeight2.setAdapter(adapter);
        adapter.setSellData(response.getSell_record());
    }

    private void initView() {
        etPrice.addTextChangedListener(watcher);
        etNumber.addTextChangedListener(watcher2);
    }

    /**
     * Price watcher. With the price cleared, the maximum is worked out from the current price
     * shown in tvCPrice; otherwise from the typed price. Example: num 1000, price "2" and quantity
     * "30" give 500.0000 LYC and 60.0000 CNY.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String price = s.toString().trim();
            if (TextUtils.isEmpty(price)) {
                double c_price = Double.parseDouble(tvCPrice.getText().toString());
                double buyNumber = num / c_price;
                tvMaxNumber.setText(String.format("%.4f", buyNumber)+" LYC");
            } else {
                // Only the first character is checked as a digit before parsing; a leading "."
                // leaves the maximum and the total as they were.
                if (String.valueOf(price.charAt(0)).matches("[0-9]+")) {
                    double buyNumber = num / Double.parseDouble(price);
                    tvMaxNumber.setText(String.format("%.4f", buyNumber)+" LYC");
                    String number = etNumber.getText().toString().trim();
                    if (!TextUtils.isEmpty(number) && String.valueOf(number.charAt(0)).matches("[0-9]+")) {
                        tvTotalPrice.setText(String.format("%.4f", Double.parseDouble(price) * Double.parseDouble(number))+" CNY");
                    } else {
                        // An empty quantity, or one not starting with a digit, resets the total
                        // while the maximum still follows the price.
                        tvTotalPrice.setText("0.0000 CNY");
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Quantity watcher. It reads the price from etPrice and does nothing unless that starts with a
     * digit, then refreshes the maximum as well, so both values match whichever field was edited.
     */
    TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String price = etPrice.getText().toString().trim();
            if (!TextUtils.isEmpty(price) && String.valueOf(price.charAt(0)).matches("[0-9]+")) {
                double buyNumber = num / Double.parseDouble(price);
                tvMaxNumber.setText(String.format("%.4f", buyNumber)+" LYC");
                // s is the quantity text; an empty one, or one starting with anything but a digit,
                // shows a total of 0.0000 CNY.
                if (!TextUtils.isEmpty(s.toString().trim()) && String.valueOf(s.charAt(0)).matches("[0-9]+")) {
                    double n = Double.parseDouble(s.toString());
                    tvTotalPrice.setText(String.format("%.4f", Double.parseDouble(price) * n)+" CNY");
                } else {
                    tvTotalPrice.setText("0.0000 CNY");
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.tv_buy})
    void OnClick(View view) {
        // tv_buy is the only id handled, the single click binding made in the ViewBinder.
        switch (view.getId()) {
            case R.id.tv_buy:
                sureBuy();
                break;
        }
    }

    /**
     * Checks price, quantity and password in that order and stops with a toast at the first empty
     * one; price and quantity are sent as the trimmed typed strings, with no numeric parsing here.
     */
    private void sureBuy() {
        String price = etPrice.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String tradePassword = etTradePassword.getText().toString().trim();

        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("价格不能为空");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast("数量不能为空");
            return;
        }
        if (TextUtils.isEmpty(tradePassword)) {
            ToastUtil.showToast("交易密码不能为空");
            return;
        }
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("pwdtrade", StringUtil.md5(tradePassword))
                .addParam("currency_id", currency_id)
                .addParam("num", number)
                .addParam("price", price)
                .addParam("type", "buy")
                .create4(CommonConstant.chDealBuyorsell);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // After a network error the order may still have been placed, so the toast
                        // tells the user to check later instead of reporting failure.
                        ToastUtil.showToast("网络异常，买入结果未知，请稍后查看");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            FireWantCommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<FireWantCommonResponse>() {
                            }.getType());
                            // Any status other than 1 keeps the form filled; the server's info
                            // text is shown either way. A non-numeric status throws into the
                            // catch, and then no toast appears.
                            if (Integer.parseInt(commonResponse.getStatus()) == 1) {
                                etPrice.setText("");
                                etNumber.setText("");
                                etTradePassword.setText("");
                                // Posted on the default EventBus only after a successful buy, once
                                // the inputs are cleared.
                                EventBus.getDefault().post(new NewsEvent("", 7));
                            }
                            ToastUtil.showToast(toUtf8(commonResponse.getInfo()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Encodes the string as UTF-8 bytes and decodes them back with the same charset; a null str
     * throws a NullPointerException, which is caught, so null is returned.
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that arrives early sends no
        // request; onResume covers that case.
        if (isVisibleToUser && isVisible()) {
            request2();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the account on each resume, but only while this page is the one the user sees;
        // setUserVisibleHint handles switches between pages.
        if (getUserVisibleHint()) {
            request2();
        }
    }
}
