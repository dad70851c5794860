/*
 * Fills the cells of a two-column product grid with an image, a name, a VIP price and a retail
 * price, and sets each cell's margins from its position.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldFicationResponse;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldFicationAdapter extends BGARecyclerViewAdapter<WinWorldFicationResponse.ListEntity> {

    public WinWorldFicationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_fication_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldFicationResponse.ListEntity model) {
        RelativeLayout layout_grid = helper.getView(R.id.rl_grid);
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.load(mContext, model.imageUrl, imageView);
        helper.setText(R.id.tv_content, model.productName);
        // Prices are joined to the ￥ sign as they come, so a vipPrice of 9.9 shows as ￥9.9 with no
        // fixed number of decimals.
        helper.setText(R.id.tv_price, "￥" + model.vipPrice);
        helper.setText(R.id.tv_original_price, "￥" + model.retailPrice);
        // 两列网格：左列留右边距，右列留左边距
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layout_grid.getLayoutParams();
        int gap = DisplayUtil.dip2px(2);
        boolean leftColumn = position % 2 == 0;
        lp.leftMargin = leftColumn ? 0 : gap;
        lp.rightMargin = leftColumn ? gap : 0;
        lp.topMargin = gap;
        lp.bottomMargin = gap;
    }
}
