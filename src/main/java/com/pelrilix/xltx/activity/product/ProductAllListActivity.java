/*
 * Shows a product list handed over entirely through intent extras, in a two-column grid with a
 * title from a second extra. No request is sent: onCreate binds the views and init fills the
 * adapter once from the passed list. The same step decides whether the no-data view shows.
 * Pull-to-refresh only resets the page and closes the header. Tapping a product opens
 * ProductDetailActivity with that product's id as a string.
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
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.util.CommonConstant;

import java.util.List;

/**
 * <p>Description:</p>
 * <li>全部产品列表</>
 */
public class ProductAllListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
		BGAOnRVItemClickListener {

	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;
	@Bind(R.id.bga_efreshLayout)
	BGARefreshLayout bga_efreshLayout;
	@Bind(R.id.title_bar)
	CommonTitleBar title_bar;
	@Bind(R.id.empty)
	CustomSpecialBackgroud empty;

	/**
	 * Holds the list taken from the first intent extra, which is given to the adapter once in
	 * init.
	 */
	private List<ProductEntity> mProductList;
	private int currentPage = 1;
	private int totalPage = Integer.MAX_VALUE;
	private ProductAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_all_list);
		ButterKnife.bind(this);
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The list arrives as a Serializable extra and is cast without a check. The title falls
		// back to "" when the second extra is absent.
		mProductList = (List<ProductEntity>) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
		String title = getIntent().getExtras().getString("com.example.taojinzi_seller.EXTRA_POST_DATA2","");
		title_bar.getCenterView().setText(title);
		//刷新控制
		BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
		bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
		bga_efreshLayout.setDelegate(this);
		bga_efreshLayout.setIsShowLoadingMoreView(false);
		//产品列表
		mAdapter = new ProductAdapter(recyclerview);
		// The data is added before the adapter is attached, so the grid draws the full list on its
		// first layout.
		mAdapter.addNewDatas(mProductList);
		mAdapter.setOnRVItemClickListener(this);
		mAdapter.setType(2);
		// Two items per row.
		recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerview.setHasFixedSize(true);
		recyclerview.setAdapter(mAdapter);
		// The empty state is decided only here, since nothing reloads the list later.
		if (mAdapter.getDatas().size() == 0) {
			empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
		} else {
			empty.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
		// A refresh only resets the page counter and closes the header. It does not reload the
		// list.
		currentPage = 1;
		bga_efreshLayout.endRefreshing();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		// With currentPage at 1 and totalPage at Integer.MAX_VALUE, this returns true.
		return currentPage < totalPage;
	}

	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {
		ProductEntity productEntity = mAdapter.getDatas().get(position);
		Intent intent = new Intent(this, ProductDetailActivity.class);
		// The product id is passed on as a string, built by concatenating it with "".
		intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", productEntity.productId + "");
		startActivity(intent);
	}

	private void onLoad() {
		bga_efreshLayout.endRefreshing();
		bga_efreshLayout.endLoadingMore();
	}

}
