/*
 * Shows one invited friend per row, with the avatar loaded from the head URL and the nickname.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldInVitationFriendsResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldInvitationFriendsAdapter extends BGARecyclerViewAdapter<WinWorldInVitationFriendsResponse.ListEntity> {
    public WinWorldInvitationFriendsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_invatation_friends_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldInVitationFriendsResponse.ListEntity model) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // The avatar is loaded again on every bind, so a recycled row replaces the previous
        // friend's image.
        ImageLoader.load(mContext,model.head,ivPhoto);
        helper.setText(R.id.tv_name, model.nick);
    }
}
