/*
 * Shows a travel product's order form. It reads the product id from the launching intent, fills in
 * the city and the today and tomorrow date labels, then posts a request for the product and, on
 * success, shows its unit price as the adult price and the total. The adult and child counters,
 * the three date options and the pay button all go through OnClick. Adult changes recompute
 * totalPrice from the loaded price, and the date choice sets checkedTime, which for the third
 * option arrives through onActivityResult. Pay validates the name, phone and loaded product before
 * passing the form values to the checkout screen.
 */
package com.pelrilix.xltx.activity.home;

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
import com.pelrilix.xltx.model.TourismProductSureResponse;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 旅游产品确认订单界面
 */

public class WinWorldTourismOrderSureActivity extends BaseActivity {

    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.sku_adult_amount)
    TextView skuAdultAmount;
    @Bind(R.id.sku_chidren_amount)
    TextView skuChidrenAmount;
    @Bind(R.id.tv_adult_price)
    TextView tvAdultPrice;
    @Bind(R.id.tv_children_price)
    TextView tvChildrenPrice;
    @Bind(R.id.tv_today)
    TextView tvtoday;
    @Bind(R.id.tv_tomorrow)
    TextView tvtomorrow;
    @Bind(R.id.tv_other)
    TextView tvOther;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.et_remark)
    EditText etRemark;
    /**
     * Product id from the intent extra "id". It stays 0 when the extra is absent and is sent both
     * in the request and to checkout.
     */
    private int id = 0;
    /**
     * Date options in index order today, tomorrow, other, matching the mode values that chooseTime
     * takes.
     */
    List<TextView> textTimes;
    private String currentCity;
    /**
     * Captured once in initView. Both the today and the tomorrow dates are computed from it, not
     * from the time of a later click.
     */
    private long curentTime;
    /**
     * Date string handed to checkout. It starts as today and is replaced on each date choice.
     */
    private String checkedTime;
    /**
     * Stays null until the product request succeeds with data. The adult add and pay branches
     * check it before use.
     */
    private TourismProductSureResponse response;
    /**
     * Equals the unit price after loading, and the unit price times the adult count after each
     * adult change.
     */
    private double totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_order_sure);
        // Binding has to come before initView, which reads the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }
        initView();
        request();
    }

    private void initView() {
        currentCity = CommonUtils.getCity();
        tvCity.setText(currentCity);
        textTimes = new ArrayList<>();
        textTimes.add(tvtoday);
        textTimes.add(tvtomorrow);
        textTimes.add(tvOther);
        // Highlights index 0, the today option, as the default choice.
        chooseTime(0);
        curentTime = System.currentTimeMillis();
        tvtoday.setText("今天（" + DateUtil.getDayTime9(curentTime) + "）");
        // 1000*60*60*24 is 86,400,000 ms, one day, which fits in an int before being added to the
        // long time, so this label is the date one day after curentTime.
        tvtomorrow.setText("明天（" + DateUtil.getDayTime9(curentTime + 1000 * 60 * 60 * 24) + "）");
        checkedTime = DateUtil.getDayTime9(curentTime);
    }

    private void request() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("id", id)
                .create2(CommonConstant.yTourismProductSure);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    // A network failure shows a toast and leaves response as it was.
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is parsed twice. The first pass uses an untyped payload
                            // only to read the success flag and message. Only on success does the
                            // second pass use the product type, so that getData returns a
                            // TourismProductSureResponse.
                            JPHResponseBase responseBase = new Gson().fromJson(response,
                                    new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            // A success value of 0 shows the server's message and leaves response
                            // unchanged.
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                responseBase = new Gson().fromJson(response,
                                        new TypeToken<JPHResponseBase<TourismProductSureResponse>>() {
                                        }.getType());
                                WinWorldTourismOrderSureActivity.this.response = (TourismProductSureResponse) responseBase.getData();
                                // A successful reply without data leaves the price views as they
                                // were.
                                if (WinWorldTourismOrderSureActivity.this.response != null) {
                                    initData(WinWorldTourismOrderSureActivity.this.response);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the unit price as both the adult price and the starting total, and sets totalPrice to
     * match, before any counter is clicked.
     */
    private void initData(TourismProductSureResponse response) {
        totalPrice = response.price;
        tvAdultPrice.setText("￥" + response.price);
        tvTotalPrice.setText("￥" + response.price);
    }

    @OnClick({R.id.btn_adult_reduce, R.id.btn_adult_add, R.id.tv_today, R.id.tv_tomorrow, R.id.tv_other,
            R.id.btn_chidren_reduce, R.id.sku_chidren_add, R.id.tv_pay})
    void OnClick(View view) {
        switch (view.getId()) {
            // The counter text must be an integer string, since parseInt throws on anything else.
            // Adults never go below 1, so a click at 1 does nothing.
            case R.id.btn_adult_reduce:
                int adultNum = Integer.parseInt(skuAdultAmount.getText().toString());
                if (adultNum > 1) {
                    adultNum--;
                    skuAdultAmount.setText(String.valueOf(adultNum));
                    // Multiplying as BigDecimal avoids binary rounding in the product. With a
                    // price of 0.1 and three adults, plain doubles give 0.30000000000000004, while
                    // this gives 0.3.
                    totalPrice = BigDecimal.valueOf(response.price).multiply(BigDecimal.valueOf(adultNum)).doubleValue();
                    tvTotalPrice.setText("￥" + totalPrice);
                }
                break;

            case R.id.btn_adult_add:
                if (response == null) {
                    break;
                }
                // For example, with a price of 99.5 and a count of 2, the count becomes 3 and the
                // total 298.5.
                adultNum = Integer.parseInt(skuAdultAmount.getText().toString());
                adultNum++;
                skuAdultAmount.setText(String.valueOf(adultNum));
                totalPrice = BigDecimal.valueOf(response.price).multiply(BigDecimal.valueOf(adultNum)).doubleValue();
                tvTotalPrice.setText("￥" + totalPrice);
                break;


            // Today and tomorrow rebuild checkedTime from curentTime rather than reading it from
            // the label text.
            case R.id.tv_today:
                chooseTime(0);
                checkedTime = DateUtil.getDayTime9(curentTime);
                break;

            case R.id.tv_tomorrow:
                chooseTime(1);
                checkedTime = DateUtil.getDayTime9(curentTime + 1000 * 60 * 60 * 24);
                break;

            case R.id.tv_other:
                // The "other" option is highlighted and checkedTime changes only when the picker
                // for request code 100 returns RESULT_OK.
                Intent intent2 = new Intent(this, WinWorldTourismTravelActivity.class);
                startActivityForResult(intent2, 100);
                break;
            // Children never go below 0. Child counts change only the displayed number, never
            // totalPrice.
            case R.id.btn_chidren_reduce:
                int childrenNum = Integer.parseInt(skuChidrenAmount.getText().toString());
                if (childrenNum > 0) {
                    childrenNum--;
                    skuChidrenAmount.setText(String.valueOf(childrenNum));
                }
                break;

            case R.id.sku_chidren_add:
                childrenNum = Integer.parseInt(skuChidrenAmount.getText().toString());
                childrenNum++;
                skuChidrenAmount.setText(String.valueOf(childrenNum));
                break;
            case R.id.tv_pay:
                // Checks run in this order: name, phone presence, phone format, then product data.
                // The first failure ends the click without opening checkout.
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机不能为空");
                    return;
                }

                // A bad phone format is shown as an error on the phone field, which also gets
                // focus, instead of as a toast.
                if (!StringUtil.isPhone(phone)) {
                    etPhone.requestFocus();
                    etPhone.setError("手机号码格式错误");
                    return;
                }

                if (response == null) {
                    ToastUtil.showToast("产品信息获取失败，请稍后重试");
                    return;
                }
                //默认选择有第一种
                WinWorldCoinTypeResponse2 coinTypeResponse2 = null;
                // When the product has no currencies, null is passed as coinTypeResponse.
                if ((response.currencyList != null) && (response.currencyList.size() != 0)) {
                    coinTypeResponse2 = response.currencyList.get(0);
                }
                // The adult count goes as a String, totalPrice as a double and id as an int, each
                // under the key shown.
                Intent intent = new Intent(this, WinWorldCheckstandActivity.class);
                intent.putExtra("adultNum",skuAdultAmount.getText().toString());
                intent.putExtra("id", id);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("title", response.title);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("remark", etRemark.getText().toString());
                intent.putExtra("checkedTime", checkedTime);
                intent.putExtra("coinTypeResponse", coinTypeResponse2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Gives the option at index mode the yellow background and the others gray. A mode outside 0
     * to 2 grays all three.
     */
    private void chooseTime(int mode) {
        for (int i = 0; i < textTimes.size(); i++) {
            if (i == mode) {
                textTimes.get(i).setBackgroundResource(R.drawable.drawable_yellow_time_shape);
            } else {
                textTimes.get(i).setBackgroundResource(R.drawable.drawable_gray_time_shape);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the previous checkedTime and highlight.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The picker's "timeDate" string replaces checkedTime and becomes the label of the
            // third option, which is then highlighted.
            checkedTime = data.getStringExtra("timeDate");
            tvOther.setText(checkedTime);
            chooseTime(2);
        }
    }
}
