/*
 * Checks the main screen's bottom tabs and the rules that decide what each tab does. The server's
 * isShowFind flag decides whether the third tab is a page of its own or opens a tour list. The
 * saved user decides whether the fourth tab opens login or switches pages. The tests also cover
 * the two-press exit and the refresh of the saved user whenever the main screen comes back to the
 * fourth page. pager reads the current page index, which all three tests assert on.
 */
package com.pelrilix.xltx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldTourismListActivity;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/** 首页: 切换标签, 发现标签, 双击返回退出, 回到"我的"时刷新用户信息 */
public class ShellTest extends AppTestBase {

    static ViewPager pager(Activity a) {
        return (ViewPager) a.findViewById(R.id.view_pager);
    }

    /** isShowFind 为 false: 标签3打开标题为"发现"的旅游列表; 未登录点"我的"先去登录; 2秒内按两次返回退出 */
    @Test
    public void openAppAndSwitchTabs() {
        BackendStub.reply("isShowFind", "{\"success\":1,\"message\":\"ok\",\"data\":false}");
        final MainActivity main = start(MainActivity.class);
        waitForRequest("isShowFind");
        // The flag request carries its parameters as a JSON string in data.
        assertEquals("{\"type\":1,\"version\":1}", BackendStub.last("isShowFind").get("data"));
        assertEquals(0, pager(main).getCurrentItem());

        main.findViewById(R.id.tab_bottom2).performClick();
        assertEquals(1, pager(main).getCurrentItem());
        // The selected tab's label is the enabled one.
        assertTrue(main.findViewById(R.id.tab_text2).isEnabled());
        assertFalse(main.findViewById(R.id.tab_text1).isEnabled());

        main.findViewById(R.id.tab_bottom3).performClick();
        // With the flag false, the third tab starts a tour list titled 发现 and the pager stays on
        // the second page.
        Activity list = next(main);
        assertTrue(list instanceof WinWorldTourismListActivity);
        assertEquals("发现", ((CommonTitleBar) list.findViewById(R.id.title_bar)).getCenterView().getText().toString());
        assertEquals(1, pager(main).getCurrentItem());

        main.findViewById(R.id.tab_bottom4).performClick();
        // Without a saved user, the fourth tab starts login and leaves the pager where it was.
        Intent login = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WinWorldLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, pager(main).getCurrentItem());

        // 第一次返回只提示, 2秒内再按退出
        main.onBackPressed();
        assertEquals("再按一次退出APP", toastText());
        assertFalse(main.isFinishing());
        // The second press within two seconds of the first finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** isShowFind 为 true: 标签3是币市页, 不再打开列表; 已登录时"我的"直接切换 */
    @Test
    public void findTabShownWhenServerSaysSo() {
        login();
        BackendStub.reply("isShowFind", "{\"success\":1,\"message\":\"ok\",\"data\":true}");
        final MainActivity main = start(MainActivity.class);
        // The flag reply arrives asynchronously, so the third tab is clicked until it switches to
        // page index 2. Clicks made before then may have started list screens.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                main.findViewById(R.id.tab_bottom3).performClick();
                return pager(main).getCurrentItem() == 2;
            }
        });
        // Those earlier starts are cleared so that the next check sees only what the next click
        // starts.
        Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tab_bottom3).performClick();
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
        // With a user saved by login(), the fourth tab switches to index 3 and starts no screen.
        main.findViewById(R.id.tab_bottom4).performClick();
        assertEquals(3, pager(main).getCurrentItem());
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** 每次回到"我的"(打开时, 离开后再回来), yTokenLoginInfo 用保存的 token 取回用户信息, 更新保存的 WinWorldUserInfo 和页头 */
    @Test
    public void keepSessionFresh() {
        login();
        BackendStub.reply("yTokenLoginInfo", "{\"success\":1,\"message\":\"ok\",\"data\":"
                + "{\"token\":\"tk1\",\"memberId\":7,\"nick\":\"小红\",\"isvip\":\"1\"}}");
        // The extra set to 3 makes the main screen open directly on the fourth page.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 3);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, i).setup();
        final MainActivity main = c.get();
        assertEquals(3, pager(main).getCurrentItem());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小红".equals(CommonUtils.getWinUserData().nick);
            }
        });
        // The info request sends the saved token as a JSON string in data.
        assertEquals("{\"token\":\"tk1\"}", BackendStub.last("yTokenLoginInfo").get("data"));
        assertEquals("小红", ((TextView) main.findViewById(R.id.tv_Phone)).getText().toString());
        // isvip "1" hides the VIP badge, while the second reply's "2" shows it.
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());

        // 离开再回来: 再取一次, 新昵称存下并显示
        BackendStub.reply("yTokenLoginInfo", "{\"success\":1,\"message\":\"ok\",\"data\":"
                + "{\"token\":\"tk1\",\"memberId\":7,\"nick\":\"小兰\",\"isvip\":\"2\"}}");
        // Running the activity through stop and back to resume triggers a second info request.
        c.pause().stop().restart().start().resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小兰".equals(CommonUtils.getWinUserData().nick);
            }
        });
        // Exactly two info requests are expected: one on opening and one on coming back.
        assertEquals(2, BackendStub.requests("yTokenLoginInfo").size());
        assertEquals("小兰", ((TextView) main.findViewById(R.id.tv_Phone)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
    }
}
