package com.pelrilix.xltx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

/** Base of the app's tests: the manifest's MallApplication, the real screens, the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        BackendStub.start();
        BackendStub.clear();
    }

    /** FileProvider keeps its roots in a static cache; each test has other cache folders */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /** Stores a logged-in user, as a login answer would (the JSON is a WinWorldUserInfo). */
    public static WinWorldUserInfo login(String json) {
        WinWorldUserInfo user = new Gson().fromJson(json, WinWorldUserInfo.class);
        CommonUtils.setWinUserData(user);
        return user;
    }

    public static WinWorldUserInfo login() {
        return login("{\"token\":\"tk1\",\"memberId\":7,\"nick\":\"小明\",\"phone\":\"13800000000\"}");
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls until the condition holds: sleep briefly, idle the main looper, check. */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until the app has sent a request of this action. */
    public static void waitForRequest(final String action) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return BackendStub.last(action) != null;
            }
        });
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** The next activity the given one started, launched for real. */
    public static Activity next(final Activity from) {
        final Intent[] found = new Intent[1];
        // waits for it; intents with no screen of the app (the permission request) are passed over
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                while ((i = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                    if (i.getComponent() != null) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        try {
            Class<? extends Activity> cls = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
            return start(cls, found[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All the text a view tree shows, one piece per line. */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    public static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /** The text of the latest toast: ToastUtil shows its text in its own view (tvTextToast), which toast() can't read. */
    public static String toastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        TextView tv = t == null || t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.tvTextToast);
        return tv == null ? toast() : tv.getText().toString();
    }

    /** ButterKnife lets a click through only after its main-thread post runs; a test that ends first leaves clicks off. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }
}
