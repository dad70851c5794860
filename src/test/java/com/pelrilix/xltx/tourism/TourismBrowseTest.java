/*
 * Exercises the tourism home and the screens reached from it: location and city choice, the
 * category list with paging and refresh, search, and tour details with sharing. Location tests put
 * a network fix into the shadow LocationManager, and one test replaces Geocoder with a shadow that
 * names a fixed city. This lets the home's city handling be checked both with and without a
 * geocoder answer. Most checks compare request parameters read through sent, and rendered text
 * read through text, against expected strings.
 */
package com.pelrilix.xltx.tourism;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.*;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.model.TourismSearchResponse;
import com.pelrilix.xltx.stub.BackendStub;
import com.pelrilix.xltx.util.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.*;

import static org.junit.Assert.*;

public class TourismBrowseTest extends TourismBase {

    /** The host knows where the device is, by network. */
    static void knownLocation() {
        // Both location permissions are granted, and the network provider is enabled with a fresh
        // last-known fix at 31.23, 121.47.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location("network");
        l.setLatitude(31.23);
        l.setLongitude(121.47);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        Shadows.shadowOf(lm).setProviderEnabled("network", true);
        Shadows.shadowOf(lm).setLastKnownLocation("network", l);
    }

    @Test
    public void browseHome() {
        // 定位只有经纬度(宿主查不到城市): 存下经纬度, 城市用默认
        knownLocation();
        MainActivity main = home();
        // Without a geocoder city, the first home request still uses the default 杭州市.
        has(sent("yTourismFirst", 1), "'cityName':'杭州市'");
        View home = homeView(main);
        has(text(home), "杭州市\n", "跟团游\n杭州周边游\n杭州市西湖区\n本地老店\n- 西湖旅行社 -");
        // Longitude comes first in the stored pair, joined with +.
        waitFor(() -> "121.47+31.23".equals(CommonUtils.getLonAndLat()));
        assertEquals("杭州市", CommonUtils.getCity());
        pull(home.findViewById(R.id.bga_efreshLayout));
        // The pull sends a second home request, still for the default city.
        has(sent("yTourismFirst", 2), "'cityName':'杭州市'");
        ((ViewPager) home.findViewById(R.id.asvp_viewPager)).getChildAt(0).performClick();
        // The banner's objectId '11' becomes the id extra of the screen it opens.
        assertEquals(11, next(main).getIntent().getIntExtra("id", 0));
        ((ViewGroup) home.findViewById(R.id.ll_scroll2)).getChildAt(0).performClick();
        Activity shop = next(main);
        // The shop tile passes the shop's id 3 as shopId.
        assertTrue(shop instanceof WinWorldPersonalStoreActivity && shop.getIntent().getIntExtra("shopId", 0) == 3);
        Activity details = openTour(main);
        assertTrue(details instanceof WinWorldTourismDetailsActivity && details.getIntent().getIntExtra("id", 0) == 11);
    }

    /** The host's geocoder places every fix in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Reporting the geocoder as present lets the app ask it for an address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and returns one address whose locality is 上海市.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("上海市");
            return Collections.singletonList(a);
        }
    }

    /** 定位在别的城市: 首页按那里重新加载; 首页关掉后定位停下, 再开的首页重新定位 */
    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void locationFixInAnotherCity() {
        knownLocation();
        MainActivity main = home();
        // The fix is geocoded to 上海市, and the home is asked again for that city.
        waitFor(() -> "上海市".equals(sent("yTourismFirst").get("cityName")));
        waitText(homeView(main), "上海市\n");
        destroy(main);
        // After the first home is destroyed, this count marks which requests came before the new
        // home.
        int before = BackendStub.requests("yTourismFirst").size();
        home();
        // The new home must send its own request for 上海市, which shows it located again.
        waitFor(() -> BackendStub.requests("yTourismFirst").size() > before && "上海市".equals(sent("yTourismFirst").get("cityName")));
    }

    @Test
    public void chooseCity() {
        MainActivity main = home();
        // Ten cities, all but the first with id 2, so the sorted list has several letter groups.
        StringBuilder all = new StringBuilder("{'id':1,'regionName':'上海市'}");
        for (String c : "北京市 杭州市 成都市 武汉市 西安市 郑州市 南京市 广州市 大连市".split(" ")) {
            all.append(",{'id':2,'regionName':'").append(c).append("'}");
        }
        reply("yChooseCity", "{'hotList':[{'id':1,'regionName':'北京市'}],'list':[" + all + "]}");
        homeView(main).findViewById(R.id.tv_city).performClick();
        Activity city = next(main);
        ListView sort = (ListView) city.findViewById(R.id.sortlist);
        waitText(city, "成都市");
        frame();
        // 当前城市, 热门城市, 按字母排好的城市
        assertTrue(text(sort).startsWith("杭州市\n北京市\nB\n北京市\nC\n成都市\n"));
        // 侧边栏按 H, 列表停在 H 组
        View bar = city.findViewById(R.id.sidrbar);
        // A touch at 7.5/27 of the bar's height hits the middle of the eighth of 27 equal slots,
        // which is the H slot here.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 27, 0));
        frame();
        assertEquals("H\n杭州市\n", text(sort.getChildAt(0)));
        // 选成都: 首页换城市并重新加载
        sort.setSelection(0);
        frame();
        int before = BackendStub.requests("yTourismFirst").size();
        tap(sort, "成都市");
        assertTrue(city.isFinishing());
        has(text(homeView(main)), "成都市\n");
        // The next home request after the tap asks for 成都市.
        has(sent("yTourismFirst", before + 1), "'cityName':'成都市'");
    }

    @Test
    public void browseList() {
        MainActivity main = home();
        reply("yTourismList", "{'totalPage':2,'list':[{'id':11,'title':'千岛湖游','cityName':'杭州市','price':599,'vipPrice':559}]}");
        ((ViewGroup) homeView(main).findViewById(R.id.ll_scroll)).getChildAt(0).performClick();
        Activity list = next(main);
        // The first category tile sends its type id 5, page 1 of 10 rows, and an empty city.
        has(sent("yTourismList", 1), "'currentPage':1", "'limit':10", "'cityName':''", "'tourismType':5");
        waitText(list, "千岛湖游");
        has(text(list), "返回\n跟团游\n目的地：杭州市\n会员价：￥559.0\n原价：￥599.0\n千岛湖游");
        // 滑到底加载第二页, 接在后面
        reply("yTourismList", "{'totalPage':2,'list':[{'id':12,'title':'乌镇一日游','cityName':'嘉兴市','price':99,'vipPrice':0}]}");
        View refresh = list.findViewById(R.id.bga_efreshLayout);
        // An upward drag at the end of the list loads page 2.
        drag(refresh, 300, 200, 100);
        has(sent("yTourismList", 2), "'currentPage':2");
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        rv.scrollToPosition(1);
        frame();
        // A vipPrice of 0 is shown as 免费.
        has(text(list), "免费\n原价：￥99.0\n乌镇一日游");
        // With totalPage 2 already reached, another upward drag sends nothing.
        drag(refresh, 300, 200, 100);
        assertEquals(2, BackendStub.requests("yTourismList").size());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(12, next(list).getIntent().getIntExtra("id", 0));
        rv.scrollToPosition(0);
        frame();
        // Back at the top, a pull asks for page 1 again.
        pull(refresh);
        has(sent("yTourismList", 3), "'currentPage':1");
    }

    /** 一次手势里上推加载第2页, 没回来就下拉刷新: 重发第1页, 列表只有第1页 */
    @Test
    public void refreshDuringLoadMore() {
        MainActivity main = home();
        reply("yTourismList", "{'totalPage':2,'list':[{'id':11,'title':'千岛湖游','cityName':'杭州市','price':599,'vipPrice':559}]}");
        ((ViewGroup) homeView(main).findViewById(R.id.ll_scroll)).getChildAt(0).performClick();
        Activity list = next(main);
        waitText(list, "千岛湖游");
        // One gesture goes upward and then downward: 300 to 200 triggers load more, then 500 and
        // 700 make a pull.
        drag(list.findViewById(R.id.bga_efreshLayout), 300, 200, 500, 700);
        settle();
        // One initial request plus page 2 and page 1.
        assertEquals(3, BackendStub.requests("yTourismList").size());
        // 两个请求同时在路上, 到达服务器的先后不定
        has(sent("yTourismList", 2) + sent("yTourismList", 3), "'currentPage':2", "'currentPage':1");
        // Only page 1's single item is in the list, whatever order the replies arrived in.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void listFailureShowsMessageAndEmptyView() {
        MainActivity main = home();
        // 不显示"发现"时, 第三个标签打开标题为"发现"的全部线路
        fail("yTourismList", "暂无线路");
        main.findViewById(R.id.tab_bottom3).performClick();
        Activity list = next(main);
        // The all-routes list sends tourismType 0.
        has(sent("yTourismList", 1), "'tourismType':0");
        waitToast("暂无线路");
        has(text(list), "返回\n发现\n");
        // A failed load shows the empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_null).getVisibility());
    }

    @Test
    public void searchTickets() {
        // 没有界面打开搜索, 直接启动; 历史和热门词来自本地存储
        CommonUtils.setRecentBrowseTourism(new ArrayList<>(Arrays.asList("西湖")));
        // Hot words are stored as a parsed TourismSearchResponse.
        CommonUtils.setWinHotSearchTourismData(new Gson().fromJson("{\"list\":[{\"name\":\"乌镇\"}]}", TourismSearchResponse.class));
        Activity search = start(WinWorldTourismSearchActivity.class);
        has(text(search), "西湖", "乌镇");
        reply("yTourismSearch", "{'list':[{'name':'千岛湖'}]}");
        type(search, R.id.cet_edit, "千岛");
        // Typing searches with keywordType 2.
        has(sent("yTourismSearch", 1), "'keyword':'千岛'", "'keywordType':2");
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.rv_recycle);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        frame();
        rv.getChildAt(0).performClick();
        // A suggestion opens results titled with the suggestion.
        assertEquals("千岛湖", next(search).getIntent().getStringExtra("title"));
        tap(search, R.id.tv_search);
        // The search button uses the typed text.
        assertEquals("千岛", next(search).getIntent().getStringExtra("title"));
        // History puts the newest term first: the typed term, then the suggestion, then the seeded
        // 西湖.
        assertEquals(Arrays.asList("千岛", "千岛湖", "西湖"), CommonUtils.getRecentBrowseTourism());
        // 清空历史
        tap(search, R.id.iv_clean);
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.fl_layout1)).getChildCount());
        // Cleaning empties the history view and removes the stored list.
        assertNull(CommonUtils.getRecentBrowseTourism());
    }

    @Test
    public void viewAndShareDetails() {
        MainActivity main = home();
        reply("yTourismDatails", DETAILS);
        FragmentActivity details = (FragmentActivity) openTour(main);
        // The detail request carries the tour id 11.
        has(sent("yTourismDatails", 1), "'id':11");
        waitText(details, "湖光山色");
        frame();
        has(text(details), "湖光山色\n原价：￥599.0\n￥559.0\n行程详情\n费用须知\n游客点评");
        String urls = "";
        // The web view URL of each text-and-picture fragment is collected in fragment order, so
        // trip, cost and comment must come out in that order.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof WinWorldTourismTextAndPictureFragment) {
                urls += Shadows.shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadedUrl() + " ";
            }
        }
        assertEquals(WEB + "trip " + WEB + "cost " + WEB + "comment ", urls);
        tap(details, R.id.iv_share);
        Activity share = next(details);
        assertTrue(share instanceof ShareActivity);
        has(text(share), "千岛湖游\n快来看看\n" + WEB + "s");
        tap(share, R.id.tv_share);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = Shadows.shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the share content and the link joined by a space.
        assertEquals("快来看看 " + WEB + "s", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
