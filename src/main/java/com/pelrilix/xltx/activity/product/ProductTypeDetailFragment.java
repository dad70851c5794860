/*
 * Shows product categories received over EventBus as a vertical list of groups, each with an
 * optional title and a flow of icon tiles. The fragment registers for events in onCreate and
 * unregisters in onDestroy, and onActivityCreated binds the RecyclerView and gives it a linear
 * layout. Each ProductTypeNewResponse event replaces the adapter with one built from its list. The
 * stored event supplies the category level that sizes the tiles. Tapping a tile opens
 * ProductListActivity with that category, whose id and level become request parameters there.
 */
package com.pelrilix.xltx.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.customui.FlowLayout;
import com.pelrilix.xltx.model.ProductTypeAllResponse;
import com.pelrilix.xltx.model.ProductTypeEntity;
import com.pelrilix.xltx.model.ProductTypeNewResponse;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductTypeDetailFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The last event received. The adapter reads its productCategoryLevel while binding rows.
     */
    private ProductTypeNewResponse event;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the lifetime of the fragment object and is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_type_detail, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Subscribe
    public void onEventMainThread(ProductTypeNewResponse event) {
        if (event != null) {
            this.event = event;
            // Each event gets a new adapter, which replaces the whole list rather than updating
            // it.
            recyclerView.setAdapter(new HomeAdapter(event.list));
        }
    }

    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        private List<ProductTypeAllResponse> list;

        public HomeAdapter(List<ProductTypeAllResponse> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getContext()).
                    inflate(R.layout.adapter_item_product_type_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Level-1 categories drop the row's left margin. Other levels keep the layout's
            // margin.
            if (event.productCategoryLevel == 1) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.linear_root.getLayoutParams();
                lp.leftMargin = 0;
            }
            if (!TextUtils.isEmpty(list.get(position).categoryName)) {
                holder.tv.setVisibility(View.VISIBLE);
                holder.tv.setText("" + list.get(position).categoryName);
            } else {
                holder.tv.setVisibility(View.GONE);
            }
            // Holders are reused, so tiles from a previously bound row are removed before this
            // row's tiles are added.
            holder.linear_list.removeAllViews();
            final List<ProductTypeEntity> innerList = list.get(position).list;
            for (int i = 0; i < innerList.size(); i++) {
                //计算每个Item的宽度
                int itemWidth;
                // Level 1 fits four tiles per screen width, and other levels fit three in the
                // width left after 115 dp. If getWidth returns 1080 and dip2px(115) returns 345, a
                // tile is 270 wide at level 1 and (1080 - 345) / 3 = 245 otherwise.
                if (event.productCategoryLevel == 1) {
                    itemWidth = DisplayUtil.getWidth() / 4;
                } else {
                    itemWidth = (DisplayUtil.getWidth() - DisplayUtil.dip2px(115.0F)) / 3;
                }
                //初始化每个 Item实例
                View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_product_type_inner_detail,
                        holder.linear_list, false);
                item.getLayoutParams().width = itemWidth;
                TextView textView = (TextView) item.findViewById(R.id.textView);
                textView.setText(innerList.get(i).categoryName);
                ImageView image = (ImageView) item.findViewById(R.id.image);
                //加载图片
                ImageLoader.loadWithFit(ProductTypeDetailFragment.this.getContext(), innerList.get(i).ico, image);
                // The image is a square 10 dp narrower than its tile; for example 270 - 30 = 240
                // when dip2px(10) returns 30.
                image.getLayoutParams().width = itemWidth - DisplayUtil.dip2px(10.0F);
                image.getLayoutParams().height = itemWidth - DisplayUtil.dip2px(10.0F);
                //将每个Item实例置入FlowLayout
                holder.linear_list.addView(item);
                // Copied to a final local because the anonymous listener cannot capture the
                // changing loop variable.
                final int finalI = i;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen ProductTypeEntity is passed under the extra key
                        // ProductListActivity reads, where its id and level become categoryId and
                        // level.
                        startActivity(new Intent(getContext(), ProductListActivity.class)
                                .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", (Serializable) innerList.get(finalI)));
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts groups, not tiles. Each group expands into its tiles inside onBindViewHolder.
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {


            TextView tv;
            FlowLayout linear_list;
            LinearLayout linear_root;

            public MyViewHolder(View view) {
                super(view);
                tv = (TextView) view.findViewById(R.id.textView);
                linear_list = (FlowLayout) view.findViewById(R.id.linear_list);
                linear_root = (LinearLayout) view.findViewById(R.id.linear_root);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
