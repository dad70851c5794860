/*
 * Binds address entries into RecyclerView rows through the BGA adapter base. setItemChildListener
 * registers the check, edit and delete views for child clicks. fillData fills in the name, phone
 * and full address for each row. The operateCode given at construction decides for every row
 * whether delete is offered, and each entry's default flag picks the icon on the check view.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.address.AddressManagerActivity;
import com.pelrilix.xltx.model.AddressEntity;

public class AddressAdapter extends BGARecyclerViewAdapter<AddressEntity> {
    /**
     * Mode passed by the owner; every bind compares it against
     * AddressManagerActivity.operateChoose.
     */
    private int operateCode;

    public AddressAdapter(RecyclerView recyclerView, int operateCode) {
        super(recyclerView, R.layout.adapter_item_address);
        this.operateCode = operateCode;
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
        viewHolderHelper.setItemChildClickListener(R.id.tv_check);
        viewHolderHelper.setItemChildClickListener(R.id.tv_edit);
        viewHolderHelper.setItemChildClickListener(R.id.tv_delete);
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, AddressEntity model) {
        viewHolderHelper.setText(R.id.name, model.recipientName);
        viewHolderHelper.setText(R.id.phone, model.recipientPhone);
        // Province, city, district and street are joined with no separator.
        viewHolderHelper.setText(R.id.address, model.provinceName + model.cityName + model.districtName + model.recipientAddress);

        TextView tv_check = viewHolderHelper.getView(R.id.tv_check);
        TextView tv_delete = viewHolderHelper.getView(R.id.tv_delete);

        // In choose mode the delete action is hidden. Visibility is set both ways because rows are
        // reused.
        if (operateCode == AddressManagerActivity.operateChoose) {
            tv_delete.setVisibility(View.GONE);
        } else {
            tv_delete.setVisibility(View.VISIBLE);
        }

        if (model.isDefault == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.zfxz);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_check.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.zfxz1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_check.setCompoundDrawables(drawable, null, null, null);
        }

    }
}
