/*
 * A centered horizontal row of a bold label and an icon that shows one sort option as NONE, ASC or
 * DESC, either checked or not. Styled attributes give the starting text, size, color and order.
 * init builds both children. setChecked and orderByReversal both end in setOrderBy, which is the
 * one place that restyles the label and picks the icon.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.DisplayUtil;

public class PriceSortView extends LinearLayout {
    public final static int NONE = 0;// 无此功能
    public final static int ASC = 1;// 升序
    public final static int DESC = 2;// 降序

    private Context mContext;
    private TextView mTextView;
    private ImageView mImageView;

    private String mText;
    private float mTextSize;
    private int mTextColor;
    private int mOrderBy;
    private Drawable mIcon;

    private boolean isChecked;

    public PriceSortView(Context context) {
        this(context, null);
    }

    public PriceSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        isChecked = false;

        // Reads the SortView styleable by index: 0 text, 1 size in px (15 if unset), 2 color
        // (black if unset), 3 icon, 4 order (NONE if unset). The array is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SortView);
        mText = a.getString(0);
        mTextSize = a.getDimension(1, 15);
        mTextColor = a.getColor(2, Color.BLACK);
        mOrderBy = a.getInt(4, 0);
        mIcon = a.getDrawable(3);
        a.recycle();

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        LayoutParams tlp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mTextView = new TextView(mContext);
        mTextView.setLayoutParams(tlp);
        mTextView.setText(mText);
        mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // getDimension already returns pixels, so the size is applied as px to avoid scaling it a
        // second time.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // setText calls after this keep at most 5 characters. Single line with an end ellipsis
        // covers labels that are still too wide.
        mTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams ilp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ilp.leftMargin = DisplayUtil.dip2px(7.0F);
        ilp.rightMargin = DisplayUtil.dip2px(7.0F);
        mImageView = new ImageView(mContext);
        mImageView.setLayoutParams(ilp);

        // Must run after both children exist, since setOrderBy writes to them; it paints the
        // unchecked look for the attribute order.
        setChecked(isChecked);

        addView(mTextView);
        addView(mImageView);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean flag) {
        isChecked = flag;
        setOrderBy(mOrderBy);
    }

    public int getOrderBy() {
        return mOrderBy;
    }

    /**
     * Stores type and restyles from it and isChecked. NONE only turns the label red when checked,
     * or back to the attribute color, and leaves the icon. ASC shows jiage1 when checked and
     * jiage2 when not, DESC the reverse, and neither touches the label color. Example: checked ASC
     * shows jiage1, and after orderByReversal it shows jiage2.
     */
    public void setOrderBy(int type) {
        mOrderBy = type;
        if (mOrderBy == NONE) {
            if (isChecked) {
                mTextView.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                mTextView.setTextColor(mTextColor);
            }
        } else if (mOrderBy == ASC) {
            if (isChecked) {
                mImageView.setImageResource(R.mipmap.jiage1);
            } else {
                mImageView.setImageResource(R.mipmap.jiage2);
            }
        } else if (mOrderBy == DESC) {
            if (isChecked) {
                mImageView.setImageResource(R.mipmap.jiage2);
            } else {
                mImageView.setImageResource(R.mipmap.jiage1);
            }
        }
    }

    /**
     * Swaps ASC and DESC through setOrderBy, so the icon is repainted with the current checked
     * state; NONE stays as it is.
     */
    public void orderByReversal() {
        if (mOrderBy == NONE) {

        } else if (mOrderBy == ASC) {
            setOrderBy(DESC);
        } else if (mOrderBy == DESC) {
            setOrderBy(ASC);
        }
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
    /**
     * Gives out the inner label; a color set on it is replaced the next time setOrderBy handles
     * NONE.
     */
    public TextView getmTextView(){
        return mTextView;
    }
}
