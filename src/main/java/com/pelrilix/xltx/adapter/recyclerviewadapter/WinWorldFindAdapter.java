/*
 * Lists coins with name and mark, 24-hour volume, latest price and 24-hour change, and colours the
 * change badge by its sign.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse;

public class WinWorldFindAdapter extends BGARecyclerViewAdapter<WinWorldCoinTypeResponse> {
    public WinWorldFindAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.winworld_find_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldCoinTypeResponse model) {
        helper.setText(R.id.tv_title, model.currency_name + "(" + model.currency_mark + ")");
        helper.setText(R.id.tv_deal, "成交量 " + model.trade_num_24h);
        // Joining with an empty string turns the price into a String, so the text overload of
        // setText is used.
        helper.setText(R.id.tv_latest_price,  "" + model.new_price );
        TextView tvGains = helper.getView(R.id.tv_gains);
        tvGains.setText(model.change_24h);
        String changeStr = model.change_24h;
        // 按涨跌符号设置背景色
        tvGains.setBackgroundResource(0);
        if (!TextUtils.isEmpty(changeStr)) {
            // Only the first character is checked, so +3.2% gets the red shape and -1.5% gets the
            // green one.
            String change = changeStr.substring(0, 1);
            if ("+".equals(change)) {
                tvGains.setBackgroundResource(R.drawable.drawable_find_red_shape);
            } else if ("-".equals(change)) {
                tvGains.setBackgroundResource(R.drawable.drawable_find_green_shape);
            }
        }
    }
}
