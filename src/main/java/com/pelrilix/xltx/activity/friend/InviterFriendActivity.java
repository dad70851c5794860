/*
 * Shows the invite-a-friend screen. onCreate sets the share hint text with an inline image, wires
 * the title bar and calls initList, which posts a single request for the current customer's
 * invitation data. On a successful reply the response is kept in mResponse and the avatar is
 * loaded. createQRImage then draws the invite link into linear_code as a black-and-white bitmap,
 * and each invited friend is inflated into linear_list as a row followed by a divider. share
 * builds a ShareEntity from mResponse and opens the share screen; the title bar's right button and
 * the hint text both call it, and the segment view opens the full friend list.
 */
package com.pelrilix.xltx.activity.friend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.FriendEntity;
import com.pelrilix.xltx.model.InviterResponse;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.Hashtable;

import okhttp3.Call;

public class InviterFriendActivity extends BaseActivity {
    @Bind(R.id.linear_list)
    LinearLayout linear_list;
    @Bind(R.id.linear_code)
    LinearLayout linear_code;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.iv_my)
    ImageView iv_my;
    /**
     * Holds the last parsed invitation data. It stays null until a reply with data arrives, and
     * the right title button checks it before sharing.
     */
    private InviterResponse  mResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviter_friend);
        ButterKnife.bind(this);
        String text="邀请好友扫一扫，即可邀请好友开店哦，您也可以分享给您的好友icon";
         //得到要显示图片的资源
         Bitmap bm= BitmapFactory.decodeResource(getResources(), R.mipmap.share);
         //图片跨度
         ImageSpan imgSpan=new ImageSpan(this,bm);
         SpannableString spanString = new SpannableString(text);
         // The span covers exactly the trailing "icon" characters: the text is 33 characters long,
         // so the image replaces positions 29 to 33 and the word itself is never shown.
         spanString.setSpan(imgSpan, text.length() - "icon".length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_share.setText(spanString);
        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView leftView) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView centerView) {
            }

            @Override
            public void rightViewClick(TextView rightView) {
                // Sharing needs the loaded response, so a tap before a successful reply does
                // nothing.
                if (mResponse!=null){
                    share();
                }
            }
        });
        initList();
    }
    /**
     * Both callers reach this only after mResponse holds a non-null response. It maps the title,
     * remark, avatar URL and link onto the share entity with shareType 1.
     */
    private void share() {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.shareType = 1;
        shareEntity.title = mResponse.shareTitle;
        shareEntity.content = mResponse.remark;
        shareEntity.imageUrl = mResponse.headSculpture;
        shareEntity.url = mResponse.url;
        startActivity(new Intent(this, ShareActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", shareEntity));
    }
    /**
     * 邀请好友列表
     */
    private void initList() {
        // Both callbacks dismiss the progress dialog first, so it closes whatever the outcome.
        showProgressDialog();
        JPHRequestBase mRequestBase = new JPHRequestBase();
        mRequestBase.addParam("customerId",CommonUtils.getWinCustomerId()).create(CommonConstant.inviterFriend);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(mRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            Gson gson = new Gson();
                            //解析base 确定请求的结果
                            JPHResponseBase mErrorBase = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {}.getType());
                            if (mErrorBase.getSuccess() == 0) {
                                ToastUtil.showToast(mErrorBase.getMessage()+"");
                                return;
                            }
                            JPHResponseBase base = gson.fromJson(result, new TypeToken<JPHResponseBase<InviterResponse>>() {}.getType());
                            InviterResponse mResponse  = (InviterResponse) base.getData();
                            // mResponse is assigned before the null check, so a reply without data
                            // leaves it null and sharing stays disabled.
                            InviterFriendActivity.this.mResponse=mResponse;
                            if (mResponse == null) {
                                ToastUtil.showToast(base.getMessage() + "");
                                return;
                            }
                            ImageLoader.loadWithCircleHeadView(InviterFriendActivity.this, mResponse.headSculpture, iv_my);
                            String triotream="";
                            // A missing link becomes an empty string, and createQRImage returns
                            // without drawing for an empty string.
                            if (!TextUtils.isEmpty(mResponse.url)){
                                triotream=mResponse.url;
                            }
                            createQRImage(triotream);
                            // The hint text becomes a share button only once the data has loaded.
                            tv_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    share();
                                }
                            });
                            // Old rows are removed first so the list shows only this reply's
                            // friends.
                            linear_list.removeAllViews();
                            // A null list throws here, and the catch below handles it; the avatar
                            // and QR code drawn above stay in place.
                            for (int i=0;i<mResponse.list.size();i++){
                                final FriendEntity model = mResponse.list.get(i);
                                View  view = LayoutInflater.from(InviterFriendActivity.this).inflate(R.layout.adapter_item_friend, linear_list, false);
                                TextView name = (TextView) view.findViewById(R.id.name);
                                name.setText(model.nickname);
                                Drawable drawable;
                                // Category 2 gets the vip badge and every other value gets the
                                // non-vip badge. Bounds must be set because setCompoundDrawables
                                // draws nothing without them.
                                if (model.customerCategory == 2) {
                                    drawable = getResources().getDrawable(R.mipmap.vip);

                                } else {
                                    drawable = getResources().getDrawable(R.mipmap.notvip);
                                }
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                name.setCompoundDrawables(null, null, drawable, null);
                                TextView time = (TextView) view.findViewById(R.id.time);
                                // createTime is divided by 1000 before being passed to
                                // stamp2string; for example, 1500000000000 becomes 1500000000.
                                time.setText(DateUtil.stamp2string(model.createTime / 1000, DateUtil.sdf1));
                                ImageView image = (ImageView) view.findViewById(R.id.image);
                                ImageLoader.loadWithCircleHeadView(InviterFriendActivity.this, model.headSculpture, image);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(InviterFriendActivity.this,FriendDetailActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", model));
                                    }
                                });
                                // Each row is followed by a full-width divider line_height pixels
                                // tall, so n friends add 2n children.
                                View line = new View(InviterFriendActivity.this);
                                line.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getResources().getDimensionPixelSize(R.dimen.line_height)
                                ));
                                line.setBackgroundColor(getResources().getColor(R.color.line_color));
                                linear_list.addView(view);
                                linear_list.addView(line);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    public void createQRImage(String url) {
        // The bitmap takes its size from linear_code's layout-param width and height, and these
        // are read before the empty-URL check.
        int QR_WIDTH=linear_code.getLayoutParams().width;
        int QR_HEIGHT=linear_code.getLayoutParams().height;
        try
        {
            if (url == null || "".equals(url) || url.length() < 1)
            {
                return;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // The UTF-8 charset lets non-ASCII links encode, and a margin of 0 drops the quiet
            // zone so the code fills the whole bitmap.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // The pixel array is row-major, so point (x, y) lands at index y*W+x; for example,
            // with W 200, (5, 2) is index 405. Set modules are opaque black and all others opaque
            // white.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++)
            {
                for (int x = 0; x < QR_WIDTH; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            // The code is set as the container's background, so it is stretched to the container's
            // bounds.
            linear_code.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Crops the matrix to the rectangle enclosing its set bits, then pads it with margin clear
     * modules on every side. getEnclosingRectangle returns left, top, width and height. Example:
     * with margin 2 and a 21×21 code starting at (10,10), the result is 25×25 and source (10,10)
     * maps to (2,2).
     */
    private BitMatrix updateBit(BitMatrix matrix, int margin)
    {
        int tempM = margin * 2;
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + tempM;
        int resHeight = rec[3] + tempM;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = margin; i < resWidth - margin; i++)
        {
            for (int j = margin; j < resHeight - margin; j++)
            {
                if (matrix.get(i - margin + rec[0], j - margin + rec[1]))
                {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }
    /**
     * The same handler is reached through the generated binder's debouncing listener;
     * segment_friend_list opens the paged friend list.
     */
    @OnClick({R.id.segment_friend_list})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.segment_friend_list:
                startActivity(new Intent(this,FriendListActivity.class));
                break;
        }
    }
}
