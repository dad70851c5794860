/*
 * Binds one trade record per row: its time split into date and clock parts, a buy or sell label in
 * green or red, and the price, number and money fields as text.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.TradRecordResponse;
import com.pelrilix.xltx.util.DateUtil;

public class WinWorldTradRecordAdapter extends BGARecyclerViewAdapter<TradRecordResponse> {

    public WinWorldTradRecordAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_trad_record_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TradRecordResponse model) {

        // add_time must be a decimal number of the unit getDayTime6 expects, or parseLong throws.
        // The formatted result must contain a space, because its first part goes to tv_date and
        // its second part to tv_date2.
        String dayTime = DateUtil.getDayTime6(Long.parseLong(model.getAdd_time()));
        String[] split = dayTime.split(" ");

        helper.setText(R.id.tv_date, split[0]);
        helper.setText(R.id.tv_date2,  split[1]);

        String type = model.getType();
        TextView view = helper.getView(R.id.tv_state);
        // Only "buy" and "sell" set the label and colour. Any other type clears the label.
        if ("buy".equals(type)){
            view.setText("买入");
            view.setTextColor(mContext.getResources().getColor(R.color.y_green_color));
        }else if ("sell".equals(type)){
            view.setText("卖出");
            view.setTextColor(mContext.getResources().getColor(R.color.y_red_color));
        }else {
            // The text colour is not set here, so a recycled view keeps the colour of the record
            // it showed before.
            view.setText("");
        }

        // Price, number and money are shown exactly as the model returns them, with no formatting.
        helper.setText(R.id.tv_c_price, model.getPrice());
        helper.setText(R.id.tv_c_number, model.getNum());

        helper.setText(R.id.tv_amount, model.getMoney());

    }
}
