/*
 * Binds city entries to a RecyclerView for the bank-card flow, writing each entry's region name
 * into the single text view of the city item layout. The BGA base class drives fillData for each
 * bound row.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.AddBankCityResonse;

public class WinWorldAddBankCityAdapter extends BGARecyclerViewAdapter<AddBankCityResonse> {

    public WinWorldAddBankCityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.add_bank_city_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AddBankCityResonse addBankCityResonse) {
        helper.setText(R.id.region_name, addBankCityResonse.getRegionName());
    }
}
