/*
 * Shows the signed-in user's avatar, nickname and phone, and lets the avatar be replaced. On
 * create it fetches the profile with the cached token and renders it through initData. Tapping the
 * avatar opens a camera-or-album dialog, and either source then runs CropImageUtils in order:
 * capture or pick, then crop, then uploadBitmap sends the file as base64, and sureModifySexAndName
 * stores the returned URL as the new head image. When that succeeds, the cached userInfo is
 * updated, written back and shown again. The name and phone rows only launch their own editing
 * activities.
 */
package com.pelrilix.xltx.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.my.WinWorldModifyNicknameActivity;
import com.pelrilix.xltx.activity.my.WinWorldModifyPhoneActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CircleImageView;
import com.pelrilix.xltx.model.UploadBitmapEntity;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.BaiduUtil;
import com.pelrilix.xltx.util.BitmapUtils;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.CropImageUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.io.File;

import okhttp3.Call;

public class WinWorldPersonalInfoActivity extends BaseActivity {
    @Bind(R.id.civ_image)
    CircleImageView circleImageView;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_personal_info);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // The cached user is loaded before httpPost, because the avatar update later edits and
        // saves this object rather than the profile returned by the server.
        userInfo = CommonUtils.getWinUserData();
        httpPost();
    }

    /**
     * Fetches the profile with the cached token, or 0 when no user is cached. Only a reply whose
     * success is 1 and whose data is non-null is rendered. An error or any other reply leaves the
     * views as the layout shows them.
     */
    public void httpPost(){
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(new JPHRequestBase()
                        .addParam("token", CommonUtils.getWinUserData()!=null?CommonUtils.getWinUserData().token:0)
                        .create2(CommonConstant.yTokenLoginInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            JPHResponseBase<WinWorldUserInfo> jphResponseBase = new Gson()
                                    .fromJson(response,new TypeToken<JPHResponseBase<WinWorldUserInfo>>(){}.getType());
                            if (jphResponseBase.getSuccess()==1){
                                if (jphResponseBase.getData()!=null){
                                    // This local userInfo shadows the field, so the fetched
                                    // profile is displayed but never stored in the field.
                                    WinWorldUserInfo userInfo = jphResponseBase.getData();
                                    initData(userInfo);
                                }
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData(WinWorldUserInfo userInfo) {
        ImageLoader.load(this,userInfo.head,circleImageView);
        tvName.setText(userInfo.nick);
        // The phone is shown through CommonUtils.transferString with 3 and 4, not as the raw
        // value.
        tvPhone.setText(CommonUtils.transferString(userInfo.phone, 3, 4));
    }


    /**
     * All three clickable ids come here, and the switch chooses the action by the tapped view's
     * id.
     */
    @OnClick({R.id.layout_name, R.id.layout_replace_phone, R.id.civ_image})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.civ_image:
                showPhotoDialog(this);
                break;
            case R.id.layout_name:
                startActivity(new Intent(this, WinWorldModifyNicknameActivity.class));
                break;
            case R.id.layout_replace_phone:
                startActivity(new Intent(this, WinWorldModifyPhoneActivity.class));
                break;
        }
    }

    /**
     * Builds the avatar-source dialog from a custom layout with camera, album and cancel entries
     * that share one listener.
     */
    private void showPhotoDialog(Context context) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        // The custom layout is set on the window after show(), so it replaces the content the
        // dialog builds when shown, and the three entries are then looked up in that window.
        mDialog.getWindow().setContentView(R.layout.dialog_item_single_choice2);
        TextView camera = (TextView) mDialog.getWindow().findViewById(R.id.text1);
        final TextView album = (TextView) mDialog.getWindow().findViewById(R.id.text2);
        final TextView cancle = (TextView) mDialog.getWindow().findViewById(R.id.cancel);
        View.OnClickListener listener = new View.OnClickListener() {
            @RequiresApi(api = 23)
            @Override
            public void onClick(View v) {
                // The dialog closes on any of the three entries before the switch runs, so cancel
                // needs no action of its own.
                mDialog.dismiss();
                switch (v.getId()) {
                    case R.id.text1:
                        // When BaiduUtil reports true, the camera is used only once permission is
                        // granted; otherwise permission is requested with
                        // REQUEST_PERMISSION_CAMERA_CODE, and onRequestPermissionsResult takes the
                        // photo after a grant.
                        if (BaiduUtil.getInstance().isGreaterThan6()) {
                            if (ActivityCompat.checkSelfPermission(WinWorldPersonalInfoActivity.this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED) {
                                CropImageUtils.getInstance().takePhoto(WinWorldPersonalInfoActivity.this);
                            } else {
                                ActivityCompat.requestPermissions(WinWorldPersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA_CODE);
                            }
                        } else {
                            CropImageUtils.getInstance().takePhoto(WinWorldPersonalInfoActivity.this);
                        }
                        break;
                    case R.id.text2:
                        CropImageUtils.getInstance().openAlbum(WinWorldPersonalInfoActivity.this);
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
     * Starts from the cached user data in onCreate. Only the avatar flow changes it, setting head
     * before it is saved back.
     */
    private WinWorldUserInfo userInfo;

    /**
     * Last step of the avatar flow: it sends the uploaded image URL as the customer's
     * headSculpture. An empty URL sends nothing.
     */
    private void sureModifySexAndName(final String pictureUrl) {
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }

        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("headSculpture", pictureUrl)
                .create2(CommonConstant.yModifyPersonalInfo);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("头像保存失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JPHResponseBase<Object> jphResponseBase = new Gson()
                                    .fromJson(response,
                                            new TypeToken<JPHResponseBase<Object>>() {
                                            }.getType());
                            // Only success 0 counts as failure here, so any other value updates
                            // the avatar, unlike uploadBitmap, which requires exactly 1.
                            if (jphResponseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + jphResponseBase.getMessage());
                            } else {
                                // The new URL is set on the cached user and saved before initData
                                // redraws from it, so the stored copy and the screen match.
                                userInfo.head  = pictureUrl;
                                CommonUtils.setWinUserData(userInfo);
                                initData(userInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every result goes to CropImageUtils, which calls back by stage. A taken photo or a picked
     * picture both go to cropping, and only the cropped file is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CropImageUtils.getInstance()
                .onActivityResult(this,requestCode,resultCode,data,
                        new CropImageUtils.OnResultListener() {
                            @Override
                            public void takePhotoFinish(String path) {
                                CropImageUtils.getInstance().cropPicture(WinWorldPersonalInfoActivity.this,path);
                            }

                            @Override
                            public void selectPictureFinish(String path) {
                                CropImageUtils.getInstance().cropPicture(WinWorldPersonalInfoActivity.this,path);
                            }

                            @Override
                            public void cropPictureFinish(String path) {
                                uploadBitmap(new File(path));
                            }
                        });
    }

    /**
     * Uploads the cropped image as a base64 string of the whole file, under a progress dialog. On
     * success it passes the returned imageUrl to sureModifySexAndName.
     */
    private void uploadBitmap(File file) {
        showProgressDialog();
        JPHRequestBase request = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("imgType", 0)
                .addParam("base64String", BitmapUtils.encodeBase64File(file))
                .create2(CommonConstant.yPictureUpload);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is closed before parsing, so it also goes away when
                        // parsing throws.
                        cancleProgressDialog();
                        try {
                            JPHResponseBase<UploadBitmapEntity> jphResponseBase = new Gson()
                                    .fromJson(response, new TypeToken<JPHResponseBase<UploadBitmapEntity>>() {
                                    }.getType());
                            // Only success 1 continues; any other value shows the server message
                            // as a toast.
                            if (jphResponseBase.getSuccess() == 1) {
                                UploadBitmapEntity data = jphResponseBase.getData();

                                sureModifySexAndName(data.imageUrl);
                            } else {
                                ToastUtil.showToast(jphResponseBase.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Request code that links the camera permission request in showPhotoDialog to the check in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_PERMISSION_CAMERA_CODE = 111;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if (requestCode == REQUEST_PERMISSION_CAMERA_CODE) {
            // An empty result array, as when the request is interrupted, does nothing. Only the
            // camera permission is requested, so only the first result is read.
            if (grantResults.length >= 1) {
                int cameraResult = grantResults[0];//相机权限
                boolean cameraGranted = cameraResult == PackageManager.PERMISSION_GRANTED;//为true则表示权限申请成功
                if (cameraGranted) {
                    CropImageUtils.getInstance().takePhoto(this);
                } else {
                    ToastUtil.showToast("没有开启拍照权限");
                }
            }
        }
    }
}
