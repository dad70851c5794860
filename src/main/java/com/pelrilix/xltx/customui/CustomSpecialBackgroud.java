/*
 * Overlay for empty or failed-load states that starts hidden and builds a centered column of an
 * image, a tip text and a button entirely in code. Callers fill it and reveal it through either
 * show overload; the two differ only in whether the tip is a plain String or a SpannableString.
 * Button taps are forwarded to the SpecialClickListener registered with setSpecialClickListener,
 * and are dropped when none is set. Once shown, the overlay stays visible until the caller changes
 * its visibility.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DisplayUtil;

/**
 * 有自带布局的默认刷新控件
 */
public class CustomSpecialBackgroud extends LinearLayout implements View.OnClickListener {
    private static final String defTip = CommonConstant.get_data_fail;
    private static final String defBtnTx = CommonConstant.reload_data;
    private Context mContext;
    private LinearLayout backgroundView;
    private TextView tvTip;
    private ImageView tvBg;
    private Button tvButton;
    private SpecialClickListener specialClickListener;

    public CustomSpecialBackgroud(Context context) {
        this(context, null);
    }

    public CustomSpecialBackgroud(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSpecialBackgroud(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Hidden until a show call, and transparent so that only the inner panel's colour covers
        // what lies beneath.
        this.setVisibility(GONE);
        this.setOrientation(VERTICAL);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(0x00000000);
        //backgroundview初始化
        backgroundView = new LinearLayout(mContext);
        // show later casts these params back to LinearLayout.LayoutParams to set topMargin, so
        // they must stay of that type.
        LayoutParams backParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(backParam);
        backgroundView.setGravity(Gravity.CENTER);
        // Clickable so that taps on the blank panel are consumed here instead of reaching the
        // views behind the overlay.
        backgroundView.setClickable(true);
        backgroundView.setBackgroundResource(R.color.x_line_color);
        backgroundView.setOrientation(VERTICAL);
        addView(backgroundView);
        //tvBg 背景
        LayoutParams bgParam = new LayoutParams(DisplayUtil.dip2px(140), DisplayUtil.dip2px(140));
        tvBg = new ImageView(mContext);
        tvBg.setLayoutParams(bgParam);
        bgParam.bottomMargin = DisplayUtil.dip2px(16);
        //tvTip 提示
        tvTip = new TextView(mContext);
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTip.setGravity(Gravity.CENTER);
        tvTip.setTextColor(getResources().getColor(R.color.line_color));
        //tvButton
        LayoutParams btnParam = new LayoutParams(DisplayUtil.dip2px(140), DisplayUtil.dip2px(45));
        tvButton = new Button(mContext);
        btnParam.topMargin = DisplayUtil.dip2px(16);
        tvButton.setLayoutParams(btnParam);
        // The button is the only view registered with this listener, which is why onClick can
        // ignore its argument.
        tvButton.setOnClickListener(this);
        tvButton.setTextColor(getResources().getColor(R.color.x_back_color));
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvButton.setBackgroundResource(R.drawable.shape_hollow_red_trans_radius);
        tvButton.setGravity(Gravity.CENTER);

        // Children are added in the order image, tip, button, which gives that top-to-bottom stack
        // in the vertical, centered panel.
        backgroundView.removeAllViews();
        backgroundView.addView(tvBg);
        backgroundView.addView(tvTip);
        backgroundView.addView(tvButton);
    }

    //显示默认数据加载失败界面
    public void show(int bgId, String tip, String btnStr, boolean showBtn, int top) {
        // top is a pixel margin above the panel. For example, top = 0 lets the panel fill from the
        // host's top edge, while passing a header's pixel height starts the panel below it and
        // leaves that strip transparent.
        LayoutParams backParam = (LayoutParams) backgroundView.getLayoutParams();
        backParam.topMargin = top;
        backgroundView.setLayoutParams(backParam);
        // bgId is applied as the image's background drawable, not as its image source.
        tvBg.setBackgroundResource(bgId);
        tvTip.setText(tip);
        // A hidden button keeps its earlier text, because btnStr is only applied when showBtn is
        // true.
        if (!showBtn) tvButton.setVisibility(GONE);
        else {
            tvButton.setVisibility(VISIBLE);
            tvButton.setText(btnStr);
        }
        this.setVisibility(VISIBLE);
    }

    //显示默认数据加载失败界面
    public void show(int bgId, SpannableString ss, String btnStr, boolean showBtn, int top) {
        // Same steps as the String overload; the SpannableString lets the tip carry styled spans.
        LayoutParams backParam = (LayoutParams) backgroundView.getLayoutParams();
        backParam.topMargin = top;
        backgroundView.setLayoutParams(backParam);
        tvBg.setBackgroundResource(bgId);
        tvTip.setText(ss);
        if (!showBtn) tvButton.setVisibility(GONE);
        else {
            tvButton.setVisibility(VISIBLE);
            tvButton.setText(btnStr);
        }
        this.setVisibility(VISIBLE);
    }

    //设置无数据时按钮的监听
    public void setSpecialClickListener(SpecialClickListener specialClickListener) {
        // Replaces any earlier listener; passing null makes button taps do nothing.
        this.specialClickListener = specialClickListener;
    }

    /**
     * 点击按钮，通知监听器重新加载数据
     */
    @Override
    public void onClick(View v) {
        // tvButton is passed rather than v; they are the same view, since only the button uses
        // this listener.
        if (specialClickListener != null) specialClickListener.click(tvButton);
    }

    public interface SpecialClickListener {
        void click(Button button);
    }

}
