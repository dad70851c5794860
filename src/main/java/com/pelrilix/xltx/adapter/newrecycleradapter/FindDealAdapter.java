/*
 * Binds deal entries to adapter_item_find_deal rows showing the title, a salary range line, a
 * publisher line with contact name and position, and a list image loaded through ImageLoader.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.DealListResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class FindDealAdapter extends RecyclerViewAdapter<DealListResponse.ListBean> {
    public FindDealAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_deal);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, DealListResponse.ListBean model) {
        helper.setText(R.id.tv1,model.getTitle());
        // Min and max salary are joined by "~" between decorative dashes, so 3000 and 5000 show as
        // "— •  3000~5000  • —".
        helper.setText(R.id.tv2,"— •  "+model.getMinSalary()+"~"+model.getMaxSalary()+"  • —");
        helper.setText(R.id.tv3,"发布人："+model.getContactName()+"("+model.getContactPosition()+")");
        ShapeImageView image =  helper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext,model.getListImg(),image);
    }
}
