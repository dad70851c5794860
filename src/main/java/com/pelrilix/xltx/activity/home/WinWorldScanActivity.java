/*
 * Reads a QR code from a picture, either a camera snapshot or an image chosen from the gallery. If
 * the text splits into three "|"-separated fields, it is treated as a payment code and
 * WinWorldFastPayFirstActivity opens with the raw text. The camera path asks for CAMERA permission
 * first and resumes in onRequestPermissionsResult. Both paths end in onActivityResult, which
 * decodes with ZXing's QRCodeReader.
 */
package com.pelrilix.xltx.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.io.InputStream;

/**
 * 扫一扫：从相机拍的或相册选的图片中识别二维码；是付款码(memberId|head|nick)就去付款
 */
public class WinWorldScanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes also tell onActivityResult how the bitmap must be read; REQUEST_CAMERA
     * doubles as the permission request code.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_scan);
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("扫一扫");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_camera) {
            // 拍照要相机权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            } else {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        } else {
            // Any view other than tv_camera opens the gallery picker for images.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as when the request is cancelled, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            ToastUtil.showToast("没有相机权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent end here with no message.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String content = null;
        try {
            // 相机返回缩略图，相册返回图片地址
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                // The capture intent is started without an output file, so the picture comes back
                // in the "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // RGBLuminanceSource takes packed ARGB ints row by row, so the bitmap is copied with a
            // stride equal to its width.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            // Any failure, from an unreadable image to no QR code found, leaves content null.
            e.printStackTrace();
        }
        if (content == null) {
            ToastUtil.showToast("未识别到二维码");
        } else if (content.split("\\|").length == 3) {
            // split drops trailing empty fields: "1001|a|b" gives 3 parts and opens payment, while
            // "1001||" gives 1 part and "a|b|c|d" gives 4, and both of those are rejected.
            // Finishing the scanner makes Back from the payment screen skip it.
            startActivity(new Intent(this, WinWorldFastPayFirstActivity.class).putExtra("content", content));
            finish();
        } else {
            ToastUtil.showToast("不是付款码");
        }
    }
}
