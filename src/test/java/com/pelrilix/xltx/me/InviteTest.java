/*
 * Tests two screens reached from the me tab. On the invite screen, the test decodes the generated
 * QR bitmap with ZXing and follows sharing into ShareActivity and the send Intent it starts. The
 * friends/team pager is opened from two entries, and the test checks the tab each entry lands on,
 * the title and the empty states.
 */
package com.pelrilix.xltx.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.DisplayUtil;

import org.junit.Test;

/** 邀请: 二维码名片与分享; 我的好友/我的团队 */
public class InviteTest extends MeBase {

    /**
     * Reads the centre text of the custom title bar, which changes with the pager page.
     */
    static String title(Activity a) {
        return ((CommonTitleBar) a.findViewById(R.id.title_bar)).getCenterView().getText().toString();
    }

    /** 二维码里是用户的邀请链接; 分享把昵称、链接交给分享页 */
    @Test
    public void inviteWithQrCodeAndShare() throws Exception {
        Activity a = open(openMe(), R.id.ll_yq);
        // The header shows the nick and memberId from USER.
        waitText(a, "小明\n7\n");
        assertEquals("{\"token\":\"tk1\"}", BackendStub.last("yTokenLoginInfo").get("data"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_vip).getVisibility());
        ImageView code = (ImageView) a.findViewById(R.id.iv_code);
        // 先是占位图, 二维码在后台线程生成后换上 (205dp 见方)
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == DisplayUtil.dip2px(205));
        // Copies every pixel into an int array and passes it to QRCodeReader through a luminance
        // source and a hybrid binarizer. The decoded text must equal USER's url.
        Bitmap bm = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
        assertEquals("http://127.0.0.1/invite?id=7", decoded);

        tap(a, R.id.tv_share);
        Activity share = next(a);
        assertTrue(share instanceof ShareActivity);
        // The share screen's text is built from the nick, a fixed line and the invite url.
        assertTrue(text(share).contains("小明邀请您加入乡旅天下\n邀请好友可以获得平台奖励哟，还不快快加入！\nhttp://127.0.0.1/invite?id=7"));
        tap(share, R.id.tv_share);
        // The started Intent wraps the actual send Intent in EXTRA_INTENT, and that inner Intent
        // carries the subject.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("小明邀请您加入乡旅天下", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.isFinishing());
    }

    /** 我的好友(value 0)与我的团队(value 1)同一页面两个标签; 翻页时标题跟着变; 无数据显示"暂无数据" */
    @Test
    public void friendsAndTeam() {
        reply("yMyInvitationFriends", "{'totalPage':1,'list':[{'nick':'小红','head':'','memberId':9}]}");
        reply("ymyTeamNumber", "{'teamNumber':5}");
        reply("yMyTeam", "{'totalPage':1,'list':[{'customerName':'阿强','headSculpture':'','teamNumber':2}]}");
        MainActivity main = openMe();
        Activity a = open(main, R.id.ll_hy);
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("我的好友", title(a));
        waitText(a, "小红");
        waitText(a, "我拥有的团队总人数: 5人");
        waitText(a, "阿强\n团队人数: 2人");
        // Numbers come back as Double, hence 1.0 and 7.0.
        assertEquals(1.0, sent("yMyTeam").get("currentPage"));
        assertEquals(7.0, sent("yMyInvitationFriends").get("customerId"));
        pager.setCurrentItem(1);
        assertEquals("我的团队", title(a));

        fail("yMyInvitationFriends", "请稍后再试");
        reply("yMyTeam", "{'totalPage':1,'list':[]}");
        // The second entry opens the same pager on the team tab.
        a = open(main, R.id.ll_td);
        pager = (ViewPager) a.findViewById(R.id.vp_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的团队", title(a));
        // The failing friends reply and the empty team list each show the empty label. The
        // server's message appears as a toast.
        waitText(a, "暂无数据\n暂无数据");
        assertEquals("请稍后再试", toastText());
    }
}
