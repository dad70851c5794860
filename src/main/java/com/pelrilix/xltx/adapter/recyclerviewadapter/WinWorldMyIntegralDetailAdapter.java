/*
 * Binds points-detail rows with the remark, the creation time formatted by DateUtil.getDayTime5,
 * and a signed score whose sign and color follow paymentType.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldMyIntegralResponse;
import com.pelrilix.xltx.util.DateUtil;

/**
 * 我的积分详情
 */

public class WinWorldMyIntegralDetailAdapter extends BGARecyclerViewAdapter<WinWorldMyIntegralResponse.ListBean> {

    public WinWorldMyIntegralDetailAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_integral_detail_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldMyIntegralResponse.ListBean model) {
        helper.setText(R.id.tv_type, model.remark);
        helper.setText(R.id.tv_date, DateUtil.getDayTime5(model.createTime));
        int paymentType = model.paymentType;
        TextView tvIntegral = helper.getView(R.id.tv_integral);
        // paymentType 1 shows "+" in red and 2 shows "-" in green, so a score of 10 with type 2
        // reads "-10" in green. Any other value skips both branches, and a recycled tv_integral
        // keeps the text and color of its previous row.
        if(paymentType == 1){
            tvIntegral.setText("+" + model.score);
            tvIntegral.setTextColor(mContext.getResources().getColor(R.color.y_red_color));
        }else if(paymentType == 2){
            tvIntegral.setText("-" + model.score);
            tvIntegral.setTextColor(mContext.getResources().getColor(R.color.y_green_color));
        }

    }
}
