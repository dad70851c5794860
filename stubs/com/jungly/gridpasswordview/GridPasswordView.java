// Stand-in for GridPasswordView 0.3 (not served by any registry here): a row of 6 boxes over a hidden numeric
// password EditText; each typed digit shows as a dot, every change calls onTextChanged and the 6th digit
// calls onInputFinish. Tapping the row focuses the EditText and opens the soft keyboard.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout implements TextWatcher, View.OnClickListener {
    /**
     * The password length is fixed at 6 here, and attrs reaches only LinearLayout. The library
     * reads its own attributes, such as the password length and the grid and text colours.
     */
    private static final int PASSWORD_LENGTH = 6;
    private final TextView[] mCells = new TextView[PASSWORD_LENGTH];
    private final EditText mInputView;
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int cellHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
        mInputView = new EditText(context);
        mInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInputView.addTextChangedListener(this);
        // 输入框不可见，只接收键盘输入
        mInputView.setAlpha(0f);
        addView(mInputView, new LayoutParams(1, cellHeight));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            GradientDrawable box = new GradientDrawable();
            box.setStroke(1, Color.GRAY);
            box.setColor(Color.WHITE);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setBackground(box);
            mCells[i] = cell;
            addView(cell, new LayoutParams(0, cellHeight, 1));
        }
        setOnClickListener(this);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mInputView.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mInputView, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String psw = s.toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mCells[i].setText(i < psw.length() ? "●" : "");
        }
        if (mListener != null) {
            mListener.onTextChanged(psw);
            if (psw.length() == PASSWORD_LENGTH) {
                mListener.onInputFinish(psw);
            }
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
