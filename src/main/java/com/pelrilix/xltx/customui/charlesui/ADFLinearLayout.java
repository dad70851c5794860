/*
 * A LinearLayout whose background is an ADFGradientDrawable built from the same attributes and
 * default style the layout was created with, so its fill, stroke and corner radii come from the
 * layout attributes.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ADFLinearLayout extends LinearLayout {

    int fillColor = Color.WHITE;
    int strokeColor;
    int strokeWidth;
    int roundRadius;
    
	public ADFLinearLayout(Context context) {
		super(context);
		initAttr(context, null, 0);
	}
	
    public ADFLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public ADFLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs, defStyle);
    }
    
	/**
	 * Every constructor funnels here; with null attributes the drawable takes its own fallback
	 * values.
	 */
	private void initAttr(Context context, AttributeSet attrs, int defStyle) {
		ADFGradientDrawable adfGradientDrawable = new ADFGradientDrawable(context, attrs, defStyle);
		this.setBackgroundDrawable(adfGradientDrawable);
	}	
	
	
	
}
