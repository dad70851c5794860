/*
 * Pages through banner entries in an endless loop: getCount reports Integer.MAX_VALUE whenever the
 * list is non-empty, and getPosition maps every page index back onto the list with a modulo.
 * getView reuses recycled views through a ViewHolder tag, loads the banner image and sets a click
 * handler that opens product details for showType 1 and a web view with linkUrl otherwise.
 */
package com.pelrilix.xltx.adapter.cycleviewpage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.product.ProductDetailActivity;
import com.pelrilix.xltx.adapter.cycleviewpage.base.RecyclingPagerAdapter;
import com.pelrilix.xltx.model.FindHomeResponse;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

@SuppressWarnings("deprecation")
public class FindHomePageImagePagerAdapter extends RecyclingPagerAdapter {
    private List<FindHomeResponse.ListBeanBanner> imageIdList;
    private Context context;
    /**
     * Captured once in the constructor, so items later added to or removed from the list are not
     * reflected in the count or the modulo.
     */
    private int size;
    private boolean isInfiniteLoop;
    private LayoutInflater mInflater;

    public FindHomePageImagePagerAdapter(Context context, List<FindHomeResponse.ListBeanBanner> imageIdList){
        this.context = context;
        this.imageIdList = imageIdList;
        this.size = imageIdList.size();
        isInfiniteLoop = true;
        mInflater= LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // 如果无限循环，返回一个很大的数，约束viewpager向前滑还是向后滑
        return isInfiniteLoop&&size>0 ? Integer.MAX_VALUE : imageIdList.size();
    }

    /**
     * get really position
     *
     * @param position
     * @return
     */
    private int getPosition(int position) {
        // With 3 banners, page 7 maps to 7 % 3 = 1, the second banner; an empty list returns the
        // index unchanged.
        return isInfiniteLoop&&size>0 ? position % size : position;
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

        ImageLoader.loadWithFit(context,imageIdList.get(getPosition(position)).imageUrl,holder.imageView);
        //        给item设置点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is passed as a string extra under the key shown; any other
                // showType opens linkUrl in the web view.
                if(imageIdList.get(getPosition(position)).showType == 1){
                    context.startActivity(new Intent(context, ProductDetailActivity.class)
                            .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1","" + imageIdList.get(getPosition(position)).objectId));
                }else{
                    CommonUtils.gotoWebViewActivity(context,imageIdList.get(
                            getPosition(position)).linkUrl,"",false,true,null);
                }
            }

        });

        return view;
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
