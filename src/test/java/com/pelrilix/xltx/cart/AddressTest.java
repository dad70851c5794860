/*
 * Robolectric tests drive the address screens from the settings page and from the order
 * confirmation page, queueing backend replies with reply and checking the JSON bodies the app
 * sends. The manage test covers setting a default, deleting after a confirm dialog, and editing.
 * The checkout tests add an address through validation, a contact pick and a three-level region
 * selector, or choose one from the list. A fake contacts provider, registered under the contacts
 * authority, answers the contact picker. Each reply is queued before the tap that sends its
 * request, and later steps read what earlier ones left on screen.
 */
package com.pelrilix.xltx.cart;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.*;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.address.*;
import com.pelrilix.xltx.customui.CommonTitleBar;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** 收货地址: 管理(设默认, 确认后删除, 编辑, 新增), 新增(通讯录, 省市区三级, 校验), 结算时选择 */
public class AddressTest extends CartBase {
    /**
     * Two-address list reply: ADDR (id 9, the default) comes first, then 李四 with id 8 and no
     * isDefault, so row 0 is the default and row 1 is the row to act on.
     */
    static final String TWO = "{'list':[" + ADDR + ",{'id':8,'recipientName':'李四','provinceName':'江苏','cityName':'南京','districtName':'鼓楼区','recipientAddress':'中山路2号'}]}";

    /**
     * Reads the current text of a TextView or EditText by id as a plain string.
     */
    static String field(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the item at this index in the newest alert dialog, then runs the looper. In the
     * delete dialog item 1 cancels and item 0 confirms, as the request counts checked afterwards
     * show.
     */
    static void choose(int item) {
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /** 设置 → 收货地址: 设默认, 确认后删除, 新增入口, 编辑 */
    @Test
    public void manageAddresses() {
        reply("yAddressList", TWO);
        Activity settings = fromMe(R.id.iv_setting);
        tap(settings, R.id.layout_address);
        Activity list = next(settings);
        assertTrue(list instanceof AddressManagerActivity);
        waitText(list, "李四");
        assertTrue(text(list), text(list).contains("浙江杭州西湖区文三路1号\n张三\n13800000001"));
        reply("ySetDefaultAddress", "null");
        // Row 0 is already the default, so its check must send nothing; only row 1 (id 8) produces
        // a request.
        row(list, 0).findViewById(R.id.tv_check).performClick();
        row(list, 1).findViewById(R.id.tv_check).performClick();
        assertEquals("{\"customerId\":7,\"id\":8}", sent("ySetDefaultAddress", 1));
        // Setting a default reloads the list, so a second list request is expected.
        sent("yAddressList", 2);
        settle();
        reply("yDeleteAddress", "null");
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        assertEquals("确定删除？", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        choose(1);
        row(list, 1).findViewById(R.id.tv_delete).performClick();
        choose(0);
        assertEquals("{\"customerId\":7,\"id\":8}", sent("yDeleteAddress", 1));
        // The product is 1 only when each action was sent exactly once, so the tap on the
        // default's check and the cancelled delete both sent nothing.
        assertEquals(1, count("ySetDefaultAddress") * count("yDeleteAddress"));
        sent("yAddressList", 3);

        ((CommonTitleBar) list.findViewById(R.id.title_bar)).getRightView().performClick();
        assertEquals("", field(next(list), R.id.name));
        tap(list, R.id.login_btn);
        assertTrue(next(list) instanceof AddressEditActivity);
        // Editing row 0 prefills the name, and the area is the province, city and district names
        // joined.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        Activity edit = next(list);
        assertEquals("张三", field(edit, R.id.name));
        assertEquals("浙江杭州西湖区", field(edit, R.id.address_area));
        type(edit, R.id.name, "张三丰");
        reply("yModifyAddress", "null");
        tap(edit, R.id.confirm_button);
        // The body keeps ADDR's id 9 and its region ids, sent as the strings 12 and 13. Only the
        // name changes.
        assertTrue(sent("yModifyAddress", 1).contains("\"districtId\":\"13\",\"addressType\":0,\"customerId\":7,\"recipientName\":\"张三丰\",\"id\":9,\"cityId\":\"12\""));
        waitFor(() -> edit.isFinishing());
        assertEquals("地址修改成功", toastText());
    }

    /** 通讯录: 联系人 5 王五 */
    public static class Contacts extends ContentProvider {
        /**
         * A path under /contacts/5 returns the person row (display_name, _id). Any other URI
         * returns phone rows in data1 only when the first selection argument is 5, and an empty
         * cursor otherwise.
         */
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            boolean person = uri.getPath().startsWith("/contacts/5");
            MatrixCursor c = new MatrixCursor(person ? new String[]{"display_name", "_id"} : new String[]{"data1"});
            if (person) c.addRow(new Object[]{"王五", "5"});
            if (!person && "5".equals(args[0])) {
                // The empty number comes first and the second has a +86 prefix and spaces. The
                // test then expects the page to skip the blank and reduce the number to
                // 13800138000.
                c.addRow(new Object[]{""});
                c.addRow(new Object[]{"+86 138 0013 8000"});
            }
            return c;
        }

        /**
         * Only query is exercised; the other operations return empty values.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** 结算时没有地址: 不能下单, 去新增: 校验, 通讯录, 省市区三步; 保存后确认订单页重取地址 */
    @Test
    public void addAddressAtCheckout() {
        // Registers the fake under the contacts authority so the picked contact URI resolves to
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Passing the string null as the address leaves the order page without an address.
        Activity conf = CartTest.confirmOrder(5, "null");
        waitText(conf, "请添加收货地址");
        tap(conf, R.id.btn_post);
        assertEquals("请选择下单地址", toastText());
        assertEquals(0, count("yCreateOrder"));
        tap(conf, R.id.linear_address);
        Activity edit = next(conf);
        // Validation order checked here: name first, then mobile format, then region, then detail
        // address.
        tap(edit, R.id.confirm_button);
        assertEquals("姓名不能为空", ((EditText) edit.findViewById(R.id.name)).getError());
        type(edit, R.id.name, "王");
        type(edit, R.id.mobile, "12345");
        tap(edit, R.id.confirm_button);
        assertEquals("手机号码格式错误", ((EditText) edit.findViewById(R.id.mobile)).getError());
        tap(edit, R.id.linear_choose_contanct);
        Intent pick = awaitStarted(edit);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers the pick result as if the picker returned contact 5.
        Shadows.shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/5")));
        assertEquals("王五13800138000", field(edit, R.id.name) + field(edit, R.id.mobile));
        tap(edit, R.id.confirm_button);
        assertEquals("请选择地区", toastText());

        // Each step pairs the parent id the region request must carry with the reply for that
        // level: 0 for provinces, then 11 (浙江) for cities, then 12 (杭州) for districts.
        String[][] steps = {{"0", "{'id':'11','regionName':'浙江'},{'id':'21','regionName':'江苏'}"}, {"11", "{'id':'12','regionName':'杭州'}"}, {"12", "{'id':'13','regionName':'西湖区'}"}};
        reply("1057", "[" + steps[0][1] + "]");
        tap(edit, R.id.address_area);
        Activity sel = next(edit);
        assertTrue(sel instanceof AddressSelectorActivity);
        for (int i = 0; i < 3; i++) {
            assertEquals("{\"id\":\"" + steps[i][0] + "\"}", sent("1057", i + 1));
            // Waits for the last name in the reply. For step 0, lastIndexOf(':') finds the colon
            // before '江苏'; +2 skips the colon and quote, and length-2 drops the closing quote and
            // brace, leaving 江苏.
            waitText(sel, steps[i][1].substring(steps[i][1].lastIndexOf(':') + 2, steps[i][1].length() - 2));
            // The next level's reply must be queued before the click, because picking a row sends
            // the next request.
            if (i < 2) reply("1057", "[" + steps[i + 1][1] + "]");
            // Row 0 picks 浙江, then 杭州, then 西湖区; after the third pick the selector finishes.
            row(sel, 0).performClick();
        }
        assertTrue(sel.isFinishing());
        assertEquals("浙江杭州西湖区", field(edit, R.id.address_area));
        tap(edit, R.id.confirm_button);
        assertEquals("地址不能为空", ((EditText) edit.findViewById(R.id.detail_address)).getError());
        type(edit, R.id.detail_address, "文三路1号");
        reply("yAddAddress", "null");
        reply("yAddressList", "{'list':[" + ADDR + "]}");
        tap(edit, R.id.confirm_button);
        // A new address is sent with addressType 1, isDefault 0, and the region ids from the three
        // picks.
        assertEquals("{\"recipientPhone\":\"13800138000\",\"isDefault\":0,\"districtId\":\"13\",\"addressType\":1,\"customerId\":7,\"recipientName\":\"王五\",\"cityId\":\"12\",\"recipientAddress\":\"文三路1号\",\"provinceId\":\"11\"}",
                sent("yAddAddress", 1));
        waitFor(() -> edit.isFinishing());
        // The queued list reply lets the order page show the new address once the edit page
        // closes.
        waitText(conf, "浙江杭州西湖区文三路1号");
    }

    /** 结算时选择地址 */
    @Test
    public void chooseAddressAtCheckout() {
        Activity conf = CartTest.confirmOrder(5, ADDR);
        reply("yAddressList", TWO);
        tap(conf, R.id.linear_address);
        Activity list = next(conf);
        // The list opens in choose mode: delete is hidden, and tapping a row returns it and
        // finishes the list.
        assertEquals(AddressManagerActivity.operateChoose, list.getIntent().getIntExtra(EXTRA, 0));
        waitText(list, "李四");
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_delete).getVisibility());
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        waitText(conf, "江苏南京鼓楼区中山路2号\n李四");
        reply("yCreateOrder", "{'orderId':'P1','rechargeId':''}");
        tap(conf, R.id.btn_post);
        // The order carries the chosen address id 8 instead of ADDR's 9.
        assertTrue(sent("yCreateOrder", 1).endsWith("\"addressId\":8}"));
    }
}
