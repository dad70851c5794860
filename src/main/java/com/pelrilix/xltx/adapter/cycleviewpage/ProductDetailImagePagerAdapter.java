/*
 * Image carousel for product details that adds nothing to WinWorldTourismDetailsBannerAdapter; it
 * only passes the context and image list to it.
 */
package com.pelrilix.xltx.adapter.cycleviewpage;

import android.content.Context;

import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismDetailsBannerAdapter;

import java.util.List;

/**
 * 商品详情图片轮播, 与旅游详情轮播相同: 按图片地址无限循环.
 */
public class ProductDetailImagePagerAdapter extends WinWorldTourismDetailsBannerAdapter {

    public ProductDetailImagePagerAdapter(Context context, List<String> imageList) {
        super(context, imageList);
    }
}
