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
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.UserInfoEntity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** 旧账户、钱包与社交界面测试的公共部分(JSON 里用单引号) */
abstract class AccountBase extends AppTestBase {
    static final String EXTRA1 = "com.example.taojinzi_seller.EXTRA_POST_DATA1";

    static void reply(String action, String data) {
        BackendStub.reply(action, ("{'success':1,'message':'ok','data':" + data + "}").replace('\'', '"'));
    }

    /** 只带消息的应答 */
    static void reply(String action, int success, String message) {
        BackendStub.reply(action, "{\"success\":" + success + ",\"message\":\"" + message + "\"}");
    }

    /** 旧登录存下的用户, 与 login() 存的新用户并存 */
    static void legacyLogin() {
        login();
        CommonUtils.setUserData(new Gson().fromJson("{'id':9,'cellphone':'13800000000','token':'old1'}", UserInfoEntity.class));
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String error(Activity a, int id) {
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void right(Activity a) {
        tap(((CommonTitleBar) a.findViewById(R.id.title_bar)).getRightView());
    }

    static void waitShows(View v, String s) {
        waitFor(() -> frame() && text(v).contains(s));
    }

    static boolean frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return true;
    }

    static void waitShows(Activity a, String s) {
        waitShows(a.getWindow().getDecorView(), s);
    }

    static void waitToast(String s) {
        waitFor(() -> s.equals(toastText()));
    }

    /** 第 n 个 action 请求的 data */
    @SuppressWarnings("unchecked")
    static Map<String, Object> sent(String action, int n) {
        waitFor(() -> BackendStub.requests(action).size() >= n);
        return new Gson().fromJson(BackendStub.requests(action).get(n - 1).get("data"), Map.class);
    }

    static Map<String, Object> sent(String action) {
        return sent(action, 1);
    }

    static void noRequest(String action) {
        frame();
        assertEquals(0, BackendStub.requests(action).size());
    }

    /** 点列表中显示 s 的一行 */
    static void row(Activity a, String s) {
        ViewGroup list = (ViewGroup) a.findViewById(R.id.recyclerview);
        waitShows(list, s);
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
        tap(found.get(0));
    }

    static View dialog() {
        return ((ADFDialog) ShadowDialog.getLatestDialog()).getContentView();
    }

    /** 等 from 启动 cls, 返回其 Intent */
    static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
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
