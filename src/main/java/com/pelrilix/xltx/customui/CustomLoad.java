/*
 * Loading spinner drawn entirely in onDraw: twelve dots on a ring, faded by their distance behind
 * a moving bright dot, with each frame scheduling the next.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.pelrilix.xltx.R;

/**
 * 加载动画: 一圈 12 个圆点, 亮点按顺时针转动.
 */
public class CustomLoad extends View {
    private static final int COUNT = 12;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //当前最亮的圆点
    private int mStep = 0;

    public CustomLoad(Context context) {
        super(context);
        mPaint.setColor(getResources().getColor(R.color.main_default));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度跟随宽度, 画成正方形
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float dot = getWidth() / 20f;
        for (int i = 0; i < COUNT; i++) {
            // Alpha falls with how many steps a dot lags the bright one. With mStep 3, dot 3 gets
            // 255, dot 2 (lag 1) gets 234, and dot 4 (lag 11) gets 22.
            mPaint.setAlpha(255 - ((mStep - i + COUNT) % COUNT) * 255 / COUNT);
            canvas.save();
            canvas.rotate(i * 360f / COUNT, center, center);
            // Each dot is drawn at the top with radius one twentieth of the width, its centre
            // three radii down, and the canvas rotation moves it into place.
            canvas.drawCircle(center, dot * 3, dot, mPaint);
            canvas.restore();
        }
        mStep = (mStep + 1) % COUNT;
        // Redraws every 80 ms only while the view is shown. Once hidden the loop stops, and it
        // restarts on the next draw.
        if (isShown()) {
            postInvalidateDelayed(80);
        }
    }
}
