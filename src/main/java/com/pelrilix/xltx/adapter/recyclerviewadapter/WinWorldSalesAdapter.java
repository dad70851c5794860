/*
 * Binds WinWorldSalesResponse.ListEntity products into layout_sales_item rows. Each row carries a
 * list layout and a grid layout, and the type field picks one of them. Every bind fills both
 * layouts with the same image URL, product name, VIP and retail prices, praise rate and buyer
 * count, so a mode switch only changes visibility and size. Grid cards at even and odd positions
 * get mirrored side margins.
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
import com.pelrilix.xltx.model.WinWorldSalesResponse;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldSalesAdapter extends BGARecyclerViewAdapter<WinWorldSalesResponse.ListEntity> {

    /**
     * 1 means list mode and 2 means grid mode. At the default 0, fillData changes no visibility.
     */
    private int type;

    public WinWorldSalesAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_sales_item);
    }

    /**
     * Storing the mode and then calling notifyDataSetChanged makes every visible row rebind with
     * the new layout.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldSalesResponse.ListEntity model) {

        RelativeLayout layout_grid = helper.getView(R.id.rl_grid);
        LinearLayout layout_list = helper.getView(R.id.rl_list);

        if (type == 1) {
            layout_list.setVisibility(View.VISIBLE);
            layout_grid.setVisibility(View.GONE);
        } else if (type == 2) {
            layout_grid.setVisibility(View.VISIBLE);
            layout_list.setVisibility(View.GONE);

            // A new 270dp-high LinearLayout params object replaces the inflated one. This clears
            // margins left by an earlier bind before the parity margins are applied.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = DisplayUtil.dip2px(270);
            layout_grid.setLayoutParams(layoutParams);
        }

        ImageView imageView1 = helper.getView(R.id.iv_image1);
        ImageLoader.load(mContext, model.imageUrl, imageView1);

        helper.setText(R.id.tv_content1, model.productName);
        helper.setText(R.id.tv_price1, "￥" + model.vipPrice);

        helper.setText(R.id.tv_original_price, "￥" + model.retailPrice);


        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.load(mContext, model.imageUrl, imageView);

        helper.setText(R.id.tv_content, model.productName);
        helper.setText(R.id.tv_price, "￥" + model.vipPrice);
        helper.setText(R.id.tv_original_price1, "￥" + model.retailPrice);
        helper.setText(R.id.tv_praise, model.praise + "%好评");
        helper.setText(R.id.tv_buynum, model.buyCount + "人已购买");


        // Even positions such as 0 and 2 get a 2dp right margin and odd ones a 2dp left margin,
        // giving a 4dp gap between two columns. All get a 4dp bottom margin. The cast expects
        // rl_grid's parent to be a LinearLayout.
        if (position % 2 == 0) {
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).rightMargin = DisplayUtil.dip2px(2);
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(4);
        } else {
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).leftMargin = DisplayUtil.dip2px(2);
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).bottomMargin = DisplayUtil.dip2px(4);
        }
    }
}
