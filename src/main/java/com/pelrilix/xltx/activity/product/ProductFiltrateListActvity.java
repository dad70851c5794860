/*
 * Fills linear_list with ten inflated filter rows and keeps each row's checked state in its view
 * tag, 1 for checked and 0 for unchecked, with the label colored red or first_level to match. A
 * click either toggles only the clicked row or checks it and unchecks every other row, depending
 * on checkMode.
 */
package com.pelrilix.xltx.activity.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;

public class ProductFiltrateListActvity extends BaseActivity {
    @Bind(R.id.linear_list)
    LinearLayout linear_list;
    // 0 为多选，其他为单选
    private int checkMode = 1;
    public static String CHECKMODE ="checkMode";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_filtrate_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        for (int i = 0; i < 10; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.module_filtrate_type, linear_list, false);
            linear_list.addView(view);
            // The tag must be set before any click, because the handler casts it to int and a null
            // tag would fail.
            view.setTag(0);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkMode == 0) {
                        if ((int) v.getTag() == 0) {
                            check(v, true);
                        } else
                            check(v, false);
                    } else {
                        // Walks every child so that exactly one row ends up checked, including
                        // when the same row is clicked again.
                        for (int i = 0; i < linear_list.getChildCount(); i++) {
                            if (linear_list.getChildAt(i) == v) {
                                check(linear_list.getChildAt(i), true);
                            } else
                                check(linear_list.getChildAt(i), false);
                        }
                    }
                }
            });
        }
    }

    /**
     * The tag and the text color are updated together, so the stored state and the row's
     * appearance stay in step.
     */
    private void check(View v, boolean isCheck) {
        if (isCheck) {
            v.setTag(1);
            TextView label_channelName = (TextView) v.findViewById(R.id.text);
            label_channelName.setTextColor(getResources().getColor(R.color.red));
        } else {
            v.setTag(0);
            TextView label_channelName = (TextView) v.findViewById(R.id.text);
            label_channelName.setTextColor(getResources().getColor(R.color.first_level));
        }
    }
}
