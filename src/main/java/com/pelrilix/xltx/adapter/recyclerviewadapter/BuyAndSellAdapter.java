/*
 * Backs a short list of buy or sell entries, capped at five rows. The owner calls setType first (1
 * for buy, 2 for sell), then setBuyData or setSellData; the data setters refresh the list, but
 * setType does not. getCount, getItem and getView all branch on the same type field. Each call
 * inflates a fresh row, colouring buy rows red and sell rows green.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.BuyRecordBean;
import com.pelrilix.xltx.model.SellRecordBean;

import java.util.List;

public class BuyAndSellAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * 1 selects buyData and 2 selects sellData. Any other value leaves getCount at its default of
     * 5, getItem returns null, and getView inflates rows without filling them.
     */
    private int type;
    private List<BuyRecordBean> buyData;
    private List<SellRecordBean> sellData;

    public BuyAndSellAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Caps rows at five: a buy list of 8 gives 5, a list of 3 gives 3, and a null list gives 0.
     */
    @Override
    public int getCount() {
        int count = 5;
        if (type == 1) {
            if (buyData != null) {
                if (buyData.size() >= 0 && buyData.size() < 5) {
                    count = buyData.size();
                }
            } else {
                count = 0;
            }
        } else if (type == 2) {
            if (sellData != null) {
                if (sellData.size() >= 0 && sellData.size() < 5) {
                    count = sellData.size();
                }
            } else {
                count = 0;
            }

        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        if (type == 1) {
            return buyData.get(position);
        } else if (type == 2) {
            return sellData.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, replacing whatever convertView was passed in.
        convertView = inflater.inflate(R.layout.layout_pop_buy_sell, null);
        TextView tvBuy = (TextView) convertView.findViewById(R.id.tv_buy);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);

        if (type == 1) {
            BuyRecordBean buyRecordBean = buyData.get(position);
            tvBuy.setTextColor(context.getResources().getColor(R.color.y_red_color));
            tvPrice.setTextColor(context.getResources().getColor(R.color.y_red_color));
            tv_number.setTextColor(context.getResources().getColor(R.color.y_red_color));

            tv_number.setText(buyRecordBean.getNum());
            tvPrice.setText(buyRecordBean.getPrice());
            // Buy rows count down from the row count: with 5 rows, position 0 reads 买入5 and
            // position 4 reads 买入1. Sell rows count up from 1, so position 0 reads 卖出1.
            tvBuy.setText("买入" + (getCount() - position));
        } else if (type == 2) {
            SellRecordBean sellRecordBean = sellData.get(position);
            tvBuy.setTextColor(context.getResources().getColor(R.color.y_green_color));
            tvPrice.setTextColor(context.getResources().getColor(R.color.y_green_color));
            tv_number.setTextColor(context.getResources().getColor(R.color.y_green_color));
            tv_number.setText(sellRecordBean.getNum());
            tvPrice.setText(sellRecordBean.getPrice());
            tvBuy.setText("卖出" + (position + 1));
        }

        return convertView;
    }

    /**
     * Changing the type alone does not refresh the list; a following setBuyData or setSellData
     * call does.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setBuyData(List<BuyRecordBean> buyData) {
        this.buyData = buyData;
        notifyDataSetChanged();
    }

    public void setSellData(List<SellRecordBean> sellData) {
        this.sellData = sellData;
        notifyDataSetChanged();
    }
}
