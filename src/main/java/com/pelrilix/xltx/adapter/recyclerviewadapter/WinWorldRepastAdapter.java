/*
 * Binds WinWorldRepastResponse.ListEntity shops into layout_repast_item rows: average price,
 * address, a background image loaded through ImageLoader.load2, the shop name and a distance text.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldRepastResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldRepastAdapter extends BGARecyclerViewAdapter<WinWorldRepastResponse.ListEntity> {
    public WinWorldRepastAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_repast_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldRepastResponse.ListEntity model) {
        helper.setText(R.id.tv_average, "人均价：￥" + model.avgPrice);
        helper.setText(R.id.tv_address, "地址：" + model.shopAddress);
        ImageView imageView = helper.getView(R.id.iv_background);
        ImageLoader.load2(mContext, model.shopImage, imageView);

        helper.setText(R.id.tv_title, "" + model.shopName);

        // Distances under 1000 are shown whole with 米. From 1000 up they are divided by 1000.0 and
        // shown to one decimal with 公里, so 850 gives "850米" and 1500 gives "1.5公里".
        if (model.distance < 1000){
            helper.setText(R.id.tv_distance, model.distance + "米");
        }else {
            helper.setText(R.id.tv_distance, String.format("%.1f公里", model.distance / 1000.0));
        }

    }
}
