/*
 * Supplies pages for a banner carousel made from TourismBannerEntity items, where each page is one
 * image. While the list is non-empty, getCount reports Integer.MAX_VALUE so the pager can keep
 * scrolling, and getPosition folds each virtual position back onto a real index by modulo. Tapping
 * a page opens WinWorldTourismDetailsActivity or a web view, depending on the item's showType.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldTourismDetailsActivity;
import com.pelrilix.xltx.adapter.cycleviewpage.base.RecyclingPagerAdapter;
import com.pelrilix.xltx.model.TourismBannerEntity;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

public class WinWorldTourismBannerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<TourismBannerEntity> imageList;
    private LayoutInflater mInflater;

    private int size;
    private boolean isInfiniteLoop;

    public WinWorldTourismBannerAdapter(Context context, List<TourismBannerEntity> imageList) {
        this.context = context;
        this.imageList = imageList;
        // The size is captured once here. Items added to or removed from the list later do not
        // change the modulo base or the looping check.
        this.size = imageList.size();
        isInfiniteLoop = true;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * An empty list turns off looping and yields imageList.size(), which is 0, so the pager shows
     * no pages.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0? Integer.MAX_VALUE:imageList.size();
    }
    /**
     * get really position
     */
    private int getPosition(int position) {
        // Maps a virtual page to a real item. For example, with 3 banners, position 7 gives 7 % 3
        // = 1.
        return isInfiniteLoop&&size > 0 ? position % size :position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        // A new holder is made on every call. When a view is reused, it is replaced by the one
        // stored in that view's tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_item_home_banner, container, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The image is loaded with the application context rather than the adapter's context.
        ImageLoader.loadWithFit2(context.getApplicationContext(), imageList.get(getPosition(position)).imageUrl, holder.imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showType 1 sends objectId, a string converted with Integer.parseInt, as the "id"
                // extra. Any other showType opens the item's linkUrl in a web view.
                if (imageList.get(getPosition(position)).showType==1){
                    Intent intent = new Intent(context, WinWorldTourismDetailsActivity.class);
                    intent.putExtra("id", Integer.parseInt(imageList.get(getPosition(position)).objectId));
                    context.startActivity(intent);
                }else {
                    CommonUtils.gotoWebViewActivity(context, imageList.get(getPosition(position)).linkUrl,
                            "", false, true, null);
                }
            }
        });
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
