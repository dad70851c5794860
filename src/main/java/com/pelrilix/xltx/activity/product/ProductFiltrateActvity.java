/*
 * Shows the product filter layout and does nothing beyond setting it as the content view.
 */
package com.pelrilix.xltx.activity.product;

import android.os.Bundle;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;

public class ProductFiltrateActvity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_filtrate);
        super.onCreate(savedInstanceState);
    }
}
