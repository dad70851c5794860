/*
 * Collects a booking for one listing and posts it as an order: an adult count, a name, a phone
 * number and a departure day. onCreate reads the title and listing id from the intent, binds the
 * views and lets initView build a three-choice day selector. OnClick changes the count, picks
 * today or tomorrow, opens a date picker under request code 100, or submits. onActivityResult
 * takes the picked date from that picker. checkedTime holds the day string that postHttp sends,
 * and chooseTime keeps the highlight in step with it.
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
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 填写购物人信息
 */

public class WinWorldRuralBuyerPayActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sku_adult_amount)
    TextView skuAdultAmount;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_today)
    TextView tvtoday;
    @Bind(R.id.tv_tomorrow)
    TextView tvtomorrow;
    @Bind(R.id.tv_other)
    TextView tvOther;

    private String title;
    /**
     * Defaults to 0, and onCreate passes this value as the default, so a missing "id" extra leaves
     * 0 as the listing id.
     */
    private int id;
    /**
     * Read once in initView. The today and tomorrow labels and the values set when those choices
     * are tapped all come from this one instant, so a label always matches what a tap on it sends.
     */
    private long curentTime;

    /**
     * Index order matters: 0 today, 1 tomorrow, 2 other. chooseTime and onActivityResult select by
     * these positions.
     */
    private List<TextView> textTimes;
    private String checkedTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_rural_buyer_pay);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            id = getIntent().getIntExtra("id", id);
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(title);

        textTimes = new ArrayList<>();
        textTimes.add(tvtoday);
        textTimes.add(tvtomorrow);
        textTimes.add(tvOther);

        // Must come after textTimes is filled, because chooseTime walks that list.
        chooseTime(0);
        curentTime = System.currentTimeMillis();
        tvtoday.setText("今天（" + DateUtil.getDayTime9(curentTime) + "）");
        // 24 * 3600 * 1000 is 86,400,000 ms, one day, which fits in an int before it is added to
        // the long.
        tvtomorrow.setText("明天（" + DateUtil.getDayTime9(curentTime + 24 * 3600 * 1000) + "）");
        checkedTime = DateUtil.getDayTime9(curentTime);
    }

    @OnClick({R.id.btn_adult_reduce, R.id.btn_adult_add, R.id.tv_ok,
            R.id.tv_today, R.id.tv_tomorrow, R.id.tv_other})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_adult_reduce:
                // The count is parsed back from the displayed text, so that text must stay a plain
                // integer. At 1 a press does nothing; at 3 it shows 2.
                int adultCount = Integer.parseInt(skuAdultAmount.getText().toString());
                if (adultCount > 1) {
                    skuAdultAmount.setText(String.valueOf(adultCount - 1));
                }
                break;
            case R.id.btn_adult_add:
                adultCount = Integer.parseInt(skuAdultAmount.getText().toString());
                // There is no upper bound; each press adds one to the shown value.
                skuAdultAmount.setText(String.valueOf(adultCount + 1));
                break;
            case R.id.tv_today://今天
                chooseTime(0);
                checkedTime = DateUtil.getDayTime9(curentTime);
                break;
            case R.id.tv_tomorrow://明天
                chooseTime(1);
                checkedTime = DateUtil.getDayTime9(curentTime + 24 * 3600 * 1000);
                break;
            case R.id.tv_other://其他
                // The highlight and checkedTime keep their previous values unless the
                // picker returns RESULT_OK.
                Intent intent = new Intent(this, WinWorldTourismTravelActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_ok:
                postHttp();
                break;
        }
    }

    private void postHttp() {
        // Checks run in order and only the first failure is reported: empty name, then empty
        // phone, then phone format. A format failure focuses the phone field and shows the error
        // on it rather than a toast.
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String number = skuAdultAmount.getText().toString();
        // The year of the picked day, from the clock at submit time, is prefixed to checkedTime.
        String setoutTime = DateUtil.getYearDate(checkedTime);
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机不能为空");
        } else if (!StringUtil.isPhone(phone)) {
            etPhone.requestFocus();
            etPhone.setError("手机号码格式错误");
        } else {
            // The request sends the customer id, the listing id, name, phone, the year-prefixed
            // day and the count string as shown.
            JPHRequestBase jrb = new JPHRequestBase()
                    .addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("housePropertyId", id)
                    .addParam("userName", name)
                    .addParam("userPhone", phone)
                    .addParam("setoutTime", setoutTime)
                    .addParam("number", number)
                    .create2(CommonConstant.ruralHomeBuyerOrder);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jrb).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("网络异常，预约失败");
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JPHResponseBase jrb = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        // A success flag of 0 shows the server's message and keeps the screen
                        // open, so the user can correct the form and submit again.
                        if (jrb.getSuccess() == 0) {
                            ToastUtil.showToast("" + jrb.getMessage());
                        } else {
                            ToastUtil.showToast("预约成功！");
                            // On success, other activities are closed through ActivityUtil, and
                            // then the listing screen is opened with its title.
                            ActivityUtil.finishAllExceptMain();
                            Intent intent = new Intent(WinWorldRuralBuyerPayActivity.this, WinWorldRuralBuyerActivity.class);
                            intent.putExtra("title", "乡村置业");
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("预约失败");
                    }
                }
            });

        }
    }

    /**
     * Gives the yellow background to the entry at num and the gray one to each other entry; a num
     * outside 0 to 2 grays all three.
     */
    private void chooseTime(int num) {
        for (int i = 0; i < textTimes.size(); i++) {
            if (i == num) {
                textTimes.get(i).setBackgroundResource(R.drawable.drawable_yellow_time_shape);
            } else {
                textTimes.get(i).setBackgroundResource(R.drawable.drawable_gray_time_shape);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 changes anything: the picker's "timeDate" string
        // becomes checkedTime, is shown on the third choice, and the highlight moves to index 2.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            checkedTime = data.getStringExtra("timeDate");
            tvOther.setText(checkedTime);
            chooseTime(2);
        }
    }
}
