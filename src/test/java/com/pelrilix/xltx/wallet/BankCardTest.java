/*
 * Robolectric tests of the bank card pages reached from the me tab's settings. They cover the card
 * list, deleting a card with a list reload, and adding a card with the bank picked from a popup
 * and the province and city from a chooser page, checking the form's validation order. Backend
 * answers are queued with reply before the action that requests them. sent and sorted read the
 * parsed request body, where numbers appear as doubles such as 5.0.
 */
package com.pelrilix.xltx.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldAddBankCityActivity;
import com.pelrilix.xltx.stub.BackendStub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** 银行卡: 我的 → 设置 → 银行卡, 删除, 添加(选银行, 选省市) */
public class BankCardTest extends WalletBase {

    /**
     * Logs in the wallet user, then opens settings and the bank card page.
     */
    static Activity openCardList() {
        walletLogin();
        return open(open(me(), R.id.iv_setting), R.id.layout_bank);
    }

    /**
     * Idles the main looper briefly so the RecyclerView lays out, since findViewByPosition only
     * finds laid-out rows. An id of 0 taps the row itself; otherwise it taps that view inside the
     * row.
     */
    static void tapRow(Activity a, int row, int id) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        View v = rv.getLayoutManager().findViewByPosition(row);
        (id == 0 ? v : v.findViewById(id)).performClick();
        idle();
    }

    @Test
    public void manageBankCards() {
        reply("bankCardList", CARDS);
        final Activity list = openCardList();
        waitText(list, "6228480033334444");
        assertTrue(text(list).contains("工商银行\n6222020011112222\n持卡人：小明"));

        // 删除第一张: 发 deleteBankCard, 提示后列表重新请求
        reply("deleteBankCard", "null");
        // The reload answer keeps CARDS from the "{'id':6" entry on, dropping the first card, with
        // "[" put back to keep it a JSON array.
        reply("bankCardList", "[" + CARDS.substring(CARDS.indexOf("{'id':6")));
        tapRow(list, 0, R.id.iv_delete);
        waitToast("删除成功");
        assertEquals(5.0, sent("deleteBankCard").get("id"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !text(list).contains("工商银行");
            }
        });
        // Two list requests: the first load and the reload after the delete.
        assertEquals(2, BackendStub.requests("bankCardList").size());

        // 添加: 银行从 bankCardNameList 的弹窗里选, 省市从选择页选
        reply("bankCardNameList", "['建设银行','招商银行']");
        reply("bankChooseCity", "[{'id':33,'regionName':'浙江省'}]");
        final Activity add = open(list, R.id.tv_add_bank);
        assertEquals("小明", textOf(add, R.id.tv_name));
        waitForRequest("bankCardNameList");
        tap(add, R.id.tv_ok);
        assertEquals("省市不能为空", toastText());

        // The tap is retried inside waitFor until the popup's list holds both bank names. Position
        // 1 then selects the second one.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                add.findViewById(R.id.tv_bank_name).performClick();
                PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ListView lv = p == null ? null : (ListView) p.getContentView().findViewById(R.id.lv_list);
                if (lv == null || lv.getAdapter().getCount() < 2) return false;
                lv.performItemClick(null, 1, 1);
                return true;
            }
        });
        assertEquals("招商银行", textOf(add, R.id.tv_bank_name));
        idle();

        Activity city = open(add, R.id.tv_area);
        assertTrue(city instanceof WinWorldAddBankCityActivity);
        waitText(city, "浙江省");
        // Provinces are requested with id 0, and cities with the province id, 33 here.
        assertEquals(0.0, sent("bankChooseCity").get("id"));
        reply("bankChooseCity", "[{'id':3301,'regionName':'杭州市'},{'id':3302,'regionName':'宁波市'}]");
        tapRow(city, 0, 0);
        waitText(city, "宁波市");
        assertEquals(33.0, sent("bankChooseCity").get("id"));
        // 点已选的省份回到省份列表, 重新选
        reply("bankChooseCity", "[{'id':33,'regionName':'浙江省'}]");
        // Tapping the chosen province label asks for provinces again with id 0.
        tap(city, R.id.tv_privince);
        waitText(city, "请选择省份\n浙江省");
        assertEquals(0.0, sent("bankChooseCity").get("id"));
        reply("bankChooseCity", "[{'id':3301,'regionName':'杭州市'},{'id':3302,'regionName':'宁波市'}]");
        tapRow(city, 0, 0);
        waitText(city, "宁波市");
        // Picking the second city closes the chooser and writes "province city" into the add form.
        tapRow(city, 1, 0);
        assertTrue(city.isFinishing());
        assertEquals("浙江省 宁波市", textOf(add, R.id.tv_area));

        // Card number is checked before the opening branch.
        tap(add, R.id.tv_ok);
        assertEquals("卡号不能为空", toastText());
        type(add, R.id.et_card_number, "6214830000005555");
        tap(add, R.id.tv_ok);
        assertEquals("开户行不能为空", toastText());
        type(add, R.id.et_open_account, "宁波分行");
        reply("addBankCard", "null");
        tap(add, R.id.tv_ok);
        waitToast("添加成功");
        // address carries the city id 3302, and cardname is filled from the logged-in user's name.
        assertEquals("{address=3302.0, bankname=招商银行, banksource=宁波分行, cardname=小明, cardnum=6214830000005555, uid=7.0}",
                sorted("addBankCard").toString());
        assertTrue(add.isFinishing());
    }
}
