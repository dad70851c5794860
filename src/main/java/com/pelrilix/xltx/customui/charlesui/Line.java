/*
 * Draws one straight line that fills the view's full thickness, either horizontal or vertical and
 * either solid or dashed, with no background behind it. Shape, orientation and color come from
 * styled attributes in the constructor, and setParams can replace them at runtime.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelrilix.xltx.R;

/**
 * 自定义LineView,用于画一条带色的线，VERTICAL或者HORIZONTAL，可虚线或者实线，颜色（默认深灰色）可控
 */

public class Line extends View {
    /**
     * Value of shape that turns on dashing; full is the solid value.
     */
    public static final int dush = 1;
    public static final int full = 0;

    public Line(Context context) {
        this(context, null);
    }

    public Line(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads attribute index 0 as the orientation, 1 as the color (dark gray by default) and 2
        // as the shape; both ints default to 0.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Line, defStyleAttr, 0);
        shape = array.getInt(2, 0);
        orientation = array.getInt(0, 0);
        bgColor = array.getColor(1, Color.DKGRAY);
        array.recycle();
        // Field initializers run before this constructor body even though the field is declared
        // below, so detachLength is still 4 here and becomes 4 dp in pixels.
        detachLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, detachLength, getResources().getDisplayMetrics());
        setBackgroundColor(0x00000000);
    }

    private float detachLength = 4;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;
    //虚实线分隔
    private int shape;
    //线要画的区域
    private int orientation;
    //线的颜色
    private int bgColor;

    /**
     * 设置分割线的画线模式
     */
    public void setParams(int shape, int orientation, int bgColor) {
        //设置背景色
        setBackgroundColor(0x00000000);
        this.shape = shape;
        this.orientation = orientation;
        this.bgColor = bgColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        /**
         * 画笔设置，工具目前只用于控制颜色、粗细大小...等
         */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(bgColor);
        /**
         *  路径：单独的定义一个图形，他就是一堆点堆积成的，没有颜色，需要配合画笔才可以展示
         */
        Path path = new Path();
        /**
         * 设置路径
         */
        if (orientation == HORIZONTAL) {
            // The stroke is as thick as the view and the path runs through the center, so the line
            // covers the whole view.
            paint.setStrokeWidth(getHeight());
            path.moveTo(0, getHeight() * 1.0f / 2);
            path.lineTo(getWidth(), getHeight() * 1.0f / 2);
        } else {
            paint.setStrokeWidth(getWidth());
            path.moveTo(getWidth() * 1.0f / 2, 0);
            path.lineTo(getWidth() * 1.0f / 2, getHeight());
        }
        /**
         *  画虚线
         */
        if (shape == dush) {
            // Dashes and gaps are both detachLength long, and the pattern starts 1 px in.
            PathEffect effects = new DashPathEffect(new float[]{detachLength, detachLength, detachLength, detachLength}, 1);
            paint.setPathEffect(effects);
        }
        canvas.drawPath(path, paint);
    }
}
