/*
 * Shows one product's detail screen: a two-page snap layout with the image banner and prices on
 * top and a web page below, plus a sliding panel for choosing a SKU and an amount. Startup finds
 * the views, routes every clickable to onClick, builds the panel animations, then requests the
 * product detail and the cart count through OkHttpUtils, each tagged with the activity so
 * onDestroy can cancel them. The detail reply fills the texts, builds one radio button per SKU and
 * loads the web page. The checked SKU, kept in mChooseProductPriceEntity, drives the banner, the
 * prices and the stepper bounds. Buying posts that SKU and currentSkuNumber to the cart, re-reads
 * the cart count, and flies a cart icon to the cart button before both badges change.
 */
package com.pelrilix.xltx.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.CartActivity;
import com.pelrilix.xltx.activity.login.LoginActivity;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.adapter.cycleviewpage.ProductDetailImagePagerAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.FixGridLayout;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.customui.snapscrollview.ProductDetail1;
import com.pelrilix.xltx.customui.snapscrollview.ProductDetail2;
import com.pelrilix.xltx.customui.snapscrollview.SnapPageLayout;
import com.pelrilix.xltx.customui.webview.NativeWebView;
import com.pelrilix.xltx.customui.webview.NativeWebViewClient;
import com.pelrilix.xltx.model.ProductDetailEntity;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.model.ProductPriceEntity;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 描述:商品详情
 */

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds one radio button per SKU; its checked-change listener is the only place
     * mChooseProductPriceEntity is assigned.
     */
    FixGridLayout fixGridLayout;// 自适应网格
    Button sku_reduce_button;// 减
    Button sku_add_button; // 加
    Button sku_close_button;// 关闭
    /**
     * Starts GONE. changeSkuLayoutShow shows it, and it goes GONE again only when
     * mHiddenSkuSelectorAction ends, so it stays VISIBLE while it slides out.
     */
    RelativeLayout sku_selector_layout;// 规格选择框

    /**
     * End point of the add-to-cart flight; its window position is read each time a flight starts.
     */
    ImageView iv_cart;// 购物车

    ImageView sku_product_image; // 规格图片
    TextView sku_product_old_price;// 规格销售价格
    TextView sku_product_new_price;// 规格价格以及返现
    TextView can_sold_text;// 可售数量
    TextView sku_product_name;// 商品名称
    EditText sku_amount;   // 已选规格数量
    Button btn_buy; // 底部购买
    Button btn_buy_sku; // 规格选择内购买
    /**
     * Both badges, the one in the bottom bar and the one in the panel, are set together by
     * setCartNumber and start hidden.
     */
    TextView tv_cart_count; // 购物车数量(角标)
    TextView tv_cart_count_sku; // 购物车数量(角标)
    LinearLayout linear_share;// 底部分享
    LinearLayout linear_share_sku;// 规格选择内分享
    LinearLayout linear_collect;// 底部收藏
    LinearLayout linear_collect_sku;// 规格选择内收藏
    /**
     * Backdrop behind the panel; it is shown and hidden together with sku_selector_layout.
     */
    LinearLayout linear_float; //规格项背景
    /**
     * Shared by the stepper buttons, the typed amount read on buy, and the addcart request;
     * changeSkuNumber keeps it between minSkuNumber and the chosen SKU's stock.
     */
    private int currentSkuNumber = 1;   // 规格数量
    /**
     * Floor for currentSkuNumber; because changeSkuNumber applies it after the stock cap, it wins
     * when stock is below it.
     */
    private int minSkuNumber = 1;   // 规格最少数量
    LinearLayout linear_addcar;// 购物车
    LinearLayout linear_addcar_sku;// 规格选择内购物车
    /**
     * Both are built once in initAnimations, before any tap can reach changeSkuLayoutShow or
     * onBackPressed.
     */
    private TranslateAnimation mShowSkuSelectorAction;
    private TranslateAnimation mHiddenSkuSelectorAction;

    SnapPageLayout snapPageLayout;
    /**
     * Pages for the snap layout, inflated without a parent; the first holds the banner and prices,
     * the second the web view.
     */
    private View viewDetail1, viewDetail2;

    AutoScrollViewPager viewPager;
    RelativeLayout image_layout;// 图片区域布局
    RadioGroup product_image_cursor; // 红点
    TextView tv_des;// 描述
    TextView tv_name;// 名称
    TextView tv_price;// 会员价
    TextView tv_market_price;// 市价
    RelativeLayout linear_choose_sku;
    TextView tv_choose_sku;// 已选规格
    NativeWebView webview;// 商品详情页
    /**
     * Replaced by a fresh full-window layer on each setAnim call.
     */
    private ViewGroup anim_mask_layout;//动画层
    /**
     * Read once from the launching intent and sent as the detail request's productId.
     */
    private String productId;// 商品id
    /**
     * Null until a SKU button is checked; the stepper, buy and share branches test it before use.
     */
    private ProductPriceEntity mChooseProductPriceEntity;//当前选择的规格
    /**
     * Null until a detail reply with data arrives; its imageUrl may be replaced by the chosen
     * SKU's first image before addBrower and the share action read it.
     */
    private ProductDetailEntity mChooseProductDetailEntity;//当前商品详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // init looks up views in the layout just set, so setContentView has to run first.
        init();
    }

    @Override
    protected void onDestroy() {
        // A detail reply after this point would start the banner on a pager no longer on screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void init() {
        productId = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");

        // Inflated without a parent; SnapPageLayout receives them through the ProductDetail1 and
        // ProductDetail2 wrappers.
        viewDetail1 = getLayoutInflater().inflate(R.layout.activity_product_detail_model1, null);
        viewDetail2 = getLayoutInflater().inflate(R.layout.activity_product_detail_model2, null);
        ProductDetail1 detail1 = new ProductDetail1(this, viewDetail1);
        ProductDetail2 detail2 = new ProductDetail2(this, viewDetail2);
        snapPageLayout = (SnapPageLayout) findViewById(R.id.snapPageLayout);


        // 以下初始化 viewDetail1 中控件
        viewPager = (AutoScrollViewPager) viewDetail1.findViewById(R.id.view_pager);
        image_layout = (RelativeLayout) viewDetail1.findViewById(R.id.image_layout);
        // Sets the banner area's height to DisplayUtil.getWidth(), the same value cartCount halves
        // for the flight's starting x.
        image_layout.getLayoutParams().height = DisplayUtil.getWidth();
        product_image_cursor = (RadioGroup) viewDetail1.findViewById(R.id.product_image_cursor);
        tv_des = (TextView) viewDetail1.findViewById(R.id.tv_des);
        tv_name = (TextView) viewDetail1.findViewById(R.id.tv_name);
        tv_price = (TextView) viewDetail1.findViewById(R.id.tv_price);
        tv_market_price = (TextView) viewDetail1.findViewById(R.id.tv_market_price);
        linear_choose_sku = (RelativeLayout) viewDetail1.findViewById(R.id.linear_choose_sku);
        tv_choose_sku = (TextView) viewDetail1.findViewById(R.id.tv_choose_sku);

        // 以下初始化 viewDetail2 中控件
        webview = (NativeWebView) viewDetail2.findViewById(R.id.webview);


        // The first argument is the upper page with the banner, the second the lower page with the
        // web view.
        snapPageLayout.setSnapPages(detail1, detail2);

        sku_selector_layout = (RelativeLayout) findViewById(R.id.sku_selector_layout);
        // The panel and its backdrop start hidden; changeSkuLayoutShow and the hide animation's
        // listener toggle them.
        sku_selector_layout.setVisibility(View.GONE);
        fixGridLayout = (FixGridLayout) findViewById(R.id.fix_grid);
        can_sold_text = (TextView) findViewById(R.id.can_sold_text);
        sku_amount = (EditText) findViewById(R.id.sku_amount);
        sku_reduce_button = (Button) findViewById(R.id.sku_reduce_button);
        sku_add_button = (Button) findViewById(R.id.sku_add_button);
        sku_product_name = (TextView) findViewById(R.id.sku_product_name);
        sku_product_new_price = (TextView) findViewById(R.id.sku_product_new_price);
        sku_product_old_price = (TextView) findViewById(R.id.sku_product_old_price);
        sku_product_image = (ImageView) findViewById(R.id.sku_product_image);
        sku_close_button = (Button) findViewById(R.id.sku_close_button);
        btn_buy = (Button) findViewById(R.id.btn_buy);
        btn_buy_sku = (Button) findViewById(R.id.btn_buy_sku);
        tv_cart_count = (TextView) findViewById(R.id.tv_cart_count);
        // Badges stay hidden until a cart count above zero arrives.
        tv_cart_count.setVisibility(View.GONE);
        tv_cart_count_sku = (TextView) findViewById(R.id.tv_cart_count_sku);
        tv_cart_count_sku.setVisibility(View.GONE);
        iv_cart = (ImageView) findViewById(R.id.iv_cart);
        linear_collect = (LinearLayout) findViewById(R.id.linear_collect);
        linear_share = (LinearLayout) findViewById(R.id.linear_share);
        linear_addcar = (LinearLayout) findViewById(R.id.linear_addcar);

        linear_collect_sku = (LinearLayout) findViewById(R.id.linear_collect_sku);
        linear_share_sku = (LinearLayout) findViewById(R.id.linear_share_sku);
        linear_addcar_sku = (LinearLayout) findViewById(R.id.linear_addcar_sku);
        linear_float = (LinearLayout) findViewById(R.id.linear_float);
        linear_float.setVisibility(View.GONE);
        // Listeners and animations are ready before the requests go out, and every view the detail
        // reply writes to has been found above.
        initListener();
        initAnimations();//初始化动画
        getProductDetail(productId);// 获取产品详情
        // Passing 1 makes the reply set the badges directly instead of running the add-to-cart
        // flight.
        cartCount(1);// 获取购物车数量
    }

    /**
     * 初始化监听器,加载UI监听器
     */
    private void initListener() {
        linear_choose_sku.setOnClickListener(this);
        sku_reduce_button.setOnClickListener(this);
        sku_add_button.setOnClickListener(this);
        sku_close_button.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
        btn_buy_sku.setOnClickListener(this);
        linear_collect.setOnClickListener(this);
        linear_share.setOnClickListener(this);
        linear_addcar.setOnClickListener(this);

        linear_collect_sku.setOnClickListener(this);
        linear_share_sku.setOnClickListener(this);
        linear_addcar_sku.setOnClickListener(this);
        // A tap on the panel layer itself reaches onClick, which closes the panel through
        // onBackPressed.
        sku_selector_layout.setOnClickListener(this);// 规格选择层
    }


    /**
     * 设置轮播图相关
     *
     * @param imageList
     */
    private void initBanner(List<String> imageList) {
        // Clears the dots left by an earlier SKU so the dot count matches the new list.
        product_image_cursor.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            // Attaches one indicator per image straight into the RadioGroup; the cast below
            // expects each inflated root to be a RadioButton.
            LayoutInflater.from(this).inflate(R.layout.gallery_indicator,
                    product_image_cursor, true);
        }
        // An empty list inflates no dot, so the first-dot check is skipped.
        if (imageList.size() > 0) {
            ((RadioButton) product_image_cursor.getChildAt(0)).setChecked(true);
        }
        // Reapplied on every call because each SKU with images rebuilds the banner; pages change
        // automatically every 3000 ms.
        viewPager.setAutoScrollDurationFactor(6.0);
        viewPager.setInterval(3000L);
        // A new adapter is built for each image list, so switching SKUs replaces every page.
        viewPager.setAdapter(new ProductDetailImagePagerAdapter(this, imageList));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.startAutoScroll();
    }

    /**
     * Keeps the indicator dots in step with the pager.
     */
    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {
        /**
         * Wraps the position by the dot count so that positions past the last image still check a
         * dot: with 3 images, position 4 checks dot 1.
         */
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) product_image_cursor.getChildAt(position
                    % product_image_cursor.getChildCount())).setChecked(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 初始化webview,主要加载商品详情
     *
     * @param productDetailUrl
     */
    @SuppressWarnings("deprecation")
    private void initWebView(String productDetailUrl) {
        // Returning false from shouldOverrideUrlLoading lets the WebView load each followed link
        // itself, inside this page.
        NativeWebViewClient mWebViewClient = new NativeWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        };
        webview.setWebViewClient(mWebViewClient);
        WebSettings webSettings = webview.getSettings();
        //设置是否阻止网络图像
        webSettings.setBlockNetworkImage(true);
        //设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置WebView的布局模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置是否支持viewport属性
        webSettings.setUseWideViewPort(true);
        //设置是否使用概览模式加载页面
        webSettings.setLoadWithOverviewMode(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //设置是否使用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        //设置是否显示缩放控件
        webSettings.setDisplayZoomControls(false);
        //设置是否支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //设置是否开启应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置是否开启数据库存储API权限
        webSettings.setDatabaseEnabled(true);
        //设置是否开启DOM存储API权限
        webSettings.setDomStorageEnabled(true);
        //设置启用或禁用使用地理定位
        webSettings.setGeolocationEnabled(true);

        //设置应用缓存内容的最大值
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置应用缓存文件目录路径
        webSettings.setAppCachePath(getDir("appcache", Context.MODE_PRIVATE).getPath());
        //设置数据库执行路径
        webSettings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
        //设置地理位置数据库文件路径
        webSettings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());
        //设置插件状态
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //设置默认的文本编码字符串  ，默认值为"UTF-8"
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置WebView是否启用表单存储数据，默认为true
        webSettings.setSaveFormData(true);
        //设置是否启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置（js）是否可以打开窗口，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // CookieSyncManager.getInstance throws unless createInstance has already run, so these two
        // calls keep this order; sync flushes cookies before the page loads.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // Loads the productDetailUrl that the detail reply carried.
        webview.loadUrl(productDetailUrl);
    }

    /**
     * 切换规格布局
     *
     * @param v
     */
    public void changeSkuLayoutShow(View v) {
        // Opening starts the slide-in and shows the panel at once; closing only starts the
        // slide-out, and the listener from initAnimations sets GONE when it ends. A tap during the
        // slide-out still sees VISIBLE and restarts the hide.
        if (sku_selector_layout.getVisibility() == View.GONE) {
            sku_selector_layout.startAnimation(mShowSkuSelectorAction);
            sku_selector_layout.setVisibility(View.VISIBLE);
            linear_float.setVisibility(View.VISIBLE);
        } else {
            sku_selector_layout.startAnimation(mHiddenSkuSelectorAction);
        }
    }

    /**
     * 初始化选择规格动画
     */
    private void initAnimations() {
        // Offsets are fractions of the panel's own height: the show moves it from 1.0 (one full
        // height below its place) up to 0, and the hide does the reverse, each over 500 ms.
        mShowSkuSelectorAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenSkuSelectorAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mShowSkuSelectorAction.setDuration(500);
        mHiddenSkuSelectorAction.setDuration(500);
        // Hiding the panel and its backdrop here, not when the hide begins, keeps the slide-out
        // visible.
        mHiddenSkuSelectorAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                sku_selector_layout.setVisibility(View.GONE);
                linear_float.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 获取商品详情
     *
     * @param productId
     */
    private void getProductDetail(String productId) {
        // Both callbacks cancel this dialog.
        showProgressDialog();
        // Tagged with the activity so onDestroy's cancelTag drops it; customerId falls back to 0
        // when no user data is stored.
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(
                        new JPHRequestBase()
                                .addParam("productId", productId)
                                .addParam("customerId",
                                        CommonUtils.getUserData() == null ? 0 : CommonUtils
                                                .getUserData().id)
                                .create(CommonConstant.productDetail))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A failed request only closes the dialog and shows no message.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    // The body is parsed twice: first with an Object payload just to read the
                    // success flag and message, then with a ProductDetailEntity payload once
                    // success is not 0.
                    JPHResponseBase response = new Gson().fromJson(result,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());

                    // A success value of 0 means failure, and only the reply's message is shown.
                    if (response.getSuccess() == 0) {
                        ToastUtil.showToast("" + response.getMessage());
                    } else {
                        // 成功
                        JPHResponseBase<ProductDetailEntity> response2 = new Gson()
                                .fromJson(
                                        result,
                                        new TypeToken<JPHResponseBase<ProductDetailEntity>>() {
                                        }.getType());
                        ProductDetailEntity entity = response2.getData();
                        // A successful reply without data only shows its message and leaves the
                        // screen unfilled.
                        if (entity == null) {
                            ToastUtil.showToast(response2.getMessage() + "");
                        } else {
                            mChooseProductDetailEntity = entity;
                            // tv_des receives the product name and tv_name the introduction; the
                            // panel title also uses the name.
                            tv_des.setText(entity.productName);
                            tv_name.setText(entity.productIntroduction);
                            // Any productState other than 3 disables both buy buttons and relabels
                            // them, while the rest of the screen still fills.
                            if (mChooseProductDetailEntity.productState != 3) {
                                btn_buy.setEnabled(false);
                                btn_buy_sku.setEnabled(false);
                                btn_buy.setText("已下架");
                                btn_buy_sku.setText("已下架");
                            }
                            sku_product_name.setText(entity.productName);
                            // Both star icons start from the collection flag in the reply.
                            changeCollectImage(entity.isCollection);

                            // 初始化 规格
                            createSkulayout(entity.productPriceList);
                            // The check relies on the SKU chosen while createSkulayout ran;
                            // browsing history is recorded only when that SKU has at least one
                            // image.
                            if (mChooseProductPriceEntity != null && mChooseProductPriceEntity.imageUrlList != null && mChooseProductPriceEntity.imageUrlList.size() > 0) {
                                // detailEntity is the same object as mChooseProductDetailEntity,
                                // so the new imageUrl also reaches the share action.
                                ProductDetailEntity detailEntity = mChooseProductDetailEntity;
                                detailEntity.imageUrl = mChooseProductPriceEntity.imageUrlList.get(0);
                                addBrower(mChooseProductDetailEntity);
                            }
                            // 初始化webview
                            initWebView(entity.productDetailUrl);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or UI error lands here after the dialog is already cancelled, so
                    // the screen stays partly filled.
                    e.printStackTrace();
                    LogM.LogShow(e);
                }
            }
        });
    }

    /**
     * Keeps a recently-viewed list through CommonUtils: stored entries matching this productId are
     * dropped, a ProductEntity copy goes to the front, entries past index 9 are dropped as the
     * loop reaches them, and the list is saved back.
     */
    private void addBrower(ProductDetailEntity entity) {
        List<ProductEntity> listProduct = CommonUtils.getBrowerData();
        // Removes matching entries the loop reaches before the product is re-added at the front.
        for (int i = 0; i < listProduct.size(); i++) {
            if (listProduct.get(i).productId == entity.productId) {
                listProduct.remove(i);
            }
        }
        // Only these fields are copied into the stored entry.
        ProductEntity productEntity = new ProductEntity();
        productEntity.id = entity.id;
        productEntity.imageUrl = entity.imageUrl;
        productEntity.marketPrice = entity.marketPrice;
        productEntity.productId = entity.productId;
        productEntity.productName = entity.productName;
        productEntity.retailPrice = entity.retailPrice;
        productEntity.vipPrice = entity.vipPrice;
        listProduct.add(0, productEntity);
        // Removes the entry at each index above 9 that the loop reaches; each removal also
        // shortens the list the loop runs over.
        for (int i = 0; i < listProduct.size(); i++) {
            if (i > 9) {
                listProduct.remove(i);
            }
        }
        CommonUtils.setBrowerData(listProduct);
    }

    /**
     * 添加至购物车
     */
    private void addcart() {
        // The only caller has already checked mChooseProductPriceEntity and clamped
        // currentSkuNumber to stock, so the request carries a bounded amount.
        showProgressDialogTrans();
        // customerId comes from CommonUtils.getWinCustomerId here, while the detail and collect
        // requests use getUserData().id.
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(
                        new JPHRequestBase()
                                .addParam("productId", mChooseProductPriceEntity.productId)
                                .addParam("customerId", CommonUtils.getWinCustomerId())
                                .addParam("productNumber", currentSkuNumber)
                                .addParam("sku", mChooseProductPriceEntity.sku)
                                .create(CommonConstant.addcart))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A failed add only closes the dialog, with no message.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase response = new Gson().fromJson(result,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());

                    if (response.getSuccess() == 0) {
                        ToastUtil.showToast("" + response.getMessage());
                    } else {
                        // On success the count is re-read with from 2, which plays the flight
                        // animation before the badges change.
                        cartCount(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取购物车数量
     *
     * @param from 1 初始化，2 加入购物车过程中调用
     */
    private void cartCount(final int from) {
        // Without a login the count is never requested and the badges keep their state; false is
        // passed here, while the buy and collect branches pass true.
        if (!CommonUtils.isLogin(false, this)) {
            return;
        }

        // The action code is a literal here rather than a CommonConstant; no dialog is opened for
        // this request, yet both callbacks call cancleProgressDialog.
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(
                        new JPHRequestBase()
                                .addParam("customerId",
                                        CommonUtils.getWinCustomerId()
                                                ).create("1012"))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase response = new Gson().fromJson(result,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());

                    if (response.getSuccess() == 0) {
                        ToastUtil.showToast("" + response.getMessage());
                    } else {
                        // 成功
                        JPHResponseBase<Integer> response2 = new Gson().fromJson(result,
                                new TypeToken<JPHResponseBase<Integer>>() {
                                }.getType());
                        // A null count leaves the badges unchanged.
                        if (response2.getData() != null) {
                            int cartCount = response2.getData();
                            // from 1 sets the badges at once. Any other value flies a cart icon
                            // from x = DisplayUtil.getWidth()/2, y = dip2px(246) toward the cart
                            // button, and the badges change when it lands.
                            if (from == 1) {
                                setCartNumber(cartCount);
                            } else {
                                ImageView buyImg = new ImageView(ProductDetailActivity.this);
                                buyImg.setImageResource(R.mipmap.shoppingcart);
                                setAnim(buyImg, new int[]{DisplayUtil.getWidth() / 2, DisplayUtil.dip2px(246.0F)}, cartCount);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 收藏商品
     */
    private void collect() {
        // Called only after a login check passes and user data exists, so customerId is the stored
        // user's id.
        showProgressDialogTrans();
        // Sends the product id with objectType 1; the reply's Boolean is taken as the new
        // collected state, so the same action both adds and removes.
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(
                        new JPHRequestBase()
                                .addParam("customerId",
                                        CommonUtils.getUserData() == null ? 0 : CommonUtils
                                                .getUserData().id)
                                .addParam("objectId", mChooseProductDetailEntity.productId)
                                .addParam("objectType", 1)
                                .create(CommonConstant.collect))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase response = new Gson().fromJson(result,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());

                    if (response.getSuccess() == 0) {
                        ToastUtil.showToast("" + response.getMessage());
                    } else {
                        // 成功
                        JPHResponseBase<Boolean> response2 = new Gson().fromJson(result,
                                new TypeToken<JPHResponseBase<Boolean>>() {
                                }.getType());
                        Boolean isCollect = response2.getData();
                        // The stars follow the server's value rather than the tap.
                        changeCollectImage(isCollect);
                        if (isCollect) {
                            ToastUtil.showToast("收藏成功");

                        } else {
                            ToastUtil.showToast("取消收藏");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogM.LogShow(e);
                }

            }
        });
    }

    /**
     * 切换收藏样式
     *
     * @param result
     */
    private void changeCollectImage(boolean result) {
        // Each bar holds a child with id image, so the bottom bar and the panel show the same
        // star.
        if (result) {
            ((ImageView) linear_collect.findViewById(R.id.image)).setImageResource(R.mipmap.starfull);
            ((ImageView) linear_collect_sku.findViewById(R.id.image)).setImageResource(R.mipmap.starfull);
        } else {
            ((ImageView) linear_collect.findViewById(R.id.image)).setImageResource(R.mipmap.star);
            ((ImageView) linear_collect_sku.findViewById(R.id.image)).setImageResource(R.mipmap.star);
        }
    }

    /**
     * 动态添加规格选择项
     *
     * @param productPriceList
     */
    private void createSkulayout(List<ProductPriceEntity> productPriceList) {
        // 移除所有规格组件
        fixGridLayout.removeAllViews();
        // 加入规格组件点击监听
        fixGridLayout
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    // Ignores checkedId and scans the children for the checked button, reading its
                    // SKU from the view tag; when no button is checked, the loop finds nothing and
                    // mChooseProductPriceEntity keeps the earlier SKU.
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        for (int i = 0; i < fixGridLayout.getChildCount(); i++) {
                            RadioButton radioV = (RadioButton) fixGridLayout
                                    .getChildAt(i);
                            if (radioV.isChecked()) {
                                mChooseProductPriceEntity = (ProductPriceEntity) radioV
                                        .getTag();
                                // Re-clamps the amount to the new SKU's stock: moving at amount 8
                                // from a SKU with 10 left to one with 3 left drops the amount to
                                // 3.
                                changeSkuNumber(
                                        mChooseProductPriceEntity.quantity, 0);// 重设数量
                                // The panel price is a label, a price, then a cash-back note, with
                                // span bounds at the string lengths: for retailPrice 12.5 the
                                // price part is "￥12.50", six characters, so the red span runs
                                // from the label's end to six characters further.
                                String px1 = "会员价:";
                                String px2 = String.format("￥%.2f", mChooseProductPriceEntity.retailPrice);
                                String px3 = String.format("(返现%.2f元)", mChooseProductPriceEntity.profitFirst);
                                SpannableStringBuilder builder = new SpannableStringBuilder(px1 + px2 + px3);

                                ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.first_level));// 黑
                                ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.red));// 红
                                ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.first_level));// 灰
                                builder.setSpan(span1, 0, px1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(span2, px1.length(), (px1 + px2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(span3, (px1 + px2).length(), (px1 + px2 + px3).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sku_product_new_price.setText(builder);

                                sku_product_old_price.setText(String.format("￥%.2f", mChooseProductPriceEntity.marketPrice));
                                // A SKU without images keeps the current thumbnail and banner.
                                if (mChooseProductPriceEntity.imageUrlList != null && mChooseProductPriceEntity.imageUrlList.size() > 0) {
                                    ImageLoader.load(ProductDetailActivity.this, mChooseProductPriceEntity.imageUrlList.get(0),
                                            sku_product_image);
                                    initBanner(mChooseProductPriceEntity.imageUrlList);
                                }

                                // The upper page shows the same price and cash-back without the
                                // label, the price in red.
                                String sub1 = String.format("￥%.2f", mChooseProductPriceEntity.retailPrice);
                                String sub2 = String.format("(返现%.2f元)", mChooseProductPriceEntity.profitFirst);
                                SpannableStringBuilder builder1 = new SpannableStringBuilder(sub1 + sub2);

                                ForegroundColorSpan span_money = new ForegroundColorSpan(getResources().getColor(R.color.red));//红色
                                ForegroundColorSpan span_fanxian = new ForegroundColorSpan(getResources().getColor(R.color.first_level));// 灰
                                builder1.setSpan(span_money, 0, sub1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder1.setSpan(span_fanxian, sub1.length(), (sub1 + sub2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_price.setText(builder1);

                                // SKU names arrive with "|" separators, which are stripped here
                                // and on the grid buttons.
                                tv_choose_sku.setText(mChooseProductPriceEntity.sku.replace("|", ""));
                                tv_market_price.setText(String.format("门市价￥%.2f", mChooseProductPriceEntity.marketPrice));
                                break;
                            }
                        }
                    }
                });
        // 创建一个组件添加如规格选择
        for (int j = 0; j < productPriceList.size(); j++) {
            RadioButton radioV = (RadioButton) this.getLayoutInflater()
                    .inflate(R.layout.grid_item_sku_selector, fixGridLayout, false);
            radioV.setText(productPriceList.get(j).sku.replace("|", ""));
            // Minimum width is a third of the screen width after dip2px(52) is taken off, so about
            // three buttons fit per row: on a 1080-pixel screen where dip2px(52) is 156, each is
            // at least 308 pixels.
            radioV.setMinWidth((getResources().getDisplayMetrics().widthPixels - DisplayUtil
                    .dip2px(52.0F)) / 3);
            // The tag carries the ProductPriceEntity that the checked-change listener reads back.
            radioV.setTag(productPriceList.get(j));
            fixGridLayout.addView(radioV);
            // On release an already-checked button is unchecked before its own click handling
            // runs; returning false lets that handling, including RadioButtonClickListen, run
            // afterwards.
            radioV.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            if (((RadioButton) view).isChecked()) {
                                ((RadioButton) view).setChecked(false);
                            }
                            break;
                    }
                    return false;
                }

            });

            radioV.setOnClickListener(new RadioButtonClickListen());
            // Checking the first button makes the first SKU the starting choice, which the prices,
            // banner and stepper follow.
            if (j == 0) {
                radioV.setChecked(true);
            }
        }
    }

    /**
     * 单选框点击控制
     */
    private class RadioButtonClickListen implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // If the button ends a click unchecked, check(-1) clears the whole group's selection.
            if (!((RadioButton) view).isChecked()) {
                fixGridLayout.check(-1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The stepper does nothing until a SKU has been chosen.
            case R.id.sku_reduce_button:// 减
                if (mChooseProductPriceEntity != null)
                    changeSkuNumber(mChooseProductPriceEntity.quantity, 1);
                break;
            case R.id.sku_add_button:// 加
                if (mChooseProductPriceEntity != null)
                    changeSkuNumber(mChooseProductPriceEntity.quantity, 2);
                break;
            case R.id.btn_buy:// 购买
            case R.id.btn_buy_sku:
                // Returns early when isLogin, called with true, reports no login.
                if (!CommonUtils.isLogin(true, this)) {
                    return;
                }
                if (mChooseProductPriceEntity != null) {
                    // A SKU with no stock never reaches addcart.
                    if (mChooseProductPriceEntity.quantity <= 0) {
                        ToastUtil.showToast("库存不足");
                    } else {
                        // The typed amount replaces the stepper value, then changeSkuNumber clamps
                        // it: with 5 in stock, typing 9 sends 5 and typing 0 sends 1.
                        try {
                            currentSkuNumber = Integer.parseInt(sku_amount.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            // Keeps the last valid count when the field is empty or not a number.
                        }
                        changeSkuNumber(mChooseProductPriceEntity.quantity, 0);
                        addcart();
                    }
                }
                break;
            case R.id.linear_collect:// 收藏
            case R.id.linear_collect_sku:// 规格内 收藏
                if (!CommonUtils.isLogin(true, this))
                    return;
                if (mChooseProductDetailEntity != null) {
                    // A passing login check with no stored user data opens LoginActivity instead
                    // of collecting.
                    if (CommonUtils.getUserData() == null) {
                        startActivity(new Intent(ProductDetailActivity.this,
                                LoginActivity.class));
                    } else {
                        collect();
                    }
                }
                break;
            case R.id.linear_share:
            case R.id.linear_share_sku:// 规格内 分享
                // Guarded by the chosen SKU, but the title, text, image and link all come from the
                // product detail.
                if (mChooseProductPriceEntity != null) {
                    ShareEntity entity = new ShareEntity();
                    entity.shareType = 1;
                    entity.title = mChooseProductDetailEntity.productName;
                    entity.content = "我在" + mChooseProductDetailEntity.shopName
                            + "购买" + mChooseProductDetailEntity.productName
                            + "非常不错，价格与品质双优，你也值得拥有！";
                    entity.imageUrl = mChooseProductDetailEntity.imageUrl;
                    entity.url = mChooseProductDetailEntity.shareUrl;
                    startActivity(new Intent(ProductDetailActivity.this, ShareActivity.class)
                            .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", entity));
                }
                break;

            case R.id.linear_addcar:
            case R.id.linear_addcar_sku:
                startActivity(new Intent(ProductDetailActivity.this, CartActivity.class));
                break;

            case R.id.linear_choose_sku:
                changeSkuLayoutShow(v);
                break;
            // A tap on the panel layer and the close button both go through onBackPressed, so they
            // slide the panel out just as the back key does.
            case R.id.sku_selector_layout:
                onBackPressed();
                break;
            case R.id.sku_close_button:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 改变商品数量
     *
     * @param number 最大数量
     * @param type   0 重新计算，1 减，2 加
     */
    private void changeSkuNumber(int number, int type) {
        // Both buttons are re-enabled first, so that only the bounds reached below disable one
        // again.
        sku_reduce_button.setEnabled(true);
        sku_add_button.setEnabled(true);
        if (type == 1) {
            currentSkuNumber--;
        } else if (type == 2) {
            currentSkuNumber++;
        }

        // The stock cap runs before the floor, so the floor wins: with stock 0 and amount 1, the
        // amount drops to 0, then rises back to 1, and both buttons end disabled. With stock 3,
        // amount 3 and type 2, the amount reaches 4 and is capped back to 3.
        if (currentSkuNumber >= number) {
            currentSkuNumber = number;
            sku_add_button.setEnabled(false);
        }
        if (currentSkuNumber <= minSkuNumber) {
            currentSkuNumber = minSkuNumber;
            sku_reduce_button.setEnabled(false);
        }
        // The remaining count and the amount field are rewritten on every call, which also
        // replaces anything typed.
        can_sold_text.setText("剩余" + number + "件");
        sku_amount.setText("" + currentSkuNumber);
    }

    @Override
    public void onBackPressed() {
        // While the panel is showing, back closes the panel instead of the screen; GONE is set
        // only when the hide animation ends.
        if (sku_selector_layout.getVisibility() == View.VISIBLE) {
            sku_selector_layout.startAnimation(mHiddenSkuSelectorAction);
        } else {
            finish();
        }
    }


    /**
     * 创建覆盖在窗口上的动画层
     *
     * @return 动画运动的主容器
     */
    private ViewGroup createAnimLayout() {
        // Adds a full-window transparent layer to the decor view so the flying icon can cross the
        // whole screen above the content; each call adds a new layer.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(R.id.animLayoutId);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @param vg       动画运动的主容器
     * @param view     动画运动的View
     * @param location 动画开始位置
     * @return 设置好起始位置的View
     */
    private View addViewToAnimLayout(ViewGroup vg, View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins inside the full-window layer place the view at the start point.
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    private void setAnim(final View v, int[] start_location, final int cartNumber) {
        anim_mask_layout = null;
        // Each flight gets its own fresh layer.
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];// 购物车的坐标
        // Reads the cart icon's position now, so the flight ends wherever the icon currently sits.
        iv_cart.getLocationInWindow(end_location);

        LogM.LogShow("iv_cart" + end_location[0] + " " + end_location[1]);

        // Travel is the difference between the two points: starting at (540, 738) with the cart at
        // (900, 1800) gives 360 across and 1062 down.
        int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                endX, 0, 0);
        // Linear motion across with accelerating motion down makes the icon fall along a curve
        // rather than a straight line.
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                0, endY);
        translateAnimationY
                .setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // false keeps each child's own interpolator; setDuration on the set gives both moves 800
        // ms.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        // The listener is attached just after start; the animation only begins on the next frame,
        // so onAnimationStart still reaches it.
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon is hidden and only then are the badges updated with the count from the
                // reply.
                v.setVisibility(View.GONE);
                setCartNumber(cartNumber);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 设置购物车数量
     *
     * @param cartNumber
     */
    private void setCartNumber(int cartNumber) {
        // A count of zero or below hides both badges; the number is written either way.
        if (cartNumber > 0) {
            tv_cart_count.setVisibility(View.VISIBLE);
            tv_cart_count_sku.setVisibility(View.VISIBLE);
            tv_cart_count.setText(cartNumber + "");
            tv_cart_count_sku.setText(cartNumber + "");
        } else {
            tv_cart_count.setVisibility(View.GONE);
            tv_cart_count_sku.setVisibility(View.GONE);
            tv_cart_count.setText(cartNumber + "");
            tv_cart_count_sku.setText(cartNumber + "");
        }

    }
}
