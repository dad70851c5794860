/*
 * Shows the activity_win_world_tourism_address layout with a transparent status bar; it binds
 * views but adds no data or listeners.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.StatusBarUtil;

public class WinWorldTourismAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_address);
        ButterKnife.bind(this);
        StatusBarUtil.transparencyBar(this);
    }
}
