package com.pelrilix.xltx.model;

import java.util.List;

/**
 * 选择城市 list : 全部城市  hotList : 热门城市
 */
public class ChooseCityResponse {
    private List<ListBean> list;
    private List<HotListBean> hotList;

    public List<ListBean> getList() {
        return list;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }

    public static class ListBean {
        private int id;
        private String regionName;

        public int getId() {
            return id;
        }

        public String getRegionName() {
            return regionName;
        }
    }

    public static class HotListBean extends ListBean {
    }
}
