/*
 * Bundles the content of a discovery home page in five lists: banners, activities grouped by
 * display place, groups, information posts and new customers. Each element type is a static nested
 * class with public fields and no behaviour, so the outer class keeps every shape the page needs
 * in one place. Activities sit two levels deep: each ListBeanActivityRoot holds a showPlace and
 * its own list of ListBeanActivity.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class FindHomeResponse {

    public List<ListBeanBanner> bannerList;
    public List<ListBeanActivityRoot> listActivity;
    public List<ListBeanGroup> listGroup;
    public List<ListBeanInformation> listInformation;
    public List<ListBeanNewCustomer> listNewCustomer;

    /**
     * Static, so an instance needs no enclosing FindHomeResponse; a non-static inner class could
     * not be built on its own.
     */
    public static class ListBeanNewCustomer {
        /**
         * id : 100191
         */

        public String headSculpture;
        public int id;
        public String nickname;
    }

    public static class ListBeanGroup {
        /**
         * customerId : 20
         * description : 桂林豪爽陕西人
         * id : 1
         * name : 桂林陕西老乡群1
         * person : 28
         */

        public int customerId;
        public String description;
        public String icon;
        public int id;
        /**
         * A primitive boolean, so an absent value reads as false, the same as an explicit false.
         */
        public boolean join;
        public String name;
        public int person;
    }

    public static class ListBeanInformation {
        /**
         * contactPosition : 广西南宁市
         * id : 1
         * maxSalary : 5000
         * minSalary : 3000
         * title : 【全】【兼职】7.1储备人才，手机账号管理，轻松月赚5-10K，买房还贷两不误[坐标鄞州]
         */

        public String contactName;
        public String contactPosition;
        public String headSculpture;
        public int id;
        /**
         * Salary bounds as whole ints, for example 3000 to 5000 in the sample; nothing here checks
         * that minSalary is at most maxSalary.
         */
        public int maxSalary;
        public int minSalary;
        public String title;
    }

    /**
     * Groups the activities that share one showPlace value, such as 3 in the sample.
     */
    public static class ListBeanActivityRoot {
        /**
         * showPlace : 3
         */

        public List<ListBeanActivity> list;
        public int showPlace;
    }

    public static class ListBeanActivity {
        /**
         * applyPerson : 17
         * beginTime : 1530344096470
         * endTime : 1530344096470
         * id : 65
         * title : 你们想要的宝宝免费托管来了，奖品丰富，欢迎来玩！
         * activityType : 0
         * activityTypeValue : 全部
         */

        public int activityType;
        public String activityTypeValue;
        public String address;
        public int applyPerson;
        /**
         * Epoch milliseconds; the sample gives the same value for beginTime and endTime.
         */
        public long beginTime;
        public String description;
        public long endTime;
        public String headSculpture;
        public int id;
        public String imgUrl;
        public String title;
    }


    public static class ListBeanBanner {
        /**
         * cityId : 1
         * id : 1
         * objectId : 20
         * provinceId : 1
         * showType : 3
         * title : 生意忙，跑外卖，用什么？
         */

        public int cityId;
        public int id;
        public String imageUrl;
        public String linkUrl;
        /**
         * Kept as text although the sample value is 20, so compare it with equals, not ==.
         */
        public String objectId;
        public int provinceId;
        public int showType;
        public String title;
    }
}
