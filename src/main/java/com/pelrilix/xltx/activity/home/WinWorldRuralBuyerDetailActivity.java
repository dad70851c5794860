/*
 * Shows the detail page of one item chosen elsewhere. onCreate reads the item id and title from
 * the launching Intent, sets the title bar and posts a detail request. A successful reply flows
 * into initData, which fills the header text, builds two horizontal image rows that open a
 * full-screen viewer, and hands the designer list to the inner ListViewAdapter. initData also
 * styles the subscribe button by the booked flag and renders the HTML description through setWeb.
 * The id and title fields are shared state: they are set once in onCreate and forwarded by OnClick
 * to the pay screen after a login check.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CircleImageView;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.ListViewHeight;
import com.pelrilix.xltx.customui.webview.NativeWebView;
import com.pelrilix.xltx.customui.webview.NativeWebViewClient;
import com.pelrilix.xltx.model.WinWorldRuralBuyerDetailResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldRuralBuyerDetailActivity extends BaseActivity
{
	/**
	 * Recreated on every initData call and attached to lvhListView before its data is set.
	 */
	ListViewAdapter adapter;
	/**
	 * Item id from the Intent extra "id". It is 0 when the extra is missing, and it is sent both
	 * in the request and to the pay screen.
	 */
	private int id;
	/**
	 * Null when the extra is absent. It is shown in the title bar and passed on to the pay screen.
	 */
	private String title;
	@Bind(R.id.title_bar)
	CommonTitleBar titleBar;
	@Bind(R.id.iv_image)
	ImageView ivImage;
	@Bind(R.id.tv_year_fixed)
	TextView tvYearFixed;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.tv_area)
	TextView tvArea;
	@Bind(R.id.tv_phone)
	TextView tvPhone;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.layout_scroll1)
	LinearLayout layoutScroll1;
	@Bind(R.id.layout_scroll2)
	LinearLayout layoutScroll2;
	@Bind(R.id.lvh_listView)
	ListViewHeight lvhListView;
	@Bind(R.id.tv_subscribe)
	TextView tvSubscribe;
	@Bind(R.id.nw_webview)
	NativeWebView nwWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_win_world_rural_buyer_detail);
		// Binding must come before initView and before the request callbacks run, because both use
		// the bound fields, which would otherwise still be null.
		ButterKnife.bind(this);
		StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));// 状态栏颜色

		if (getIntent() != null)
		{
			id = getIntent().getIntExtra("id", 0);
			title = getIntent().getStringExtra("title");
		}
		initView();
		request();
	}

	private void initView()
	{
		titleBar.setCenterText(title);
	}

	private void request()
	{
		// The dialog opened here is closed first thing in both onError and onResponse, so every
		// finished call clears it, whether it failed or not.
		showProgressDialog();
		JPHRequestBase request = new JPHRequestBase();
		// The params are the stored customer id and the item id. create2 is given the
		// ruralHomeBuyersDetail constant, while the post itself always goes to baseUrl.
		request.addParam("customerId", CommonUtils.getWinCustomerId())
				.addParam("id", id).create2(CommonConstant.ruralHomeBuyersDetail);
		OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback()
		{
			@Override
			public void onError(Call call, Exception e)
			{
				cancleProgressDialog();
			}

			@Override
			public void onResponse(String result)
			{
				cancleProgressDialog();
				try
				{
					// The first parse uses an untyped payload and reads only success and message,
					// so an error reply whose data does not fit the detail model can still be
					// reported.
					JPHResponseBase resultBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>()
					{
					}.getType());
					// A success value of 0 is treated as failure and the server message is shown
					// as a toast. The "" + turns a null message into the text "null" rather than
					// throwing.
					if (resultBase.getSuccess() == 0)
					{
						ToastUtil.showToast("" + resultBase.getMessage());
					}
					else
					{
						// Only on success is the same string parsed a second time with the
						// concrete model type.
						JPHResponseBase<WinWorldRuralBuyerDetailResponse> jphResponseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldRuralBuyerDetailResponse>>()
						{
						}.getType());
						WinWorldRuralBuyerDetailResponse data = jphResponseBase.getData();
						// When data is null, the page keeps its layout defaults.
						if (data != null)
						{
							initData(data);
						}
					}
				}
				catch (Exception e)
				{
					// Any exception from either parse or from initData is printed and swallowed. A
					// malformed reply therefore leaves the screen partly filled instead of ending
					// the activity.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fills every bound view from one reply. Calling it again rebuilds both image rows and the
	 * list adapter rather than appending to them.
	 */
	private void initData(WinWorldRuralBuyerDetailResponse data)
	{
		ImageLoader.load(this, data.image, ivImage);
		tvYearFixed.setText("租赁年限：" + data.leaseTerm);
		tvPrice.setText(data.price + "");
		// Area and layout share one line, joined by a run of spaces.
		tvArea.setText("占地面积：" + data.area + "          " + data.apartmentLayout);
		tvPhone.setText("联系电话：" + data.phone);
		tvAddress.setText(data.address);

		final List<String> outdoorImg = data.outdoorImg;
		// One LayoutParams object is shared by every image in both rows, so changing it after the
		// loops would resize all of them. The MATCH_PARENT values given to the constructor are
		// replaced at once by the fixed sizes from DisplayUtil.dip2px.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.width = DisplayUtil.dip2px(330);
		lp.height = DisplayUtil.dip2px(200);
		lp.rightMargin = DisplayUtil.dip2px(10);
		// Cleared first so that a repeated call does not append a second set of images.
		layoutScroll1.removeAllViews();
		for (int i = 0; i < outdoorImg.size(); i++)
		{
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.load2(this, outdoorImg.get(i), imageView);
			// The tag carries the image's index so the click handler knows which image was tapped.
			// For example, the third image has tag 2 and opens the viewer at position 2.
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Integer position = (Integer) v.getTag();
					Intent intent = new Intent(WinWorldRuralBuyerDetailActivity.this, ImageShowActivity.class);
					// The cast needs the parsed list to be an ArrayList, which is what Gson builds
					// for List fields by default.
					intent.putStringArrayListExtra("strImages", (ArrayList<String>) outdoorImg);
					intent.putExtra("value", position);
					startActivity(intent);
				}
			});
			layoutScroll1.addView(imageView, lp);
		}
		layoutScroll2.removeAllViews();
		final List<String> indoorImg = data.indoorImg;
		// Built the same way as the outdoor row, but with the indoor list and its own index tags,
		// so a tap opens the viewer on the indoor images.
		for (int i = 0; i < indoorImg.size(); i++)
		{
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.load2(this, indoorImg.get(i), imageView);
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Integer position = (Integer) v.getTag();
					Intent intent = new Intent(WinWorldRuralBuyerDetailActivity.this, ImageShowActivity.class);
					intent.putStringArrayListExtra("strImages", (ArrayList<String>) indoorImg);
					intent.putExtra("value", position);
					startActivity(intent);
				}
			});
			layoutScroll2.addView(imageView, lp);
		}
		List<WinWorldRuralBuyerDetailResponse.DesignerListBean> listBeanList = data.designerList;
		// setData calls notifyDataSetChanged, so the list refreshes even though the adapter was
		// attached before it had data.
		adapter = new ListViewAdapter();
		lvhListView.setAdapter(adapter);
		adapter.setData(listBeanList);
		// When flag is true, the button shows the booked label with its own colour and white text
		// and is made unclickable. When it is false, the button shows the booking prompt in the
		// default colours.
		if (data.flag)
		{
			tvSubscribe.setText("已预约");
			tvSubscribe.setBackgroundColor(getResources().getColor(R.color.x_subscribed));
			// 0xffffffff is opaque white in ARGB.
			tvSubscribe.setTextColor(0xffffffff);
			tvSubscribe.setClickable(false);
		}
		else
		{
			tvSubscribe.setText("立即预约实地考察");
			tvSubscribe.setBackgroundColor(getResources().getColor(R.color.main_default));
			tvSubscribe.setTextColor(getResources().getColor(R.color.x_back_color));
		}
		setWeb(data.description);
	}

	/**
	 * Configures nwWebView and renders webArticals as an HTML string. Each call replaces the
	 * WebViewClient and reapplies the settings before loading.
	 */
	public void setWeb(String webArticals)
	{
		//重写WebViewClient
		NativeWebViewClient mWebViewClient = new NativeWebViewClient()
		{
			// Returning false lets the WebView load tapped links itself instead of handing them to
			// another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				return false;
			}
		};
		nwWebView.setWebViewClient(mWebViewClient);
		WebSettings webSettings = nwWebView.getSettings();

		webSettings.setBlockNetworkImage(true);//阻止加载网络图片
		webSettings.setAllowFileAccess(true);//设置可以访问文件
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//自适应DOM大小
		webSettings.setUseWideViewPort(true);//wideviewport
		webSettings.setLoadWithOverviewMode(true);//loadwithoverviewmode
		webSettings.setSupportZoom(true);//可以缩放
		webSettings.setBuiltInZoomControls(true);//设置缩放按钮
		webSettings.setDisplayZoomControls(false);//不显示缩放按钮

		webSettings.setSupportMultipleWindows(false);// 不支持多窗口
		webSettings.setAppCacheEnabled(true);//使用缓存
		webSettings.setDatabaseEnabled(true);// 启用数据库
		webSettings.setDomStorageEnabled(true);// 开启DomStorage缓存
		webSettings.setGeolocationEnabled(true);// 启用地理定位
		webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 设置应用缓存大小
		// getDir with mode 0 (MODE_PRIVATE) creates the directory in app storage if needed and
		// returns it.
		webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());// 设置应用缓存路径
		webSettings.setDatabasePath(this.getDir("databases", 0).getPath());// 设置数据库路径
		webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());//设置定位的数据库路径
		webSettings.setPluginState(WebSettings.PluginState.ON);//开启插件
		//提高网页渲染的优先级
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		//设置默认编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		//设置是否保存数据
		webSettings.setSaveFormData(true);
		//启用javascript
		webSettings.setJavaScriptEnabled(true);
		//允许javascript打开新窗口
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// createInstance must run before getInstance, which throws otherwise.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().sync();
		// With a null base URL the content gets about:blank as its base. The declared UTF-8
		// encoding matches the default text encoding set above.
		nwWebView.loadDataWithBaseURL(null, webArticals, "text/html;charset=UTF-8", "utf-8", null);
	}

	/**
	 * Bound to the subscribe view. When CommonUtils.isLogin(true, this) is false it returns
	 * without opening the pay screen. Otherwise it forwards the same id and title extras that
	 * opened this page.
	 */
	@OnClick({R.id.tv_subscribe})
	void OnClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv_subscribe:
				if (!CommonUtils.isLogin(true, this))
				{
					return;
				}
				Intent intent4 = new Intent(this, WinWorldRuralBuyerPayActivity.class);
				intent4.putExtra("id", id);
				intent4.putExtra("title", title);
				startActivity(intent4);
				break;
		}
	}

	/**
	 * Lists the designer entries of the reply. getCount reports 0 until setData is given a
	 * non-null list, for example before initData runs or when designerList was null.
	 */
	public class ListViewAdapter extends BaseAdapter
	{
		private List<WinWorldRuralBuyerDetailResponse.DesignerListBean> data;
		private LayoutInflater inflater;

		public ListViewAdapter()
		{
			inflater = LayoutInflater.from(WinWorldRuralBuyerDetailActivity.this);
		}

		public void setData(List<WinWorldRuralBuyerDetailResponse.DesignerListBean> data)
		{
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount()
		{
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return data.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The position doubles as the id, so an id only identifies an entry while the list
			// stays unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// A fresh row is inflated and its view lookups are cached in a ViewHolder stored as
			// its tag. A recycled row reuses that holder.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.layout_riral_buyer_detail_item, null);
				holder.civImage = (CircleImageView) convertView.findViewById(R.id.civ_image);
				holder.tvMark = (TextView) convertView.findViewById(R.id.tv_mark);
				holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
				holder.layoutScroll1 = (LinearLayout) convertView.findViewById(R.id.layout_scroll1);
				holder.layoutScroll2 = (LinearLayout) convertView.findViewById(R.id.layout_scroll2);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			WinWorldRuralBuyerDetailResponse.DesignerListBean listBean = data.get(position);
			ImageLoader.load(WinWorldRuralBuyerDetailActivity.this, listBean.headSculpture, holder.civImage);
			holder.tvMark.setText(listBean.mark);
			holder.tvName.setText(listBean.name);
			holder.tvDescription.setText(listBean.description);
			List<String> strings = listBean.outdoorImg;
			// Rebuilt on each call with the same sizes as the page rows, and shared by every image
			// in this row.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.width = DisplayUtil.dip2px(330);
			lp.height = DisplayUtil.dip2px(200);
			lp.rightMargin = DisplayUtil.dip2px(10);
			// A recycled row still holds the images of the entry it last showed, so both rows are
			// cleared before refilling. Without this, images from other designers would pile up.
			holder.layoutScroll1.removeAllViews();
			for (int i = 0; i < strings.size(); i++)
			{
				ImageView imageView = new ImageView(WinWorldRuralBuyerDetailActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Unlike the page rows, these images get no tag or click listener, so tapping them
				// opens nothing.
				ImageLoader.load2(WinWorldRuralBuyerDetailActivity.this, strings.get(i), imageView);
				holder.layoutScroll1.addView(imageView, lp);
			}
			holder.layoutScroll2.removeAllViews();
			List<String> strings2 = listBean.indoorImg;
			for (int i = 0; i < strings2.size(); i++)
			{
				ImageView imageView = new ImageView(WinWorldRuralBuyerDetailActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ImageLoader.load2(WinWorldRuralBuyerDetailActivity.this, strings2.get(i), imageView);
				holder.layoutScroll2.addView(imageView, lp);
			}
			return convertView;
		}

		/**
		 * Holds one row's child views so that scrolling avoids repeated findViewById calls.
		 */
		public class ViewHolder
		{
			public CircleImageView civImage;
			public TextView tvMark;
			public TextView tvName;
			public TextView tvDescription;

			public LinearLayout layoutScroll1;
			public LinearLayout layoutScroll2;
		}
	}

}
