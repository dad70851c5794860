/*
 * Converts Unix timestamps into display strings, in fixed date formats or as relative Chinese
 * phrases such as "minutes ago" or "yesterday". Some methods take seconds and multiply by 1000
 * before formatting, while others take milliseconds as they are, so each caller must pass the unit
 * the method expects. The static SimpleDateFormat fields are reused through stamp2string, mainly
 * by the relative-time methods, and most other helpers build a new formatter on each call. All
 * formatting uses the device's default time zone, so "today" and "yesterday" follow the local
 * calendar day.
 */
package com.pelrilix.xltx.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * sdf3 and sdf7 use the same pattern. sdf3, sdf4, sdf5 and sdf6 are the ones the relative-time
     * methods below pass to stamp2string.
     */
    public final static SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public final static SimpleDateFormat sdf2=new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public final static SimpleDateFormat sdf3=new SimpleDateFormat("MM月dd日");
    public final static SimpleDateFormat sdf4=new SimpleDateFormat("MM-dd HH:mm");
    public final static SimpleDateFormat sdf5=new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat sdf6=new SimpleDateFormat("HH:mm");
    public final static SimpleDateFormat sdf7=new SimpleDateFormat("MM月dd日");
    public final static SimpleDateFormat sdf8=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat sdf9=new SimpleDateFormat("MM/dd");
    public final static SimpleDateFormat sdf10=new SimpleDateFormat("yyyy.MM.dd");
    public final static SimpleDateFormat sdf11=new SimpleDateFormat("yyyy.MM.dd HH:mm");


    /**
     * 获取倒计时的天时分秒数据
     *
     * @param time 时间戳
     * @return 天时分秒的数值
     */
    public static long[] getCountDownTime(long time) {
        //天
        long day = time / 60 / 60 / 24;
        //时
        long hour = (time - day * 60 * 60 * 24) / 60 / 60;
        //分
        long minute = (time - day * 60 * 60 * 24 - hour * 60 * 60) / 60;
        //秒
        long sec = (time - day * 60 * 60 * 24 - hour * 60 * 60 - minute * 60);
        // time is in seconds. For example, 90061 gives 1 day (86400), then 3661 left gives 1 hour,
        // then 61 gives 1 minute and 1 second, so {1,1,1,1}. Java division truncates toward zero,
        // so a negative time gives parts that are zero or negative, such as {-1,-1,-1,-1} for
        // -90061.
        return new long[]{day, hour, minute, sec};
    }
    //返回一个数组
    //[0] 天
    //[1] 时
    //[2] 分
    //[3] 秒
    /**
     * 时间戳转化为指定格式的时间字符串(Unix下的时间戳是精确到秒的，Java中精确到毫秒)
     *
     * @param timeStamp unix时间戳
     * @return 指定格式的字符串
     */
    public static String stamp2string(long timeStamp, SimpleDateFormat sdf) {
        // Seconds are turned into milliseconds. SimpleDateFormat.format accepts the boxed Long as
        // a time in milliseconds.
        return sdf.format(timeStamp*1000);
    }

    /**
     * 获取unix时间戳(精确到秒)
     *
     * @return 当前时间的unix时间戳
     */
    public static long getUnixStamp() {
        return System.currentTimeMillis() / 1000;
    }

    public  static  String getYestoryDate(){
        Calendar calendar = Calendar.getInstance();
        // Calendar handles the rollover, so the first day of a month gives the last day of the
        // month before it.
        calendar.add(Calendar.DATE,- 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }
    public  static String getTodayDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     *  时间戳转化为标准时间(Unix下的时间戳是精确到秒的，Java中精确到毫秒)
     */
    public  static String getTime(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String date = sdf.format(timeStamp*1000);
        // The pattern always contains exactly one space, so the split gives two parts and the
        // "HH:mm:ss" part is returned.
        String[] split = date.split("\\s");
        String time=null;
        if(split.length>1){
            time = split[1];
        }
        return time;
    }

    /**
     *  时间戳转化为日期
     */
    public  static String  getDayTime(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(timeStamp*1000);
    }
    /**
     *  毫秒时间戳转化为日期
     */
    public  static String  getDayTime2(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike getDayTime, the value is already in milliseconds and is not multiplied.
        return  sdf.format(timeStamp);
    }

    /**
     * Date类型的转换为时间字符串
     */
    public  static String  getDayTime3(Date date){
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return  sdf.format(date);
    }

    /**
     * 毫秒时间戳转化为日期时间
     */
    public  static String  getDayTime4(long timeStamp){
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(timeStamp);
    }


    /**
     *  毫秒时间戳转化为日期
     */
    public  static String  getDayTime5(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return  sdf.format(timeStamp);
    }

    /**
     *  时间戳转化为日期
     */
    public  static String  getDayTime6(long timeStamp){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(timeStamp*1000);
    }

    /**
     * 毫秒时间戳转化为时分
     */
    public  static String  getDayTime7(long timeStamp){
        SimpleDateFormat sdf  = new SimpleDateFormat("HH:mm");
        return  sdf.format(timeStamp);
    }

    /**
     * 毫秒时间戳转化为日期时间
     */
    public  static String  getDayTime8(long timeStamp){
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return  sdf.format(timeStamp);
    }

    /**
     * 毫秒时间戳转化为月日
     */
    public  static String  getDayTime9(long timeStamp){
        SimpleDateFormat sdf  = new SimpleDateFormat("MM-dd");
        return  sdf.format(timeStamp);
    }

    /**
     * 月日前加上年份: the days offered run from this month on, so a month before this one is in
     * the next year.
     */
    public  static String  getYearDate(String monthDay){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // monthDay is expected as "MM-dd" and is compared as a string with the current month
        // padded to two digits. In month 11, "02-14" sorts before "11" and gets next year. "11-05"
        // sorts after "11", because it is longer with the same prefix, and keeps this year.
        if (monthDay != null && monthDay.compareTo(String.format("%02d", calendar.get(Calendar.MONTH) + 1)) < 0) {
            year++;
        }
        return year + "-" + monthDay;
    }

    public static  String convertTimeToFormat(long timeStamp){

        long curTime=System.currentTimeMillis() / 1000;
        // The difference is in seconds, a month counts as 30 days and a year as 360. For example,
        // 7200 gives "2小时前", and 40 days gives "1个月前". A future timestamp makes the difference
        // negative and falls through to "刚刚".
        long time=(curTime-timeStamp);
        if(time<60&&time>=0){
            return "刚刚";

        }else if(time>=60&&time<3600){
            return time/60+"分钟前";
        }else if(time>=3600&&time<3600*24){
            return time/3600+"小时前";
        }else if(time>=3600*24&&time<3600*24*30){
            return time/3600/24+"天前";
        }
        else if(time>=3600*24*30&&time<3600*24*30*12){
            return time/3600/24/30+"个月前";
        }else if(time>=3600*24*30*12){
            return time/3600/24/30/12+"年前";
        }
      else {
           return "刚刚";
        }
    }

    public static  String convertTimeToFormatOne(long timeStamp){

        long curTime=System.currentTimeMillis() / 1000;

        long time=(curTime-timeStamp);
        // Calendar days are checked first. A stamp from today gives minutes or hours, and one from
        // yesterday's date gives "昨天" even when under 24 hours old. Stamps 360 days old or more
        // give years, and any other stamp gives "MM月dd日".
        if(getDayTime(timeStamp).equals(getTodayDate())){
            if(time<60){
                return "刚刚";
            }else if(time>=60&&time<3600){
                return time/60+"分钟前";
            }else {
                return time/3600+"小时前";
            }
        }else if(getDayTime(timeStamp).equals(getYestoryDate())){
            return "昨天";
        }
       else if(time>=3600*24*30*12){
            return time/3600/24/30/12+"年前";
        }
        else {


            return stamp2string(timeStamp,sdf3);
        }
    }

    public static  String convertTimeToFormatTwo(long timeStamp){
        long curTime=System.currentTimeMillis() / 1000;

        long time=(curTime-timeStamp);
        // Same day checks as above, but with the clock time attached. Stamps 360 days old or more
        // show the full date, and others show month, day and time without the year.
        if(getDayTime(timeStamp).equals(getTodayDate())){
                return "今天"+" "+stamp2string(timeStamp,sdf6);
        }else if(getDayTime(timeStamp).equals(getYestoryDate())){
            return "昨天"+" "+stamp2string(timeStamp,sdf6);
        }
        else if(time>=3600*24*30*12){
            return stamp2string(timeStamp,sdf5);
        }
        else {

            return stamp2string(timeStamp,sdf4);
        }
    }

    public static  String timeStampToFormat(long timeStamp){
        long curTime=System.currentTimeMillis() / 1000;
        long time=(curTime-timeStamp);

          // Whole minutes elapsed, truncated toward zero. The value is negative for a future
          // timestamp.
          return time/60+"";
    }


    /**
     *  获取当前的时间
     */
    public  static String getCurrentDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uses the device's default time zone, like the other formatters here.
        return sdf.format(new Date());
    }
}
