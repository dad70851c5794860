/*
 * Pager adapter that reuses page views. destroyItem moves a removed page into a scrap list.
 * instantiateItem pops the last scrapped view and passes it to the subclass's getView as
 * convertView, or passes null when the list is empty.
 */
package com.pelrilix.xltx.adapter.cycleviewpage.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 复用页面的 PagerAdapter: 移出的页面放入回收池, 创建新页面时交给 getView 复用.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    //回收的页面
    private List<View> mScrapViews = new ArrayList<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking from the end keeps removal cheap on the ArrayList, since no elements shift.
        View convertView = mScrapViews.isEmpty() ? null : mScrapViews.remove(mScrapViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        mScrapViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, as returned by instantiateItem.
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
