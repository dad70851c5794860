/*
 * Shows search results as rows of shop names. On a tap it records the name in the recent-browse
 * history kept by CommonUtils, then opens WinWorldSearchDetailActivity with the name as the
 * "shopName" extra. setData replaces the list and refreshes every row; until it is called, the
 * adapter reports no items.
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
import com.pelrilix.xltx.activity.home.WinWorldSearchDetailActivity;
import com.pelrilix.xltx.model.TourismSearchResponse;
import com.pelrilix.xltx.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class WinWorldSearchAdapter extends RecyclerView.Adapter<WinWorldSearchAdapter.SearchViewHolder> {

    /**
     * Null until setData is called. getItemCount treats null as empty, so binding never runs
     * against it.
     */
    private List<TourismSearchResponse.ListEntity> list;

    private Context context;

    public WinWorldSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int viewLayout = R.layout.layout_search_item;
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // Captured as a final local so the click listener created below uses this row's name, not
        // whatever the recycled holder shows later.
        final String name = list.get(position).name;

        holder.tvName.setText(name);

        // A new listener is set on every bind, replacing the one from the row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addRecentBrowse(name);
                context.startActivity(new Intent(context, WinWorldSearchDetailActivity.class).putExtra("shopName", name));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setData(List<TourismSearchResponse.ListEntity> list) {
        this.list = list;

        notifyDataSetChanged();
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;


        public SearchViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Recent-browse list, newest first. Below 10 entries, a non-empty new keyword is put at the
     * front. At 10 or more, a non-empty new keyword replaces the last (oldest) entry and is put at
     * the front.
     */
    private void addRecentBrowse(String keyword) {
        List<String> list = CommonUtils.getRecentBrowse();
        if (list == null) {
            // No stored history yet.
            list = new ArrayList<>();
        }
        // A keyword already in the list stays where it is and is not moved to the front. With more
        // than 10 stored entries only one is removed, so a list of 12 stays at 12.
        if (!TextUtils.isEmpty(keyword) && !list.contains(keyword)) {
            if (list.size() >= 10) {
                list.remove(list.size() - 1);
            }
            list.add(0, keyword);
        }
        // The list is written back even when the keyword was empty or already present.
        CommonUtils.setRecentBrowse(list);
    }
}
