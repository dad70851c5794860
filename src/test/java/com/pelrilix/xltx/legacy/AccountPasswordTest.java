/*
 * Tests registration and password reset, both entered from the legacy login screen, and the
 * change-password screen. fill runs the shared verify-code flow: it requests a code and checks its
 * type, waits for the countdown, enters code and new password, submits, and returns the captured
 * body of the given action. The reply for that action must therefore be queued before fill is
 * called.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.activity.login.*;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StringUtil;

import org.junit.Test;

import java.util.Map;

/** 旧账户: 注册、忘记密码(均从登录页进入)、修改密码 */
public class AccountPasswordTest extends AccountBase {

    /** 从登录页点 id 进入 cls */
    static Activity fromLogin(int id, Class<? extends Activity> cls) {
        Activity login = start(LoginActivity.class, new Intent());
        tap(login, id);
        // open waits until the login screen has started cls after the tap.
        return open(login, cls);
    }

    /** 取验证码, 填好提交 */
    static Map<String, Object> fill(Activity a, String action, double type) {
        type(a, R.id.phone_number, "13912345678");
        reply("getVerifyCode", "true");
        tap(a, R.id.get_verify_code);
        // type is a double because request numbers are read back as doubles.
        assertEquals(type, sent("getVerifyCode").get("type"));
        waitText(a, "重新获取(");
        type(a, R.id.et_code, "5678");
        type(a, R.id.et_pwd, "newpw");
        tap(a, R.id.login_btn);
        return sent(action);
    }

    @Test
    public void register() {
        Activity a = fromLogin(R.id.register, UserRegisterActivity.class);
        reply("userRegister", "{'id':10,'cellphone':'13912345678','token':'t10'}");
        // Register sends code type 1; forgetPassword expects 3.
        Map<String, Object> d = fill(a, "userRegister", 1);
        assertEquals("5678", d.get("smsCode"));
        assertEquals(StringUtil.md5("newpw"), d.get("password"));
        waitToast("注册成功");
        // The reply's id 10 becomes the stored user's id.
        assertEquals(10, CommonUtils.getUserData().id);
        started(a, MainActivity.class);
        // 不同意协议时不能提交
        Activity b = start(UserRegisterActivity.class, new Intent());
        // Tapping the checkbox on a fresh screen clears the agreement, which disables submit.
        tap(b, R.id.checkbox);
        assertFalse(b.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void forgetPassword() {
        Activity a = fromLogin(R.id.forget_pwd, ForgetPWDActivity.class);
        // 验证码空着不能提交
        type(a, R.id.phone_number, "13912345678");
        type(a, R.id.et_pwd, "newpw");
        tap(a, R.id.login_btn);
        // An empty code is reported on the code field before any request.
        assertEquals("验证码不能为空", error(a, R.id.et_code));
        noRequest("userForgetPwd");
        // A reply whose data is null is enough for success.
        reply("userForgetPwd", "null");
        assertEquals(StringUtil.md5("newpw"), fill(a, "userForgetPwd", 3).get("newPassword"));
        waitToast("重置密码成功");
        // Reset returns to the login screen with the second extra set to true.
        assertTrue(started(a, LoginActivity.class).getBooleanExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", false));
    }

    @Test
    public void editPassword() {
        login();
        Activity a = start(EditPWDActivity.class, new Intent());
        type(a, R.id.old_pwd, "old");
        type(a, R.id.new_pwd, "new1");
        type(a, R.id.new_pwd2, "new2");
        tap(a, R.id.login_btn);
        // Mismatched new passwords are caught locally, so no request is made.
        waitToast("两次输入密码不一致");
        noRequest("userForgetPwd2");
        type(a, R.id.new_pwd2, "new1");
        // success 0 shows the server's message and keeps the screen open.
        reply("userForgetPwd2", 0, "原密码错误");
        tap(a, R.id.login_btn);
        waitToast("原密码错误");
        assertFalse(a.isFinishing());
        reply("userForgetPwd2", "null");
        tap(a, R.id.login_btn);
        // Two requests in total, the refused one and this one, so sent reads the latest.
        waitRequests("userForgetPwd2", 2);
        Map<String, Object> d = sent("userForgetPwd2");
        assertEquals(StringUtil.md5("new1"), d.get("newPassword"));
        // customerId 7 is the user that login() stores.
        assertEquals(7.0, d.get("customerId"));
        waitToast("密码修改成功");
        assertTrue(a.isFinishing());
    }
}
