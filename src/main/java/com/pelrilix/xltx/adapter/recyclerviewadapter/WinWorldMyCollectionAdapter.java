/*
 * Binds collected-goods rows with the product name, the retail price after a "￥" sign, and the
 * product image loaded from its URL.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinWorldMyCollectResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldMyCollectionAdapter extends BGARecyclerViewAdapter<WinWorldMyCollectResponse.ListBean> {

    public WinWorldMyCollectionAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_collect_goods_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldMyCollectResponse.ListBean model) {
        helper.setText(R.id.tv_introduce,model.productName);
        // retailPrice is appended in whatever string form the field gives.
        helper.setText(R.id.tv_price, "￥" +model.retailPrice);
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.load(mContext,model.imageUrl, imageView);
    }
}
