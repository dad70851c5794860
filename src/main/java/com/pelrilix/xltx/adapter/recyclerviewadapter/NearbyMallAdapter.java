/*
 * Binds nearby shops into rows with name, description, distance, address and logo. It then builds
 * a horizontal strip of product thumbnails from the shop's product list. Each thumbnail opens
 * ProductDetailActivity for its own product. No child views are registered with the base adapter.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.product.ProductDetailActivity;
import com.pelrilix.xltx.model.MallListEntity;
import com.pelrilix.xltx.model.ProductInfoListEntity;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class NearbyMallAdapter extends BGARecyclerViewAdapter<MallListEntity> {

    public NearbyMallAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_nearby_mall);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {
    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, MallListEntity model) {
        viewHolderHelper.setText(R.id.name, model.shopName);
        viewHolderHelper.setText(R.id.des, model.shopDescription);
        // Under 1000 the distance shows in metres, so 850 reads 850.0m. From 1000 on it is divided
        // into kilometres, so 2360 reads 2.4km.
        if (model.distance < 1000) {
            viewHolderHelper.setText(R.id.distince, String.format("%.1fm", model.distance));
        } else {
            viewHolderHelper.setText(R.id.distince, String.format("%.1fkm", model.distance / 1000));
        }
        viewHolderHelper.setText(R.id.address, model.shopAddress);
        ImageView imageView = viewHolderHelper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext, model.logo, imageView);


        LinearLayout linear_root = viewHolderHelper.getView(R.id.linear_root);
        // Rows are reused, so old thumbnails are removed before this shop's thumbnails are added.
        linear_root.removeAllViews();
        linear_root.setOrientation(LinearLayout.HORIZONTAL);
        for (final ProductInfoListEntity entity : model.productInfoList) {
            ImageView imageView1 = new ImageView(mContext);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The square side is a quarter of the screen width less 50dp. On a 1080px screen where
            // 50dp is 150px, (1080-150)/4 gives 232 after integer division.
            int value = (DisplayUtil.getWidth() - DisplayUtil.dip2px(50)) / 4;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(value, value);
            // The margin is 10dp on the left, top and bottom, and none on the right.
            layoutParams.setMargins(DisplayUtil.dip2px(10),DisplayUtil.dip2px(10),0,DisplayUtil.dip2px(10));
            imageView1.setLayoutParams(layoutParams);
            ImageLoader.loadWithFit(mContext, entity.imageUrl, imageView1);
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // The product id is sent as a String under this extra key.
                    intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", entity.productId + "");
                    mContext.startActivity(intent);
                }
            });

            linear_root.addView(imageView1);
        }
    }
}
