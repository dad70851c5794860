package com.pelrilix.xltx.customui;

import android.content.Context;

/**
 * 通用内容弹窗: 与 ADFDialog 相同, 内容布局由调用者给出, 可点返回键取消.
 */
public class BlurringDialog extends ADFDialog {

    public BlurringDialog(Context context, int resId) {
        super(context, resId, true);
    }
}
