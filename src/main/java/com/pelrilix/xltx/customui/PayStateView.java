/*
 * Single-choice picker for three payment rows inflated from config_order_pay_type. A tap resets
 * all three icons, records the chosen PayState, notifies the OnPayStateChangeListener and marks
 * the tapped row's icon; setCheckState selects in code by simulating that tap. setIsCanSelect
 * switches selection on or off, restoring the last choice (or WEIXIN) when enabled and clearing it
 * when disabled.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrilix.xltx.R;

/**
 * 支付选择
 */
public class PayStateView extends LinearLayout implements View.OnClickListener {
    /**
     * NULL means no payment type is selected.
     */
    private PayState mSelectedPayState = PayState.NULL;
    private boolean isCanSelect = true;
    private Context mContext;
    private LinearLayout pay_weixin;
    private LinearLayout pay_yinlian;
    private LinearLayout pay_ali;

    public enum PayState {
        ALI, YINLINA, WEIXIN, NULL
    }

    private OnPayStateChangeListener onPayStateChangeListener;

    public interface OnPayStateChangeListener {
        void onPayStateThread(PayState mSelectedPayState);
    }

    public PayStateView(Context context) {
        this(context,null);
    }

    public PayStateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PayStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated without attaching and then added as the single child; the findViewById calls
        // below search inside it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.config_order_pay_type,this,false);
        addView(view);
        pay_weixin = (LinearLayout) findViewById(R.id.pay_weixin);
        pay_yinlian = (LinearLayout) findViewById(R.id.pay_yinlian);
        pay_ali = (LinearLayout) findViewById(R.id.pay_ali);

        pay_weixin.setOnClickListener(this);
        pay_yinlian.setOnClickListener(this);
        pay_ali.setOnClickListener(this);
    }

    /**
     * 当前选择的支付状态
     */
    public PayState getmSelectedPayState() {
        return mSelectedPayState;
    }

    public OnPayStateChangeListener getOnPayStateChangeListener() {
        return onPayStateChangeListener;
    }

    public void setOnPayStateChangeListener(OnPayStateChangeListener onPayStateChangeListener) {
        this.onPayStateChangeListener = onPayStateChangeListener;
    }

    public boolean isCanSelect() {
        return isCanSelect;
    }

    /**
     * 是否可以点击选中
     */
    public void setIsCanSelect(boolean isCanSelect) {
        this.isCanSelect = isCanSelect;
        // The flag is set first so that the simulated click in setCheckState passes onClick's
        // guard; like a real tap, it only takes effect once a listener is set.
        if (isCanSelect) {//选中上次的支付方式
            if (mSelectedPayState != PayState.NULL) {
                setCheckState(mSelectedPayState);
            } else {
                setCheckState(PayState.WEIXIN);
            }
        } else {//清空
            // The listener hears NULL before the field is cleared, so calling getmSelectedPayState
            // inside the callback still returns the old choice.
            reSet();
            if (onPayStateChangeListener != null) {
                onPayStateChangeListener.onPayStateThread(PayState.NULL);
            }
            this.mSelectedPayState = PayState.NULL;
        }
    }

    @Override
    public void onClick(View view) {
        if (getOnPayStateChangeListener() == null || !isCanSelect) return;//没有设置监听器或不可选中时，不处理点击事件
        // Clears every icon first, so after the switch only the tapped row shows the selected
        // image.
        reSet();
        switch (view.getId()) {
            case R.id.pay_weixin:
                mSelectedPayState = PayState.WEIXIN;
                onPayStateChangeListener.onPayStateThread(PayState.WEIXIN);
                ((ImageView)findViewById(R.id.pay_weixin_img)).setImageResource(R.mipmap.zfxz);
                break;
            case R.id.pay_ali:
                mSelectedPayState = PayState.ALI;
                onPayStateChangeListener.onPayStateThread(PayState.ALI);
                ((ImageView)findViewById(R.id.pay_ali_img)).setImageResource(R.mipmap.zfxz);
                break;
            case R.id.pay_yinlian:
                mSelectedPayState = PayState.YINLINA;
                onPayStateChangeListener.onPayStateThread(PayState.YINLINA);
                ((ImageView)findViewById(R.id.pay_yinlian_img)).setImageResource(R.mipmap.zfxz);
                break;
        }
    }

    /**
     * Goes through performClick and onClick, so it changes nothing when no listener is set or
     * selection is disabled. NULL matches no case and is ignored.
     */
    public void setCheckState(PayState payState) {
        switch (payState) {
            case WEIXIN:
                pay_weixin.performClick();
                break;
            case ALI:
                pay_ali.performClick();
                break;
            case YINLINA:
                pay_yinlian.performClick();
                break;
        }
    }

    /**
     * 无显示支付方式
     */
    public void setCheckStateNull() {
        // Unlike setIsCanSelect(false), this does not notify the listener about the cleared
        // choice.
        reSet();
        this.mSelectedPayState = PayState.NULL;
    }

    /**
     * Resets the images only; mSelectedPayState is left for the caller to update.
     */
    private void reSet() {
        ((ImageView)findViewById(R.id.pay_ali_img)).setImageResource(R.mipmap.zfxz1);
        ((ImageView)findViewById(R.id.pay_yinlian_img)).setImageResource(R.mipmap.zfxz1);
        ((ImageView)findViewById(R.id.pay_weixin_img)).setImageResource(R.mipmap.zfxz1);
    }
}
