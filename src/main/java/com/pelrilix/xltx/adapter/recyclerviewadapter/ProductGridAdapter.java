/*
 * Binds products to grid cells that show only an image, a name and the retail price formatted to
 * two decimals with a yuan sign.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.util.ImageLoader;

public class ProductGridAdapter extends BGARecyclerViewAdapter<ProductEntity> {

    public ProductGridAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_home_product);
    }

    /**
     * Cells have no clickable children registered with the library.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ProductEntity model) {
        ImageView image = viewHolderHelper.getView(R.id.image);
        ImageLoader.load(mContext, model.imageUrl, image);
        viewHolderHelper.setText(R.id.tv_name, model.productName);
        viewHolderHelper.setText(R.id.tv_price, String.format("￥%.2f", model.retailPrice));
    }
}
