/*
 * Supplies banner pages to a RecyclingPagerAdapter from a list of image URLs. It inflates
 * adapter_item_home_banner and reuses a ViewHolder kept in the view's tag. With a non-empty list
 * it reports Integer.MAX_VALUE pages and maps each page back onto the list by remainder, so the
 * pager can keep scrolling one way.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.cycleviewpage.base.RecyclingPagerAdapter;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

public class WinWorldRepastDetailBannerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<String> imageList;
    /**
     * Taken once in the constructor, so getPosition keeps wrapping by this count even if imageList
     * later changes size.
     */
    private int size;
    private boolean isInfiniteLoop;

    private LayoutInflater mInflater;

    public WinWorldRepastDetailBannerAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
        this.size = imageList.size();
        isInfiniteLoop = true;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.adapter_item_home_banner, container, false);

            holder.imageView = (ImageView) view.findViewById(R.id.image);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ImageLoader.loadWithFit2(context, imageList.get(getPosition(position)), holder.imageView);

        return view;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : imageList.size();
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // With 3 images, page 7 maps to 7 % 3 = 1, the second image. An empty list skips the
        // remainder, so there is no division by zero, and getCount then returns 0.
        return isInfiniteLoop && size > 0 ? position % size : position;
    }


    private static class ViewHolder {
        ImageView imageView;
    }
}
