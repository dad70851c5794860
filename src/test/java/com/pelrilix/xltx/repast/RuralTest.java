/*
 * Drives the rural-property screens end to end against canned backend replies. openHouse goes from
 * the home tile through a two-house pager into the first house's detail, and form goes on from
 * that detail to the reservation form after logging in. browseHouses checks the detail text and
 * the full-size image viewer. reserveViewing walks the form's checks in the order the screen
 * applies them, then places a successful order. otherDateAndRejectedReservation picks a date
 * through another screen and sees a refused order keep the form open.
 */
package com.pelrilix.xltx.repast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.ImageShowActivity;
import com.pelrilix.xltx.activity.home.WinWorldRuralBuyerActivity;
import com.pelrilix.xltx.activity.home.WinWorldRuralBuyerPayActivity;
import com.pelrilix.xltx.activity.home.WinWorldTourismTravelActivity;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.DateUtil;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.*;

/** 乡村置业: 房源翻页, 房源详情和大图, 预约实地考察 */
public class RuralTest extends RepastBase {
    /**
     * Year prefix with a trailing hyphen, read once when the class loads; the form sends dates as
     * this prefix plus month and day.
     */
    static final String YEAR = Calendar.getInstance().get(Calendar.YEAR) + "-";

    /** From tab 1's rural tile to the first house's detail. */
    static Activity openHouse() {
        // Two listings make the pager counter read 1/2 and 2/2; id 21 is the house that the detail
        // reply and every later request refer to.
        reply("ruralHomeBuyers", "{'list':[{'id':21,'name':'竹林小院','area':'300平','address':'安吉县'},"
                + "{'id':22,'name':'溪边农舍','area':'200平','address':'桐庐县'}]}");
        reply("ruralHomeBuyersDetail", "{'id':21,'name':'竹林小院','price':'5万/年','leaseTerm':'20年','area':'300平',"
                + "'apartmentLayout':'三室两厅','phone':'13900000000','address':'安吉县山川乡','description':'<p>安静</p>',"
                + "'outdoorImg':['o1.png','o2.png'],'indoorImg':['i1.png'],"
                + "'designerList':[{'name':'李工','mark':'设计师','description':'十年经验','outdoorImg':[],'indoorImg':[]}]}");
        Activity rural = tile(home(), 1);
        assertEquals(WinWorldRuralBuyerActivity.class, rural.getClass());
        waitText(rural, "竹林小院");
        // The pager shows the title, the page counter, then the address, area and name of the
        // current house, one per line.
        assertTrue(text(rural).contains("乡村置业\n1/2\n安吉县\n300平\n竹林小院"));
        ((ViewPager) rural.findViewById(R.id.vp_pager)).setCurrentItem(1);
        waitText(rural, "2/2");
        ((ViewPager) rural.findViewById(R.id.vp_pager)).setCurrentItem(0);
        idle();
        Activity detail = open(rural, R.id.siv_image);
        waitText(detail, "安吉县山川乡");
        return detail;
    }

    @Test
    public void browseHouses() {
        Activity detail = openHouse();
        // Numeric ids come back from the request as doubles, so 21 compares as 21.0.
        assertEquals(21.0, sent("ruralHomeBuyersDetail").get("id"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("竹林小院\n5万/年\n占地面积：300平          三室两厅\n租赁年限：20年\n安吉县山川乡\n联系电话：13900000000"));
        assertTrue(shown.contains("李工") && shown.contains("立即预约实地考察"));
        // 点第二张室外图, 大图从第二张看起
        ((ViewGroup) detail.findViewById(R.id.layout_scroll1)).getChildAt(1).performClick();
        Activity show = next(detail);
        assertEquals(ImageShowActivity.class, show.getClass());
        assertTrue(text(show).contains("2/2"));
        ((ViewPager) show.findViewById(R.id.vp_image)).setCurrentItem(0);
        waitText(show, "1/2");
    }

    static Activity form() {
        login();
        // login() runs first, before the reserve button is tapped.
        Activity pay = open(openHouse(), R.id.tv_subscribe);
        assertEquals(WinWorldRuralBuyerPayActivity.class, pay.getClass());
        assertTrue(text(pay).contains("竹林小院"));
        return pay;
    }

    @Test
    public void reserveViewing() {
        Activity pay = form();
        // 人数最少为1
        tap(pay, R.id.btn_adult_reduce);
        assertTrue(text(pay).contains("\n1\n"));
        // Two adds take the count from 1 to 3, and the tomorrow chip picks the date. The confirm
        // tap then fails the first check because the name is empty. The idle after each tap lets
        // the screen update.
        for (int id : new int[]{R.id.btn_adult_add, R.id.btn_adult_add, R.id.tv_tomorrow, R.id.tv_ok}) {
            tap(pay, id);
            idle();
        }
        // 姓名、手机必填, 手机要合格式
        assertEquals("姓名不能为空", toastText());
        type(pay, R.id.et_name, "张三");
        tap(pay, R.id.tv_ok);
        assertEquals("手机不能为空", toastText());
        // A seven-digit number fails the format check, which shows as an error on the field rather
        // than as a toast.
        type(pay, R.id.et_phone, "1390000");
        tap(pay, R.id.tv_ok);
        assertEquals("手机号码格式错误", ((EditText) pay.findViewById(R.id.et_phone)).getError().toString());
        // None of the failed checks reached the order endpoint.
        assertNull(BackendStub.last("ruralHomeBuyerOrder"));
        type(pay, R.id.et_phone, "13912345678");
        reply("ruralHomeBuyerOrder", "null");
        tap(pay, R.id.tv_ok);
        Map<String, Object> d = sent("ruralHomeBuyerOrder");
        assertEquals(21.0, d.get("housePropertyId"));
        assertEquals("张三", d.get("userName"));
        assertEquals("13912345678", d.get("userPhone"));
        // The count goes out as the string "3", not as a number.
        assertEquals("3", d.get("number"));
        // Tomorrow is now plus 24*3600*1000 = 86,400,000 ms, formatted by getDayTime9 and prefixed
        // with the year.
        assertEquals(YEAR + DateUtil.getDayTime9(System.currentTimeMillis() + 24 * 3600 * 1000), d.get("setoutTime"));
        waitToast("预约成功！");
        // After success the form closes back onto the listing screen.
        Activity back = next(pay);
        assertEquals(WinWorldRuralBuyerActivity.class, back.getClass());
        assertTrue(text(back).contains("乡村置业"));
    }

    @Test
    public void otherDateAndRejectedReservation() {
        Activity pay = form();
        tap(pay, R.id.tv_other);
        // The other-date button starts a screen for a result. Its intent is fed straight back with
        // a timeDate extra instead of running that screen.
        Intent pick = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(WinWorldTourismTravelActivity.class.getName(), pick.getComponent().getClassName());
        Shadows.shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("timeDate", "12-31"));
        assertTrue(text(pay).contains("12-31"));
        type(pay, R.id.et_name, "张三");
        type(pay, R.id.et_phone, "13912345678");
        fail("ruralHomeBuyerOrder", "该房源已约满");
        tap(pay, R.id.tv_ok);
        // The picked month-day gets the same year prefix as the tomorrow chip.
        assertEquals(YEAR + "12-31", sent("ruralHomeBuyerOrder").get("setoutTime"));
        waitToast("该房源已约满");
        // A refused order shows the server's message and leaves the form open for another try.
        assertFalse(pay.isFinishing());
    }
}
