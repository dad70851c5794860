/*
 * Binds message center rows with title and creation time (formatted by DateUtil.getDayTime5). A
 * cover image 150dp tall is shown when the message has a cover URL; otherwise the whole image
 * section is hidden.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldMessageCenterResponse;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldMessageCenterAdapter extends BGARecyclerViewAdapter<WinWorldMessageCenterResponse.ListEntity> {

    public WinWorldMessageCenterAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_message_center_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinWorldMessageCenterResponse.ListEntity model) {
        LinearLayout layoutImage = helper.getView(R.id.layout_image);
        helper.setText(R.id.tv_order, model.title);
        helper.setText(R.id.tv_date, DateUtil.getDayTime5(model.createTime));
        ImageView ivLarger = helper.getView(R.id.iv_larger);
        String img = model.coverImg;
        // New match-parent params are built on each bind, and only the height is overridden. The
        // cover therefore fills the width at a fixed 150dp height.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.height = DisplayUtil.dip2px(150);
        ivLarger.setLayoutParams(layoutParams);
        // TextUtils.isEmpty counts both null and "" as empty. Such rows hide the section, so a
        // recycled row does not keep showing a previous cover.
        if (!TextUtils.isEmpty(img)) {
            layoutImage.setVisibility(View.VISIBLE);
            ImageLoader.load2(mContext, img, ivLarger);
        } else {
            layoutImage.setVisibility(View.GONE);
        }
    }
}
