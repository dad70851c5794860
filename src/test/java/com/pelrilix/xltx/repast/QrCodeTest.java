/*
 * Covers the pay-code features behind tab 1's 更多 popup: the user's own QR code, the payment
 * record, and scanning by camera. fromMore opens the popup and launches the chosen item. decode
 * turns a shown or generated bitmap back into text with ZXing so the encoded payload can be
 * checked. The scan test walks a denied then granted camera permission, then three captures: no
 * code, a code that is not a pay code, and a pay code that opens payment to its owner.
 */
package com.pelrilix.xltx.repast;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldFastPayFirstActivity;
import com.pelrilix.xltx.activity.home.WinWorldFastPayRecordActivity;
import com.pelrilix.xltx.activity.home.WinWorldScanActivity;
import com.pelrilix.xltx.util.QRCodeUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;

/** 首页"更多": 我的收款码和收款记录, 扫一扫付款码 */
public class QrCodeTest extends RepastBase {

    /** Logged in, tab 1's 更多 → the popup's item, launched. */
    static Activity fromMore(int item) {
        login();
        MainActivity main = home();
        homeView(main).findViewById(R.id.iv_more).performClick();
        idle();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        idle();
        // Tapping the item must also dismiss the popup before the next screen is taken.
        assertFalse(popup.isShowing());
        return next(main);
    }

    /**
     * Copies the bitmap's pixels row by row into an ARGB array, binarizes them and reads one QR
     * code. ZXing throws a checked exception when none is found, hence the throws clause.
     */
    static String decode(Bitmap b) throws Exception {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void myQrCodeAndRecord() throws Exception {
        final Activity qr = fromMore(R.id.tv_qr_code);
        // Polls until the image holds a bitmap 240 px wide, so decode runs on the generated code.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = ((ImageView) qr.findViewById(R.id.iv_er_code)).getDrawable();
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 240;
            }
        });
        Drawable code = ((ImageView) qr.findViewById(R.id.iv_er_code)).getDrawable();
        // The payload has three parts joined by '|'. The scanned pay code 9|h.png|老王 below uses
        // the same layout, and its last part becomes the payee's name.
        assertEquals("7|null|小明", decode(((BitmapDrawable) code).getBitmap()));

        reply("scanCodeRecord", "{'totalPage':1,'list':[{'id':1,'remark':'老街面馆付款','payAmount':30.0,'createTime':1700000000000}]}");
        Activity record = open(qr, R.id.tv_detail);
        assertEquals(WinWorldFastPayRecordActivity.class, record.getClass());
        waitText(record, "老街面馆付款");
        assertTrue(text(record).contains("+30.0"));
        // The record request carries customer id 7, the first part of the decoded payload.
        assertEquals(7.0, sent("scanCodeRecord").get("customerId"));
    }

    @Test
    public void scanPayCode() throws Exception {
        WinWorldScanActivity scan = (WinWorldScanActivity) fromMore(R.id.tv_scan);
        ShadowActivity s = Shadows.shadowOf(scan);
        // 没有相机权限时先请求, 拒绝后提示
        tap(scan, R.id.tv_camera);
        // Grant result -1 is PackageManager.PERMISSION_DENIED, so the screen reports the missing
        // camera permission.
        scan.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("没有相机权限", toastText());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(scan, R.id.tv_camera);
        // Once granted, the camera is started for a result. Every capture below is fed back on
        // this same intent.
        Intent cam = s.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        // 拍到的不是二维码, 或不是付款码
        s.receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertEquals("未识别到二维码", toastText());
        s.receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", QRCodeUtil.createQRImage("http://127.0.0.1/x", 300, 300, null, null)));
        assertEquals("不是付款码", toastText());
        // 拍到付款码: 去向对方付款
        s.receiveResult(cam, Activity.RESULT_OK, new Intent().putExtra("data", QRCodeUtil.createQRImage("9|h.png|老王", 300, 300, null, null)));
        Activity first = next(scan);
        assertEquals(WinWorldFastPayFirstActivity.class, first.getClass());
        assertTrue(text(first).contains("向\"老王\"支付"));
        // A recognised pay code hands off to the pay screen and finishes the scanner.
        assertTrue(scan.isFinishing());
    }
}
