/*
 * Binds region entities to a RecyclerView, and each row shows only the region's name in the region
 * selector item layout. The BGA base class calls fillData for every bound position.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.RegionEntity;

public class SelectAeraAdapter extends BGARecyclerViewAdapter<RegionEntity> {

    public SelectAeraAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_region_selector);
    }

    /**
     * No child-view listeners are registered for the row.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper helper) {}

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, RegionEntity regionEntity) {
        helper.setText(R.id.region_name, regionEntity.regionName);
    }
}
