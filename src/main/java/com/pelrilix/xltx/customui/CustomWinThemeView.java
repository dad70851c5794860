package com.pelrilix.xltx.customui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.DisplayUtil;

/**
 * 商城首页主题入口: 图标加标题.
 */
public class CustomWinThemeView extends LinearLayout {
    private ImageView ivImage;
    private TextView tvText;

    public CustomWinThemeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(10));
        ivImage = new ImageView(context);
        // FIT_CENTER keeps the whole icon visible inside the 40dp square without cropping.
        ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(ivImage, new LayoutParams(DisplayUtil.dip2px(40), DisplayUtil.dip2px(40)));
        tvText = new TextView(context);
        tvText.setGravity(Gravity.CENTER);
        tvText.setSingleLine(true);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvText.setTextColor(getResources().getColor(R.color.first_level));
        // The caption wraps its content and sits 5dp below the icon.
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtil.dip2px(5);
        addView(tvText, textParams);
    }

    public ImageView getIvImage() {
        return ivImage;
    }

    public TextView getTvText() {
        return tvText;
    }
}
