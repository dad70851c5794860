/*
 * Shows exchange-zone products either as a list or as a grid, chosen by the type field. Each item
 * layout holds both forms. fillData shows one form, hides the other, and fills both with the same
 * image, product name and price prefixed "LYC:". setType stores the mode and calls
 * notifyDataSetChanged, so every visible row is rebound in the new form.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldWExchangeZoneResponse;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldExchangeZoneAdapter extends BGARecyclerViewAdapter<WinWorldWExchangeZoneResponse.ListEntity> {

    //判断呈现列表还是宫格列表 1列表 2宫格
    private int type;
    public WinWorldExchangeZoneAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_exchange_zone_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldWExchangeZoneResponse.ListEntity listEntity) {
        RelativeLayout layout_grid = helper.getView(R.id.rl_grid);
        LinearLayout layout_list = helper.getView(R.id.rl_list);
        // While type is still 0, its default before setType is called, neither branch runs. Both
        // forms then keep the visibility set in the layout file.
        if (type == 1){
            layout_list.setVisibility(View.VISIBLE);
            layout_grid.setVisibility(View.GONE);
        }else if (type == 2){
            layout_grid.setVisibility(View.VISIBLE);
            layout_list.setVisibility(View.GONE);
            // In grid mode the grid container gets new LinearLayout params: full width, with a
            // height of 270 dp converted to pixels. Because the params are new, any margins set on
            // an earlier bind are cleared.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.height = DisplayUtil.dip2px(270f);
            layout_grid.setLayoutParams(lp);
        }

        ImageView iv_image1 = helper.getView(R.id.iv_image1);
        ImageLoader.load(mContext, listEntity.imageUrl,iv_image1);
        helper.setText(R.id.tv_content1,listEntity.productName);
        helper.setText(R.id.tv_price1,"LYC:" + listEntity.retailPrice);

        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.load(mContext, listEntity.imageUrl,image);
        helper.setText(R.id.tv_content,listEntity.productName);
        helper.setText(R.id.tv_price,"LYC:" + listEntity.retailPrice);

        // Even positions get a 2 dp right margin and odd positions a 2 dp left margin, and both
        // get a 4 dp bottom margin. As a result, the cells at positions 0 and 1 sit 4 dp apart
        // when placed side by side.
        if (position % 2 == 0){
            ((LinearLayout.LayoutParams)layout_grid.getLayoutParams()).rightMargin = DisplayUtil.dip2px(2f);
            ((LinearLayout.LayoutParams)layout_grid.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(4f);
        }else {
            ((LinearLayout.LayoutParams)layout_grid.getLayoutParams()).leftMargin = DisplayUtil.dip2px(2f);
            ((LinearLayout.LayoutParams)layout_grid.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(4f);
        }
    }

    public void setType(final int type) {
        this.type = type;
        //刷新列表
        this.notifyDataSetChanged();
    }
}
