/*
 * Binds wallet detail rows with the entry's remark, its amount signed by payment type, its
 * creation time formatted by DateUtil.getDayTime4, and the balance held in nowMoney.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldMallWalletDetailsResponse;
import com.pelrilix.xltx.util.DateUtil;

public class WinWorldMallWalletDetailsAdapter extends BGARecyclerViewAdapter<WinWorldMallWalletDetailsResponse.ListEntity> {

    public WinWorldMallWalletDetailsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.water_details_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinWorldMallWalletDetailsResponse.ListEntity model) {
        helper.setText(R.id.tv_remark, model.remark);
        // paymentType 1 prefixes "+" and any other value prefixes "-". An amount of 20 with
        // paymentType 2 shows "-20".
        if (model.paymentType == 1) {
            helper.setText(R.id.tv_amount, "+" + model.amount);
        } else {
            helper.setText(R.id.tv_amount, "-" + model.amount);
        }
        helper.setText(R.id.tv_date, DateUtil.getDayTime4(model.createTime));
        // Concatenating with an empty string turns nowMoney into text, whatever its type.
        helper.setText(R.id.tv_money, "" + model.nowMoney);
    }
}
