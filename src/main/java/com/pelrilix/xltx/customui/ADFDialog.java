/*
 * Dialog that hosts a caller-chosen layout. The constructor inflates resId once, and onCreate
 * places that view inside root_view of dialog_adf. getContentView exposes the inflated view so
 * callers can look up and fill its children.
 */
package com.pelrilix.xltx.customui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;

public class ADFDialog extends Dialog {

    @Bind(R.id.root_view)
    RelativeLayout rootView;
    private View contentView = null;
    private boolean canCancle;

    public ADFDialog(Context context, int resId, boolean canCancle) {
        super(context, R.style.BaseDialog);
        this.canCancle = canCancle;
        // The view is inflated with no parent, so its root layout params are not applied; its
        // width and height are set when it is added in onCreate.
        contentView = LayoutInflater.from(context).inflate(resId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_adf);
        // rootView stays null until this bind, so it must come after setContentView and before
        // addView.
        ButterKnife.bind(this);
        rootView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(canCancle);
    }

    public View getContentView() {
        return contentView;
    }
}
