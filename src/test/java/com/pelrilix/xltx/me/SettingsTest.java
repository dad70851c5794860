/*
 * Exercises the settings screens and the me tab's message center against stubbed backend replies.
 * Each test opens a screen, drives it with taps and typed text, then checks the toast, the
 * captured request, the started intent, or whether the screen is finishing. Both password screens
 * share one three-field helper. The hotline and log-out tests check the dial intent and the fresh
 * MainActivity.
 */
package com.pelrilix.xltx.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldGoodsDetailsActivity;
import com.pelrilix.xltx.activity.home.WinWorldMeWebViewActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 设置: 登录/交易密码, 收藏, 意见反馈, 关于我们/常见问题, 客服热线, 退出; 我的: 消息中心 */
public class SettingsTest extends MeBase {

    /**
     * Fills old, new and repeated password, then submits. An empty string leaves its field empty,
     * which is how the validation cases trigger.
     */
    static void typePasswords(Activity a, String pwd, String newPwd, String again) {
        type(a, R.id.et_pwd, pwd);
        type(a, R.id.et_new_pwd, newPwd);
        type(a, R.id.et_again_new_pwd, again);
        submit(a);
    }

    /** 登录密码(type 0)与交易密码(type 1): 空/两次不一致的校验, md5 后发送, 成功关闭, 失败显示服务器消息 */
    @Test
    public void changePasswords() {
        Activity settings = openSettings();
        // Both password screens run the same validations. Only the type sent differs: 0 for
        // layout_pwd and 1 for layout_trad_pwd.
        int[] ids = {R.id.layout_pwd, R.id.layout_trad_pwd};
        for (int id : ids) {
            Activity a = open(settings, id);
            // Each case trips one check, in the order tested: empty old, empty new, empty repeat,
            // then a repeat that differs from the new password (123456 vs 123465).
            String[][] cases = {{"", "b", "b", "密码不能为空"}, {"a", "", "b", "新密码不能为空"},
                    {"a", "b", "", "请再次输入密码"}, {"a", "123456", "123465", "两次输入的密码不一致"}};
            for (String[] c : cases) {
                typePasswords(a, c[0], c[1], c[2]);
                assertEquals(c[3], toastText());
            }
            // None of the failed validations may reach the backend.
            assertNull(BackendStub.last("yModifyPwd"));
        }
        Activity a = open(settings, R.id.layout_pwd);
        reply("yModifyPwd", "null");
        typePasswords(a, "old111", "new222", "new222");
        Map<String, Object> d = sent("yModifyPwd");
        // Old and new passwords travel as md5 hashes, and type 0 marks the login password.
        assertEquals(StringUtil.md5("old111"), d.get("password"));
        assertEquals(StringUtil.md5("new222"), d.get("newPassword"));
        assertEquals(0.0, d.get("type"));
        waitToast("密码修改成功");
        assertTrue(a.isFinishing());

        // A server failure on the trade password shows the server's message and leaves the screen
        // open.
        a = open(settings, R.id.layout_trad_pwd);
        fail("yModifyPwd", "原密码错误");
        typePasswords(a, "123456", "654321", "654321");
        waitToast("原密码错误");
        assertEquals(1.0, sent("yModifyPwd").get("type"));
        assertFalse(a.isFinishing());
    }

    /** 收藏列表, 点一条打开商品详情; 空列表显示"暂无数据" */
    @Test
    public void viewFavourites() {
        reply("collectionList", "{'totalPage':1,'list':[{'productId':31,'productName':'土蜂蜜','retailPrice':58.0,'imageUrl':''}]}");
        Activity settings = openSettings();
        Activity a = open(settings, R.id.layout_collection);
        // Each row joins product name and retail price, so 58.0 shows as ￥58.0.
        waitText(a, "土蜂蜜\n￥58.0");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WinWorldGoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The row's productId 31 reaches the detail screen as an int extra.
        assertEquals(31, detail.getIntExtra("productId", 0));

        // With an empty list and totalPage 0, the screen shows the empty-data text.
        reply("collectionList", "{'totalPage':0,'list':[]}");
        a = open(settings, R.id.layout_collection);
        waitText(a, "暂无数据");
    }

    /** 反馈: 空内容提示; 内容、手机号和定位一起发出, 成功后"发表成功！" */
    @Test
    public void sendFeedback() {
        Activity a = open(openSettings(), R.id.layout_feedback);
        submit(a);
        assertEquals("内容不能为空", toastText());
        assertNull(BackendStub.last("yFeedBack"));
        reply("yFeedBack", "null");
        // Surrounding spaces are trimmed before sending, so the body holds just 搜索太慢.
        type(a, R.id.et_problem, "  搜索太慢  ");
        submit(a);
        Map<String, Object> d = sent("yFeedBack");
        assertEquals("搜索太慢", d.get("replyContent"));
        assertEquals("13800000000", d.get("cellphone"));
        // Location and device id are checked only for presence, not for value.
        assertTrue(d.containsKey("lng") && d.containsKey("lat") && d.containsKey("imei"));
        waitToast("发表成功！");
        assertTrue(a.isFinishing());
    }

    /** 消息中心: 列表(封面图); 有链接的消息打开"消息详情"网页, 没链接的不动 */
    @Test
    public void readMessages() {
        reply("yMessageList", "{'totalPage':1,'list':[{'title':'五一出游优惠','createTime':0,'linkUrl':'http://127.0.0.1/msg/1','coverImg':'http://127.0.0.1/c.jpg'},"
                + "{'title':'系统维护通知','createTime':0}]}");
        MainActivity main = openMe();
        Activity a = open(main, R.id.layout_message);
        waitText(a, "系统维护通知");
        assertTrue(text(a).contains("五一出游优惠"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        // 有封面的显示图片, 没有的整块隐藏
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_larger).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.iv_larger).isShown());
        // Tapping a message without linkUrl starts nothing. One with linkUrl opens the web view
        // titled 消息详情 and loads exactly that URL.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        list.getChildAt(0).performClick();
        Activity web = next(a);
        assertTrue(web instanceof WinWorldMeWebViewActivity);
        assertTrue(text(web).contains("消息详情"));
        assertEquals("http://127.0.0.1/msg/1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** 关于我们/常见问题: 网页页面, 标题与地址来自设置页 */
    @Test
    public void readAboutUsAndFaq() {
        Activity settings = openSettings();
        // Titles and URLs are paired by index with the two row ids below.
        String[][] pages = {{"关于我们", CommonConstant.aboutUs}, {"常见问题", CommonConstant.commonProblems}};
        int[] ids = {R.id.layout_we, R.id.layout_problem};
        for (int i = 0; i < 2; i++) {
            Activity web = open(settings, ids[i]);
            assertTrue(text(web).contains(pages[i][0]));
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }

    /** 客服热线: 对话框显示号码, 取消不拨, 呼叫打开拨号盘 */
    @Test
    public void callServiceHotline() {
        Activity settings = openSettings();
        tap(settings, R.id.layout_service);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(text(d.getWindow().getDecorView()).contains("0000-00000000"));
        // Cancel only closes the dialog. tv_play starts ACTION_DIAL with the number as a tel: URI,
        // which opens the dialer without placing a call.
        d.getWindow().findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());
        tap(settings, R.id.layout_service);
        d = ShadowDialog.getLatestDialog();
        d.getWindow().findViewById(R.id.tv_play).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }

    /** 退出: 清除用户, 关闭所有页面, 回到首页 */
    @Test
    public void logOut() {
        MainActivity main = openMe();
        Activity settings = open(main, R.id.iv_setting);
        tap(settings, R.id.tv_exit);
        // Logging out clears the stored user, finishes both screens and starts a new MainActivity
        // from settings.
        assertNull(CommonUtils.getWinUserData());
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
