/*
 * Binds products to rows that hold two fixed layouts, one for a list and one for a grid, and shows
 * only one of them depending on the type set by the owner. Both layouts are filled with the same
 * image, name and price on every bind, so switching the type only changes which one is visible.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class ProductAdapter extends BGARecyclerViewAdapter<ProductEntity> {

    /**
     * 1 selects the list layout; every other value, including the default 0, selects the grid.
     */
    private int type;

    /**
     * Takes effect as rows are bound again; the setter does not refresh the list itself.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ProductAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_product);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ProductEntity model) {
        LinearLayout layout_grid = viewHolderHelper.getView(R.id.layout_grid);
        LinearLayout layout_linear = viewHolderHelper.getView(R.id.layout_linear);
        if (type == 1) {
            layout_grid.setVisibility(View.GONE);
            layout_linear.setVisibility(View.VISIBLE);
        } else {
            layout_grid.setVisibility(View.VISIBLE);
            layout_linear.setVisibility(View.GONE);
        }

        ImageView image1 = viewHolderHelper.getView(R.id.image1);
        // Sets the height to the declared width so the image is as tall as it is declared wide.
        image1.getLayoutParams().height = image1.getLayoutParams().width;
        ImageLoader.load(mContext, model.imageUrl, image1);
        viewHolderHelper.setText(R.id.tv_name1, model.productName);
        viewHolderHelper.setText(R.id.tv_new_price1, String.format("￥%.2f", model.retailPrice));

        ImageView image2 = viewHolderHelper.getView(R.id.image2);
        image2.getLayoutParams().height = image2.getLayoutParams().width;
        ImageLoader.load(mContext, model.imageUrl, image2);
        viewHolderHelper.setText(R.id.tv_name2, model.productName);
        viewHolderHelper.setText(R.id.tv_new_price2, String.format("￥%.2f", model.retailPrice));

        // Even positions get a 10dp left and a 5dp right margin, odd positions the reverse, so
        // items that alternate between two columns have 10dp at the outer edges and 5dp plus 5dp
        // between them. Both margins are set on every bind so a recycled row never keeps another
        // position's margins.
        if (position % 2 == 0) {
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).leftMargin = DisplayUtil.dip2px(10);
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).rightMargin = DisplayUtil.dip2px(5);
        } else {
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).rightMargin = DisplayUtil.dip2px(10);
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).leftMargin = DisplayUtil.dip2px(5);
        }
    }
}
