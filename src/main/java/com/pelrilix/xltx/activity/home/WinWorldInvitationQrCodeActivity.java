/*
 * Shows the current user's invitation card, with avatar, nickname, member number, a membership
 * badge and a QR code of their invitation link, plus a share button. onCreate binds the views and
 * posts a token login request. Only a reply that succeeds and carries data makes initData fill the
 * views and store the user in data, which share later needs. The QR bitmap is built on a
 * background thread and put on the view through runOnUiThread. createQRImage is a second renderer
 * that draws into ivCode at its layout size.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CircleImageView;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.QRCodeUtil;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

import okhttp3.Call;

public class WinWorldInvitationQrCodeActivity extends BaseActivity {
    @Bind(R.id.civ_phone)
    CircleImageView civPhone;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.iv_code)
    ImageView ivCode;
    @Bind(R.id.tv_recommend_code)
    TextView tvRecommendCode;
    /**
     * Null until the login reply succeeds; share returns early while it is null.
     */
    private WinWorldUserInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_invitation_qr_code);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(
                this,
                getResources().getColor(R.color.main_default));
        httpPost();
    }

    public void httpPost() {
        JPHRequestBase base = new JPHRequestBase();
        // When no user data is cached, the integer 0 goes out as the token value.
        base.addParam("token", CommonUtils.getWinUserData() == null ? 0 : CommonUtils.getWinUserData().token).
                create2(CommonConstant.yTokenLoginInfo);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(base).build().execute(new StringCallback() {
            // A network failure is ignored, leaving the views unfilled and data null.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    Type type = new TypeToken<JPHResponseBase<WinWorldUserInfo>>() {
                    }.getType();
                    JPHResponseBase response = new Gson().fromJson(result, type);
                    // Success must equal 1 and data must be present; any other reply, or JSON that
                    // fails to parse, leaves the screen empty.
                    if (response.getSuccess() == 1 && response.getData() != null) {
                        data = (WinWorldUserInfo) response.getData();
                        initData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData(final WinWorldUserInfo data) {
        // Appending an empty string turns memberId into a String before it is displayed.
        tvRecommendCode.setText(data.memberId + "");
        ImageLoader.load(this, data.head, civPhone);
        // An isvip of 1 hides the badge and any other number shows it; a non-numeric value throws,
        // and the caller's catch swallows it, so the rest of initData is skipped.
        if (Integer.parseInt(data.isvip) == 1) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
        }
        tvPhone.setText(data.nick);
        ImageLoader.load(this, data.head, ivLogo);
        // QR generation and resource decoding run off the main thread, and the finished bitmap
        // goes back through runOnUiThread because views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both sides are 205 dp converted to pixels, and a decoded mipmap bitmap is passed
                // as the fourth argument.
                final Bitmap bitmap = QRCodeUtil.createQRImage(data.url,
                        DisplayUtil.dip2px(205.0F), DisplayUtil.dip2px(205.0F),
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.er_white), null);
                WinWorldInvitationQrCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivCode.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    public void createQRImage(String url) {
        // The size comes from the ImageView's layout params, so they must be positive pixel
        // values; MATCH_PARENT and WRAP_CONTENT are negative constants.
        final int QR_WIDTH = ivCode.getLayoutParams().width, QR_HEIGHT = ivCode.getLayoutParams().height;
        try {
            //判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            // UTF-8 lets non-ASCII characters in the URL be encoded, and a margin of 0 drops the
            // quiet zone so the code fills the bitmap.
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);

            //生成二维矩阵,编码时指定大小
            BitMatrix matrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            //二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            // The matrix is flattened row by row, so the module at (x, y) lands at index y * width
            // + x; in a 200-wide matrix, (3, 2) goes to 403. Set modules become opaque black and
            // the rest opaque white.
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            //显示到一个ImageView上面
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            ivCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tv_share)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                share();
                break;
        }
    }

    private void share() {
        // Sharing needs the loaded user, so a tap before the login reply arrives does nothing.
        if (data == null) {
            return;
        }
        ShareEntity entity = new ShareEntity();
        entity.shareType = 1;
        entity.title = data.nick + "邀请您加入乡旅天下";
        entity.content = "邀请好友可以获得平台奖励哟，还不快快加入！";
        entity.imageUrl = data.head;
        entity.url = data.url;
        Intent shareIntent = new Intent(this, ShareActivity.class);
        // The entity travels as an intent extra under this key, and ShareActivity has to read the
        // same key; putExtra accepts it only as a Serializable or Parcelable.
        startActivity(shareIntent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", entity));

    }
}
