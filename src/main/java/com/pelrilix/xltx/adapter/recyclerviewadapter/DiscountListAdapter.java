/*
 * Binds coupons into rows, with a claim button registered for child clicks. fillData labels a
 * coupon by whether it has an order threshold and shows its amount, name, description, validity
 * range and shop logo. It then switches the whole row between an available look and an exhausted
 * look, based on the remaining count.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.charlesui.CouponProgressBar;
import com.pelrilix.xltx.customui.charlesui.CouponView;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.DiscountEntity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class DiscountListAdapter extends BGARecyclerViewAdapter<DiscountEntity> {

    public DiscountListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_discount);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        viewHolderHelper.setItemChildClickListener(R.id.tv_get);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, DiscountEntity model) {
        // A positive orderMoney marks a threshold coupon (满减券); zero or less marks a general one
        // (通用券).
        if (model.orderMoney > 0) {
            viewHolderHelper.setText(R.id.tv_kind, "满减券");
        } else {
            viewHolderHelper.setText(R.id.tv_kind, "通用券");
        }
        TextView tv_get = viewHolderHelper.getView(R.id.tv_get);
        TextView tv_money = viewHolderHelper.getView(R.id.tv_money);
        tv_money.setText("￥" + model.couponMoney);
        viewHolderHelper.setText(R.id.tv_name, model.couponName);
        viewHolderHelper.setText(R.id.tv_des, model.description);
        viewHolderHelper.setText(R.id.tv_time, DateUtil.stamp2string(model.beginTime / 1000, DateUtil.sdf10) + "-" + DateUtil.stamp2string(model.endTime / 1000, DateUtil.sdf10));
        ShapeImageView imageView = viewHolderHelper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext, model.useShopLogo, imageView);

        TextView tv_get_success = viewHolderHelper.getView(R.id.tv_get_success);
        LinearLayout linear_get_success = viewHolderHelper.getView(R.id.linear_get_success);
        CouponProgressBar couponProgress = viewHolderHelper.getView(R.id.couponProgress);
        CouponView couponView = viewHolderHelper.getView(R.id.coupon);
        // overNumber above zero means coupons remain: state 0, claim enabled, and progress from
        // the claimed share. Otherwise the row gets state 1, a full bar, a disabled claim button
        // and the success layout shown.
        if (model.overNumber > 0) {
            couponView.setState(0);
            // Float division keeps the fraction before scaling, and the int cast truncates, so 37
            // claimed of 120 gives 30.83 and shows 30.
            couponProgress.setProgress((int) (model.couponReceiveNumber * 1.0f / model.couponNumber * 100));
            tv_money.setTextColor(Color.parseColor("#25b8fb"));
            tv_get.setEnabled(true);
            // When not yet received, tv_get_success shows and linear_get_success hides; once
            // received they swap. Both are set each time because rows are reused.
            if (!model.receive) {
                tv_get_success.setVisibility(View.VISIBLE);
                linear_get_success.setVisibility(View.GONE);
            } else {
                tv_get_success.setVisibility(View.GONE);
                linear_get_success.setVisibility(View.VISIBLE);
            }
        } else {
            couponView.setState(1);
            couponProgress.setProgress(100);
            tv_money.setTextColor(Color.parseColor("#fc9e9e"));
            tv_get.setEnabled(false);
            tv_get_success.setVisibility(View.GONE);
            linear_get_success.setVisibility(View.VISIBLE);
        }
    }
}
