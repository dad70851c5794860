/*
 * Collects a product rating, a shop rating, a written review and uploaded photos, then posts them
 * to the server. onCreate reads the product, shop, order, type and header image from the launching
 * intent, and initView groups the ten stars into a product row and a shop row. Star taps set
 * productScore or shopScore and repaint their row. The image box opens a camera or album chooser;
 * the picked image is cropped, sent as Base64, and the returned URL is appended to photos and
 * shown as a thumbnail. Submitting sends everything in one request and closes the screen on
 * success.
 */
package com.pelrilix.xltx.activity.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.UploadBitmapEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.BaiduUtil;
import com.pelrilix.xltx.util.BitmapUtils;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.CropImageUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WinWorldTourismCommentsActivity extends BaseActivity {

    @Bind(R.id.iv_star1)
    ImageView ivStar1;
    @Bind(R.id.iv_star2)
    ImageView ivStar2;
    @Bind(R.id.iv_star3)
    ImageView ivStar3;
    @Bind(R.id.iv_star4)
    ImageView ivStar4;
    @Bind(R.id.iv_star5)
    ImageView ivStar5;
    @Bind(R.id.iv_star6)
    ImageView ivStar6;
    @Bind(R.id.iv_star7)
    ImageView ivStar7;
    @Bind(R.id.iv_star8)
    ImageView ivStar8;
    @Bind(R.id.iv_star9)
    ImageView ivStar9;
    @Bind(R.id.iv_star10)
    ImageView ivStar10;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.layout_image)
    LinearLayout layoutImage;
    @Bind(R.id.tv_product_comments)
    TextView tvProductComments;
    @Bind(R.id.tv_shop_comments)
    TextView tvShopComments;
    @Bind(R.id.siv_image)
    ShapeImageView sivImage;
    @Bind(R.id.layout_images)
    LinearLayout layoutImages;


    /**
     * Both scores start at 1, so a row the user never taps is submitted with score 1.
     */
    private int productScore = 1;
    private int shopScore = 1;
    /**
     * images1 holds the product stars iv_star1 to iv_star5, and images2 holds the shop stars
     * iv_star6 to iv_star10, in display order. changeStar and changeStar2 index them from 0 to 4.
     */
    List<ImageView> images1 = new ArrayList<>();
    List<ImageView> images2 = new ArrayList<>();
    /**
     * One params object is shared: initView uses it to size the add-image box, and addImages
     * reuses the same instance, with a right margin added, for every thumbnail.
     */
    private LinearLayout.LayoutParams params;
    private int productId;
    private String orderId;
    private int shopId;
    private int type;
    private String blockImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_comments);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Missing extras fall back to 0 for productId and shopId, to 1 for type, and to null for
        // orderId and blockImage.
        if (getIntent() != null) {
            productId = getIntent().getIntExtra("productId", 0);
            orderId = getIntent().getStringExtra("orderId");
            shopId = getIntent().getIntExtra("shopId", 0);
            type = getIntent().getIntExtra("type", 1);
            blockImage = getIntent().getStringExtra("blockImage");
        }
        initView();
    }

    /**
     * Runs after ButterKnife.bind in onCreate, because it copies the bound star fields into the
     * lists; if it ran earlier, the lists would hold nulls.
     */
    private void initView() {
        images1.add(ivStar1);
        images1.add(ivStar2);
        images1.add(ivStar3);
        images1.add(ivStar4);
        images1.add(ivStar5);
        images2.add(ivStar6);
        images2.add(ivStar7);
        images2.add(ivStar8);
        images2.add(ivStar9);
        images2.add(ivStar10);

        ImageLoader.load(this, blockImage, sivImage);

        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Width and height are both set to a fifth of DisplayUtil.getWidth(), which replaces the
        // WRAP_CONTENT and MATCH_PARENT values given to the constructor. For example, 1080 gives a
        // square of 216 by 216.
        params.width = DisplayUtil.getWidth() / 5;
        params.height = DisplayUtil.getWidth() / 5;
        layoutImage.setLayoutParams(params);
    }

    @OnClick({R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5, R.id.iv_star6,
            R.id.iv_star7, R.id.iv_star8, R.id.iv_star9, R.id.iv_star10, R.id.layout_image, R.id.tv_sure})
    void OnClick(View view) {
        // Each star sets its row's score to its position from 1 to 5, repaints the row up to that
        // star and shows a label. Scores 2 and 3 share the same label.
        switch (view.getId()) {
            case R.id.iv_star1:
                productScore = 1;
                changeStar(0);
                tvProductComments.setText("差");
                break;
            case R.id.iv_star2:
                productScore = 2;
                changeStar(1);
                tvProductComments.setText("一般");
                break;
            case R.id.iv_star3:
                productScore = 3;
                changeStar(2);
                tvProductComments.setText("一般");
                break;
            case R.id.iv_star4:
                productScore = 4;
                changeStar(3);
                tvProductComments.setText("好");
                break;
            case R.id.iv_star5:
                productScore = 5;
                changeStar(4);
                tvProductComments.setText("优");
                break;
            case R.id.iv_star6:
                shopScore = 1;
                changeStar2(0);
                tvShopComments.setText("差");
                break;
            case R.id.iv_star7:
                shopScore = 2;
                changeStar2(1);
                tvShopComments.setText("一般");
                break;
            case R.id.iv_star8:
                shopScore = 3;
                changeStar2(2);
                tvShopComments.setText("一般");
                break;
            case R.id.iv_star9:
                shopScore = 4;
                changeStar2(3);
                tvShopComments.setText("好");
                break;
            case R.id.iv_star10:
                shopScore = 5;
                changeStar2(4);
                tvShopComments.setText("优");
                break;
            // The limit counts only URLs already uploaded into photos. With three of them, the
            // chooser is not opened and a toast is shown instead.
            case R.id.layout_image:
                if (photos.size() >= 3) {
                    ToastUtil.showToast("最多上传3张图片");
                } else {
                    showPhotoDialog(this);
                }
                break;
            case R.id.tv_sure:
                postHttp();
                break;
        }
    }

    private void showPhotoDialog(Context context) {
        // show() is called before setContentView on the window, because AlertDialog installs its
        // own content when first shown and would replace the custom layout. The three TextViews
        // are then found in that layout.
        AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.getWindow().setContentView(R.layout.dialog_item_single_choice2);

        TextView camera = (TextView) mDialog.getWindow().findViewById(R.id.text1);
        TextView album = (TextView) mDialog.getWindow().findViewById(R.id.text2);
        TextView cancle = (TextView) mDialog.getWindow().findViewById(R.id.cancel);

        View.OnClickListener listener = new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Every choice, including cancel, closes the dialog before acting.
                mDialog.dismiss();
                switch (v.getId()) {
                    case R.id.text1:
                        // When isGreaterThan6 holds, the camera opens directly only if CAMERA is
                        // already granted. Otherwise the permission is requested, and
                        // onRequestPermissionsResult opens the camera once it is granted. When
                        // isGreaterThan6 is false, the camera opens with no check.
                        if (BaiduUtil.getInstance().isGreaterThan6()) {
                            //判断系统相机权限状态
                            if (ActivityCompat.checkSelfPermission(WinWorldTourismCommentsActivity.this,
                                    Manifest.permission.CAMERA)
                                    == PackageManager.PERMISSION_GRANTED) {
                                CropImageUtils.getInstance().takePhoto(WinWorldTourismCommentsActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(WinWorldTourismCommentsActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA_CODE);
                            }
                        } else {
                            CropImageUtils.getInstance().takePhoto(WinWorldTourismCommentsActivity.this);
                        }
                        break;
                    case R.id.text2:
                        // The album choice makes no permission check here; the picked image comes
                        // back through onActivityResult.
                        CropImageUtils.getInstance().openAlbum(WinWorldTourismCommentsActivity.this);
                        break;
                    case R.id.cancel:
                        break;
                }
            }
        };
        camera.setOnClickListener(listener);
        album.setOnClickListener(listener);
        cancle.setOnClickListener(listener);
    }

    /**
     * Holds the last uploaded image URL. uploadBitmap has already added it to photos, and postHttp
     * adds it again only if it is missing.
     */
    private String imageUrl;

    private void postHttp() {
        // Only empty text blocks submission. Text of spaces alone passes, since TextUtils.isEmpty
        // checks only for null or zero length.
        String comment = etComment.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToast("评论不能为空");
        } else {
            // The contains check stops the last URL from appearing twice in imageList.
            if (!TextUtils.isEmpty(imageUrl) && !photos.contains(imageUrl)) {
                photos.add(imageUrl);
            }
            JPHRequestBase jph = new JPHRequestBase();
            // All fields go in one request, including photos as imageList, which is an empty list
            // when nothing was uploaded.
            jph.addParam("customerId", CommonUtils.getWinCustomerId())
                    .addParam("customerName", CommonUtils.getWinUserData().nick)
                    .addParam("productId", productId)
                    .addParam("type", type)
                    .addParam("orderId", orderId)
                    .addParam("productScore", productScore)
                    .addParam("shopId", shopId)
                    .addParam("shopScore", shopScore)
                    .addParam("commentContent", comment)
                    .addParam("imageList", photos)
                    .create2(CommonConstant.addComments);
            OkHttpUtils.post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(jph)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(okhttp3.Call call, Exception e) {
                    ToastUtil.showToast("评论提交失败，请检查网络后重试");
                }

                @Override
                public void onResponse(String result) {
                    try {
                        // A success code of 0 shows the server's message and keeps the screen
                        // open. Any other code counts as success and finishes the activity. A
                        // parse failure is only printed, so the user gets no feedback.
                        JPHResponseBase<Object> jph = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (jph.getSuccess() == 0) {
                            ToastUtil.showToast("" + jph.getMessage());
                        } else {
                            ToastUtil.showToast("评价成功");
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Repaints the shop row so stars 0 to position are selected and the rest are not. For position
     * 2: x=0 and x=1 are first painted unselected, x=2 then paints indices 0, 1 and 2 selected,
     * and x=3 and x=4 are painted unselected. A position outside 0 to 4 matches no index, so every
     * star ends unselected.
     */
    private void changeStar2(int position) {
        for (int x = 0; x < images2.size(); x++) {
            if (position == x) {
                for (int j = 0; j < (position + 1); j++) {
                    images2.get(j).setImageResource(R.mipmap.x_xz_xing);
                }
            } else {
                images2.get(x).setImageResource(R.mipmap.x_wxz_xing);
            }
        }
    }

    /**
     * Does the same for the product row in images1.
     */
    private void changeStar(int position) {
        for (int i = 0; i < images1.size(); i++) {
            if (position == i) {
                for (int j = 0; j < (position + 1); j++) {
                    images1.get(j).setImageResource(R.mipmap.x_xz_xing);
                }
            } else {
                images1.get(i).setImageResource(R.mipmap.x_wxz_xing);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the request and result codes to CropImageUtils. A finished camera shot or album
        // pick is sent on to cropping, and only the cropped file reaches uploadBitmap.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtils.getInstance().cropPicture(
                        WinWorldTourismCommentsActivity.this, path);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(
                        WinWorldTourismCommentsActivity.this, path);
            }

            @Override
            public void cropPictureFinish(String path) {
                uploadBitmap(new File(path));
            }
        });
    }

    /**
     * Opens a progress dialog that both callbacks close. The file is sent inline as a Base64
     * string with imgType 0, so the whole image is encoded in memory before the request goes out.
     */
    private void uploadBitmap(File file) {
        showProgressDialog();
        JPHRequestBase jph = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("imgType", 0)
                .addParam("base64String", BitmapUtils.encodeBase64File(file))
                .create2(CommonConstant.yPictureUpload);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jph)
                .build().execute(new StringCallback() {

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("图片上传失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase<UploadBitmapEntity> response =
                            new Gson().fromJson(result, new TypeToken<JPHResponseBase<UploadBitmapEntity>>() {
                            }.getType());
                    // Unlike in postHttp, success here means a code of exactly 1. On success the
                    // URL is stored in imageUrl, appended to photos and the thumbnail row is
                    // rebuilt; any other code shows the server message.
                    if (response.getSuccess() == 1) {
                        final UploadBitmapEntity info = response.getData();
                        imageUrl = info.imageUrl;
                        photos.add(imageUrl);
                        addImages();
                    } else {
                        ToastUtil.showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploaded image URLs in upload order. They drive the three-image limit, the thumbnail row and
     * imageList on submit.
     */
    List<String> photos = new ArrayList<>();

    /**
     * Clears the row and rebuilds it from photos after every upload, so the thumbnails always
     * match the list one to one and in order.
     */
    private void addImages() {
        layoutImages.removeAllViews();
        params.rightMargin = DisplayUtil.dip2px(10);
        for (int x = 0; x < photos.size(); x++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            ImageLoader.load(this, photos.get(x), imageView);
            layoutImages.addView(imageView);
        }
    }

    /**
     * Request code passed to requestPermissions for the camera and matched again in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_PERMISSION_CAMERA_CODE = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA_CODE:
                // An empty results array is ignored: the camera does not open and no toast is
                // shown. Only the first entry is read, because only CAMERA was requested.
                if (grantResults.length >= 1) {
                    int cameraResult = grantResults[0];//相机权限
                    boolean cameraPermission = cameraResult == PackageManager.PERMISSION_GRANTED;
                    if (cameraPermission) {
                        CropImageUtils.getInstance().takePhoto(this);
                    } else {
                        ToastUtil.showToast("没有开启拍照权限");
                    }
                }
                break;
        }
    }
}
