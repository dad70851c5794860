/*
 * Binds friend entries into rows showing the nickname, the creation time formatted with sdf1 and a
 * circular avatar. A badge to the right of the name is chosen by customer category. No child views
 * take clicks.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.FriendEntity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class FriendListAdapter extends BGARecyclerViewAdapter<FriendEntity> {

    public FriendListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_friend);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, FriendEntity model) {
        TextView name = viewHolderHelper.getView(R.id.name);
        viewHolderHelper.setText(R.id.name, model.nickname);
        viewHolderHelper.setText(R.id.time, DateUtil.stamp2string(model.createTime / 1000, DateUtil.sdf1));
        ImageView imageView = viewHolderHelper.getView(R.id.image);
        ImageLoader.loadWithCircleHeadView(mContext, model.headSculpture, imageView);
        Drawable drawable;
        // Category 1 gets the notvip icon; every other value gets the vip icon.
        if (model.customerCategory == 1) {
            drawable = mContext.getResources().getDrawable(R.mipmap.notvip);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.vip);
        }
        // Bounds must be set because setCompoundDrawables uses them as given. The icon goes in the
        // right-hand slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        name.setCompoundDrawables(null, null, drawable, null);
    }
}
