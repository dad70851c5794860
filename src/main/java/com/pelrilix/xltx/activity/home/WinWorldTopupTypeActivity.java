/*
 * Lets the user choose a top-up method: online top-up opens WinWorldAlipayTopUpActivity, and
 * transfer top-up opens WinWorldTransferTopupActivity. This screen stays on the stack beneath
 * either choice.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 选择充值方式：在线充值或转账充值
 */
public class WinWorldTopupTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_topup_type);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        findViewById(R.id.tv_online_topup).setOnClickListener(this);
        findViewById(R.id.tv_transfer_topup).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons wired in onCreate reach this switch, and each starts its screen
        // with no extras.
        switch (view.getId()) {
            case R.id.tv_online_topup:
                startActivity(new Intent(this, WinWorldAlipayTopUpActivity.class));
                break;
            case R.id.tv_transfer_topup:
                startActivity(new Intent(this, WinWorldTransferTopupActivity.class));
                break;
        }
    }
}
