/*
 * Shows a two-column grid of products taken from CommonUtils.getBrowerData rather than from a
 * network request, reloading the list on every resume and showing the empty view when it has no
 * items. onCreate runs init after ButterKnife has filled the fields, so init can use them, and
 * onResume can rely on mAdapter existing. A tap on an item opens ProductDetailActivity for that
 * product. Pull to refresh only resets the page counter and closes the indicator.
 */
package com.pelrilix.xltx.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.ProductAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductBrowerListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;

    /**
     * Replaced as a whole on each resume and then passed to the adapter.
     */
    private List<ProductEntity> mProductList = new ArrayList<>();
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    private int currentPage = 1;
    private int totalPage = Integer.MAX_VALUE;


    private ProductAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_brower_list);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume means the grid shows whatever getBrowerData returns at the
        // moment the user comes back to this screen.
        mProductList = CommonUtils.getBrowerData();
        mAdapter.setDatas(mProductList);
        if (mAdapter.getDatas().size() == 0) {
            empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    private void init() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        // Loading more is hidden because the whole list comes from a single getBrowerData call.
        bga_efreshLayout.setIsShowLoadingMoreView(false);

        mAdapter = new ProductAdapter(recyclerview);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setType(2);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mAdapter);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // No data is fetched here: the page counter is reset and the indicator is closed at once,
        // because the list is only reloaded in onResume.
        currentPage = 1;
        bga_efreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return currentPage < totalPage;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes the adapter's current list, and the product id is passed to the detail
        // screen as a string extra.
        ProductEntity productEntity = mAdapter.getDatas().get(position);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", "" + productEntity.productId);
        startActivity(intent);
    }

    private void onLoad() {
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }



}
