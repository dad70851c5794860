package com.pelrilix.xltx.model;

/**
 * 招聘列表
 */
public class DealListResponse {

    public static class ListBean {
        private String title;
        private int minSalary;
        private int maxSalary;
        private String contactName;
        private String contactPosition;
        private String listImg;

        public String getTitle() {
            return title;
        }

        public int getMinSalary() {
            return minSalary;
        }

        public int getMaxSalary() {
            return maxSalary;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPosition() {
            return contactPosition;
        }

        public String getListImg() {
            return listImg;
        }
    }
}
