/*
 * Binds each WinWorldStoreResponse.ListEntity shop into a layout_store_item row: logo, name,
 * province, city and praise rate. After those it adds a strip of CustomImageAndText thumbnails,
 * one per entry in productList, each showing its image and VIP price. Thumbnails are square and
 * sized so that three fit across the screen.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CustomImageAndText;
import com.pelrilix.xltx.model.WinWorldStoreResponse;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

import java.util.List;

/**
 * 商铺列表的 条目适配器
 */
public class WinWorldStoreAdapter extends BGARecyclerViewAdapter<WinWorldStoreResponse.ListEntity> {

    public WinWorldStoreAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_store_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinWorldStoreResponse.ListEntity model) {

        ImageView shopImage = helper.getView(R.id.iv_image);
        ImageLoader.load(mContext, model.shopLogo, shopImage);

        helper.setText(R.id.tv_title, model.shopName);
        helper.setText(R.id.tv_pro, model.provinceName);
        helper.setText(R.id.tv_city, model.cityName);
        helper.setText(R.id.tv_praise, model.praise + "%好评");

        LinearLayout layout = helper.getView(R.id.layout_image);
        List<WinWorldStoreResponse.ListEntity.ProductListEntity> productList = model.productList;

        // One params object is shared by every thumbnail added in this bind. Its width and height
        // are set below, before any addView call.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Screen width less 30dp, split three ways. If getWidth() is 1080 and dip2px(30) is 90,
        // each square is (1080 - 90) / 3 = 330 px, with a 2dp margin on each side.
        int width = (DisplayUtil.getWidth() - DisplayUtil.dip2px(30)) / 3;

        params.leftMargin = DisplayUtil.dip2px(2);
        params.rightMargin = DisplayUtil.dip2px(2);
        params.height = width;
        params.width = width;

        // Old thumbnails are cleared, and rebuilt only when this shop has products.
        layout.removeAllViews();
        if (productList != null && productList.size() != 0) {

            // Every product gets a thumbnail; the loop does not stop at three.
            for (int i = 0; i < productList.size(); i++) {

                CustomImageAndText imageAndText = new CustomImageAndText(mContext);
                ImageLoader.load(mContext, productList.get(i).imageUrl, imageAndText.getIvImage());
                imageAndText.getTvPrice().setText("￥" + productList.get(i).vipPrice);

                layout.addView(imageAndText, params);
            }
        }
    }
}
