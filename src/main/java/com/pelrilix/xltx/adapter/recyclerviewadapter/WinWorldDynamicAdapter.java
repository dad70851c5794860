/*
 * Binds news-style dynamic items to rows that show a formatted time, a cover image loaded through
 * ImageLoader.load2, and a title.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.DynamicResponse;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldDynamicAdapter extends BGARecyclerViewAdapter<DynamicResponse> {

    public WinWorldDynamicAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_dynamic_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DynamicResponse model) {
        // add_time must parse as a long. Otherwise Long.parseLong throws out of fillData before
        // the image and title are set.
        ImageView ivImage = helper.getView(R.id.iv_image);
        //时间
        helper.setText(R.id.tv_date, DateUtil.getDayTime6(Long.parseLong(model.getAdd_time())));
        //展示图片
        ImageLoader.load2(mContext,model.getToppic(),ivImage);
        //标题
        helper.setText(R.id.tv_title,model.getTitle());
    }
}
