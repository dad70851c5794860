/*
 * Binds favorited products to rows with image, name, current price and struck-through original
 * price. Taps on the collect button are passed to the item child click listener that the owner
 * registers on this adapter, which decides what the tap does.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.util.ImageLoader;

public class ProductCollectAdapter extends BGARecyclerViewAdapter<ProductEntity> {

    public ProductCollectAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_product_collect);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        // Registers the collect button so its clicks reach the owner's item child click listener
        // along with the row position.
        viewHolderHelper.setItemChildClickListener(R.id.tv_collect);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ProductEntity model) {
        ImageView image = viewHolderHelper.getView(R.id.image);
        ImageLoader.load(mContext, model.imageUrl, image);
        viewHolderHelper.setText(R.id.tv_name, model.productName);
        viewHolderHelper.setText(R.id.tv_new_price, String.format("￥%.2f", model.retailPrice));
        TextView tv_old_price = viewHolderHelper.getView(R.id.tv_old_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through line.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_old_price.setText(String.format("￥%.2f", model.marketPrice));
    }
}
