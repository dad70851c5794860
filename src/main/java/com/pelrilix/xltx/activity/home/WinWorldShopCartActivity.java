/*
 * Inflates the activity_win_world_shop_cart layout as its content and does no binding, loading or
 * event handling of its own.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;

public class WinWorldShopCartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_shop_cart);

    }
}
