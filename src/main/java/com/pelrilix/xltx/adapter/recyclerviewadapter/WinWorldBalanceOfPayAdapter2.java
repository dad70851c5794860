/*
 * Renders withdrawal records in the same item layout as the income list. Each row shows the card
 * number, the amount prefixed with a minus sign in green, a formatted time and a status word.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.BalanceOfPayResponse;
import com.pelrilix.xltx.util.DateUtil;

public class WinWorldBalanceOfPayAdapter2 extends BGARecyclerViewAdapter<BalanceOfPayResponse.DrawInfoBean>{

    public WinWorldBalanceOfPayAdapter2(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_balance_of_pay_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BalanceOfPayResponse.DrawInfoBean model) {
        helper.setText(R.id.tv_bank, model.getCardnum());
        TextView tvAmount = helper.getView(R.id.tv_amount);
        tvAmount.setText("-"+model.getMoney());
        tvAmount.setTextColor(mContext.getResources().getColor(R.color.y_green_color));
        // add_time must be a numeric string, because Long.parseLong throws on anything else.
        // DateUtil formats the parsed value for display.
        helper.setText(R.id.tv_date, DateUtil.getDayTime6(Long.parseLong(model.getAdd_time())));
        // These codes differ from the income list: 1, 2 and 3 map to labels. Any other code leaves
        // the state view with the text it held before.
        int status = Integer.parseInt(model.getStatus());
        //状态
        if (status == 1) {
            helper.setText(R.id.tv_state, "不通过");
        } else if (status == 2) {
            helper.setText(R.id.tv_state, "通过");
        } else if (status == 3) {
            helper.setText(R.id.tv_state, "审核中");
        }
    }
}
