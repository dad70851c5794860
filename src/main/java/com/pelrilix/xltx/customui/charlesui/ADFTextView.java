/*
 * A TextView whose background is an ADFGradientDrawable read from the view's own attributes and
 * default style, so its fill, stroke and corner radii are set in the layout.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class ADFTextView extends TextView {

	int fillColor = Color.WHITE;
	int strokeColor;
	int strokeWidth;
	int roundRadius;
	

	
	public ADFTextView(Context context) {
		super(context);
		initAttr(context, null, 0);
	}
	
	public ADFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public ADFTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs, defStyle);
    }
    
	/**
	 * Every constructor funnels here; with null attributes the drawable keeps its fallback values.
	 */
	private void initAttr(Context context, AttributeSet attrs, int defStyle) {
		ADFGradientDrawable adfGradientDrawable = new ADFGradientDrawable(context, attrs, defStyle);
		this.setBackgroundDrawable(adfGradientDrawable);
	}	
	
	
}
