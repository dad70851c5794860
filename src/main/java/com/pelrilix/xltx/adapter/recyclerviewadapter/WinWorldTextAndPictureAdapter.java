/*
 * Extends the BGA recycler adapter for WinWorldFicationResponse.ListEntity items. The constructor
 * passes the RecyclerView and an item layout id of 0 to the base class, and fillData sets nothing
 * on the row.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.model.WinWorldFicationResponse;

public class WinWorldTextAndPictureAdapter extends BGARecyclerViewAdapter<WinWorldFicationResponse.ListEntity> {

    public WinWorldTextAndPictureAdapter(RecyclerView recyclerView) {
        super(recyclerView, 0);
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, WinWorldFicationResponse.ListEntity model) {

    }
}
