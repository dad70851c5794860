/*
 * Shows tourism themes as the rows of a list. Each row is one section from addDatas, and its
 * showType picks a list-style or grid-style layout. Inside each row, a nested ListAdapter or
 * GridAdapter shows the section's listTour entries, and tapping an entry opens
 * WinWorldTourismDetailsActivity with that entry's id. The nested adapters are inner classes, so
 * they use the outer adapter's context for inflating views and loading images. getCount reports 0
 * until addDatas supplies a list.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldTourismDetailsActivity;
import com.pelrilix.xltx.customui.GridViewHeight;
import com.pelrilix.xltx.customui.ListViewHeight;
import com.pelrilix.xltx.model.WinWorldListTourEntity;
import com.pelrilix.xltx.model.WinWorldTourismResponse;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WinWorldTourismAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * These two codes match the showType values 1 and 2 that getItemViewType reads from each
     * section.
     */
    private int TYPE_LIST = 1;
    private int TYPE_GRID = 2;
    private Context context;
    /**
     * Set only by addDatas, which keeps the caller's list itself rather than a copy. It stays null
     * before that call.
     */
    private ArrayList<WinWorldTourismResponse.ListTourEntity> arrayList;

    public WinWorldTourismAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no data yet this returns 0, so the host view asks for no rows.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow index order and change if the list is
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // showType 1 gives TYPE_LIST and 2 gives TYPE_GRID. Any other value, such as 0 or 3, falls
        // back to TYPE_LIST, so a row always gets one of the two layouts.
        return arrayList.get(position).showType == 1 ? TYPE_LIST : arrayList.get(position).showType == 2 ? TYPE_GRID : TYPE_LIST;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both values are final because the click listeners created below capture them.
        final WinWorldTourismResponse.ListTourEntity tourEntity = arrayList.get(position);
        final List<WinWorldListTourEntity> tourismListResponses = arrayList.get(position).listTour;
        if (getItemViewType(position) == TYPE_LIST) {
            ListSectionHolder holder = new ListSectionHolder();
            // A new row is inflated on every call and the incoming convertView is replaced, so
            // each row gets its own holder and its own nested adapter.
            convertView = inflater.inflate(R.layout.layout_tourism_item4, null);
            holder.tvThemeText = (TextView) convertView.findViewById(R.id.tv_theme_text);
            holder.lvhList = (ListViewHeight) convertView.findViewById(R.id.lvh_list);
            convertView.setTag(holder);

            holder.tvThemeText.setText(tourEntity.title);
            holder.ivThemeImage = (ImageView) convertView.findViewById(R.id.iv_theme_image);
            ImageLoader.load(context, tourEntity.iconUrl, holder.ivThemeImage);

            // Each row builds its own inner adapter. The adapter reads the outer context, so it
            // only exists alongside an outer instance.
            ListAdapter listAdapter = new ListAdapter();
            holder.lvhList.setAdapter(listAdapter);
            // If listTour is null or empty, the inner adapter keeps null data and its getCount
            // returns 0, so the nested list renders no entries.
            if (tourismListResponses == null || tourismListResponses.size() == 0) {
            } else {
                listAdapter.setListData(tourismListResponses);
            }
            holder.lvhList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The inner adapter holds this same listTour list, so the clicked index i
                    // points straight at the matching entry.
                    int iid = tourismListResponses.get(i).id;
                    Intent intent = new Intent(context, WinWorldTourismDetailsActivity.class);
                    // The details screen receives the entry id under the key "id".
                    intent.putExtra("id", iid);
                    context.startActivity(intent);
                }
            });

        } else if (getItemViewType(position) == TYPE_GRID) {
            GridSectionHolder holder = new GridSectionHolder();
            convertView = inflater.inflate(R.layout.layout_tourism_item5, null);
            holder.tvThemeText = (TextView) convertView.findViewById(R.id.tv_theme_text);
            holder.gridView = (GridViewHeight) convertView.findViewById(R.id.gv_grid);
            convertView.setTag(holder);

            holder.tvThemeText.setText(tourEntity.title);
            holder.ivThemeImage = (ImageView) convertView.findViewById(R.id.iv_theme_image);
            ImageLoader.load(context, tourEntity.iconUrl, holder.ivThemeImage);

            GridAdapter gridAdapter = new GridAdapter();
            holder.gridView.setAdapter(gridAdapter);
            if (tourismListResponses == null || tourismListResponses.size() == 0) {
            } else {
                // Grid sections share the list branch's rule: null or empty listTour leaves the
                // grid with zero cells.
                gridAdapter.setListData(tourismListResponses);
            }
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    int iid = tourismListResponses.get(i).id;
                    Intent intent = new Intent(context, WinWorldTourismDetailsActivity.class);
                    intent.putExtra("id", iid);
                    context.startActivity(intent);
                }
            });
        }

        return convertView;
    }

    /**
     * This only stores the reference and does not call notifyDataSetChanged. Views change only
     * when the caller triggers a refresh.
     */
    public void addDatas(ArrayList<WinWorldTourismResponse.ListTourEntity> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Holds the views for one list-style section. It is set as the row's tag but read only inside
     * the getView call that filled it.
     */
    public class ListSectionHolder {
        private TextView tvThemeText;//主题名称
        private ImageView ivThemeImage;//主题背景
        private ListViewHeight lvhList;//ListView

    }

    public class GridSectionHolder {
        private TextView tvThemeText;//主题名称
        private ImageView ivThemeImage;//主题背景
        private GridViewHeight gridView;


    }

    /**
     * Binds one section's entries as vertical cards with an image, an original price, a member
     * price, a title and an introduction.
     */
    public class ListAdapter extends BaseAdapter {
        private List<WinWorldListTourEntity> listData;
        private LayoutInflater inflater;

        public ListAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ListViewHolder holder;
            // Unlike the outer adapter, this one reuses a recycled card and takes its views back
            // from the tag instead of searching for them again.
            if (convertView == null) {
                holder = new ListViewHolder();
                convertView = inflater.inflate(R.layout.layout_tourism_item1, null);
                holder.ivBackground = (ImageView) convertView.findViewById(R.id.iv_background);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                holder.tvMembers = (TextView) convertView.findViewById(R.id.tv_members);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder = (ListViewHolder) convertView.getTag();
            }

            WinWorldListTourEntity tourEntity = listData.get(i);
            // Cards use listImage through load2, while grid cells use blockImage through load3.
            ImageLoader.load2(context, tourEntity.listImage, holder.ivBackground);
            //原价
            holder.tvPrice.setText("￥" + tourEntity.price);
            //会员价或免费
            if (tourEntity.vipPrice == 0) {
                // A vipPrice of 0 shows the word for free instead of a price. For example, 0 shows
                // "免费" and 88 shows "￥88".
                holder.tvMembers.setText("免费");
            } else {
                holder.tvMembers.setText("￥" + tourEntity.vipPrice);
            }
            //主标题
            holder.tvTitle.setText(tourEntity.title);
            //副标题
            holder.tvContent.setText(tourEntity.introduction);

            return convertView;
        }

        /**
         * Stores the section's own list by reference, which lets the click listener in the outer
         * getView index the same entries.
         */
        public void setListData(List<WinWorldListTourEntity> listData) {
            this.listData = listData;
        }

        public class ListViewHolder {
            private ImageView ivBackground;//景点图片
            private TextView tvDiscount;//优惠
            private TextView tvPrice;//价格
            private TextView tvMembers;//会员价
            private TextView tvTitle;//主标题
            private TextView tvContent;//副标题
        }
    }

    /**
     * Binds one section's entries as grid cells showing an image, a city, a title and a member
     * price.
     */
    public class GridAdapter extends BaseAdapter {
        private List<WinWorldListTourEntity> listData;
        private LayoutInflater inflater;

        public GridAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Each cell is inflated anew and is not taken from convertView.
            GridViewHolder holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.layout_tourism_item2, null);
            holder.ivBackground = (ImageView) convertView.findViewById(R.id.iv_background);
            holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);

            WinWorldListTourEntity tourEntity = listData.get(i);

            ImageLoader.load3(context, tourEntity.blockImage, holder.ivBackground);
            holder.tvCity.setText(tourEntity.cityName);
            // The entry title is written into the view named for an address.
            holder.tvAddress.setText(tourEntity.title);
            // The member price is shown even when it is 0, so a free entry reads "￥0" here, unlike
            // the list cards.
            holder.tvPrice.setText("￥" + tourEntity.vipPrice);

            return convertView;
        }

        public void setListData(List<WinWorldListTourEntity> listData) {
            this.listData = listData;
        }

        public class GridViewHolder {
            private ImageView ivBackground;//背景
            private TextView tvCity;//城市
            private TextView tvAddress;//景点及城市
            private TextView tvPrice;//会员价

        }
    }
}
