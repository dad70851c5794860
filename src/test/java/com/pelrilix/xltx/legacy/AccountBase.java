/*
 * Shared helpers for the legacy account, wallet and social tests. They queue message-only replies,
 * store a legacy user beside the one login() stores, and tap views between settle and idle. They
 * also follow the activity an earlier screen started. started drains the shadow's queue of started
 * intents until it finds the wanted class, and open turns that intent into a running activity, so
 * tests call it after the tap that launches the screen.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.ADFDialog;
import com.pelrilix.xltx.model.UserInfoEntity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** 旧账户、钱包与社交界面测试的公共部分(JSON 里用单引号) */
abstract class AccountBase extends AppTestBase {
    static final String EXTRA1 = "com.example.taojinzi_seller.EXTRA_POST_DATA1";

    /** 只带消息的应答 */
    static void reply(String action, int success, String message) {
        // With success 0, screens show the message as a refusal, which checksAndRefusal and
        // editPassword rely on.
        BackendStub.reply(action, "{\"success\":" + success + ",\"message\":\"" + message + "\"}");
    }

    /** 旧登录存下的用户, 与 login() 存的新用户并存 */
    static void legacyLogin() {
        login();
        // The legacy record, id 9, goes through CommonUtils.setUserData after login(), so tests
        // that need the legacy customer call this instead.
        CommonUtils.setUserData(new Gson().fromJson("{'id':9,'cellphone':'13800000000','token':'old1'}", UserInfoEntity.class));
    }

    static String error(Activity a, int id) {
        // String.valueOf turns a missing error into the text null rather than throwing, so a wrong
        // assertion fails with a readable value.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    static void tap(View v) {
        settle();
        v.performClick();
        idle();
    }

    static void noRequest(String action) {
        frame();
        assertEquals(0, BackendStub.requests(action).size());
    }

    /** 点列表中显示 s 的一行 */
    static void row(Activity a, String s) {
        ViewGroup list = (ViewGroup) a.findViewById(R.id.recyclerview);
        waitText(list, s);
        // Only the first matching row is tapped; if no child matches after waitText, nothing
        // happens.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(s)) {
                tap(list.getChildAt(i));
                return;
            }
        }
    }

    static void tapText(Activity a, String s) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains s; an empty match list throws
        // IndexOutOfBoundsException.
        tap(found.get(0));
    }

    static View dialog() {
        // Assumes the latest dialog is an ADFDialog; any other dialog fails the cast.
        return ((ADFDialog) ShadowDialog.getLatestDialog()).getContentView();
    }

    /** 等 from 启动 cls, 返回其 Intent */
    static Intent started(Activity from, Class<?> cls) {
        // A one-element array lets the lambda hand the match back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Intents for other classes are consumed and dropped while searching, so a later call
            // cannot find them.
            while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        return start(cls, started(from, cls));
    }
}
