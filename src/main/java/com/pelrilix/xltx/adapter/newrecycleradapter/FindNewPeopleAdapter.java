/*
 * Binds new-people entries to adapter_item_find_new_people rows. Each row shows only the entry's
 * nickname and its head sculpture image, loaded into a ShapeImageView through ImageLoader.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.NewPeopleListResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class FindNewPeopleAdapter extends RecyclerViewAdapter<NewPeopleListResponse.ListBean> {
    public FindNewPeopleAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_new_people);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, NewPeopleListResponse.ListBean model) {
        helper.setText(R.id.tv1,model.getNickname());
        ShapeImageView image = helper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext,model.getHeadSculpture(),image);
    }
}
