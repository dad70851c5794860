/*
 * Shows one tourism order's details. onCreate reads the order id from the intent and sends a
 * single request, and a successful reply fills the image and text views through initData. The
 * reply is parsed twice with Gson, once to check the success flag and once into the order model.
 * The error callback does nothing, so a failed call leaves the layout's own contents, and nothing
 * is retried.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.pelrilix.xltx.model.WinWorldTourismOrderDetailsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

//详情内容
public class WinWorldTourismOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_pbone)
    TextView tvPhone;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_note)
    TextView tvNote;
    /**
     * Replaced by the intent's orderId extra in onCreate; getStringExtra gives null when that
     * extra is missing.
     */
    private String orderId = "";//订单ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_order_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // Sent after ButterKnife.bind because initData writes into the bound view fields.
        request();
    }

    //玩赢旅游订单详情接口
    private void request() {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase
                .addParam("orderId", orderId)
                .create2(CommonConstant.yTourismOrderDetails);

        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {

                try {
                    JPHResponseBase<Object> responseBase1 = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A zero success flag shows the server message and stops before the typed
                    // parse.
                    if (responseBase1.getSuccess() == 0) {
                        ToastUtil.showToast(responseBase1.getMessage() + "");
                        return;
                    }

                    JPHResponseBase<WinWorldTourismOrderDetailsResponse> responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldTourismOrderDetailsResponse>>() {
                    }.getType());
                    WinWorldTourismOrderDetailsResponse data = responseBase.getData();
                    // A reply with no data object leaves the screen as laid out and shows no
                    // message.
                    if (data == null) {
                        return;
                    }

                    initData(data);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData(WinWorldTourismOrderDetailsResponse data) {
        ImageLoader.load2(this, data.blockImage, ivBackground);
        // An empty or null introduction keeps the text from the layout.
        if (!TextUtils.isEmpty(data.introduction)) {
            tvContent.setText(data.introduction);
        }

        // The price is joined to the label as the model field prints, with no formatting.
        tvPrice.setText("价格：￥" + data.price);
        tvName.setText(data.userName);
        tvPhone.setText(data.userPhone);
        tvDate.setText(DateUtil.getDayTime2(data.setoutTime));
        // Appending "" makes the count a string; passing an int to setText would be read as a
        // string resource id.
        tvNumber.setText(data.buyNumber + "");
        tvState.setText(data.stateValue);
        tvPay.setText("￥" + data.totalAmount);
        tvNote.setText(data.remark);
    }

}
