/*
 * Settings row that inflates custom_setting_layout into itself and sets its left and right texts
 * and the visibility of its bottom line and right image. It reads attributes through the
 * CustomMeLayout styleable at indices 1 to 4, so it shares that attribute set. Callers can then
 * read or replace the right text view reference.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;

public class CustomSetting extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightImageView;
    private View bottomLine;

    public CustomSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this layout, so the lookups below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.custom_setting_layout, this, true);
        leftTextView = (TextView) findViewById(R.id.left_text);
        rightTextView = (TextView) findViewById(R.id.right_text);
        rightImageView = (ImageView) findViewById(R.id.right_image);
        bottomLine = findViewById(R.id.bottom_line);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMeLayout);
        if (typedArray != null) {
            //左侧文本的内容
            String leftText = typedArray.getString(1);
            leftTextView.setText(leftText);
            //右侧文本的内容
            String rightText = typedArray.getString(2);
            rightTextView.setText(rightText);


            // The line and the right image stay visible unless their attributes are set to false.
            boolean isShowLine = typedArray.getBoolean(3, true);
            if (isShowLine) {
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                bottomLine.setVisibility(View.GONE);
            }


            boolean isShowImage = typedArray.getBoolean(4, true);
            if (isShowImage) {
                rightImageView.setVisibility(View.VISIBLE);
            } else {
                rightImageView.setVisibility(View.GONE);
            }

            // The array is recycled inside the null check, after every attribute has been read.
            typedArray.recycle();
        }
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setRightTextView(TextView rightTextView) {
        // Only reassigns the field; the inflated view stays in the layout, and getRightTextView
        // then returns the passed view instead.
        this.rightTextView = rightTextView;
    }
}
