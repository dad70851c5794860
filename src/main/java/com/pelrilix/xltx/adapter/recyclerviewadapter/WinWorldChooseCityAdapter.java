/*
 * Lists cities already sorted by first letter and builds each row in code as a letter header above
 * the city name. getView asks the SectionIndexer methods whether to show the header. These treat a
 * section as the first character of the row's sort letters, so the header appears only on the
 * first row with that character. Tapping a name passes the city name to the CheckedCity given to
 * the constructor.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.sortlist.SortModel;
import com.pelrilix.xltx.util.DisplayUtil;

import java.util.List;

/**
 * 按首字母排好序的城市列表, 每组第一行上方显示字母, 点击城市回调 sendCity.
 */
public class WinWorldChooseCityAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<SortModel> list;
    private CheckedCity checkedCity;

    public WinWorldChooseCityAdapter(Context context, List<SortModel> list, CheckedCity checkedCity) {
        this.context = context;
        this.list = list;
        this.checkedCity = checkedCity;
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
        // Rows are built without XML: a vertical layout holds the header TextView above the name
        // TextView, and both are stored in a holder set as the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // 15dp converted to pixels; it is used as horizontal padding for both texts and as
            // padding on all sides of the name.
            int padding = DisplayUtil.dip2px(15);
            holder.tvLetter = new TextView(context);
            holder.tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvLetter.setTextColor(context.getResources().getColor(R.color.second_level));
            holder.tvLetter.setBackgroundColor(0xFFF2F2F2);
            holder.tvLetter.setPadding(padding, DisplayUtil.dip2px(5), padding, DisplayUtil.dip2px(5));
            layout.addView(holder.tvLetter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            holder.tvName = new TextView(context);
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.first_level));
            holder.tvName.setBackgroundColor(Color.WHITE);
            holder.tvName.setPadding(padding, padding, padding, padding);
            layout.addView(holder.tvName, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            convertView = layout;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SortModel model = list.get(position);
        // 每组的第一行显示首字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            // Example: with letters A, A, B, row 1 is in section 'A', whose first row is 0, so it
            // hides the header; rows 0 and 2 show it.
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            // GONE, not INVISIBLE, so a recycled row without a header takes no space.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        // A new listener is set on every bind so the click reports the model at the current
        // position, not the one the recycled row first showed.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedCity.sendCity(model.getName());
            }
        });
        return convertView;
    }

    /**
     * 首字母为 section 的第一行位置, 没有则返回 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the list must be sorted for the first match to be the start
        // of its group. Each call costs up to getCount comparisons, and getView makes one call per
        // row.
        for (int i = 0; i < getCount(); i++) {
            // The char is compared with the int section by its code value, so 'A' matches section
            // 65. Each item needs non-empty sort letters, since charAt(0) is read.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the code of the first sort letter; for example, 'B' gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided.
        return null;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }

    public interface CheckedCity {
        void sendCity(String city);
    }
}
