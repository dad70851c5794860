/*
 * Shows the details after a top-up: the customer id and the payment amount taken from the "amount"
 * extra. Pressing tv_ok finishes all tracked activities and opens MainActivity with an int extra
 * of 2.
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
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 充值
 */

public class WinWorldTopUpDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_ps_content)
    TextView tvPsContent;
    private String amount;
    @Bind(R.id.tv_amount)
    TextView tvAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_top_up_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.main_default));
        // If the extra is absent, amount stays null and the amount label shows "null" after the
        // prefix.
        if (getIntent() != null) {
            amount = getIntent().getStringExtra("amount");
        }
        initData();
    }

    private void initData() {
        // The empty-string prefix turns the customer id into text whatever its type.
        tvPsContent.setText("" + CommonUtils.getWinCustomerId());
        tvAmount.setText("支付金额："+amount);
    }

    @OnClick({R.id.tv_ok})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // finishAll runs before MainActivity starts, so only the new MainActivity is left
                // open.
                ActivityUtil.finishAll();
                Intent intent = new Intent(this, MainActivity.class)
                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 2);
                startActivity(intent);
                break;
        }
    }
}
