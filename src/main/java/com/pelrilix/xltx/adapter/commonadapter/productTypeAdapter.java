/*
 * Fills each adapter_item_product_type row with its position number as text; the ProductTypeEntity
 * item itself is not read.
 */
package com.pelrilix.xltx.adapter.commonadapter;

import android.content.Context;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.commonadapter.base.CommonAdapter;
import com.pelrilix.xltx.adapter.commonadapter.base.ViewHolder;
import com.pelrilix.xltx.model.ProductTypeEntity;

import java.util.List;

public class productTypeAdapter extends CommonAdapter<ProductTypeEntity> {
    public productTypeAdapter(Context context, List<ProductTypeEntity> mDatas) {
        super(context, mDatas, R.layout.adapter_item_product_type);
    }

    @Override
    public void convert(ViewHolder helper, ProductTypeEntity item, int position) {
        // Concatenating with an empty string turns the int into text, so the first row shows 0.
        helper.setText(R.id.textView, ""+position);
    }
}
