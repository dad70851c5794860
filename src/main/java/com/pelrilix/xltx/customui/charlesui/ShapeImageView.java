/*
 * Clips an ImageView to a rounded rectangle. The corner radii are read once from an
 * ADFGradientDrawable built from the view's attributes. Each onDraw rebuilds a path over the
 * current size and clips the image to it.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: 四个角的圆角取自 ADFCommonView 的圆角属性(与 ADFTextView 相同), 没有设置时为直角.
 */
public class ShapeImageView extends ImageView {

	private float[] radii;
	private Path mPath = new Path();
	private RectF mRect = new RectF();

	public ShapeImageView(Context context) {
		super(context);
		initAttr(context, null, 0);
	}

	public ShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttr(context, attrs, 0);
	}

	public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttr(context, attrs, defStyle);
	}

	private void initAttr(Context context, AttributeSet attrs, int defStyle) {
		// Only the radii array is kept; the drawable itself is discarded.
		radii = new ADFGradientDrawable(context, attrs, defStyle).radii;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mRect.set(0, 0, getWidth(), getHeight());
		mPath.reset();
		// The path is rebuilt on every draw so the clip follows size changes; the save/restore
		// pair limits the clip to the image content.
		mPath.addRoundRect(mRect, radii, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
