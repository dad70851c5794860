/*
 * Tests the invite friends screen and the friend screens it opens. The inviterFriend reply
 * supplies the invite URL, which is checked twice. It is decoded from the QR code bitmap drawn as
 * a background, and read from the ShareEntity passed to the share screen. Friend rows open the
 * detail screen, and the friend list tab opens a paged list whose rows do the same.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.friend.*;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.model.ShareEntity;

import org.junit.Test;

import java.util.Collections;

/** 邀请好友: 邀请二维码、分享、已邀请的好友与好友列表、好友详情 */
public class SocialFriendTest extends AccountBase {
    /**
     * Friend record used by both tests; its cellphone is expected on the detail screen.
     */
    static final String FRIEND = "{'id':3,'nickname':'阿强','cellphone':'13911112222','createTime':1500000000000}";

    @Test
    public void inviteWithQrCode() throws Exception {
        legacyLogin();
        reply("inviterFriend", "{'url':'http://127.0.0.1/i?c=7','remark':'来开店','list':[" + FRIEND + "]}");
        Activity a = start(InviterFriendActivity.class, new Intent());
        waitText(a, "阿强");
        assertEquals(7.0, sent("inviterFriend").get("customerId"));
        // 二维码读出来是邀请链接
        Bitmap qr = ((BitmapDrawable) a.findViewById(R.id.linear_code).getBackground()).getBitmap();
        // The pixels are copied into an int array of ARGB values, which RGBLuminanceSource turns
        // into luminance for ZXing.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("http://127.0.0.1/i?c=7", read);

        tap(a, R.id.tv_share);
        ShareEntity share = (ShareEntity) started(a, ShareActivity.class).getSerializableExtra(EXTRA1);
        assertEquals("http://127.0.0.1/i?c=7", share.url);
        // The first child of the friend layout is the one friend from the reply, and tapping it
        // opens that friend's detail.
        tap(((ViewGroup) a.findViewById(R.id.linear_list)).getChildAt(0));
        Activity d = open(a, FriendDetailActivity.class);
        assertTrue(text(d).contains("阿强\n手机号：13911112222"));
    }

    @Test
    public void friendList() {
        legacyLogin();
        reply("inviterFriend", "{'list':[]}");
        Activity a = start(InviterFriendActivity.class, new Intent());
        reply("friendList", "{'totalPage':1,'list':[" + FRIEND + "]}");
        tap(a, R.id.segment_friend_list);
        Activity l = open(a, FriendListActivity.class);
        // The friend list request sends customerId 9, while inviterFriend above sent 7.
        assertEquals(9.0, sent("friendList").get("customerId"));
        row(l, "阿强");
        Activity d = open(l, FriendDetailActivity.class);
        assertTrue(text(d).contains("手机号：13911112222"));
    }
}
