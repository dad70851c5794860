/*
 * Binds each ProductEntity into an adapter_item_product row, always showing the grid layout and
 * hiding the linear one. Both image slots, both name fields and both price fields in the grid are
 * filled from the same product. The grid container's side margins alternate with the position's
 * parity.
 */
package com.pelrilix.xltx.adapter.commonadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.commonadapter.base.CommonAdapter;
import com.pelrilix.xltx.adapter.commonadapter.base.ViewHolder;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

/**
 * 店铺商品列表
 */

public class ShopHomeAdapter extends CommonAdapter<ProductEntity> {
    public ShopHomeAdapter(Context context, List<ProductEntity> mDatas) {
        super(context, mDatas, R.layout.adapter_item_product);
    }

    @Override
    public void convert(ViewHolder viewHolderHelper, ProductEntity model, int position) {
        LinearLayout layout_grid = viewHolderHelper.getView(R.id.layout_grid);
        LinearLayout layout_linear = viewHolderHelper.getView(R.id.layout_linear);
        layout_grid.setVisibility(View.VISIBLE);
        layout_linear.setVisibility(View.GONE);
            /*赋值*/
        ImageView image1 = viewHolderHelper.getView(R.id.image1);
        // Sets the height equal to the layout params' width, so the image is square when that
        // width is a fixed size.
        image1.getLayoutParams().height = image1.getLayoutParams().width;
        ImageLoader.load(mContext, model.imageUrl,image1);
        viewHolderHelper.setText(R.id.tv_name1, model.productName);
        // Formats the price with two decimals after a ￥ sign, e.g. 12.5 becomes ￥12.50.
        viewHolderHelper.setText(R.id.tv_new_price1, String.format("￥%.2f", model.retailPrice));
        ImageView image2 = viewHolderHelper.getView(R.id.image2);
        image2.getLayoutParams().height = image2.getLayoutParams().width;
        ImageLoader.load(mContext, model.imageUrl,image2);
        viewHolderHelper.setText(R.id.tv_name2, model.productName);
        viewHolderHelper.setText(R.id.tv_new_price2, String.format("￥%.2f", model.retailPrice));
        /*设置间距*/
        if (position % 2 == 0) {
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).leftMargin = DisplayUtil.dip2px(10);
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).rightMargin = DisplayUtil.dip2px(5);
        } else {
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).rightMargin = DisplayUtil.dip2px(10);
            ((LinearLayout.LayoutParams) layout_grid.getLayoutParams()).leftMargin = DisplayUtil.dip2px(5);
        }
    }
}
