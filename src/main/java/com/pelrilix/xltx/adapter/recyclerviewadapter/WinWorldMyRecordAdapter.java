/*
 * Binds each MyRecordResponse trade record into a layout_my_record_item row: trade number, the add
 * time split into two text parts, a buy or sell label with its colour, then price, number and
 * money. The base BGA adapter supplies the row helper and mContext, and calls fillData once per
 * bound row.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.MyRecordResponse;
import com.pelrilix.xltx.util.DateUtil;

public class WinWorldMyRecordAdapter extends BGARecyclerViewAdapter<MyRecordResponse> {

    public WinWorldMyRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_my_record_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MyRecordResponse model) {
        helper.setText(R.id.tv_order_no, model.getTrade_no());
        // add_time is parsed as a decimal long, so a null or non-numeric value throws here, before
        // any later field of the row is set.
        long time = Long.parseLong(model.getAdd_time());
        String string = DateUtil.getDayTime6(time);
        // The formatted time must contain a space. date[0] gets the text before the first space
        // and date[1] the text after it. With no space, date[1] is out of range.
        String[] date = string.split(" ");
        helper.setText(R.id.tv_date, date[0]);
        helper.setText(R.id.tv_date2, date[1]);
        String type = model.getType();
        TextView textView = helper.getView(R.id.tv_type);

        // Only "buy" (green) and "sell" (red) set the label. Any other type clears the label.
        if ("buy".equals(type)) {
            textView.setText("买入");
            textView.setTextColor(mContext.getResources().getColor(R.color.y_green_color));
        } else if ("sell".equals(type)) {
            textView.setText("卖出");
            textView.setTextColor(mContext.getResources().getColor(R.color.y_red_color));
        } else {
            textView.setText("");
        }

        helper.setText(R.id.tv_price, model.getPrice());
        helper.setText(R.id.tv_w_number, model.getNum());
        helper.setText(R.id.tv_c_number, model.getMoney());
    }
}
