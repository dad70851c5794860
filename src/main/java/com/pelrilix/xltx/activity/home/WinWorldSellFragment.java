/*
 * Sell screen for one currency, chosen by the "currency_id" argument. Once its activity exists,
 * the fragment binds its views and posts two requests to the same endpoint. One request fills the
 * buy and sell order lists; the other fills the account line with price, 24-hour change, available
 * amount and fee. A text watcher keeps the total price in step with the price and quantity fields.
 * The sell button validates the inputs, posts a sell order and, on success, clears the form and
 * broadcasts an event. The account line is fetched again whenever the fragment becomes visible or
 * resumes while visible.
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

public class WinWorldSellFragment extends BaseFragment {

    @Bind(R.id.lvh_list1)
    ListViewHeight listViewHeight1;
    @Bind(R.id.lvh_list2)
    ListViewHeight listViewHeight2;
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
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_trade_password)
    EditText etTradePassword;
    /**
     * currency_id stays null when no arguments were given, and it is then sent as-is in every
     * request. num holds the available amount from the last account response, and is 0 when that
     * response had none.
     */
    private String currency_id;
    private BuyAndSellAdapter2 adapter;
    private FireWoodMyAccountResponse myAccountResponse;
    private double num;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_sell, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to come before initView and the requests, because both the watcher and the
        // response callbacks write to these fields.
        ButterKnife.bind(this, getView());
        if (getArguments() != null) {
            currency_id = getArguments().getString("currency_id");
        }
        initView();
        request();
        request2();

    }

    /**
     * Fetches the user's account for this currency. Network errors are ignored, and a parse
     * failure only prints a stack trace, so the account line keeps whatever it last showed. The
     * result is kept in myAccountResponse as well as being displayed.
     */
    private void request2() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("currency_id", currency_id)
                .create4(CommonConstant.chGetUserAccount);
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
                    public void onResponse(String result) {
                        try {
                            myAccountResponse = new Gson().fromJson(result, new TypeToken<FireWoodMyAccountResponse>() {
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

    public void setData(FireWoodMyAccountResponse response) {
        // An empty amount counts as 0. For example, a num of "12.5" gives 12.5 here and "12.5 CNY"
        // below, while an empty num shows "0.00 CNY". The fee is displayed as returned from the
        // server, followed by "% CNY".
        num = TextUtils.isEmpty(response.getNum()) ? 0 : Double.parseDouble(response.getNum());
        tvCPrice.setText(response.getNew_price());
        tvGains.setText(response.getChange_24H()+"%");
        if (!TextUtils.isEmpty(response.getNum())) {
            tvMaxNumber.setText(response.getNum() + " CNY");
        } else {
            tvMaxNumber.setText("0.00 CNY");
        }
        tvPoundage.setText(response.getCurrency_sell_fee() + "% CNY");
    }

    /**
     * Fetches the buy and sell order lists for the same currency from the same endpoint. Failures
     * are handled the same way as in request2.
     */
    private void request() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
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
                    public void onResponse(String result) {
                        try {
                            BuyAndSellListResponse buyAndSellListResponse = new Gson().fromJson(result, new TypeToken<BuyAndSellListResponse>() {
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

    public void setBuyAndSellList(BuyAndSellListResponse response) {
        // Type 1 marks the adapter that shows buy records. The adapter is attached to its list
        // before it receives data.
        adapter = new BuyAndSellAdapter2(getActivity());
        adapter.setType(1);
        listViewHeight1.setAdapter(adapter);
        adapter.setBuyData(response.getBuy_record());
        // The field is reused for the second adapter, so after this method it refers only to the
        // sell-list adapter of type 2.
        adapter = new BuyAndSellAdapter2(getActivity());
        adapter.setType(2);
        listViewHeight2.setAdapter(adapter);
        adapter.setSellData(response.getSell_record());
    }

    private void initView() {
        etNumber.addTextChangedListener(watcher);
        etPrice.addTextChangedListener(watcher);
    }

    /**
     * One watcher serves both fields, so a change to either one recomputes the total from the
     * current text of both.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Recomputes only when the price is non-empty and starts with a digit. Otherwise the
            // total keeps its last text. If the quantity is empty or starts with something else,
            // the total shows zero. For example, a price of 2.5 and a quantity of 4 give "10.0000
            // CNY".
            if (!TextUtils.isEmpty(etPrice.getText().toString().trim()) && String.valueOf(etPrice.getText().charAt(0)).matches("[0-9]+")) {
                double price = Double.parseDouble(etPrice.getText().toString().trim());
                if (!TextUtils.isEmpty(etNumber.getText().toString().trim()) && String.valueOf(etNumber.getText().charAt(0)).matches("[0-9]+")) {
                    Double number = Double.parseDouble(etNumber.getText().toString().trim());
                    tvTotalPrice.setText(String.format("%.4f", price * number) + " CNY");
                } else {
                    tvTotalPrice.setText("0.0000 CNY");
                }
            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    @OnClick({R.id.tv_sell})
    void OnClick(View view) {
        // Only the sell button is wired to this handler through the generated binder.
        switch (view.getId()) {
            //卖出
            case R.id.tv_sell:
                sureSell();
                break;
            default:
                break;
        }
    }

    private void sureSell() {
        // The fields are checked in order: price, then quantity, then trade password. The first
        // empty one shows a toast and nothing is sent. Values are trimmed, so input made only of
        // spaces counts as empty.
        final String price = etPrice.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String tradePassword = etTradePassword.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("价格不能为空");
        } else if (TextUtils.isEmpty(number)) {
            ToastUtil.showToast("数量不能为空");
        } else if (TextUtils.isEmpty(tradePassword)) {
            ToastUtil.showToast("交易密码不能为空");
        } else {
            JPHRequestBase jphRequestBase = new JPHRequestBase();
            // The trade password is sent as its MD5 hash, never as plain text. The price and
            // quantity strings are sent as typed, with "sell" as the order type.
            jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                    .addParam("pwdtrade", StringUtil.md5(tradePassword))
                    .addParam("currency_id", currency_id)
                    .addParam("num", number)
                    .addParam("price", price)
                    .addParam("type", "sell")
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
                            // A failed request leaves the form untouched, so the user can see what
                            // was entered.
                            ToastUtil.showToast("网络异常，卖出结果未知，请稍后查看");
                        }

                        @Override
                        public void onResponse(String result) {
                            try {
                                FireWantCommonResponse commonResponse = new Gson()
                                        .fromJson(result, new TypeToken<FireWantCommonResponse>() {
                                        }.getType());

                                // A non-numeric or missing status throws, and the catch below then
                                // skips the toast too. Status 1 clears all three inputs and posts
                                // a NewsEvent with code 7 for other screens to react to. The
                                // server's info text is shown whatever the status.
                                if (Integer.parseInt(commonResponse.getStatus()) == 1) {
                                    etPrice.setText("");
                                    etNumber.setText("");
                                    etTradePassword.setText("");
                                    EventBus.getDefault().post(new NewsEvent("", 7));
                                }
                                ToastUtil.showToast(toUtf8(commonResponse.getInfo()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Encodes the string to UTF-8 bytes and decodes them back. A null input throws inside the try,
     * so the method returns null.
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes the account only when the fragment becomes visible to the user and its view is
        // already showing. This skips the call made before the views exist.
        if (isVisibleToUser && isVisible()) {
            request2();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming refreshes the account only for the page the user is currently looking at, as
        // set by the visibility hint.
        if (getUserVisibleHint()){
            request2();
        }
    }
}
