/*
 * A centered horizontal row of a label and an arrow icon that shows one sort option as NONE, ASC
 * or DESC, checked or not. Styled attributes supply the text, size, color and starting order, and
 * init builds both children. setChecked and orderByReversal both end in setOrderBy, which alone
 * restyles the label and picks the icon from the pair of order and checked state.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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

public class SortView extends LinearLayout {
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

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        isChecked = false;

        // Reads the SortView styleable by index: 0 text, 1 size in px (15 if unset), 2 color
        // (black if unset), 3 icon, 4 order (NONE if unset).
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
        // getDimension returns pixels, so the size is set as px and not scaled again.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // Later setText calls keep at most 5 characters, on one line with an end ellipsis.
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

        // Runs only after both children are created, because setOrderBy writes to them; it paints
        // the unchecked starting look.
        setChecked(isChecked);

        addView(mTextView);
        addView(mImageView);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getOrderBy() {
        return mOrderBy;
    }

    /**
     * Swaps ASC and DESC and repaints through setOrderBy with the current checked state; NONE is
     * left unchanged.
     */
    public void orderByReversal() {
        if (mOrderBy == NONE) {

        } else if (mOrderBy == ASC) {
            setOrderBy(DESC);
        } else if (mOrderBy == DESC) {
            setOrderBy(ASC);
        }
    }

    /**
     * Stores type and restyles from it and isChecked. When checked, the label turns red and ASC or
     * DESC shows up_selected or down_selected. When unchecked, the attribute color comes back with
     * up_default or down_default. NONE changes only the label color, so any icon from an earlier
     * order stays. Other values are stored but change nothing.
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
                mImageView.setImageResource(R.mipmap.up_selected);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                mImageView.setImageResource(R.mipmap.up_default);
                mTextView.setTextColor(mTextColor);
            }
        } else if (mOrderBy == DESC) {
            if (isChecked) {
                mImageView.setImageResource(R.mipmap.down_selected);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                mImageView.setImageResource(R.mipmap.down_default);
                mTextView.setTextColor(mTextColor);
            }
        }
    }

    /**
     * Stores the flag, then replays the current order through setOrderBy to repaint.
     */
    public void setChecked(boolean flag) {
        isChecked = flag;
        setOrderBy(mOrderBy);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
