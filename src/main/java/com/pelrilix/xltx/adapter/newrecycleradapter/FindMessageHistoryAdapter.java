/*
 * Binds message history entries to adapter_item_find_message_history rows showing the nickname,
 * creation time, an unread-count line and a head image loaded through ImageLoader.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.MessageHistoryListResponse;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

import java.text.SimpleDateFormat;

public class FindMessageHistoryAdapter extends RecyclerViewAdapter<MessageHistoryListResponse.ListBean> {
    public FindMessageHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_message_history);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, MessageHistoryListResponse.ListBean model) {
        helper.setText(R.id.tv1,model.getNickname());
        // A new SimpleDateFormat is built on each bind, and the create time is divided by 1000
        // before DateUtil.stamp2string formats it as month-day hour:minute.
        helper.setText(R.id.tv2,DateUtil.stamp2string(model.getCreateTime()/1000,new SimpleDateFormat("MM-dd HH:mm")));
        // The unread count sits inside full-width parentheses, so a count of 3 gives "（新留言3条）".
        helper.setText(R.id.tv3,"（新留言" +model.getUnReadCount()+"条）");
        ShapeImageView head =  helper.getView(R.id.head);
        ImageLoader.loadWithFit(mContext,model.getHeadSculpture(),head);
    }
}
