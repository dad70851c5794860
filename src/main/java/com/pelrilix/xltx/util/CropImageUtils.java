/*
 * Starts the camera, the gallery picker or the system crop screen for an Activity, then turns each
 * result into a local file path passed to a listener. One shared instance remembers the paths of
 * the last photo file and the last crop output. The host must therefore route onActivityResult to
 * this same instance, and a second takePhoto or cropPicture before the result arrives replaces the
 * remembered path. On API 24 and above files travel as FileProvider content uris; below that, as
 * file uris.
 */
package com.pelrilix.xltx.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图、裁剪
 * 宿主Activity把onActivityResult转给这里。7.0及以上用FileProvider(authority: 包名.fileprovider)传文件
 */
public class CropImageUtils {
    /**
     * All three results come back through the host's single onActivityResult, so these codes must
     * not clash with any other request code that Activity uses.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x2101;
    private static final int REQUEST_OPEN_ALBUM = 0x2102;
    private static final int REQUEST_CROP = 0x2103;
    private static CropImageUtils mInstance;
    private String mTakePath;
    private String mCropPath;

    public static synchronized CropImageUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CropImageUtils();
        }
        return mInstance;
    }

    /**
     * 拍照
     */
    public void takePhoto(Activity activity) {
        File file = newFile(activity, "take");
        mTakePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes straight to the file behind this uri, so the result Intent is not
        // needed; onActivityResult reads the path back from mTakePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(activity, intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开相册
     */
    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * 裁剪图片(1:1, 300x300)
     */
    public void cropPicture(Activity activity, String path) {
        File out = newFile(activity, "crop");
        mCropPath = out.getAbsolutePath();
        Uri outUri = uriOf(activity, out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriOf(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 输出地址在extra里, 需要单独授权给裁剪程序
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            activity.grantUriPermission(info.activityInfo.packageName, outUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(activity, intent, REQUEST_CROP);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // Cancelled or failed results return here, so the listener is never called for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO:
                listener.takePhotoFinish(mTakePath);
                break;
            case REQUEST_OPEN_ALBUM:
                // 相册返回的是content uri, 复制成本地文件
                if (data != null && data.getData() != null) {
                    File file = newFile(activity, "album");
                    try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        in.close();
                        out.close();
                        listener.selectPictureFinish(file.getAbsolutePath());
                    } catch (Exception e) {
                        LogM.LogShow(e);
                    }
                }
                break;
            case REQUEST_CROP:
                listener.cropPictureFinish(mCropPath);
                break;
        }
    }

    /**
     * When no app handles the Intent, a toast replaces the crash and no result will arrive.
     */
    private void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的应用");
        }
    }

    private File newFile(Activity activity, String prefix) {
        // Uses the external cache when available, otherwise the internal cache. Names are prefix,
        // underscore, milliseconds, ".jpg", so two files with the same prefix made in the same
        // millisecond get the same name.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(Activity activity, File file) {
        // 24 is Android 7.0. The authority has to match a provider declared as package name plus
        // ".fileprovider", and getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured roots.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
