/*
 * Covers the legacy login screen and the test-login screen. Password login posts an MD5 of the
 * password. Code login sends a verify-code request and, with the given extras, goes to the main
 * screen. Phone and password are validated before any request, and a server refusal stores no
 * user. The test-login screen posts to chUserChecklogin.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.TestLoginActivity;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.login.LoginActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;

import org.junit.Test;

import java.util.Map;

/** 旧登录: 密码登录、验证码登录, 手机号格式与空密码; 测试登录 */
public class AccountLoginTest extends AccountBase {
    /**
     * Reply user whose nickname passwordLogin reads back from CommonUtils once the screen
     * finishes.
     */
    static final String USER = "{'id':9,'cellphone':'13912345678','nickname':'老王','token':'old1'}";

    @Test
    public void passwordLogin() {
        // 如旧商品详情所启动
        Activity a = start(LoginActivity.class, new Intent());
        type(a, R.id.phone_number, "13912345678");
        type(a, R.id.password, "abc123");
        reply("login", USER);
        tap(a, R.id.login_btn);
        Map<String, Object> d = sent("login");
        assertEquals("13912345678", d.get("loginName"));
        // The password travels as StringUtil.md5 of the typed text, not as typed.
        assertEquals(StringUtil.md5("abc123"), d.get("password"));
        waitFor(a::isFinishing);
        assertEquals("老王", CommonUtils.getUserData().nickname);
    }

    @Test
    public void codeLoginGoesHome() {
        // With these two extras, the password field's text is sent as smsCode and success starts
        // MainActivity.
        Activity a = start(LoginActivity.class, new Intent()
                .putExtra(EXTRA1, 1).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", true));
        type(a, R.id.phone_number, "13912345678");
        reply("getVerifyCode", "true");
        tap(a, R.id.get_verify_code);
        // The code type here is 2, unlike the 1 and 3 that register and reset send.
        assertEquals(2.0, sent("getVerifyCode").get("type"));
        // The countdown label shows the code request has finished before the code is typed.
        waitText(a, "重新获取(");
        type(a, R.id.password, "1234");
        reply("verifyCodeLogin", USER);
        tap(a, R.id.login_btn);
        assertEquals("1234", sent("verifyCodeLogin").get("smsCode"));
        started(a, MainActivity.class);
        assertNotNull(CommonUtils.getUserData());
    }

    @Test
    public void checksAndRefusal() {
        Activity a = start(LoginActivity.class, new Intent());
        // Ten digits fail the phone format check.
        type(a, R.id.phone_number, "1391234567");
        type(a, R.id.password, "abc123");
        tap(a, R.id.login_btn);
        assertEquals("手机号码格式错误", error(a, R.id.phone_number));
        type(a, R.id.phone_number, "13912345678");
        // A single space counts as an empty password.
        type(a, R.id.password, " ");
        tap(a, R.id.login_btn);
        assertEquals("密码不能为空", error(a, R.id.password));
        // Neither failed check reached the server.
        noRequest("login");
        type(a, R.id.password, "bad");
        reply("login", 0, "密码错误");
        tap(a, R.id.login_btn);
        waitToast("密码错误");
        // A refused login stores no user and keeps the screen open.
        assertTrue(CommonUtils.getUserData() == null && !a.isFinishing());
    }

    @Test
    public void testLogin() {
        Activity a = start(TestLoginActivity.class, new Intent());
        BackendStub.reply("chUserChecklogin", "{\"status\":\"2\",\"info\":\"账号或密码错误\"}");
        tap(a, R.id.btn_regis3);
        waitToast("账号或密码错误");
        // The test-login screen posts its data as a JSON string under cmData, parsed here to check
        // the preset account and the hashed password.
        Map<?, ?> d = new Gson().fromJson(BackendStub.last("chUserChecklogin").get("cmData"), Map.class);
        assertEquals("13800000000", d.get("email"));
        assertEquals(StringUtil.md5("YOUR_PASSWORD"), d.get("pwd"));
        // status 1 with member info takes the success path and shows the success toast.
        BackendStub.reply("chUserChecklogin", "{\"status\":\"1\",\"member_info\":{\"member_id\":\"5\"}}");
        tap(a, R.id.btn_regis3);
        waitToast("登录成功");
    }
}
