/*
 * Binds chat entries to adapter_item_find_chat rows that hold both a left and a right message
 * block. Each bind shows one block and sets the other to GONE, so the row takes the layout of the
 * shown side. The side is chosen only by comparing the entry's win customer id with
 * CommonUtils.getWinCustomerId().
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.ChatListResponse;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class FindChatAdapter extends RecyclerViewAdapter<ChatListResponse.ListBean>{
    public FindChatAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_chat);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, ChatListResponse.ListBean model) {
        // An id that differs selects the left block and an equal id selects the right. Both
        // visibility calls run in each branch because a recycled row keeps whatever visibility the
        // previous entry set.
        if (model.getWinCustomerId()!= CommonUtils.getWinCustomerId()){
            helper.getView(R.id.linear_left).setVisibility(View.VISIBLE);
            helper.getView(R.id.linear_right).setVisibility(View.GONE);
            // The create time is divided by 1000 and formatted with DateUtil.sdf8, the same as on
            // the right side.
            helper.setText(R.id.tv_left1, DateUtil.stamp2string(model.getCreateTime()/1000,DateUtil.sdf8));
            helper.setText(R.id.tv_left2,model.getContent());
            ShapeImageView head = helper.getView(R.id.image_left);
            ImageLoader.loadWithFit(mContext,model.getHeadSculpture(),head);
        }else {
            helper.getView(R.id.linear_left).setVisibility(View.GONE);
            helper.getView(R.id.linear_right).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_right1, DateUtil.stamp2string(model.getCreateTime()/1000,DateUtil.sdf8));
            helper.setText(R.id.tv_right2,model.getContent());
            ShapeImageView head =  helper.getView(R.id.image_right);
            ImageLoader.loadWithFit(mContext,model.getHeadSculpture(),head);
        }
    }
}
