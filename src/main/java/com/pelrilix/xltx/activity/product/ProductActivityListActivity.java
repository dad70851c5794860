/*
 * Shows the products of one promotional activity, which another screen passes in as a Serializable
 * intent extra. onCreate reads that extra first, and init then sets the title, starts a countdown
 * to the activity's start or end, wires pull-to-refresh and begins a refresh. The refresh leads to
 * getProductList, which posts request "1075" and replaces the list with the server's response. It
 * also rebuilds a banner carousel whenever the response carries banners. The isLoading flag and
 * onLoad keep requests from overlapping, and tapping a row opens the detail screen with a
 * ProductActivityPassEntity.
 */
package com.pelrilix.xltx.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.cycleviewpage.HomePageImagePagerAdapter;
import com.pelrilix.xltx.adapter.recyclerviewadapter.ProductActivityAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.charlesui.CountDownView;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.ActivityProduct;
import com.pelrilix.xltx.model.ActivityProductLiistResponse;
import com.pelrilix.xltx.model.ActivityProductListEntity;
import com.pelrilix.xltx.model.HomePageBannerEntity;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <p>Description:</p>
 * <li>活动产品列表</>
 */
public class ProductActivityListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
		BGAOnRVItemClickListener {

	@Bind(R.id.recyclerview)
	RecyclerView recyclerview;
	@Bind(R.id.bga_efreshLayout)
	BGARefreshLayout bga_efreshLayout;
	@Bind(R.id.empty)
	CustomSpecialBackgroud empty;
	@Bind(R.id.count_down_view)
	CountDownView count_down_view;
	@Bind(R.id.title_bar)
	CommonTitleBar title_bar;
	@Bind(R.id.view_pager)
	AutoScrollViewPager viewPager;
	@Bind(R.id.image_layout)
	RelativeLayout image_layout;
	@Bind(R.id.product_image_cursor)
	RadioGroup product_image_cursor;

	private List<ProductEntity> mProductList = new ArrayList<ProductEntity>();
	private TextView tv_time_tag;
	/**
	 * getProductList returns early once currentPage exceeds totalPage, and totalPage starts at
	 * Integer.MAX_VALUE, so that check does not block the first load.
	 */
	private int currentPage = 1;
	private int totalPage = Integer.MAX_VALUE;
	private ProductActivityAdapter mAdapter;
	/**
	 * Set to true when a request starts and cleared by onLoad in both the error and the response
	 * callback, so a refresh and a load-more cannot run at the same time.
	 */
	private boolean isLoading;
	/**
	 * Its title, beginTime, endTime, id and activityType drive the title bar, the countdown and
	 * the request parameters.
	 */
	private ActivityProduct mActivityProduct;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_activity_list);
		ButterKnife.bind(this);
		// The caller must supply this extra under this key, because init and changeTime read the
		// object's fields straight away.
		mActivityProduct = (ActivityProduct) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		//图片展示区域
		image_layout.getLayoutParams().height = (int) (DisplayUtil.getWidth() * 1f / 640 * 210);
		// The height set just above keeps a 640:210 width-to-height ratio, so a 1080 px screen
		// gives 1080 / 640 × 210 = 354 px. The area stays hidden until initBanner receives at
		// least one banner.
		image_layout.setVisibility(View.GONE);

		// Must be found before changeTime runs, because changeTime sets this label's text.
		tv_time_tag = (TextView) findViewById(R.id.tv_time_tag);
		//标题
		title_bar.getCenterView().setText(mActivityProduct.title);
		// Only the left button does anything, and it acts as the back key.
		title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
			@Override
			public void leftViewClick(TextView textView) {
				onBackPressed();
			}

			@Override
			public void rightViewClick(TextView textView) {

			}

			@Override
			public void centerViewClick(TextView textView) {

			}
		});
		//时间
		changeTime();
		//刷新控制
		BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
		// With this screen as delegate, a pull-down calls onBGARefreshLayoutBeginRefreshing. The
		// footer view is hidden, so no loading-more view is shown.
		bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
		bga_efreshLayout.setDelegate(this);
		bga_efreshLayout.setIsShowLoadingMoreView(false);

		//产品列表
		mAdapter = new ProductActivityAdapter(recyclerview);
		// Row taps go to onRVItemClick, which reads the row's data from this adapter.
		mAdapter.setOnRVItemClickListener(this);
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		recyclerview.setHasFixedSize(true);
		recyclerview.setAdapter(mAdapter);
		// Starts the refresh state, which reaches getProductList through the delegate set above,
		// so the first load follows the same path as a pull-down.
		bga_efreshLayout.beginRefreshing();
	}

	/**
	 * 改变倒计时
	 */
	private void changeTime() {
		// Picks a phase by comparing now with the activity window. With beginTime 1000, endTime
		// 5000 and now 3000, the label reads "until end" and the timer runs for 2000 ms. If now
		// equals beginTime exactly, no branch matches and the label and timer stay as they were.
		if (System.currentTimeMillis() > mActivityProduct.beginTime && System.currentTimeMillis() < mActivityProduct.endTime) {
			tv_time_tag.setText("距离结束:");
			count_down_view.start(mActivityProduct.endTime - System.currentTimeMillis());
			count_down_view.setOnTimeResponse(new CountDownView.OnTimeResponse() {
				@Override
				public void onTimeFinish(boolean isFinish, long reMainTime) {
					// When the countdown finishes, changeTime runs again so the screen moves on to
					// the next phase, from running to ended.
					if (isFinish) {
						changeTime();
					}
				}
			});
		} else if (System.currentTimeMillis() < mActivityProduct.beginTime) {
			// The activity has not started yet, so the timer counts down to beginTime. When it
			// finishes, changeTime switches to the running phase.
			tv_time_tag.setText("距离开始:");
			count_down_view.start(mActivityProduct.beginTime - System.currentTimeMillis());
			count_down_view.setOnTimeResponse(new CountDownView.OnTimeResponse() {
				@Override
				public void onTimeFinish(boolean isFinish, long reMainTime) {
					if (isFinish) {
						changeTime();
					}
				}
			});
		} else if (System.currentTimeMillis() >= mActivityProduct.endTime) {
			// Once the activity is over, the screen shows a toast and closes itself instead of
			// showing a timer.
			ToastUtil.showToast("活动已结束");
			onBackPressed();
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
		// A refresh restarts at page 1. The header is closed at once, before the response arrives,
		// and onLoad closes it again afterwards.
		currentPage = 1;
		bga_efreshLayout.endRefreshing();
		getProductList();
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
		// Loads more and then reports whether pages remain, which is true while currentPage is
		// below totalPage.
		getProductList();
		return currentPage < totalPage;
	}

	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {
		// The position indexes the adapter's current data. Only the four ids are copied into the
		// Serializable pass object, which is sent under the same extra key this screen reads.
		ActivityProductListEntity productEntity = mAdapter.getDatas().get(position);
		Intent intent = new Intent(this, ProductActivityDetailActivity.class);
		ProductActivityPassEntity passEntity = new ProductActivityPassEntity();
		passEntity.activityId = productEntity.activityId;
		passEntity.activityType = productEntity.activityType;
		passEntity.productId = productEntity.productId;
		passEntity.productPriceId = productEntity.productPriceId;

		intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", passEntity);
		startActivity(intent);
	}

	/**
	 * 获取活动产品列表
	 */
	private void getProductList() {
		// Skips the call while a request is in flight or when the pages are used up. Otherwise it
		// sets the flag before building the request.
		if (currentPage > totalPage || isLoading)
			return;
		isLoading = true;
		JPHRequestBase request = new JPHRequestBase();
		// The request carries the customer, the activity id, the shop and the activity type, and
		// create is called with the request code "1075".
		request.addParam("customerId", CommonUtils.getWinCustomerId())
				.addParam("activityId", mActivityProduct.id)
				.addParam("shopId", CommonUtils.getShopId())
				.addParam("activityType", mActivityProduct.activityType)
				.create("1075");
		// Both callbacks call onLoad first, so isLoading and the refresh state are reset whatever
		// the outcome.
		OkHttpUtils
				.post()
				.tag(this)
				.url(CommonConstant.appUrl)
				.params(request)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						onLoad();
					}

					@Override
					public void onResponse(String result) {
						onLoad();
						try {
							// The first parse uses Object as the data type, so the success flag
							// and message can be read without depending on the shape of the data.
							// A success value of 0 only shows the server's message.
							JPHResponseBase<Object> data = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
							}.getType());
							if (data.getSuccess() == 0)
								ToastUtil.showToast("" + data.getMessage());
							else {
								// The second parse reads the same body into the typed response,
								// once success is known.
								JPHResponseBase<ActivityProductLiistResponse> responses = new Gson().fromJson(result, new TypeToken<JPHResponseBase<ActivityProductLiistResponse>>() {
								}.getType());
								ActivityProductLiistResponse response = responses.getData();
								if (response == null) {
									ToastUtil.showToast("" + responses.getMessage());
								} else {
									List<ActivityProductListEntity> productList = response.list;
									// Clearing before adding means each load replaces the list
									// rather than appending to it. A null list is treated as
									// empty.
									mAdapter.clear();
									mAdapter.addNewDatas(productList == null ? new ArrayList<ActivityProductListEntity>() : productList);

									// An empty result shows the no-data view, and any other result
									// hides it.
									if (mAdapter.getDatas().size() == 0) {
										empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
									} else {
										empty.setVisibility(View.GONE);
									}
									//初始化图片轮播
									initBanner(response.bannerList);
								}
							}
						} catch (Exception e) {
							// Any exception while parsing or updating the list ends up here. The
							// no-data view appears only if nothing is shown already, so earlier
							// rows stay visible.
							e.printStackTrace();
							ToastUtil.showToast("数据加载失败");
							if (mAdapter.getDatas().size() == 0) {
								empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
							}
						}
					}
				});
	}

	/**
	 * Clears the request flag and ends both the refresh state and the load-more state, whichever
	 * of them started the request.
	 */
	private void onLoad() {
		isLoading = false;
		bga_efreshLayout.endRefreshing();
		bga_efreshLayout.endLoadingMore();
	}

	/**
	 * 初始化图片轮播
	 */
	private void initBanner(List<HomePageBannerEntity> bannerList) {
		// With no banners, the whole image area is hidden and the pager is left as it was.
		if (bannerList == null || bannerList.size() == 0) {
			image_layout.setVisibility(View.GONE);
			return;
		}
		image_layout.setVisibility(View.VISIBLE);
		// Rebuilds the indicators: the old ones are removed, one radio button is inflated and
		// attached per banner, and the first one is checked.
		product_image_cursor.removeAllViews();
		for (int i = 0; i < bannerList.size(); i++) {
			LayoutInflater.from(this).inflate(R.layout.gallery_indicator, product_image_cursor, true);
		}
		if (bannerList.size() > 0) {
			((RadioButton) product_image_cursor.getChildAt(0)).setChecked(true);
		}
		viewPager.setAutoScrollDurationFactor(6);
		viewPager.setInterval(3000);
		viewPager.setAdapter(new HomePageImagePagerAdapter(this, bannerList));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Only a carousel with more than one banner loops and scrolls by itself. A single banner
		// stays still.
		if (bannerList.size() > 1) {
			viewPager.setCycle(true);
			viewPager.startAutoScroll();
		} else {
			viewPager.setCycle(false);
			viewPager.stopAutoScroll();
		}
	}

	/**
	 * Keeps the indicator row in step with the pager by checking the radio button of the page that
	 * becomes current.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * The modulo maps a pager position that can run past the banner count back onto the
		 * indicators. With 3 banners, position 7 gives 7 % 3 = 1, so the second indicator is
		 * checked.
		 */
		public void onPageSelected(int position) {
			((RadioButton) product_image_cursor.getChildAt(position % product_image_cursor.getChildCount()))
					.setChecked(true);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	}

}
