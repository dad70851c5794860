/*
 * Binds messages into rows with a title, a time formatted by sdf8, a description and a cover
 * image. No child views take clicks.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.MessageEntity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class MessageAdapter extends BGARecyclerViewAdapter<MessageEntity> {

    public MessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_message);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, MessageEntity model) {
        helper.setText(R.id.title, model.title);
        // createTime is divided by 1000 before being formatted.
        helper.setText(R.id.time, DateUtil.stamp2string(model.createTime / 1000, DateUtil.sdf8));
        helper.setText(R.id.content, model.description);

        ImageView image = helper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext, model.coverImg, image);
        TextView textView = helper.getView(R.id.content);
        // Set on every bind, so the description is limited to two lines.
        textView.setMaxLines(2);
    }
}
