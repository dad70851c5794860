/*
 * Shows the signed-in user's payment QR code with their avatar, and opens the payment record
 * screen from a detail button. The QR content joins memberId, head and nick with '|' separators;
 * the bitmap is built on a background thread and then handed back to the UI thread.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.QRCodeUtil;
import com.pelrilix.xltx.util.StatusBarUtil;

public class WinWorldMyPayQrCodeActivity extends BaseActivity {

    @Bind(R.id.iv_er_code)
    ImageView ivErCode;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_my_pay_qr_code);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        content = CommonUtils.getWinUserData().memberId + "|" + CommonUtils.getWinUserData().head + "|" + CommonUtils.getWinUserData().nick;
        ImageLoader.load(this, CommonUtils.getWinUserData().head, ivLogo);

        // The QR image is generated off the UI thread and then shown on it
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Renders a 240dp square image, converted to pixels, with the er_white drawable
                // decoded and passed in with the content.
                final Bitmap bitmap = QRCodeUtil.createQRImage(content, DisplayUtil.dip2px(240.0F), DisplayUtil.dip2px(240.0F), BitmapFactory.decodeResource(WinWorldMyPayQrCodeActivity.this.getResources(), R.mipmap.er_white), null);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ImageView changes must happen on the main thread, so the bitmap is set
                        // through runOnUiThread.
                        ivErCode.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.tv_detail})
    void OnClick(View view) {
        // Only tv_detail is bound to this handler, and it opens the fast-pay record screen; any
        // other id passes through the switch doing nothing.
        switch (view.getId()) {
            case R.id.tv_detail:
                Intent intent = new Intent(this, WinWorldFastPayRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
