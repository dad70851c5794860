package com.pelrilix.xltx.model;

/**
 * 招聘详情
 */
public class DealDetailResponse {
    private String title;
    private int minSalary;
    private int maxSalary;
    private String detailsImg;
    private String headSculpture;
    private String contactName;
    private String contactPosition;
    private String contactCellphone;
    private String description;
    private int otherInformationCount;

    public String getTitle() {
        return title;
    }

    public int getMinSalary() {
        return minSalary;
    }

    public int getMaxSalary() {
        return maxSalary;
    }

    public String getDetailsImg() {
        return detailsImg;
    }

    public String getHeadSculpture() {
        return headSculpture;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public String getContactCellphone() {
        return contactCellphone;
    }

    public String getDescription() {
        return description;
    }

    public int getOtherInformationCount() {
        return otherInformationCount;
    }
}
