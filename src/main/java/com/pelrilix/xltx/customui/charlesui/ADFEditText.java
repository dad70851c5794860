/*
 * An EditText whose background is replaced, in every constructor, by an ADFGradientDrawable built
 * from the same attributes and default style.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ADFEditText extends EditText {

	public ADFEditText(Context context) {
		super(context);
		initAttr(context, null, 0);
	}

	public ADFEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttr(context, attrs, 0);
	}

	public ADFEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttr(context, attrs, defStyle);
	}

	/**
	 * 与 ADFTextView 相同: 用 ADFCommonView 属性生成的圆角背景替换原背景.
	 */
	private void initAttr(Context context, AttributeSet attrs, int defStyle) {
		// Built after super so that it overrides any background the base style set.
		ADFGradientDrawable adfGradientDrawable = new ADFGradientDrawable(context, attrs, defStyle);
		this.setBackgroundDrawable(adfGradientDrawable);
	}
}
