/*
 * Shows the confirmation after an exchange order is placed: onCreate reads the order id and
 * creation time from the launching intent, initData writes them with a fixed trade-way label into
 * three bound text views, and the two buttons leave this screen either for the order detail or for
 * the exchange zone, finishing it in both cases.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.StatusBarUtil;

public class WinWorldExchangeSureActivity extends BaseActivity {
    //订单编号 交易方式 下单时间
    @Bind(R.id.tv_order_number)
    TextView tvPrderNumber;
    @Bind(R.id.tv_way_trade)
    TextView tvWayTrade;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;

    private String childOrderId;
    private long createTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_exchange_sure);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            childOrderId = getIntent().getStringExtra("childOrderId");
            // A missing extra leaves createTime at 0, which is still passed to the date formatter.
            createTime= getIntent().getLongExtra("createTime",0);
        }
        initData();
    }

    private void initData() {
        tvPrderNumber.setText("订单编号："+childOrderId);
        tvWayTrade.setText("交易方式：黎鹰币兑换");
        tvOrderTime.setText("下单时间："+DateUtil.getDayTime8(createTime));
    }

    @OnClick({R.id.tv_view_order, R.id.tv_back_home})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_order:
                //查看订单详情
                Intent intent = new Intent(WinWorldExchangeSureActivity.this, ExchangeOrderDetailActivity.class);
                // The same order id is sent under both extra keys the detail screen reads.
                intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", childOrderId);
                intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", childOrderId);
                startActivity(intent);
                // finish removes this screen so going back from the next one does not return here.
                finish();
                break;
            case R.id.tv_back_home:
                //返回兑换首页
                startActivity(new Intent(WinWorldExchangeSureActivity.this, WinWorldExchangeZoneActivity.class));
                finish();
                break;
        }
    }
}
