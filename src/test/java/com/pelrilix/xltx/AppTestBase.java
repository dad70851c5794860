package com.pelrilix.xltx;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.stub.PayStub;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Base of the app's tests: the manifest's MallApplication, the real screens, the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        BackendStub.start();
        BackendStub.clear();
        PayStub.paid = false;
    }

    /** Lets the answers still on their way reach this test, not the next one. */
    @After
    public void drainRequests() {
        settle();
    }

    /** Waits until no request is on its way and every answer has reached its screen. */
    public static void settle() {
        try {
            Field f = OkHttpUtils.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            final Dispatcher dispatcher = ((OkHttpClient) f.get(OkHttpUtils.getInstance())).dispatcher();
            waitFor(() -> dispatcher.runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        idle();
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

    /** Stores a success reply; the data is written with ' for ". */
    public static void reply(String action, String data) {
        bare(action, "{'success':1,'message':'ok','data':" + data + "}");
    }

    /** Stores a reply as it is (no success wrapper), written with ' for ". */
    public static void bare(String action, String json) {
        BackendStub.reply(action, json.replace('\'', '"'));
    }

    public static void fail(String action, String message) {
        BackendStub.reply(action, "{\"success\":0,\"message\":\"" + message + "\"}");
    }

    /** The decoded data (the coin market's cmData) of the latest request of the action. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> sent(String action) {
        waitForRequest(action);
        Map<String, String> r = BackendStub.last(action);
        return new Gson().fromJson(r.containsKey("data") ? r.get("data") : r.get("cmData"), Map.class);
    }

    /** Waits for the n-th request of the action; returns its data as sent. */
    public static String sent(String action, int n) {
        waitRequests(action, n);
        return BackendStub.requests(action).get(n - 1).get("data");
    }

    public static void waitRequests(String action, int n) {
        waitFor(() -> BackendStub.requests(action).size() >= n);
    }

    public static void frame() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Polls, a frame at a time, until the screen (an Activity) or the view shows the text. */
    public static void waitText(Object where, String part) {
        waitFor(() -> {
            frame();
            return (where instanceof Activity ? text((Activity) where) : text((View) where)).contains(part);
        });
    }

    /** Waits until ToastUtil shows the message (after the one the last call waited for). */
    public static void waitToast(String message) {
        waitFor(() -> {
            int i = shownToasts.subList(seenToasts, shownToasts.size()).indexOf(message);
            if (i < 0) return false;
            seenToasts += i + 1;
            return true;
        });
    }

    private static final List<String> shownToasts = new ArrayList<>();
    private static int seenToasts;

    /** ToastUtil reuses one toast, so a later message hides an earlier one: every text it shows is kept. */
    @Before
    public void recordToasts() throws Exception {
        shownToasts.clear();
        seenToasts = 0;
        Field f = ToastUtil.class.getDeclaredField("toast");
        f.setAccessible(true);
        if (f.get(null) == null) {
            ToastUtil.showToast("");
            ShadowToast.reset();
        }
        TextView tv = (TextView) ((android.widget.Toast) f.get(null)).getView().findViewById(R.id.tvTextToast);
        if (tv.getTag(R.id.tvTextToast) == null) {
            tv.setTag(R.id.tvTextToast, true);
            tv.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    shownToasts.add(s.toString());
                }
            });
        }
    }

    /** The system destroys the screen, as it does after finish(). */
    public static void destroy(Activity a) {
        Instrumentation in = ShadowInstrumentation.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnDestroy(a);
        idle();
    }

    /** Another app on the device, which holds none of this app's permissions, sends the broadcast. */
    public static void otherAppSends(Intent intent) {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).installPackage(other);
        try {
            app.createPackageContext(other.packageName, 0).sendBroadcast(intent);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** A tap once earlier answers have arrived; ButterKnife lets the next one through only after the main looper ran. */
    public static void tap(Activity a, int id) {
        settle();
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the title bar's right button. */
    public static void submit(Activity a) {
        settle();
        ((CommonTitleBar) a.findViewById(R.id.title_bar)).getRightView().performClick();
        idle();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Types on the keyboard, key by key (digits, letters and the point): the field's input type decides what it takes. */
    public static void keys(Object where, int id, String s) {
        View v = where instanceof Activity ? ((Activity) where).findViewById(id) : ((View) where).findViewById(id);
        v.requestFocus();
        for (char c : s.toCharArray()) {
            int k = Character.isDigit(c) ? KeyEvent.KEYCODE_0 + c - '0' : c == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_A + c - 'a';
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, k));
        }
    }

    /** Taps a view of the screen and launches the screen it started (dropping what that one starts at once). */
    public static Activity open(Activity from, int id) {
        tap(from, id);
        Activity a = next(from);
        Shadows.shadowOf(a).clearNextStartedActivities();
        return a;
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
