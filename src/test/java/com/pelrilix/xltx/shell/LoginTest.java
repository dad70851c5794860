/*
 * Covers the account screens, starting from the 我的 tab when no user is saved: code login, password
 * login, sign-up followed by the real-name check, and password recovery. Each test queues backend
 * replies, types into fields and taps buttons. It then reads back the parameters the screen sent
 * and the user stored through CommonUtils. Three flows share the send-code endpoint and are told
 * apart by its type parameter: 1 for sign-up, 2 for code login and 3 for recovery. Local checks
 * run before any request, so each test also asserts that a rejected input sent nothing.
 */
package com.pelrilix.xltx.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.home.WinWorldRregisteredActivity;
import com.pelrilix.xltx.activity.login.WinWorldBackPwdActivity;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;
import com.pelrilix.xltx.activity.login.WinWorldPwdLoginActivity;
import com.pelrilix.xltx.activity.login.WinWorldRealNameActivity;
import com.pelrilix.xltx.activity.login.WinWorldResetPwdActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** 登录, 注册, 实名认证, 找回密码 */
public class LoginTest extends AppTestBase {
    /**
     * Success envelope with null data, used for endpoints whose reply content the screens do not
     * read.
     */
    static final String OK = "{\"success\":1,\"message\":\"ok\",\"data\":null}";
    /**
     * Success envelope holding the user that the login and sign-up endpoints return; token tk9 and
     * memberId 42 are what the tests later find stored.
     */
    static final String USER = "{\"success\":1,\"message\":\"ok\",\"data\":"
            + "{\"token\":\"tk9\",\"memberId\":42,\"nick\":\"阿强\",\"phone\":\"13912345678\",\"isvip\":\"1\"}}";

    /** 未登录点"我的"打开的登录页 */
    static WinWorldLoginActivity loginScreen() {
        // With no saved user, tapping the fourth tab opens the login screen instead of switching
        // pages.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_bottom4).performClick();
        return (WinWorldLoginActivity) next(main);
    }

    /** 验证码登录: 发码(类型2)后倒计时60秒, yCodeLogin 保存用户并回到首页 */
    @Test
    public void loginWithSmsCode() {
        BackendStub.reply("ySendCode", OK);
        BackendStub.reply("yCodeLogin", USER);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_bottom4).performClick();
        WinWorldLoginActivity login = (WinWorldLoginActivity) next(main);
        type(login, R.id.et_phone, "13912345678");
        tap(login, R.id.tv_code);
        waitToast("验证码已发送");
        assertEquals("13912345678", sent("ySendCode").get("cellphone"));
        // type 2 marks a login code; numbers come back as doubles.
        assertEquals(2.0, sent("ySendCode").get("type"));
        TextView code = (TextView) login.findViewById(R.id.tv_code);
        // Sending starts a 60-second countdown, during which the button shows the remaining
        // seconds and ignores taps.
        assertEquals("60秒后重发", code.getText().toString());
        assertFalse(code.isClickable());
        // Advancing the main looper clock by 61 seconds runs the whole countdown past its end
        // without real waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", code.getText().toString());
        assertTrue(code.isClickable());

        type(login, R.id.et_code, "8888");
        tap(login, R.id.tv_submit);
        waitToast("登录成功");
        assertEquals("8888", sent("yCodeLogin").get("smsCode"));
        assertEquals("13912345678", sent("yCodeLogin").get("cellphone"));
        // A successful login finishes the login screen and returns to the main screen.
        assertTrue(login.isFinishing());
        assertEquals("tk9", CommonUtils.getWinUserData().token);
        // memberId 42 from the reply is stored and read back as an int.
        assertEquals(42, CommonUtils.getWinCustomerId());
        // 回到首页, "我的"不再要求登录
        main.findViewById(R.id.tab_bottom4).performClick();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** 空手机号, 格式错误, 空验证码都不发请求; 服务器拒绝时提示其信息, 不保存用户 */
    @Test
    public void smsLoginChecks() {
        WinWorldLoginActivity login = start(WinWorldLoginActivity.class);
        // An empty phone stops both the send-code button and the submit button with the same
        // toast.
        tap(login, R.id.tv_code);
        assertEquals("手机号不能为空", toastText());
        tap(login, R.id.tv_submit);
        assertEquals("手机号不能为空", toastText());
        // Seven digits fail the phone format check, which is reported as an error on the field,
        // not as a toast.
        type(login, R.id.et_phone, "1234567");
        tap(login, R.id.tv_submit);
        assertEquals("手机号码格式错误", ((EditText) login.findViewById(R.id.et_phone)).getError().toString());
        type(login, R.id.et_phone, "13912345678");
        tap(login, R.id.tv_submit);
        assertEquals("验证码不能为空", toastText());
        // None of the checks above reached either endpoint.
        assertNull(BackendStub.last("yCodeLogin"));
        assertNull(BackendStub.last("ySendCode"));

        // success 0 is a refusal, and its message is what the toast shows.
        BackendStub.reply("yCodeLogin", "{\"success\":0,\"message\":\"验证码错误\"}");
        type(login, R.id.et_code, "1111");
        tap(login, R.id.tv_submit);
        waitToast("验证码错误");
        assertFalse(login.isFinishing());
        // A refused login stores no user.
        assertNull(CommonUtils.getWinUserData());
    }

    /** 密码登录: 从登录页进入, yLogin 发 md5 密码, 保存用户后打开首页; 空密码不发请求 */
    @Test
    public void loginWithPassword() {
        BackendStub.reply("yLogin", USER);
        WinWorldLoginActivity login = loginScreen();
        // The password login screen is opened from the login screen's password link.
        tap(login, R.id.tv_pwd);
        Activity pwd = next(login);
        assertTrue(pwd instanceof WinWorldPwdLoginActivity);
        type(pwd, R.id.et_phone, "13912345678");
        tap(pwd, R.id.tv_submit);
        // An empty password is caught before yLogin is sent.
        assertEquals("密码不能为空", toastText());
        assertNull(BackendStub.last("yLogin"));

        type(pwd, R.id.et_pwd, "abc123");
        tap(pwd, R.id.tv_submit);
        waitToast("登录成功");
        // The password goes out as its MD5 hash, and the phone goes out as loginName.
        assertEquals(StringUtil.md5("abc123"), sent("yLogin").get("password"));
        assertEquals("13912345678", sent("yLogin").get("loginName"));
        assertEquals("阿强", CommonUtils.getWinUserData().nick);
        // Success opens a new main screen and finishes the password screen.
        assertTrue(next(pwd) instanceof MainActivity);
        assertTrue(pwd.isFinishing());
    }

    /** 注册: 发码(类型1), 标题栏右键提交 yRegistered, 然后实名认证 yRealNameCertification, 回到首页 */
    @Test
    public void registerThenRealName() {
        BackendStub.reply("ySendCode", OK);
        BackendStub.reply("yRegistered", USER);
        BackendStub.reply("yRealNameCertification", OK);
        WinWorldLoginActivity login = loginScreen();
        tap(login, R.id.tv_toregister);
        Activity reg = next(login);
        assertTrue(reg instanceof WinWorldRregisteredActivity);
        type(reg, R.id.et_phone, "13912345678");
        tap(reg, R.id.tv_code);
        waitToast("验证码已发送");
        // type 1 marks a sign-up code.
        assertEquals(1.0, sent("ySendCode").get("type"));
        type(reg, R.id.et_code, "6666");
        type(reg, R.id.et_recommend, "A1");
        type(reg, R.id.et_login_pwd, "same1");
        type(reg, R.id.et_trad_pwd, "same1");
        submit(reg);
        // Equal login and trade passwords are refused locally, before any request.
        assertEquals("登录和交易密码不能相同", toastText());
        assertNull(BackendStub.last("yRegistered"));

        type(reg, R.id.et_trad_pwd, "trade2");
        submit(reg);
        waitToast("注册成功");
        Map<String, Object> r = sent("yRegistered");
        // Five fields are joined with | so that one assertion compares them all; both passwords go
        // out hashed with MD5.
        assertEquals("13912345678|6666|A1|" + StringUtil.md5("same1") + "|" + StringUtil.md5("trade2"),
                r.get("loginName") + "|" + r.get("smsCode") + "|" + r.get("inviteCode")
                        + "|" + r.get("password") + "|" + r.get("pwdtrade"));
        // Sign-up stores the returned user, with memberId 42.
        assertEquals(42, CommonUtils.getWinCustomerId());

        Activity real = next(reg);
        assertTrue(real instanceof WinWorldRealNameActivity);
        submit(real);
        // The real name is checked before the ID number.
        assertEquals("真实姓名不能为空", toastText());
        type(real, R.id.et_realname, "王强");
        submit(real);
        assertEquals("身份证号不能为空", toastText());
        type(real, R.id.et_nickname, "阿强");
        type(real, R.id.et_id_number, "110101199001011234");
        submit(real);
        waitForRequest("yRealNameCertification");
        Map<String, Object> n = sent("yRealNameCertification");
        // customerId is the stored member id 42, sent as a number and read back as 42.0.
        assertEquals("42.0|王强|阿强|110101199001011234", n.get("customerId") + "|" + n.get("realname")
                + "|" + n.get("nick") + "|" + n.get("identityCard"));
        // The screen finishes only after the certification reply is handled, so the test polls for
        // it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return real.isFinishing();
            }
        });
        // Certification ends on a fresh main screen.
        assertTrue(next(real) instanceof MainActivity);
    }

    /** 找回密码: 发码(类型3), chFirstBackPwd 返回的串交给重设页, chSecondBackPwd 后回到登录页; 两次密码不一致不发请求 */
    @Test
    public void recoverPassword() {
        BackendStub.reply("ySendCode", OK);
        BackendStub.reply("chFirstBackPwd", "{\"success\":1,\"message\":\"ok\",\"data\":\"rnd-77\"}");
        BackendStub.reply("chSecondBackPwd", OK);
        WinWorldLoginActivity login = loginScreen();
        tap(login, R.id.tv_back_pwd);
        Activity back = next(login);
        assertTrue(back instanceof WinWorldBackPwdActivity);
        type(back, R.id.et_phone, "13912345678");
        tap(back, R.id.tv_code);
        waitToast("验证码已发送");
        // type 3 marks a recovery code.
        assertEquals(3.0, sent("ySendCode").get("type"));
        type(back, R.id.et_code, "5555");
        tap(back, R.id.tv_reset);
        // With phone and code filled in, an empty ID number still blocks the first recovery step.
        assertEquals("证件号不能为空", toastText());
        type(back, R.id.et_papers, "110101199001011234");
        tap(back, R.id.tv_reset);
        waitForRequest("chFirstBackPwd");
        Map<String, Object> f = sent("chFirstBackPwd");
        assertEquals("13912345678|5555|110101199001011234", f.get("cellphone") + "|"
                + f.get("smsCode") + "|" + f.get("identityCard"));

        // The reset screen opens after chFirstBackPwd succeeds; its data string rnd-77 must come
        // back in the second step.
        Activity reset = next(back);
        assertTrue(reset instanceof WinWorldResetPwdActivity);
        type(reset, R.id.et_pwd, "new111");
        type(reset, R.id.et_again_pwd, "new112");
        submit(reset);
        // Mismatched new passwords are refused locally.
        assertEquals("两次输入密码不一致", toastText());
        assertNull(BackendStub.last("chSecondBackPwd"));

        type(reset, R.id.et_again_pwd, "new111");
        submit(reset);
        waitToast("密码修改成功");
        // The string from the first step is returned as randomStr, and the new password goes out
        // as its MD5 hash.
        assertEquals("rnd-77", sent("chSecondBackPwd").get("randomStr"));
        assertEquals(StringUtil.md5("new111"), sent("chSecondBackPwd").get("newPassword"));
        // Recovery ends by opening the login screen again and finishing the reset screen.
        assertTrue(next(reset) instanceof WinWorldLoginActivity);
        assertTrue(reset.isFinishing());
    }
}
