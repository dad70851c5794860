/*
 * Shows the built-in path effects side by side on one canvas. Each onDraw pass builds nine zigzag
 * rows and draws each with a different effect on the shared red stroke paint. After the loop it
 * advances phase and calls invalidate, which schedules another pass, so the dash and stamp effects
 * move continuously. init must run before any draw, because it creates the paints, the reusable
 * path and the star shape that the stamp effects repeat.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.SumPathEffect;
import android.util.AttributeSet;
import android.view.View;

public class TestView extends View {
	//图形绘制使用
	private Paint mPaint;
	private Path mPath;

	private Paint starPaint;
	private Path star;
	private float phase = 0;

	public TestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public TestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TestView(Context context) {
		super(context);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);

		// Each row is a zigzag through five points 50 px apart, alternating between y 0 and y 30,
		// with rows 50 px apart.
		for (int i = 0; i < 9; i++) {
			mPath.moveTo(0, 0 + 50 * i);
			mPath.lineTo(50, 30 + 50 * i);
			mPath.lineTo(100, 0 + 50 * i);
			mPath.lineTo(150, 30 + 50 * i);
			mPath.lineTo(200, 0 + 50 * i);


			PathEffect pe = null;
			switch (i) {
				case 0:
					pe = new CornerPathEffect(10);
					break;
				case 1:
					pe = new DashPathEffect(new float[]{10, 3}, phase);
					break;
				case 2:
					pe = new DiscretePathEffect(5, 10);
					break;
				case 3:
					// Stamps the star every 20 px along the path. This case rotates each copy to
					// follow the path; the next case bends it to fit (MORPH) and the one after
					// only translates it.
					pe = new PathDashPathEffect(star, 20, phase, PathDashPathEffect.Style.ROTATE);
					break;
				case 4:
					pe = new PathDashPathEffect(star, 20, phase, PathDashPathEffect.Style.MORPH);
					break;
				case 5:
					pe = new PathDashPathEffect(star, 20, phase, PathDashPathEffect.Style.TRANSLATE);
					break;
				case 6:
					PathEffect cpeOuter = new PathDashPathEffect(star, 20, phase, PathDashPathEffect.Style.MORPH);
					PathEffect cpeInner = new DiscretePathEffect(5, 10);
					// The inner discrete effect roughens the path first, and the outer stamp
					// effect is then applied to the result.
					pe = new ComposePathEffect(cpeOuter, cpeInner);
					break;
				case 7:
					PathEffect cpe1 = new PathDashPathEffect(star, 20, phase, PathDashPathEffect.Style.MORPH);
					PathEffect cpe2 = new DiscretePathEffect(5, 10);
					// Sum draws both effects separately on the same path and combines the two
					// results.
					pe = new SumPathEffect(cpe1, cpe2);
					break;
			}
			// For i = 8 no case matches, so pe stays null and that row is drawn as a plain line.
			mPaint.setPathEffect(pe);

			canvas.drawPath(mPath, mPaint);
			// The path object is shared by all rows, so it is cleared before the next row is
			// built.
			mPath.reset();
		}

		// Shifting the phase by 2 each frame moves the dashes and stars along their paths;
		// invalidate requests the next frame.
		phase += 2;
		invalidate();

	}

	private void init() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(Color.RED);
		mPath = new Path();
		starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		starPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		starPaint.setColor(Color.YELLOW);
		star(10);

	}

	private void star(float length) {
		star = new Path();
		// Sets the star's vertical offsets from the side length using the 54 and 72 degree angles.
		// For length 10, dis1 ≈ 3.63, dis2 ≈ 9.51 and dis3 ≈ 3.09.
		float dis1 = (float) (length / 2.0f / Math.tan(54 / 180.0f * Math.PI));
		float dis2 = (float) (length * Math.sin(72 / 180.0f * Math.PI));
		float dis3 = (float) (length * Math.cos(72 / 180.0f * Math.PI));
		// Connects the five outer points in star order: (5,0), (1.91,9.51), (10,3.63), (0,3.63),
		// (8.09,9.51), and back to the start.
		star.moveTo(length / 2, 0);
		star.lineTo(length / 2 - dis3, dis2);
		star.lineTo(length, dis1);
		star.lineTo(0, dis1);
		star.lineTo(length / 2 + dis3, dis2);
		star.lineTo(length / 2, 0);
	}
}
