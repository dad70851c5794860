/*
 * Lists open trade orders, and each row has a content view and a menu view that acts as a cancel
 * button. fillData reads its fields from the content view and splits the formatted time into date
 * and time parts. It also colours the side label by order type and computes the unfilled quantity.
 * Tapping the menu calls deleteEntrust, which posts a cancel request. If the reply status is 1,
 * that model is removed from the adapter, and the server's info text is toasted either way.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.EntrustResponse;
import com.pelrilix.xltx.model.FireWantCommonResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldEntrustAdapter extends BGARecyclerViewAdapter<EntrustResponse> {

    public WinWorldEntrustAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_entrust_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final EntrustResponse model) {
        View view = helper.getView(R.id.smContentView);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        TextView tvDate2 = (TextView) view.findViewById(R.id.tv_date2);
        //时间
        String[] dateArray = DateUtil.getDayTime6(Long.parseLong(model.getAdd_time())).split(" ");
        // Expects getDayTime6 to return a date and a time joined by a space. The first part goes
        // to tv_date and the second to tv_date2. An output with no space makes dateArray[1] throw.
        tvDate.setText(dateArray[0]);
        tvDate2.setText(dateArray[1]);
        TextView tvState = (TextView) view.findViewById(R.id.tv_state);
        // Only the exact string "buy" is shown as a buy in green. Any other type, including null,
        // is shown as a sell in red.
        if ("buy".equals(model.getType())) {
            tvState.setText("买入");
            tvState.setTextColor(mContext.getResources().getColor(R.color.y_green_color));
        } else {
            tvState.setText("卖出");
            tvState.setTextColor(mContext.getResources().getColor(R.color.y_red_color));
        }
        //价格
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvPrice.setText(model.getPrice());
        //委托量
        TextView tvWNumber = (TextView) view.findViewById(R.id.tv_w_number);
        tvWNumber.setText(model.getNum());
        //成交量
        TextView tvCNumber = (TextView) view.findViewById(R.id.tv_c_number);
        tvCNumber.setText(model.getTrade_num());
        //未成交量
        TextView tvNcNumber = (TextView) view.findViewById(R.id.tv_nc_number);
        // The unfilled quantity is the ordered amount minus the traded amount, both parsed as
        // doubles and shown with four decimals. For example, 10 and 2.5 give 7.5000.
        double ncNumber = Double.parseDouble(model.getNum()) - Double.parseDouble(model.getTrade_num());
        tvNcNumber.setText(String.format("%.4f", ncNumber));
        TextView tvDelete = helper.getView(R.id.smMenuView);
        // The click captures this bind's model, so the cancel targets this row's own order.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEntrust(model);
            }
        });

    }

    private void deleteEntrust(final EntrustResponse model) {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // The cancel request carries the member id and order id and is finished with create4 and
        // the cancel action constant. It is posted to the fireWant URL rather than baseUrl.
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("order_id", model.getOrders_id())
                .create4(CommonConstant.chDealOrdercaldel);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("撤单失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {

                            FireWantCommonResponse fireWantCommonResponse = new Gson()
                                    .fromJson(result, new TypeToken<FireWantCommonResponse>() {
                                    }.getType());
                            // A status of 1 means the cancel succeeded, so the model is removed
                            // from the adapter's data. The info text is toasted for every parsed
                            // reply. A non-numeric status or bad JSON is caught and only logged.
                            int status = Integer.parseInt(fireWantCommonResponse.getStatus());
                            if (status == 1) {
                                removeItem(model);
                            }
                            ToastUtil.showToast(fireWantCommonResponse.getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
