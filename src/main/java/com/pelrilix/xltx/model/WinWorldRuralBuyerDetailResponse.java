/*
 * Holds one listing's details: text fields, with price and area stored as strings, a boolean flag,
 * indoor and outdoor image lists, and designers.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class WinWorldRuralBuyerDetailResponse {

    public int id;
    public boolean flag;
    public String description;
    public String apartmentLayout;
    public String address;
    public String area;
    public String image;
    public String phone;
    public String name;
    public String price;
    public String leaseTerm;
    public List<DesignerListBean> designerList;
    public List<String> indoorImg;
    public List<String> outdoorImg;

    /**
     * Each designer has its own indoorImg and outdoorImg lists, separate from the lists on the
     * outer response.
     */
    public static class DesignerListBean {

        public String mark;
        public String headSculpture;
        public int id;
        public String description;
        public String name;
        public List<String> outdoorImg;
        public List<String> indoorImg;

    }
}
