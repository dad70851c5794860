/*
 * Vertical tile built in code with an image above a centred one-line price in red on white.
 * Callers reach both children through the getters to fill them.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;

/**
 * 店铺商品缩略图: 上面图片, 下面价格.
 */
public class CustomImageAndText extends LinearLayout {
    private ImageView ivImage;
    private TextView tvPrice;

    public CustomImageAndText(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ivImage = new ImageView(context);
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Height 0 with weight 1 gives the image whatever height is left after the price text, so
        // the image shows only when the tile is taller than the text.
        addView(ivImage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tvPrice = new TextView(context);
        tvPrice.setGravity(Gravity.CENTER);
        tvPrice.setSingleLine(true);
        tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPrice.setTextColor(getResources().getColor(R.color.red));
        tvPrice.setBackgroundColor(Color.WHITE);
        addView(tvPrice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The view binds no data itself; callers load the image through this getter.
     */
    public ImageView getIvImage() {
        return ivImage;
    }

    public TextView getTvPrice() {
        return tvPrice;
    }
}
