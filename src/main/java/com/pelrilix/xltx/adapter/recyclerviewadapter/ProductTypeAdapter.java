/*
 * Binds product category entities to rows of a RecyclerView through the BGA adapter base class.
 * The base class inflates the inner-detail item layout and calls fillData once for each bound
 * position with that position's model. Each row shows the category name as text and its icon
 * image, loaded and fitted into the view.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.ProductTypeEntity;
import com.pelrilix.xltx.util.ImageLoader;

public class ProductTypeAdapter extends BGARecyclerViewAdapter<ProductTypeEntity> {

    public ProductTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_product_type_inner_detail);
    }

    /**
     * Left empty, so no child-view listeners are registered on the row views.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int i, ProductTypeEntity productTypeEntity) {
        viewHolderHelper.setText(R.id.textView, productTypeEntity.categoryName);
        ImageView imageView = viewHolderHelper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext, productTypeEntity.ico, imageView);
    }

}
