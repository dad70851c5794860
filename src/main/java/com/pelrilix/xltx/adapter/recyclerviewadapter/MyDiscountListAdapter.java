/*
 * Binds the user's own coupons into rows: name, validity range from begin and end times, amount,
 * condition text and shop name. No child views take clicks.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.MyDiscountEntity;
import com.pelrilix.xltx.util.DateUtil;

public class MyDiscountListAdapter extends BGARecyclerViewAdapter<MyDiscountEntity> {

    public MyDiscountListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_my_discount);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, MyDiscountEntity model) {
        viewHolderHelper.setText(R.id.tv_name, model.couponName);
        // Both times are divided by 1000, formatted with sdf10 and joined by a hyphen.
        viewHolderHelper.setText(R.id.tv_time, DateUtil.stamp2string(model.beginTime / 1000, DateUtil.sdf10) + "-" + DateUtil.stamp2string(model.endTime / 1000, DateUtil.sdf10));
        // The amount is shown with two decimals, so 12.5 reads ￥12.50.
        viewHolderHelper.setText(R.id.tv_price, String.format("￥%.2f", model.couponMoney));
        viewHolderHelper.setText(R.id.tv_condition, model.description);
        viewHolderHelper.setText(R.id.tv_shop_name, model.useShopName);
        ImageView imageView = viewHolderHelper.getView(R.id.iv_shop_img);

        switch (model.showState) {
            default:
                break;
        }
    }
}
