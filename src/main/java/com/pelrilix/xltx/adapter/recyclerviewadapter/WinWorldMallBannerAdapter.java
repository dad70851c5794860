/*
 * Feeds an auto-cycling banner pager from a list of banner entities. For a non-empty list,
 * getCount reports Integer.MAX_VALUE so the pager can keep moving forward, and getPosition folds
 * each pager position back into the list with a modulo. getView loads the folded banner's image
 * and sets a click that opens the goods detail screen or a web page.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldGoodsDetailsActivity;
import com.pelrilix.xltx.adapter.cycleviewpage.base.RecyclingPagerAdapter;
import com.pelrilix.xltx.model.WinWorldMallResponse;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

public class WinWorldMallBannerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<WinWorldMallResponse.BannerListEntity> imageList;
    /**
     * Captured once in the constructor. Later changes to imageList do not update it, but the
     * finite branch of getCount reads imageList.size() directly.
     */
    private int size;
    private boolean isInfiniteLoop;

    private LayoutInflater mInflater;

    public WinWorldMallBannerAdapter(Context context, List<WinWorldMallResponse.BannerListEntity> imageList) {
        this.context = context;
        this.imageList = imageList;
        this.size = imageList.size();
        isInfiniteLoop = true;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : imageList.size();
    }

    /**
     * Maps the pager position to the real position in the image list.
     */
    private int getPosition(int position) {
        // With three banners, pager position 7 maps to 7 % 3 = 1, the second banner.
        return isInfiniteLoop && size > 0 ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        // A holder is allocated on each call, but for a recycled view it is replaced by the one
        // stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_item_home_banner, container, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ImageLoader.loadWithFit2(context.getApplicationContext(), imageList.get(getPosition(position)).imageUrl, holder.imageView);
        /** Banner 监听**/
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is recomputed from the captured pager position when the click happens.
                // showType 1 parses objectId as an integer product id for the detail screen; any
                // other showType opens linkUrl in the web view.
                if (imageList.get(getPosition(position)).showType == 1) {
                    //1.商品详情
                    Intent intent = new Intent(context, WinWorldGoodsDetailsActivity.class);
                    intent.putExtra("productId", Integer.parseInt(imageList.get(getPosition(position)).objectId));
                    context.startActivity(intent);
                } else {
                    CommonUtils.gotoWebViewActivity(context, imageList.get(getPosition(position)).linkUrl, "", false, true, null);
                }

            }
        });
        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }

}
