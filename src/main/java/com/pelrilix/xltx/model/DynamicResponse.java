package com.pelrilix.xltx.model;

/**
 * 动态 toppic : 图片
 */
public class DynamicResponse {
    private String title;
    private String toppic;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getToppic() {
        return toppic;
    }

    public String getAdd_time() {
        return add_time;
    }
}
