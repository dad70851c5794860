/*
 * A list-row view that inflates its layout into itself, binds its six child views, then reads the
 * SegmentItem XML attributes and applies them through the same public setters callers use later.
 * The left and right images are hidden when their drawable is null, and text sizes are always
 * applied as raw pixels. The image setters that take a width also replace the image's layout
 * params.
 */
package com.pelrilix.xltx.customui.segment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.DisplayUtil;

public class SegmentItem extends FrameLayout {

	@Bind(R.id.root_view)
	LinearLayout root_view;

	@Bind(R.id.left_image)
	ImageView left_image;

	@Bind(R.id.left_text)
	TextView left_text;

	@Bind(R.id.right_image)
	ImageView right_image;

	@Bind(R.id.right_text)
	TextView right_text;

	@Bind(R.id.arrow)
	ImageView arrow;

	public SegmentItem(Context context) {
		this(context, null);
	}

	public SegmentItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Inflation must come before ButterKnife.bind, and bind before any setter, because the bound
	 * fields stay null until the layout is attached to this view.
	 */
	public SegmentItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(getContext()).inflate(R.layout.segment_item, this);
		ButterKnife.bind(this);

		// load default value from resources
		int defaultImageWidth = DisplayUtil.dip2px(26);
		int defaultTextColor = getResources().getColor(R.color.second_level);

		// With attrs null, as from the one-argument constructor, every lookup below returns its
		// default.
		TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SegmentItem, 0, 0);

		// load from attributes
		Drawable left_image = a.getDrawable(R.styleable.SegmentItem_left_image);
		int left_image_width = a.getDimensionPixelSize(R.styleable.SegmentItem_left_image_width, defaultImageWidth);
		// Despite its margin name, this value becomes the left padding of root_view at the end of
		// the constructor.
		int left_image_padding_left = a.getDimensionPixelSize(R.styleable.SegmentItem_left_image_margin_left, 0);
		boolean show_arrow = a.getBoolean(R.styleable.SegmentItem_show_arrow, false);

		String left_text = a.getString(R.styleable.SegmentItem_left_text);
		// Sizes are read as pixel dimensions, defaulting to 14dp converted to px, and are later
		// applied with COMPLEX_UNIT_PX so they are not scaled a second time.
		float left_text_size = a.getDimensionPixelSize(R.styleable.SegmentItem_left_text_size, DisplayUtil.dip2px(14));
		int left_text_color = a.getColor(R.styleable.SegmentItem_left_text_color, defaultTextColor);

		String right_text = a.getString(R.styleable.SegmentItem_right_text);
		float right_text_size = a.getDimensionPixelSize(R.styleable.SegmentItem_right_text_size, DisplayUtil.dip2px(14));
		int right_text_color = a.getColor(R.styleable.SegmentItem_right_text_color, defaultTextColor);

		Drawable right_image = a.getDrawable(R.styleable.SegmentItem_right_image);
		int right_image_width = a.getDimensionPixelSize(R.styleable.SegmentItem_right_image_width, defaultImageWidth);
		boolean show_divider = a.getBoolean(R.styleable.SegmentItem_show_divider, true);

		// All attribute reads must finish before recycle, since the TypedArray cannot be used
		// afterwards.
		a.recycle();

		setLeftImage(left_image, left_image_width);
		setRightImage(right_image, right_image_width);

		setLeftText(left_text, left_text_size, left_text_color);
		setRightText(right_text, right_text_size, right_text_color);

		showArrow(show_arrow);

		// Right padding is fixed at 16dp; left padding comes from left_image_margin_left and is 0
		// by default.
		root_view.setPadding(left_image_padding_left, 0, DisplayUtil.dip2px(16), 0);
	}

	/**
	 * width is in pixels and becomes the image's width with wrap-content height; with a null
	 * drawable the old layout params are kept and the image is only hidden.
	 */
	public void setLeftImage(Drawable drawable, int width) {
		if (drawable == null) {
			left_image.setVisibility(GONE);
		} else {
			left_image.setImageDrawable(drawable);
			left_image.setVisibility(VISIBLE);

			LinearLayout.LayoutParams layoutParam =
						new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
			left_image.setLayoutParams(layoutParam);
		}
	}

	/**
	 * Keeps the image's current layout params, unlike the two-argument form.
	 */
	public void setLeftImage(Drawable drawable) {
		if (drawable == null) {
			left_image.setVisibility(GONE);
		} else {
			left_image.setImageDrawable(drawable);
			left_image.setVisibility(VISIBLE);
		}
	}

	/**
	 * Loads resId and forwards to setLeftImage with the given pixel width.
	 */
	public void setIcon(int resId, int width) {
		Drawable drawable = this.getContext().getResources().getDrawable(resId);
		setLeftImage(drawable, width);
	}

	public void showArrow(boolean show) {
		arrow.setVisibility(show? VISIBLE : GONE);
	}

	public void setLeftText(CharSequence text) {
		left_text.setText(text);
	}
	/**
	 * textSizePx is taken as raw pixels, so 42f stays 42px whatever the screen density or font
	 * scale.
	 */
	public void setLeftText(CharSequence text, float textSizePx, int textColor) {
		left_text.setText(text);
		left_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		left_text.setTextColor(textColor);
	}
	
	/**
	 * getText keeps any styling in the string resource.
	 */
	public void setLeftText(int textId, float textSizePx, int textColor) {
		setLeftText(this.getContext().getText(textId), textSizePx, textColor);
	}
	
	public void setRightText(CharSequence text) {
		right_text.setText(text);
	}
	public void setRightText(CharSequence text, float textSizePx, int textColor) {
		right_text.setText(text);
		right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
		right_text.setTextColor(textColor);
	}
	
	public void setRightText(int textId, float textSizePx, int textColor) {
		setRightText(this.getContext().getText(textId), textSizePx, textColor);
	}

	public CharSequence getRightText() {
		return right_text.getText();
	}

	/**
	 * Unlike setLeftImage, the layout params are replaced even when the drawable is null, so the
	 * hidden view still takes the new width.
	 */
	public void setRightImage(Drawable drawable, int width) {
		if (drawable == null) {
			right_image.setVisibility(GONE);
		} else {
			right_image.setImageDrawable(drawable);
			right_image.setVisibility(VISIBLE);
		}

		LinearLayout.LayoutParams layoutParam =
					new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		right_image.setLayoutParams(layoutParam);
	}

	/**
	 * Both width and height are pixel values set directly as the layout params.
	 */
	public void setRightImage(Drawable drawable, int width, int height) {
		if (drawable == null) {
			right_image.setVisibility(GONE);
		} else {
			right_image.setImageDrawable(drawable);
			right_image.setVisibility(VISIBLE);
		}

		LinearLayout.LayoutParams layoutParam =
					new LinearLayout.LayoutParams(width, height);
		right_image.setLayoutParams(layoutParam);
	}

	public void setRightImage(int resId, int width) {
		Drawable drawable = this.getContext().getResources().getDrawable(resId);
		setRightImage(drawable, width);
	}

	public void setRightImage(int resId, int width, int height) {
		Drawable drawable = this.getContext().getResources().getDrawable(resId);
		setRightImage(drawable, width, height);
	}

	/**
	 * Returns null while the image is hidden or invisible, even if a drawable was set earlier, so
	 * the result also tells whether a right image is shown.
	 */
	public Drawable getRightImageDrawable() {
		if (right_image.getVisibility() == VISIBLE)
			return right_image.getDrawable();

		return null;
	}
	
	/**
	 * Exposes the view itself, so callers can change it beyond what these setters offer.
	 */
	public ImageView getRightImage(){
		return right_image;
	}
}
