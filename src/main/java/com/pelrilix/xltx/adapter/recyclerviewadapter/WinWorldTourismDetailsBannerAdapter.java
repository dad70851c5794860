/*
 * Supplies pages for a looping image carousel built from plain image URL strings, with no click
 * handling. It uses the same scheme as the home banner: Integer.MAX_VALUE pages while the list is
 * non-empty, and modulo folding back to a real index.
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

public class WinWorldTourismDetailsBannerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<String> imageList;
    private LayoutInflater mInflater;

    private int size;
    private boolean isInfiniteLoop;

    public WinWorldTourismDetailsBannerAdapter(Context context, List<String> tourismImageList) {
        this.context = context;
        this.imageList = tourismImageList;
        // The size is fixed at construction, so later changes to the list do not change the
        // looping base.
        this.size = imageList.size();
        isInfiniteLoop = true;
        this.mInflater = LayoutInflater.from(context);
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
        // For example, with 4 images, virtual page 10 maps to 10 % 4 = 2.
        return isInfiniteLoop && size > 0 ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_item_home_banner, container, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each string is passed straight to the loader as the image source, using the adapter's
        // own context.
        ImageLoader.loadWithFit2(context, imageList.get(getPosition(position)), holder.imageView);

        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
