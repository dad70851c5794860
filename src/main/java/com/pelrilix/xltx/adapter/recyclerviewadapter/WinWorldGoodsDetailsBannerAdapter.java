/*
 * Banner for goods details that passes its context and image list straight to
 * WinWorldTourismDetailsBannerAdapter and adds no behavior of its own.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;

import java.util.List;

/**
 * 商品详情图片轮播, 与旅游详情轮播相同: 按图片地址无限循环.
 */
public class WinWorldGoodsDetailsBannerAdapter extends WinWorldTourismDetailsBannerAdapter {

    public WinWorldGoodsDetailsBannerAdapter(Context context, List<String> imageList) {
        super(context, imageList);
    }
}
