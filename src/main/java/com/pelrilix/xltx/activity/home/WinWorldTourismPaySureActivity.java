/*
 * Shows the result of a tour payment. onCreate reads a success flag, payment type and order id
 * from the intent. initView then shows either the success or the failure layout, and initData
 * fills in the order number, payment type and the current time as the order time. The buttons open
 * the order details, open the payment screen for the same order id, or close this screen.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.Date;

/**
 * 旅游订单支付结果界面
 */

public class WinWorldTourismPaySureActivity extends BaseActivity {
    /**
     * Static, so every instance shares the flag and it keeps the value from the last screen
     * created. 0 selects the failure layout and 1 the success layout.
     */
    public static int isSuccess = 0;
    @Bind(R.id.layout_success)
    RelativeLayout layoutSuccess;
    @Bind(R.id.layout_failure)
    LinearLayout layoutFailure;
    @Bind(R.id.tv_order_number)
    TextView tvPrderNumber;
    @Bind(R.id.tv_way_trade)
    TextView tvWayTrade;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    private String payType = "";
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_pay_sure);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            // The flag defaults to 0, so a missing extra shows the failure layout.
            isSuccess = getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_PAY_ISSUCCESS", 0);
            // A missing payType or orderId extra leaves null here, which the string concatenation
            // in initData prints as "null".
            payType = getIntent().getStringExtra("payType");
            orderId = getIntent().getStringExtra("orderId");
        }
        initView();
        initData();
    }

    private void initData() {
        tvPrderNumber.setText("订单编号：" + orderId);
        tvWayTrade.setText("交易方式：" + payType);
        // The time shown is the device time when this screen is created, not a time read from the
        // order.
        tvOrderTime.setText("下单时间：" + DateUtil.getDayTime3(new Date()));
    }

    private void initView() {
        // Any value other than 0 or 1 changes neither layout and leaves the visibilities from the
        // layout file.
        if (isSuccess == 0) {
            layoutFailure.setVisibility(View.VISIBLE);
            layoutSuccess.setVisibility(View.GONE);
        } else if (isSuccess == 1) {
            layoutSuccess.setVisibility(View.VISIBLE);
            layoutFailure.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_view_order, R.id.tv_back_home, R.id.tv_continue, R.id.tv_consider})
    void OnClick(View v) {
        switch (v.getId()) {
            //查看订单界面
            case R.id.tv_view_order:
                Intent intent = new Intent(this, WinWorldTourismOrderDetailsActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            //返回首页
            case R.id.tv_back_home:
                // Back-home and give-up both only finish this screen, so whatever screen lies
                // below it shows next.
                finish();
                break;
            //继续支付
            case R.id.tv_continue:
                Intent intent2 = new Intent(this, WinWorldTourismOrderPayActivity.class);
                intent2.putExtra("orderId",orderId);
                startActivity(intent2);
                break;
            //放弃考虑
            case R.id.tv_consider:
                finish();
                break;
        }
    }
}
