/*
 * Chat record screen that inflates its layout, binds its views with ButterKnife and sets the
 * status bar to the main_default colour.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.StatusBarUtil;

public class WinWorldChatRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_chat_record);
        // Binding has to follow setContentView, which creates the views it looks up.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.main_default));
    }
}
