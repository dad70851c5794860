/*
 * Category list whose rows are plain TextViews created in code, with the selected index deciding
 * the highlight. changeSelected stores a new index and refreshes all rows. getView paints the row
 * at that index white with the main colour, and every other row grey with the normal text colour.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldRepastDetailResponse;
import com.pelrilix.xltx.util.DisplayUtil;

import java.util.List;

/**
 * 商家详情左侧的分类列表, 选中的分类白底主题色字.
 */
public class WinWorldRepastTypeAdapter extends BaseAdapter {
    private Context context;
    private List<WinWorldRepastDetailResponse.ListBean> list;
    //选中的位置, 默认第一个
    private int selected = 0;

    public WinWorldRepastTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WinWorldRepastDetailResponse.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * There is no range check; an index outside the list leaves every row unhighlighted.
     */
    public void changeSelected(int position) {
        selected = position;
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
        // The recycled view is cast straight to TextView because this adapter only returns
        // TextViews.
        TextView tvName = (TextView) convertView;
        if (tvName == null) {
            tvName = new TextView(context);
            tvName.setGravity(Gravity.CENTER);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvName.setPadding(DisplayUtil.dip2px(5), DisplayUtil.dip2px(15), DisplayUtil.dip2px(5), DisplayUtil.dip2px(15));
        }
        // Padding, gravity and size are set only when the view is created. Text and colours are
        // set on every bind because a reused row may have been the selected one.
        tvName.setText(list.get(position).categoryName);
        boolean isSelected = position == selected;
        tvName.setBackgroundColor(isSelected ? Color.WHITE : 0xFFF2F2F2);
        tvName.setTextColor(context.getResources().getColor(isSelected ? R.color.main_default : R.color.first_level));
        return tvName;
    }
}
