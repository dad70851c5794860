/*
 * Shows one fast-pay record per row of layout_fast_pay_record_item: its remark, a creation time
 * formatted by DateUtil.getDayTime2, and the paid amount.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldFastPayRecordResponse;
import com.pelrilix.xltx.util.DateUtil;

public class WinWorldFastPayRecordAdapter extends BGARecyclerViewAdapter<WinWorldFastPayRecordResponse.ListEntity> {
    public WinWorldFastPayRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_fast_pay_record_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldFastPayRecordResponse.ListEntity model) {
        helper.setText(R.id.tv_name, model.remark);
        helper.setText(R.id.tv_time, DateUtil.getDayTime2(model.createTime));
        // The amount always gets a leading plus sign and is otherwise shown as it comes, so a
        // payAmount of 25 shows as +25, with no rounding.
        helper.setText(R.id.tv_amount,"+"+ model.payAmount);
    }
}
