/*
 * Tests the me tab header and the personal info screen: changing the avatar from the album or the
 * camera, editing the nickname, and rebinding the phone. The avatar flow runs pick → crop →
 * yPictureUpload → yModifyPersonalInfo. The test feeds each step through shadowOf(info), so
 * receiveResult calls must follow the order in which the screen starts activities. fileOf maps the
 * screen's content uris to cache files, so the test can read the crop input and write its output.
 */
package com.pelrilix.xltx.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

/** 我的: 头部信息, 换头像(相册/拍照+裁剪+上传), 改昵称, 换绑手机 */
public class ProfileTest extends MeBase {

    /** 头像对话框里点一项 (拍照 text1 / 相册 text2) */
    static void choosePhoto(Activity info, int id) {
        // Opens the avatar dialog and clicks an entry by id. idle() after each click lets the
        // dialog appear and then act.
        info.findViewById(R.id.civ_image).performClick();
        idle();
        ShadowDialog.getLatestDialog().getWindow().findViewById(id).performClick();
        idle();
    }

    /** 头部: 昵称, isvip 2 显示 VIP 标记 */
    @Test
    public void profileHeader() {
        MainActivity main = openMe();
        assertEquals("{\"token\":\"tk1\"}", BackendStub.last("yTokenLoginInfo").get("data"));
        assertEquals("小明", ((TextView) main.findViewById(R.id.tv_Phone)).getText().toString());
        // isvip "2" in USER makes the VIP mark visible.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
    }

    /** 相册选图 -> 裁剪 -> yPictureUpload(base64) -> yModifyPersonalInfo(headSculpture) -> 保存新头像 */
    @Test
    public void changeAvatarFromAlbum() throws Exception {
        Activity info = open(openMe(), R.id.civ_photo);
        // The phone is masked, keeping its first three and last four digits.
        waitText(info, "小明\n138****0000");
        choosePhoto(info, R.id.text2);
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 相册返回一张图片的 content uri
        Uri photo = Uri.parse("content://media/external/images/media/42");
        // Registers the bytes "album" for the uri, so the screen can read the picked image.
        shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("album".getBytes()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // 裁剪程序把结果写到 EXTRA_OUTPUT
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop input is a copy of the picked image, placed in the app cache.
        assertEquals("album", new String(Files.readAllBytes(fileOf(info, crop.intent.getData()).toPath())));
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes the output file that a crop app would fill.
        write(fileOf(info, out), "cropped");
        reply("yPictureUpload", "{'imageUrl':'http://127.0.0.1/head/7.jpg'}");
        reply("yModifyPersonalInfo", "null");
        // Replies are set first, because the crop result sends the upload request.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);

        Map<String, Object> up = sent("yPictureUpload");
        assertEquals("cropped", new String(Base64.decode((String) up.get("base64String"), Base64.DEFAULT), "UTF-8"));
        // The uploaded base64 decodes to the cropped file's bytes, and imgType is 0.
        assertEquals(0.0, up.get("imgType"));
        assertEquals("http://127.0.0.1/head/7.jpg", sent("yModifyPersonalInfo").get("headSculpture"));
        // The saved user data changes later than the request, hence the wait.
        waitFor(() -> "http://127.0.0.1/head/7.jpg".equals(CommonUtils.getWinUserData().head));
    }

    /** 拍照: 没有相机权限先申请, 拒绝提示"没有开启拍照权限", 允许后打开相机 */
    @Test
    public void takePhotoNeedsCameraPermission() throws Exception {
        Activity info = open(openMe(), R.id.civ_photo);
        choosePhoto(info, R.id.text1);
        IntentForResult ask = shadowOf(info).getNextStartedActivityForResult();
        // Asking for the camera permission shows up as a start for result with request code 111.
        assertEquals(111, ask.requestCode);
        info.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有开启拍照权限", toastText());
        // A denial shows the toast and starts no camera.
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        // 再点拍照, 这次允许
        choosePhoto(info, R.id.text1);
        // Granting the permission opens the camera directly.
        info.onRequestPermissionsResult(111, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        IntentForResult take = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
    }

    /** 改昵称: 预填当前昵称, 清空提示"昵称不能为空", 保存发 yModifyPersonalInfo(nickname) 后关闭 */
    @Test
    public void changeNickname() {
        Activity info = open(openMe(), R.id.civ_photo);
        tap(info, R.id.layout_name);
        Activity nick = next(info);
        assertEquals("小明", ((EditText) nick.findViewById(R.id.et_name)).getText().toString());
        type(nick, R.id.et_name, "");
        submit(nick);
        // An empty nickname is rejected locally with a toast, and no request is sent.
        assertEquals("昵称不能为空", toastText());
        assertNull(BackendStub.last("yModifyPersonalInfo"));
        reply("yModifyPersonalInfo", "null");
        type(nick, R.id.et_name, "小刚");
        submit(nick);
        assertEquals("小刚", sent("yModifyPersonalInfo").get("nickname"));
        waitToast("昵称修改成功");
        // A successful save shows the toast and finishes the screen.
        assertTrue(nick.isFinishing());
    }

    /** 换绑手机: 验证码(type 4)后倒计时; 手机号为空/格式错/验证码为空; 提交 smsCode 与 cellphone */
    @Test
    public void changePhone() {
        Activity info = open(openMe(), R.id.civ_photo);
        tap(info, R.id.layout_replace_phone);
        Activity a = next(info);
        // The current number is shown in full here, unlike the masked header.
        assertTrue(text(a).contains("当前手机号：13800000000"));
        tap(a, R.id.tv_code);
        assertEquals("手机号不能为空", toastText());
        type(a, R.id.et_phone, "1391111");
        tap(a, R.id.tv_ok);
        // A short number is flagged as an EditText error, not as a toast.
        assertEquals("手机号码格式错误", ((EditText) a.findViewById(R.id.et_phone)).getError().toString());
        type(a, R.id.et_phone, "13911112222");
        tap(a, R.id.tv_ok);
        assertEquals("验证码不能为空", toastText());

        reply("ySendCode", "null");
        tap(a, R.id.tv_code);
        Map<String, Object> code = sent("ySendCode");
        assertEquals("13911112222", code.get("cellphone"));
        // The code request carries the new number and type 4.
        assertEquals(4.0, code.get("type"));
        waitToast("验证码已发送");
        // After the code is sent, the button shows a countdown label.
        waitText(a, "秒后重发");

        reply("yModifyPersonalInfo", "null");
        type(a, R.id.et_code, "246810");
        tap(a, R.id.tv_ok);
        Map<String, Object> d = sent("yModifyPersonalInfo");
        assertEquals("246810", d.get("smsCode"));
        // Submitting sends the typed code together with the new number.
        assertEquals("13911112222", d.get("cellphone"));
        waitToast("修改成功");
        assertTrue(a.isFinishing());
    }

    /** The file behind the app's FileProvider uri (paths "cache" and "external_cache" of file_paths.xml). */
    static File fileOf(Activity a, Uri uri) {
        // The first path segment picks the cache or the external cache, and the last segment is
        // taken as the file name. Any middle segments are ignored.
        File dir = "cache".equals(uri.getPathSegments().get(0)) ? a.getCacheDir() : a.getExternalCacheDir();
        return new File(dir, uri.getLastPathSegment());
    }

    static void write(File f, String s) throws Exception {
        // Writes the string as UTF-8 bytes, replacing any existing file content.
        OutputStream out = new FileOutputStream(f);
        out.write(s.getBytes("UTF-8"));
        out.close();
    }
}
