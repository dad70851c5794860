package com.pelrilix.xltx.sortlist;

/**
 * 城市列表项 name : 城市名  sortLetters : 拼音首字母（非字母为 #）
 */
public class SortModel {
    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
