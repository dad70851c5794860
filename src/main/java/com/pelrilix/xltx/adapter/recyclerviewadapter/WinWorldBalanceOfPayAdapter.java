/*
 * Renders income records from a balance response as list rows. Each row has an account label, the
 * amount prefixed with a plus sign in red, a formatted timestamp and a status word. The BGA base
 * class fills rows by calling fillData for each position.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.BalanceOfPayResponse;
import com.pelrilix.xltx.util.DateUtil;

public class WinWorldBalanceOfPayAdapter extends BGARecyclerViewAdapter<BalanceOfPayResponse.PayInfoBean>{

    private int value;

    public WinWorldBalanceOfPayAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_balance_of_pay_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BalanceOfPayResponse.PayInfoBean model) {
        // Accounts longer than 10 characters are cut to their last four characters inside the
        // bank-card label. For example, a 16-digit number ending in 1234 shows only 1234. Shorter
        // non-empty accounts are shown whole, and an empty or null account becomes four asterisks.
        String account = model.getAccount();
        if (!TextUtils.isEmpty(account)) {
            if (account.length()>10){
                 account = account.substring(account.length() - 4, account.length());
                helper.setText(R.id.tv_bank,"银行卡（" + account + "）转入");
            }else {
                helper.setText(R.id.tv_bank, account + "转入");
            }
        }else {
             account = "****";
            helper.setText(R.id.tv_bank,account + "转入");
        }
        //金额
        TextView tvAmount = helper.getView(R.id.tv_amount);
        tvAmount.setText("+"+model.getMoney());
        //时间
        helper.setText(R.id.tv_date, DateUtil.getDayTime6(Long.parseLong(model.getAdd_time())));
        //当前状态
        int status = Integer.parseInt(model.getStatus());
        // getStatus must hold an integer string, since Integer.parseInt throws otherwise. Codes 0,
        // 1 and 2 each map to a label. Any other code sets nothing, so a reused row keeps whatever
        // status text it showed before.
        if(status == 0) {
            helper.setText(R.id.tv_state, "审核中");
        }else if(status == 1){
            helper.setText(R.id.tv_state, "到账");
        }else if(status == 2){
            helper.setText(R.id.tv_state, "撤销");
        }
        //金额颜色
        tvAmount.setTextColor(mContext.getResources().getColor(R.color.y_red_color));

    }

    public void setValue(int value) {
        this.value = value;
    }
}
