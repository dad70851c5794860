/*
 * Shows the same five-row buy/sell list as BuyAndSellAdapter, with three differences. Rows come
 * from a different layout, and both sides are numbered upward from 1. Only price and quantity are
 * coloured, green for buy and red for sell. Call setType before setting data, since only the data
 * setters refresh the list.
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

public class BuyAndSellAdapter2 extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<String> data;
	private int type;
	private List<BuyRecordBean> buyData;
	private List<SellRecordBean> sellData;

	public BuyAndSellAdapter2(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Type 1 counts buyData and type 2 counts sellData, each capped at five. A null list gives 0,
	 * and any other type keeps 5.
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
		// The row is inflated anew on each call rather than reused from convertView.
		convertView = inflater.inflate(R.layout.layout_buy_sell2, null);
		TextView tvBuy = (TextView) convertView.findViewById(R.id.tv_buy);
		TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
		TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_number);

		if (type == 1) {
			BuyRecordBean buyRecordBean = buyData.get(position);
			tvPrice.setTextColor(context.getResources().getColor(R.color.y_green_color));
			tvNumber.setTextColor(context.getResources().getColor(R.color.y_green_color));
			// Labels start at 1, so position 2 reads 买入3. The label's own colour is not changed
			// here.
			tvBuy.setText("买入" + (position + 1));
			tvPrice.setText(buyRecordBean.getPrice());
			tvNumber.setText(buyRecordBean.getNum());
		} else if (type == 2) {
			SellRecordBean sellRecordBean = sellData.get(position);
			tvPrice.setTextColor(context.getResources().getColor(R.color.y_red_color));
			tvNumber.setTextColor(context.getResources().getColor(R.color.y_red_color));
			tvBuy.setText("卖出" + (position + 1));
			tvPrice.setText(sellRecordBean.getPrice());
			tvNumber.setText(sellRecordBean.getNum());
		}

		return convertView;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Replaces the list reference and redraws; counts and rows follow the current type.
	 */
	public void setBuyData(List<BuyRecordBean> buyData) {
		this.buyData = buyData;
		notifyDataSetChanged();
	}

	public void setSellData(List<SellRecordBean> sellData) {
		this.sellData = sellData;
		notifyDataSetChanged();
	}
}
