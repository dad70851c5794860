/*
 * Binds WinWorldTourismListResponse.ListEntity items into layout_tourismlist_item cards on a
 * RecyclerView. The BGA base adapter handles holders and calls fillData for each bound row.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldTourismListResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldTourismListAdapter extends BGARecyclerViewAdapter<WinWorldTourismListResponse.ListEntity> {
    public WinWorldTourismListAdapter(RecyclerView recyclerView) {
        // The layout given here is the item layout the base adapter inflates for every row.
        super(recyclerView, R.layout.layout_tourismlist_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldTourismListResponse.ListEntity model) {
        helper.setText(R.id.tv_price, "原价：￥" + model.price);
        // A vipPrice of 0 shows the free label instead of a member price. For example, 0 shows
        // "免费" and 120 shows the member label followed by ￥120.
        if (model.vipPrice == 0) {
            helper.setText(R.id.tv_members, "免费");
        } else {
            helper.setText(R.id.tv_members, "会员价：￥" + model.vipPrice);
        }
        helper.setText(R.id.tv_address, "目的地：" + model.cityName);
        ImageView ivBackground = helper.getView(R.id.iv_background);
        // mContext comes from the base adapter and is used for loading the list image with load2.
        ImageLoader.load2(mContext, model.listImage, ivBackground);

        helper.setText(R.id.tv_title, model.title);


    }
}
