/*
 * Shows a fixed "top-up succeeded" page on the shared pay-result layout; unlike the quick-pay
 * result, no amount line is filled. The OK button calls ActivityUtil.finishAllExceptMain instead
 * of finish, so closing is left to that helper rather than to this page alone.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 在线充值成功
 */
public class WinWorldAlipayTopUpSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_pay_result);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("充值成功");
        ((TextView) findViewById(R.id.tv_tip)).setText("充值成功");
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.finishAllExceptMain();
            }
        });
    }
}
