/*
 * Builds a rectangle background with a fill color, a stroke and per-corner radii, either from
 * values passed in or from ADFCommonView attributes. Both constructors end in setAttr, which
 * pushes the values into the GradientDrawable.
 */
package com.pelrilix.xltx.customui.charlesui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.pelrilix.xltx.R;

public class ADFGradientDrawable extends GradientDrawable {

 
	int strokeWidth;//边框的宽度
	float[] radii;//八个数字显示的是四个角的圆角形状
	int strokeColor;//描边的颜色
	int fillColor = Color.WHITE;//填充的颜色
	Context context;
	
	public ADFGradientDrawable(Context context,int strokeWidth, float[] radii, int strokeColor, int fillColor) {
		super();
		this.context = context;
		this.strokeWidth = strokeWidth;
		this.radii = radii;
		this.strokeColor = strokeColor;
		this.fillColor = fillColor;
		setAttr(strokeWidth, radii, strokeColor, fillColor);
	}	
	
	public ADFGradientDrawable(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super();
		this.context = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ADFCommonView, defStyleAttr, 0);
        
        // Index 1 is the stroke width in px. The field is still 0 here, so an unset width falls
        // back to 0 dp, which is 0 px.
        strokeWidth = (int) typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) this.strokeWidth, context.getResources().getDisplayMetrics()));
        // Index 0 is a text array of radii, each item parsed as a float in dp. Without it, all
        // eight corner values are 0, giving square corners.
        CharSequence[] charSequences = typedArray.getTextArray(0);
        int i = charSequences == null ? 0 : charSequences.length;
        if ((i > 0)) {
            radii = new float[charSequences.length];
            for(int k = 0; k < charSequences.length; k++){
            	radii[k] = Float.valueOf((String) charSequences[k]);
            }
        }else{
        	radii =  new float[] { 0.0F, 0.0F, 
        			0.0F, 0.0F, 
        			0.0F, 0.0F, 
        			0.0F, 0.0F };
        }
        
        // Only this constructor converts radii from dp; the other one uses its array as pixels.
        radii = convertToPx(radii);
        // Indexes 2 and 3 are the stroke and fill colors, both white when unset.
        strokeColor = typedArray.getColor(2, Color.WHITE);
        fillColor =	typedArray.getColor(3, Color.WHITE);
        typedArray.recycle();
		
        setAttr(strokeWidth, radii, strokeColor, fillColor);
        
	}
	

	// Converts dp values to pixels in place
	private float[] convertToPx(float[] radii){
        // Example: at density 2.0, a radius of 5 dp becomes 10 px in the caller's own array.
        for (int j = 0; j < radii.length; j++)
        	radii[j]= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radii[j], context.getResources().getDisplayMetrics());
        
        return radii;
		
	}

	/**
	 * setCornerRadii reads the array as x/y pairs for the top-left, top-right, bottom-right and
	 * bottom-left corners.
	 */
	private void setAttr(int strokeWidth, float[] radii, int strokeColor,
			int fillColor) {
		this.setColor(fillColor);
		this.setCornerRadii(radii);
		this.setStroke(strokeWidth, strokeColor);
	}
}
