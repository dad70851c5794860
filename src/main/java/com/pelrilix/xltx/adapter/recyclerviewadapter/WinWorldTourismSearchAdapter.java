/*
 * Lists tourism search result names. Tapping one saves it at the front of the recent browse list
 * and opens the tourism list screen with that name as its title. setData replaces the list and
 * redraws it, and until it is called the count is zero.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldTourismListActivity;
import com.pelrilix.xltx.model.TourismSearchResponse;
import com.pelrilix.xltx.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WinWorldTourismSearchAdapter extends RecyclerView.Adapter<WinWorldTourismSearchAdapter.TourismSearchViewHolder> {

    private Context context;
    /**
     * Search results, null until setData is called, and getItemCount treats null as empty.
     */
    private List<TourismSearchResponse.ListEntity> date;

    public WinWorldTourismSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TourismSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TourismSearchViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.layout_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TourismSearchViewHolder holder, int position) {
        // Final so the click listener captures this row's name and not a later one.
        final String name = date.get(position).name;

        // Always set, so a recycled holder does not keep the text it last showed.
        holder.tvName.setText(name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRecentBrowse(name);
                context.startActivity(new Intent(context, WinWorldTourismListActivity.class)
                        .putExtra("title", name));
            }
        });
    }

    @Override
    public int getItemCount() {
        return date == null ? 0 : date.size();
    }

    public class TourismSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;

        public TourismSearchViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Stores the given list itself, not a copy, and then redraws every row.
     */
    public void setData(List<TourismSearchResponse.ListEntity> date) {
        this.date = date;
        notifyDataSetChanged();
    }

    // 最近浏览添加
    private void addRecentBrowse(String keyword){
        List<String> recentBrowse = CommonUtils.getRecentBrowseTourism();
        if(recentBrowse==null){
            recentBrowse = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(keyword)&&!recentBrowse.contains(keyword)){
            if(recentBrowse.size()>=10){
                recentBrowse.remove(recentBrowse.size()-1);
            }
            recentBrowse.add(0,keyword);
        }
        CommonUtils.setRecentBrowseTourism(recentBrowse);
    }
}
