/*
 * Binds group entries to adapter_item_find_xiaozu_list rows showing the name, the description, a
 * member count line and the group icon, loaded into a ShapeImageView through ImageLoader.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.XiaoZuListResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class FindXiaozuAdapter extends RecyclerViewAdapter<XiaoZuListResponse.ListBean>{
    public FindXiaozuAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_xiaozu_list);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, XiaoZuListResponse.ListBean model) {
        helper.setText(R.id.tv1,model.getName());
        helper.setText(R.id.tv2,model.getDescription());
        // The person count is appended as it is, so 12 shows as "群聊人数：12".
        helper.setText(R.id.tv3,"群聊人数："+model.getPerson());
        ShapeImageView image =  helper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext,model.getIcon(),image);
    }
}
