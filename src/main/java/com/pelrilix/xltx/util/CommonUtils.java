/*
 * Keeps the signed-in user's profiles, search and browsing history, location and city as typed
 * objects in preference storage. It also launches the web view, login and dialer screens and
 * compares the installed version code with an update record. Each stored item is written by
 * PreferenceUtil.setObject and read by PreferenceUtil.getObject, using a Gson TypeToken for its
 * exact type and a PreferenceUtil key, so a getter must ask for the same type and key its setter
 * used. Most setters are synchronized on the class, so writes through them do not interleave.
 * getWinCustomerId, getFireWoodUserData, getFireWoodMemberId, getFireBankInfo and isLogin all
 * start from getWinUserData, so they change with whatever the WIN_OBJECT_USER_DATA key holds.
 */
package com.pelrilix.xltx.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.activity.login.WinWorldLoginActivity;
import com.pelrilix.xltx.application.MallApplication;
import com.pelrilix.xltx.customui.webview.NativeWebViewActivity;
import com.pelrilix.xltx.model.BankInfoBean;
import com.pelrilix.xltx.model.FireWoodMemberInfo;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.model.TourismSearchResponse;
import com.pelrilix.xltx.model.UserInfoEntity;
import com.pelrilix.xltx.model.VersionUpdateEntity;
import com.pelrilix.xltx.model.VirtualCurrencyUserInfo;
import com.pelrilix.xltx.model.WinWorldUserInfo;

import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

    /**
     * 打开新的WebView窗口窗口
     *
     * @param ctx     上下文
     * @param uri     要显示的URI
     * @param title   窗口标题
     * @param isHtml  是否Html样式
     * @param hasClose 是否带关闭按钮
     * @param post    POST数据
     */
    public static void gotoWebViewActivity(Context ctx, String uri, String title,
                                           boolean isHtml,boolean hasClose, String post) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so ctx is expected to be an Activity context. The
        // receiving screen can find each value only under these exact extra key strings, so
        // renaming a key here without renaming it where it is read loses that value.
        Intent intent=new Intent(ctx,NativeWebViewActivity.class);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_URL", uri);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_TITLE", title);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_HTML", isHtml);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_CLOSE",hasClose );
        intent.putExtra("com.example.taojinzi_seller.EXTRA_WEBVIEW_FLAG_POST",post);
        ctx.startActivity(intent);
    }

    /**
     * 获取登录用户信息
     */
    public static UserInfoEntity getUserData() {
        // The anonymous TypeToken subclass keeps the full type at runtime, which Gson needs to
        // rebuild the object. The type and key must match the ones setUserData wrote.
        return PreferenceUtil.getObject(
                new TypeToken<UserInfoEntity>() {
                }.getType(), PreferenceUtil.OBJECT_USER_DATA);
    }

    /**
     * 设置登录用户信息
     *
     * @param dataModel 用户信息
     */
    public synchronized static boolean setUserData(UserInfoEntity dataModel) {
        return PreferenceUtil.setObject(dataModel, new TypeToken<UserInfoEntity>() {
        }.getType(), PreferenceUtil.OBJECT_USER_DATA);
    }



    /**
     * 设置登录用户信息
     *
     * @param worldUserInfo 用户信息
     */
    public synchronized static boolean setWinUserData(WinWorldUserInfo worldUserInfo) {
        return PreferenceUtil.setObject(worldUserInfo,
                new TypeToken<WinWorldUserInfo>() {
                }.getType(), PreferenceUtil.WIN_OBJECT_USER_DATA);
    }

    /**
     * 获取登录用户信息
     */
    public static WinWorldUserInfo getWinUserData() {
        return PreferenceUtil.getObject(
                new TypeToken<WinWorldUserInfo>() {
                }.getType(), PreferenceUtil.WIN_OBJECT_USER_DATA);
    }

    /**
     * 获取登录用户ID
     */
    public static int getWinCustomerId() {
        // Storage is read twice, once for the null check and once for memberId. -1 is returned
        // when no user object is stored.
        return getWinUserData() == null ? -1 : getWinUserData().memberId;
    }


    /**
     * 保存热门搜索数据
     *
     * @param tourismSearchResponse 热门搜索数据
     */
    public synchronized static boolean setWinHotSearchData(TourismSearchResponse tourismSearchResponse) {
        return PreferenceUtil.setObject(tourismSearchResponse,
                new TypeToken<TourismSearchResponse>() {
                }.getType(), PreferenceUtil.WIN_HOT_SEARCH);
    }

    /**
     * 获取热门搜索数据
     */
    public static TourismSearchResponse getWinHotSearchData() {
        return PreferenceUtil.getObject(
                new TypeToken<TourismSearchResponse>() {
                }.getType(), PreferenceUtil.WIN_HOT_SEARCH);
    }

    /**
     * 记录最近浏览的店铺
     */
    public synchronized static boolean setRecentBrowse(List<String> data) {
        // The whole list is saved under one key and replaces any earlier list. To add an entry,
        // read the list with getRecentBrowse, change it and save it back.
        return PreferenceUtil.setObject(data,
                new TypeToken<List<String>>() {
                }.getType(), PreferenceUtil.WIN_RECENT_BROWSE_STORE);
    }

    /**
     * 获取最近浏览的店铺
     */
    public static List<String> getRecentBrowse() {
        return PreferenceUtil.getObject(
                new TypeToken<List<String>>() {
                }.getType(), PreferenceUtil.WIN_RECENT_BROWSE_STORE);
    }


    /**
     * 保存旅游热门搜索数据
     *
     * @param worldSalesResponse 旅游热门搜索数据
     */
    public synchronized static boolean setWinHotSearchTourismData(TourismSearchResponse worldSalesResponse) {
        return PreferenceUtil.setObject(worldSalesResponse,
                new TypeToken<TourismSearchResponse>() {
                }.getType(), PreferenceUtil.WIN_HOT_SEARCH_TOURISM);
    }

    /**
     * 获取旅游热门搜索数据
     */
    public static TourismSearchResponse getWinHotSearchTourismData() {
        return PreferenceUtil.getObject(
                new TypeToken<TourismSearchResponse>() {
                }.getType(), PreferenceUtil.WIN_HOT_SEARCH_TOURISM);
    }

    /**
     * 记录最近浏览的旅游记录
     */
    public synchronized static boolean setRecentBrowseTourism(List<String> data) {
        return PreferenceUtil.setObject(data,
                new TypeToken<List<String>>() {
                }.getType(), PreferenceUtil.WIN_RECENT_BROWSE_TOURISM);
    }

    /**
     * 获取最近浏览的旅游记录
     */
    public static List<String> getRecentBrowseTourism() {
        return PreferenceUtil.getObject(
                new TypeToken<List<String>>() {
                }.getType(), PreferenceUtil.WIN_RECENT_BROWSE_TOURISM);
    }


    /**
     * 设置经纬度
     */
    public synchronized static boolean setLonAndLat(String lonandlat) {
        // A plain String still goes through the same typed object storage, so getLonAndLat must
        // read it with the same String TypeToken and key.
        return PreferenceUtil.setObject(lonandlat,
                new TypeToken<String>() {
                }.getType(), PreferenceUtil.WIN_LON_LAT);
    }
    /**
     * 获取经纬度信息
     */
    public synchronized static String getLonAndLat() {
        return PreferenceUtil.getObject(
                new TypeToken<String>() {
                }.getType(), PreferenceUtil.WIN_LON_LAT);
    }

    /**
     * 当前城市
     */
    public synchronized static boolean setCity(String city) {
        return PreferenceUtil.setObject(city,
                new TypeToken<String>() {
                }.getType(), PreferenceUtil.WIN_CITY);
    }
    /**
     * 获取当前城市
     */
    public synchronized static String getCity() {
        return PreferenceUtil.getObject(
                new TypeToken<String>() {
                }.getType(), PreferenceUtil.WIN_CITY);
    }
    /**
     * 清除与用户相关的缓存信息
     *
     * @return boolean
     */
    public static boolean clearUserData2() {
        // Any exception from cancelling notifications is ignored. The return in finally runs
        // either way, so the key is still removed and the result of commit is returned. Only
        // WIN_OBJECT_USER_DATA is removed here; every other stored key stays.
        try {
            //取消所有通知
            NotificationManager notificationManager = (NotificationManager) MallApplication
                    .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception ignored) {
        } finally {
            //清除用户数据
             return PreferenceUtil.getSharedEditor().remove(PreferenceUtil.WIN_OBJECT_USER_DATA).commit();
        }
    }


    /**
     * 设置虚拟币用户信息
     *
     * @param dataModel 用户信息
     */
    public synchronized static boolean setVirtualUserData(VirtualCurrencyUserInfo dataModel) {
        return PreferenceUtil.setObject(dataModel,
                new TypeToken<VirtualCurrencyUserInfo>() {
                }.getType(), PreferenceUtil.WIN_OBJECT_VIRTUAL_USER_DATA);
    }

    /**
     * 获取虚拟币用户信息
     */
    public static VirtualCurrencyUserInfo getVirtualUserData() {

        return PreferenceUtil.getObject(
                new TypeToken<VirtualCurrencyUserInfo>() {
                }.getType(), PreferenceUtil.WIN_OBJECT_VIRTUAL_USER_DATA);
    }

    /**
     * 获取用户token
     */
    public static String getVirtualLoginToken() {
        // An empty string, not null, is returned when no virtual-currency user is stored.
        return getVirtualUserData()==null ? "" : getVirtualUserData().getLoginToken();
    }


    /**
     * 获取登录用户 fire wood 信息
     */
    public static FireWoodMemberInfo getFireWoodUserData() {
        // Returns the chww field of the stored user, or null when no such user is stored. The two
        // helpers below build on this null result.
        return getWinUserData()==null ? null : getWinUserData().chww;
    }

    /**
     * 获取登录用户 fire  id
     */
    public static String getFireWoodMemberId() {
        return getFireWoodUserData()==null ? "" : getFireWoodUserData().getMember_id();
    }

    /**
     * 获取登录用户 fire  银行卡信息
     */
    public static BankInfoBean getFireBankInfo() {
        return getFireWoodUserData()==null ? null : getFireWoodUserData().getBankinfo();
    }

    /**
     * 计算版本号，判断是否可以更新并设置是否强制更新
     */
    public static boolean isCanUpdate(Context context,VersionUpdateEntity model) {
        // Worked example with installed versionCode 5: Version "7" and MinVersion "6" return true
        // and set forceUpdate to 1. Version "7" and MinVersion "4" return true and set forceUpdate
        // to 0. Version "5" returns false.
        boolean isCanUpdate = false;
        PackageManager pm;
        int appVersion;
        try {
            pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionCode;
            // MinVersion is parsed before any comparison is made. If either string is not an
            // integer, Integer.valueOf throws, the catch swallows it, false is returned and
            // model.forceUpdate is left as it was.
            int MinVersion= Integer.valueOf(model.MinVersion);
            int Version= Integer.valueOf(model.Version);
            if (appVersion < Version) {
                isCanUpdate = true;
            }
            // forceUpdate is written into the caller's model as a side effect, even when no update
            // is offered.
            if (appVersion < MinVersion) {
                //强制更新
                model.forceUpdate = 1;
            } else {

                //不强制更新
                model.forceUpdate = 0;
            }

        } catch (Exception e) {
        }
        return isCanUpdate;
    }


    /**
     * 获取浏览过的商品
     */
    public static List<ProductEntity> getBrowerData() {
        // The null check means callers get an empty, editable list when getObject returns null.
        // They can add to it and pass it back to setBrowerData.
        List<ProductEntity> goodsDetail = PreferenceUtil.getObject(
                new TypeToken<List<ProductEntity>>() {
                }.getType(), PreferenceUtil.OBJECT_BROWER_DATA);
        if(goodsDetail==null){
            goodsDetail  = new ArrayList<>() ;
        }
        return goodsDetail;
    }

    /**
     * 保存浏览过的商品
     *
     * @param goodsDetail 商品信息
     */
    public static boolean setBrowerData(List<ProductEntity> goodsDetail) {
        return PreferenceUtil.setObject(goodsDetail,
                new TypeToken<List<ProductEntity>>() {
                }.getType(), PreferenceUtil.OBJECT_BROWER_DATA);
    }


    public static int getShopId(){
        // The same fixed value 1 is returned on every call.
        return 1;
    }
    /**
     * The flag only decides whether the login screen is opened. The result is false whenever no
     * user is stored under WIN_OBJECT_USER_DATA, whatever the flag is.
     */
    public static boolean isLogin(boolean isLogin, Context context) {
        boolean isHasLogin = true;
        if (CommonUtils.getWinUserData() == null) {
            if (isLogin) {
                context.startActivity(new Intent(context, WinWorldLoginActivity.class));
            }
            isHasLogin = false;
        }
        return isHasLogin;
    }

    /**
     * 清除与用户相关的缓存信息
     *
     * @return boolean
     */
    public static boolean clearUserData() {
        // Works like clearUserData2, but removes OBJECT_USER_DATA, the key behind getUserData,
        // instead of the win user key.
        try {
            //取消所有通知
            NotificationManager notificationManager = (NotificationManager) MallApplication
                    .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception ignored) {
        } finally {
            //清除用户数据
             return PreferenceUtil.getSharedEditor().remove(PreferenceUtil.OBJECT_USER_DATA).commit();
        }
    }

    /***
     *
     * @param oriStr 原来正则的字符
     * @param startLength 保留开始多少位
     * @param endLength 保留结尾多少未
     * @return 正则之后正确的字符
     */
    public static String transferString(String oriStr,int startLength,int endLength){
        //利用正则表达式
        String regex="(?<=\\d{"+startLength+"})\\d(?=\\d{"+endLength+"})";
        // A digit is masked only if at least startLength digits come right before it and endLength
        // digits right after it in the same digit run. For example, "13812345678" with 3 and 4
        // masks indexes 3 to 6 and gives "138****5678". Any non-digit splits the runs, and oriStr
        // must not be null.
        return oriStr.replaceAll(regex, "*");
    }

    public static void callUp(Context context,String phone){
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);

    }


    /**
     * 获取当前程序的包信息
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            // Uses the application context, so no Context argument is needed. The method returns
            // null if the lookup throws NameNotFoundException.
            pi = MallApplication.getInstance().getPackageManager().getPackageInfo(MallApplication.getInstance().getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
}
