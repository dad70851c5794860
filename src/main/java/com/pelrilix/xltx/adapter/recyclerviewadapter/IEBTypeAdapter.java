/*
 * Binds money records into rows. Each row shows the type text, the remark, the creation time and a
 * signed amount whose colour follows the payment type.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.IEBEntity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;

public class IEBTypeAdapter extends BGARecyclerViewAdapter<IEBEntity> {

    public IEBTypeAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_ieb);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, IEBEntity model) {
        // Reads the row's entity back by position instead of using the model argument.
        IEBEntity bean = getItem(position);
        helper.setText(R.id.title, bean.consumTypeValue);
        // Concatenating with an empty string turns any remark value into text for setText.
        helper.setText(R.id.remark, "" + bean.remark);
        helper.setText(R.id.date, DateUtil.convertTimeToFormatTwo(bean.createTime / 1000));
        TextView textView = helper.getView(R.id.amount);
        // paymentType 1 shows green with a plus sign; any other value shows red with a minus sign.
        // Both pass the amount's double value through format2.
        if (bean.paymentType == 1) {
            textView.setTextColor(mContext.getResources().getColor(R.color.green));
            textView.setText("+" + DisplayUtil.format2(bean.amount.doubleValue()));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.red));
            textView.setText("-" + DisplayUtil.format2(bean.amount.doubleValue()));
        }
    }
}
