/*
 * Binds products of a sale event to rows showing image, name, current price, struck-through
 * original price, and a progress bar for the share of stock already sold.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.charlesui.RadiusProgressBar;
import com.pelrilix.xltx.model.ActivityProductListEntity;
import com.pelrilix.xltx.util.ImageLoader;

public class ProductActivityAdapter extends BGARecyclerViewAdapter<ActivityProductListEntity> {

    public ProductActivityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_snap_up);
    }

    /**
     * Rows have no clickable children registered with the library.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, ActivityProductListEntity model) {
        ImageView image = viewHolderHelper.getView(R.id.image);
        ImageLoader.load(mContext, model.imageUrl, image);
        viewHolderHelper.setText(R.id.name, model.productName);
        viewHolderHelper.setText(R.id.tv_new_price, String.format("￥%.2f", model.retailPrice));
        TextView tv_old_price = viewHolderHelper.getView(R.id.tv_old_price);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through line.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_old_price.setText(String.format("￥%.2f", model.marketPrice));
        RadiusProgressBar radiusProgressBar = viewHolderHelper.getView(R.id.radiusProgressBar);
        // Multiplying by 1f makes the division floating point, e.g. 30 sold of 120 gives 0.25
        // rather than the 0 an integer division would give.
        radiusProgressBar.setProgress(model.soldNumber * 1f / model.productNumber);
    }
}
