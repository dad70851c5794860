/*
 * Encodes text as a QR code with ZXing and paints it black on white into an ARGB bitmap of the
 * requested size. It can draw a logo in the centre and save the result as a PNG. Null or empty
 * content, an encoding error and a file error each return null.
 */
package com.pelrilix.xltx.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * 生成二维码图片
     *
     * @param content  内容
     * @param widthPix  宽 px
     * @param heightPix 高 px
     * @param logo     中间的logo, 可为null
     * @param filePath 保存路径, 为null时不保存
     * @return 二维码图片, 失败返回null
     */
    public static Bitmap createQRImage(String content, int widthPix, int heightPix, Bitmap logo, String filePath) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // logo会遮住中间一块, 用最高容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module, instead of ZXing's default of four, lets the code fill
            // more of the bitmap.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // Pixels are stored row by row at index y * width + x. With width 200, the pixel at x
            // 5, y 3 is at index 605.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // logo占二维码的五分之一
                float scale = widthPix / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scale, scale, widthPix / 2f, heightPix / 2f);
                canvas.drawBitmap(logo, (widthPix - logo.getWidth()) / 2f, (heightPix - logo.getHeight()) / 2f, null);
            }
            if (filePath != null) {
                // A write error lands in the catch, so the call returns null even though the
                // bitmap was already built. PNG is lossless, so the quality value 100 changes
                // nothing.
                FileOutputStream out = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            return bitmap;
        } catch (WriterException | IOException e) {
            LogM.LogShow(e);
            return null;
        }
    }
}
