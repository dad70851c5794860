/*
 * List adapter for product rows built entirely in code. setData swaps in a list and refreshes.
 * getView creates or reuses a horizontal row, with a square image beside a column of name and
 * price, then binds the product at that position. Until setData is called, the null list shows no
 * rows.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldRepastDetailResponse;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

/**
 * 商家详情右侧的商品列表: 图片, 名称, 价格.
 */
public class WinWorldRepastDetailAdapter extends BaseAdapter {
    private Context context;
    private List<WinWorldRepastDetailResponse.ListBean.ProductListBean> list;

    public WinWorldRepastDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WinWorldRepastDetailResponse.ListBean.ProductListBean> list) {
        // The list is held by reference, so later changes to it show only after another setData or
        // notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout layout = new LinearLayout(context);
            // LinearLayout defaults to horizontal, so the image and the text column sit side by
            // side, centred vertically.
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayUtil.dip2px(10);
            layout.setPadding(padding, padding, padding, padding);
            holder.ivImage = new ImageView(context);
            holder.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is a fixed 70dp square, and CENTER_CROP fills it without distortion.
            layout.addView(holder.ivImage, new LinearLayout.LayoutParams(DisplayUtil.dip2px(70), DisplayUtil.dip2px(70)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            // Left padding only, which separates the texts from the image by 10dp.
            texts.setPadding(padding, 0, 0, 0);
            holder.tvName = new TextView(context);
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.first_level));
            texts.addView(holder.tvName);
            holder.tvPrice = new TextView(context);
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvPrice.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvPrice.setPadding(0, DisplayUtil.dip2px(10), 0, 0);
            texts.addView(holder.tvPrice);
            // Width 0 with weight 1 makes the text column take all the width left after the image
            // and padding.
            layout.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WinWorldRepastDetailResponse.ListBean.ProductListBean bean = list.get(position);
        ImageLoader.load(context, bean.imageUrl, holder.ivImage);
        holder.tvName.setText(bean.productName);
        // The price is the yuan sign followed by retailPrice through string concatenation; for
        // example, a value printing as 12.5 gives ￥12.5.
        holder.tvPrice.setText("￥" + bean.retailPrice);
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivImage;
        TextView tvName;
        TextView tvPrice;
    }
}
