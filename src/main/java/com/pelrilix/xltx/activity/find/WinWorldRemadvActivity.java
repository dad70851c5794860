/*
 * Shows the bank-transfer notice after an online-banking top-up: the amount passed in as the
 * string extra "amount", and the member's customer id, which is the text to write in the transfer
 * note. Tapping OK calls ActivityUtil.finishAll and then opens MainActivity with 2 under the
 * EXTRA_POST_DATA1 key.
 */
package com.pelrilix.xltx.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 汇款通知：网银转账充值提交后，提示转账金额和附言
 */
public class WinWorldRemadvActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_pay_result);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("汇款通知");
        ((TextView) findViewById(R.id.tv_tip)).setText("请按以下金额转账，并在附言中填写");
        ((TextView) findViewById(R.id.tv_amount)).setText("支付金额：" + getIntent().getStringExtra("amount"));
        //附言为会员id
        ((TextView) findViewById(R.id.tv_ps_content)).setText("" + CommonUtils.getWinCustomerId());
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.finishAll();
                // MainActivity starts only after finishAll has run, and it receives the value 2
                // under the EXTRA_POST_DATA1 key; what 2 selects is decided in MainActivity.
                startActivity(new Intent(WinWorldRemadvActivity.this, MainActivity.class)
                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 2));
            }
        });
    }
}
