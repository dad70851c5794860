/*
 * Tests the activity screens: the list, the detail with sign-up, creating an activity as a member,
 * and paying for membership as a non-member. list() logs in and opens the list with one activity,
 * and three of the tests continue from it. Submit on the list sends findVip first, and its reply
 * decides which dialog appears: the creation form or a prompt without fields. The recharge tests
 * check the price request, paying from the account balance, and retrying after a failed price
 * load.
 */
package com.pelrilix.xltx.legacy;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.ADFDialog;
import com.pelrilix.xltx.activity.find.*;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 活动: 列表、详情与报名, 会员发起活动, 非会员先充值会员 */
public class SocialEventTest extends AccountBase {

    static Activity list() {
        login();
        // applyPerson 5 becomes the sign-up count text the helper waits for.
        reply("activitylist", "{'totalPage':1,'list':[{'id':31,'title':'读书会','applyPerson':5,'beginTime':1500000000000}]}");
        Activity a = start(ActivityListActivity.class, new Intent());
        waitText(a, "5人已报名");
        return a;
    }

    @Test
    public void detailAndSignUp() {
        Activity l = list();
        // The detail reply has no title, yet the title is expected on screen, so it comes from the
        // clicked row.
        reply("activitydetail", "{'description':'每周六','applyPerson':12,'beginTime':1500000000000,'address':'图书馆','contentUrl':'about:blank'}");
        row(l, "读书会");
        Activity a = open(l, ActivityDetailActivity.class);
        waitText(a, "活动地点：图书馆");
        assertTrue(text(a).contains("读书会\n") && text(a).contains("12人已报名"));
        assertEquals("31", sent("activitydetail").get("id"));
        reply("baomingHuodong", 1, "报名成功");
        tap(a, R.id.ok);
        waitToast("报名成功");
        // The sign-up request sends the same id 31, under the key activityId.
        assertEquals("31", sent("baomingHuodong").get("activityId"));
    }

    static void put(View form, int id, String s) {
        ((EditText) form.findViewById(id)).setText(s);
    }

    @Test
    public void createAsVip() {
        Activity a = list();
        reply("findVip", "{'isFindVip':true}");
        submit(a);
        assertEquals(false, sent("findVip").get("isGroup"));
        // Waits for an ADFDialog that has an et1 field, which tells the creation form apart from
        // the prompt without fields.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ADFDialog && dialog().findViewById(R.id.et1) != null);
        View form = dialog();
        put(form, R.id.et1, "读书会");
        put(form, R.id.et2, "小明");
        put(form, R.id.et3, "1391234");
        tap(form.findViewById(R.id.ok));
        // A 7-digit phone number fails the check. et3 shows the error text, and no createHuodong
        // request is sent.
        assertEquals("手机号", ((EditText) form.findViewById(R.id.et3)).getError().toString());
        noRequest("createHuodong");
        put(form, R.id.et3, "13912345678");
        put(form, R.id.et4, "1234");
        reply("createHuodong", "null");
        tap(form.findViewById(R.id.ok));
        Map<String, Object> d = sent("createHuodong");
        // The four fields are sent as title, name, cellphone and smsCode, in form order.
        assertEquals("[读书会, 小明, 13912345678, 1234]", "" + java.util.Arrays.asList(d.get("title"), d.get("name"), d.get("cellphone"), d.get("smsCode")));
        waitFor(() -> text(dialog()).contains("活动已提交，请等待审核"));
    }

    @Test
    public void vipRecharge() {
        Activity a = list();
        reply("findVip", "{'isFindVip':false}");
        submit(a);
        // For a non-member, the dialog has no et1 field.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ADFDialog && dialog().findViewById(R.id.et1) == null);
        reply("vipMoney", "{'amount':99,'cashAmount':200,'accountDeduct':true,'remark':'发现会员'}");
        tap(dialog().findViewById(R.id.ok));
        Activity r = open(a, RechargeFindActivity.class);
        waitText(r, "99.00元/年");
        // The recharge screen asks for the price with type 2.
        assertEquals(2.0, sent("vipMoney").get("type"));
        assertTrue(text(r).contains("发现会员") && text(r).contains("￥200.00"));
        // 余额够付, 无单号即付清
        reply("1067", "{'rechargeId':''}");
        tap(r, R.id.login_btn);
        Map<String, Object> d = sent("1067");
        // onlinePayType 0 together with accountDeduct true marks a payment made from the balance.
        assertEquals(0.0, d.get("onlinePayType"));
        assertEquals(true, d.get("accountDeduct"));
        waitToast("支付成功");
        assertTrue(r.isFinishing());
        // 关掉的页面不再处理之后的支付结果
        destroy(r);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.taojinzi_seller.mmpay.receive.message.action").putExtra("code", 0));
        idle();
        assertEquals("支付成功", toastText());
    }

    @Test
    public void vipPriceRetry() {
        login();
        // No price reply is registered yet, so the first load fails and the screen offers a retry
        // link.
        Activity r = start(RechargeFindActivity.class, new Intent().putExtra(EXTRA1, 2));
        waitText(r, "获取账户金额失败");
        reply("vipMoney", "{'amount':99}");
        tapText(r, "点击重试");
        waitText(r, "99.00元/年");
        // Two requests in total: the failed load and the retry.
        assertEquals(2, BackendStub.requests("vipMoney").size());
    }
}
