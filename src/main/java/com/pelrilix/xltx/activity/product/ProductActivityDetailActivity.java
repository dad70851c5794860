/*
 * Shows one product at its activity price on two snap pages. The first page holds a square image
 * banner, the prices, the names and a countdown; the second holds a WebView with the product's
 * detail page. On create, the entity passed in the intent supplies the ids for a POST that fetches
 * the detail. The response fills the views, starts the countdown, banner and web page, and is
 * stored in mChooseProductDetailEntity. The quantity buttons and the buy button later read that
 * entity. They share currentSkuNumber, which is kept between minSkuNumber and the smaller of
 * maxBuy and quantity, and buying sends that count in a pre-order request.
 */
package com.pelrilix.xltx.activity.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.cycleviewpage.ProductDetailImagePagerAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.charlesui.CountDownView;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.customui.snapscrollview.ProductDetail1;
import com.pelrilix.xltx.customui.snapscrollview.ProductDetail2;
import com.pelrilix.xltx.customui.snapscrollview.SnapPageLayout;
import com.pelrilix.xltx.customui.webview.NativeWebView;
import com.pelrilix.xltx.customui.webview.NativeWebViewClient;
import com.pelrilix.xltx.model.ActivityPreOrderResponse;
import com.pelrilix.xltx.model.ActivityProductDetailEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own click listener for the minus, plus and buy buttons, so onClick tells
 * them apart by view id.
 */
public class ProductActivityDetailActivity extends BaseActivity implements View.OnClickListener {
    SnapPageLayout snapPageLayout;
    EditText sku_amount;
    Button sku_reduce_button;
    Button sku_add_button;
    Button btn_buy;
    AutoScrollViewPager viewPager;
    RelativeLayout image_layout;
    RadioGroup product_image_cursor;
    CommonTitleBar title_bar;
    TextView new_price;
    TextView old_price;
    TextView tv_time_tag;
    TextView number;
    TextView product_name;
    TextView product_name_des;
    CountDownView count_down_view;
    TextView product_des;
    NativeWebView webview;
    private View viewDetail1;
    private View viewDetail2;
    /**
     * 用户选择的sku
     */
    private ActivityProductDetailEntity mChooseProductDetailEntity;
    private boolean isActive;
    /**
     * The count shown in sku_amount. It starts at 1, moves by one per button press and is re-read
     * from the field when buy is tapped.
     */
    private int currentSkuNumber = 1;
    /**
     * Lower bound used by changeSkuNumber. Nothing in this class changes it.
     */
    private int minSkuNumber = 1;
    /**
     * Read from the intent in init and used by getProductDetail without a null check, so the extra
     * has to be present.
     */
    private ProductActivityPassEntity mProductActivityPassEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_product_detail);
        init();
    }

    private void init() {
        // The extra must be a ProductActivityPassEntity, or the cast throws.
        mProductActivityPassEntity = (ProductActivityPassEntity) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        // Both page layouts are inflated without a parent, so their children are found through
        // viewDetail1 and viewDetail2 rather than through the activity's own layout.
        viewDetail1 = getLayoutInflater().inflate(R.layout.activity_activity_product_detail_model1, null);
        viewDetail2 = getLayoutInflater().inflate(R.layout.activity_activity_product_detail_model2, null);
        ProductDetail1 product1 = new ProductDetail1(this, viewDetail1);
        ProductDetail2 product2 = new ProductDetail2(this, viewDetail2);
        snapPageLayout = findViewById(R.id.snapPageLayout);
        sku_amount = findViewById(R.id.sku_amount);
        sku_reduce_button = findViewById(R.id.sku_reduce_button);
        sku_add_button = findViewById(R.id.sku_add_button);
        btn_buy = findViewById(R.id.btn_buy);
        viewPager = viewDetail1.findViewById(R.id.view_pager);
        image_layout = viewDetail1.findViewById(R.id.image_layout);
        // Sets the banner's height to DisplayUtil.getWidth() before the first layout pass.
        image_layout.getLayoutParams().height = DisplayUtil.getWidth();
        product_image_cursor = viewDetail1.findViewById(R.id.product_image_cursor);
        title_bar = viewDetail1.findViewById(R.id.title_bar);
        // Only the left title view does anything here; it behaves like the system back key.
        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView imageView) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView textView) {

            }

            @Override
            public void centerViewClick(TextView textView) {

            }
        });
        new_price = viewDetail1.findViewById(R.id.new_price);
        old_price = viewDetail1.findViewById(R.id.old_price);
        tv_time_tag = viewDetail1.findViewById(R.id.tv_time_tag);
        number = viewDetail1.findViewById(R.id.number);
        product_name = viewDetail1.findViewById(R.id.product_name);
        product_name_des = viewDetail1.findViewById(R.id.product_name_des);
        product_des = viewDetail1.findViewById(R.id.product_des);
        count_down_view = viewDetail1.findViewById(R.id.count_down_view);
        webview = viewDetail2.findViewById(R.id.webview);
        // The two page wrappers are handed to the snap layout only after every view they hold has
        // been looked up.
        snapPageLayout.setSnapPages(product1, product2);
        // Listeners are attached before the request starts, but each click path checks
        // mChooseProductDetailEntity, so presses made before the response arrives have no effect.
        initListener();
        getProductDetail();
    }

    private void initListener() {
        sku_reduce_button.setOnClickListener(this);
        sku_add_button.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
    }

    /**
     * Builds one indicator button per image URL, then hands the same list to the pager adapter.
     * MyOnPageChangeListener relies on this one-to-one count of indicators and images.
     */
    private void initBanner(List<String> imageList) {
        product_image_cursor.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            // With attachToRoot set to true, each inflated indicator is added straight into the
            // RadioGroup.
            LayoutInflater.from(ProductActivityDetailActivity.this).inflate(R.layout.gallery_indicator, product_image_cursor, true);
        }
        // Checks the first indicator so it matches page 0 before any page change fires.
        if (imageList.size() > 0) {
            ((RadioButton) product_image_cursor.getChildAt(0)).setChecked(true);
        }

        viewPager.setAutoScrollDurationFactor(6.0);    //设置切换的过渡时间
        viewPager.setInterval(3000L);    //设置自动切换的间隔时间
        viewPager.setAdapter(new ProductDetailImagePagerAdapter(ProductActivityDetailActivity.this, imageList));
        // The listener has to be set before startAutoScroll so that the first automatic page
        // change already moves the indicator.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.startAutoScroll();
    }

    /**
     * data is used as the URL of the page to load.
     */
    private void initWebView(String data) {
        NativeWebViewClient mWebViewClient = new NativeWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the tapped link itself, so the user stays
                // on the detail page.
                return false;
            }

        };

        webview.setWebViewClient(mWebViewClient);
        WebSettings webSettings = webview.getSettings();
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // setUseWideViewPort方法设置webview推荐使用的窗口，使html界面自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //是否支持缩放
        webSettings.setSupportZoom(true);
        //是否使用内置缩放机制
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //是否可以支持多窗口
        webSettings.setSupportMultipleWindows(false);
        //启动应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置应用缓存最大的空间
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //开启数据库存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());

        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true);
        //设置支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //setRenderPriority 设置渲染的优先级
        //RenderPriority.HIGH  优先级较高的先渲染
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //设置默认的编码方式
        webSettings.setDefaultTextEncodingName("UTF-8");
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //保存表单数据
        webSettings.setSaveFormData(true);
        //启用地理定位
        webSettings.setGeolocationEnabled(true);
        //开启javascript执行
        webSettings.setJavaScriptEnabled(true);
        //允许javascript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //同步Cookie
        CookieSyncManager.createInstance(this);
        // Cookies are synced before loadUrl so the page request can carry them.
        CookieSyncManager.getInstance().sync();

        webview.loadUrl(data);
    }

    /**
     * Shows a progress dialog and posts the ids from mProductActivityPassEntity. Both callbacks
     * close the dialog first, so it is dismissed whether the request fails or succeeds.
     */
    private void getProductDetail() {
        showProgressDialog();
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("activityId", mProductActivityPassEntity.activityId)
                .addParam("activityType", mProductActivityPassEntity.activityType)
                .addParam("productId", mProductActivityPassEntity.productId)
                .addParam("productPriceId", mProductActivityPassEntity.productPriceId)
                .create(CommonConstant.productActivityDetail)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("网络异常,请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    JPHResponseBase result = null;
                    Gson gson = new Gson();
                    // The first parse uses Object as the data type, only to read the success flag
                    // and message. The typed parse below runs only when the flag is not 0.
                    result = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    //success为0表示请求失败
                    if (result.getSuccess() == 0) {
                        ToastUtil.showToast("" + result.getMessage());
                    } else {
                        result = gson.fromJson(response, new TypeToken<JPHResponseBase<ActivityProductDetailEntity>>() {
                        }.getType());
                        // The typed parse makes the data an ActivityProductDetailEntity, so this
                        // cast matches it.
                        ActivityProductDetailEntity productDetailEntities = (ActivityProductDetailEntity) result.getData();
                        if (productDetailEntities == null) {
                            ToastUtil.showToast("" + result.getMessage());
                        } else {
                            mChooseProductDetailEntity = productDetailEntities;
                            // Formats the price with one decimal place; for example, 12.5 shows as
                            // ￥12.5.
                            new_price.setText(String.format("￥%.1f", productDetailEntities.retailPrice));
                            old_price.setText(String.format("￥%.1f", productDetailEntities.marketPrice));
                            // setFlags replaces all of the paint's flags, so anti-alias is set
                            // again along with strike-through.
                            old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            number.setText("已售" + productDetailEntities.soldNumber + "件");
                            product_name.setText(mChooseProductDetailEntity.productName + mChooseProductDetailEntity.sku);
                            product_name_des.setText(mChooseProductDetailEntity.productIntroduction);
                            // Any state other than 3 disables the button and shows it as off the
                            // shelf.
                            changeTime();
                            // This check runs after changeTime because changeTime can enable the
                            // button while the activity window is open. Running it second keeps
                            // the button disabled for any state other than 3.
                            if (mChooseProductDetailEntity.productState != 3) {
                                btn_buy.setEnabled(false);
                                btn_buy.setText("已下架");
                            }
                            product_des.setText(productDetailEntities.activityDetail);
                            // A null imageUrlList throws here. The catch below only logs it, so
                            // the web page then does not load.
                            initBanner(productDetailEntities.imageUrlList);
                            initWebView(productDetailEntities.productDetailUrl);
                        }
                    }

                } catch (Exception e) {
                    // Parse or view errors only reach the log; the user sees no message, and the
                    // dialog was already closed above.
                    e.printStackTrace();
                    LogM.LogShow(e);
                }
            }
        });
    }

    /**
     * Compares the current time with beginTime and endTime, which must be epoch milliseconds to
     * match System.currentTimeMillis. A finished countdown calls this method again, so the page
     * moves from one phase to the next. For example, with beginTime 60000 ms away, it shows the
     * start countdown with buy disabled. When that finishes, the now-open window starts a
     * countdown of endTime minus now.
     */
    private void changeTime() {
        LogM.LogShow("time" + System.currentTimeMillis() + "  " + mChooseProductDetailEntity.beginTime + "  " + mChooseProductDetailEntity.endTime);
        if (System.currentTimeMillis() > mChooseProductDetailEntity.beginTime && System.currentTimeMillis() < mChooseProductDetailEntity.endTime) {
            //活动开始,但还没结束
            tv_time_tag.setText("距离结束:");
            // Within the window, buy is enabled only for state 3, which matches the check after
            // the first call.
            btn_buy.setEnabled(mChooseProductDetailEntity.productState == 3);
            count_down_view.start(mChooseProductDetailEntity.endTime - System.currentTimeMillis());
            count_down_view.setOnTimeResponse(new CountDownView.OnTimeResponse() {
                @Override
                public void onTimeFinish(boolean isFinish, long reMainTime) {
                    if (isFinish) {
                        changeTime();
                    }
                }
            });
        } else if (System.currentTimeMillis() < mChooseProductDetailEntity.beginTime) {
            //活动还未开始
            tv_time_tag.setText("距离开始:");
            btn_buy.setEnabled(false);
            count_down_view.start(mChooseProductDetailEntity.beginTime - System.currentTimeMillis());
            count_down_view.setOnTimeResponse(new CountDownView.OnTimeResponse() {
                @Override
                public void onTimeFinish(boolean isFinish, long reMainTime) {
                    if (isFinish) {
                        changeTime();
                    }
                }
            });
        } else if (System.currentTimeMillis() >= mChooseProductDetailEntity.endTime) {
            //活动已结束
            ToastUtil.showToast("活动已结束");
            // Once the end is reached, whether on load or when the running countdown finishes, the
            // page closes after the toast.
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sku_reduce_button:
                if (null != mChooseProductDetailEntity) {
                    // The upper bound is the smaller of the per-purchase limit and stock. For
                    // example, maxBuy 5 and quantity 2 give 2.
                    changeSkuNumber(Math.min(mChooseProductDetailEntity.maxBuy, mChooseProductDetailEntity.quantity), 1);
                }
                break;
            case R.id.sku_add_button:
                if (null != mChooseProductDetailEntity) {
                    changeSkuNumber(Math.min(mChooseProductDetailEntity.maxBuy, mChooseProductDetailEntity.quantity), 2);
                }
                break;
            case R.id.btn_buy:
                // The login check runs first, before the entity null check.
                if (CommonUtils.isLogin(true, this) && null != mChooseProductDetailEntity) {
                    // With no stock, the tap stops here and no request is sent.
                    if (mChooseProductDetailEntity.quantity <= 0) {
                        ToastUtil.showToast("库存不足");
                        return;
                    }
                    try {
                        // Takes whatever the user typed, which may be above the limit or below the
                        // minimum. The clamp below corrects it.
                        currentSkuNumber = Integer.parseInt(sku_amount.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Keeps the last valid count when the field is empty or not a number.
                    }
                    // Type 0 changes nothing and only clamps, so the field is rewritten with a
                    // valid count before prePayOrder reads it.
                    changeSkuNumber(Math.min(mChooseProductDetailEntity.maxBuy, mChooseProductDetailEntity.quantity), 0);
                    prePayOrder();
                }
                break;
        }
    }

    /**
     * Both buttons are enabled first and then the count is clamped. The lower clamp runs before
     * the upper one, so when max is below minSkuNumber the count ends at max with both buttons
     * disabled. For example, max 0 gives 1 and then 0.
     */
    private void changeSkuNumber(int max, int type) {
        sku_reduce_button.setEnabled(true);
        sku_add_button.setEnabled(true);
        // Type 1 subtracts one, type 2 adds one, and any other value only clamps.
        if (type == 1) {
            currentSkuNumber--;
        } else if (type == 2) {
            currentSkuNumber++;
        }

        if (currentSkuNumber <= minSkuNumber) {
            currentSkuNumber = minSkuNumber;
            sku_reduce_button.setEnabled(false);
        }

        // For example, count 5 with max 3 and type 2 becomes 6, then 3, with plus disabled and
        // minus still enabled.
        if (currentSkuNumber >= max) {
            currentSkuNumber = max;
            sku_add_button.setEnabled(false);
        }
        // Writes the result back to the field, which prePayOrder parses for productNumber.
        sku_amount.setText("" + currentSkuNumber);
    }

    /**
     * Posts the shop, product, activity and price ids together with the count taken from
     * sku_amount. It is only called after the clamp in onClick, so the field holds digits.
     */
    private void prePayOrder() {
        showProgressDialogTrans();
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("shopId", mChooseProductDetailEntity.shopId)
                .addParam("productId", mChooseProductDetailEntity.productId)
                .addParam("productNumber", Integer.valueOf(sku_amount.getText().toString()))
                .addParam("activityId", mChooseProductDetailEntity.activityId)
                .addParam("activityType", mChooseProductDetailEntity.activityType)
                .addParam("productPriceId", mChooseProductDetailEntity.productPriceId)
                .create(CommonConstant.productActivityConfig)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    JPHResponseBase result = null;
                    Gson gson = new Gson();
                    // Uses the same two-step parse as getProductDetail: first the success flag,
                    // then the typed data.
                    result = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    //success为0表示请求失败
                    if (result.getSuccess() == 0) {
                        ToastUtil.showToast("" + result.getMessage());
                    } else {
                        result = gson.fromJson(response, new TypeToken<JPHResponseBase<ActivityPreOrderResponse>>() {
                        }.getType());
                        ActivityPreOrderResponse preOrderResponse = (ActivityPreOrderResponse) result.getData();
                        // A successful response with null data shows the server's message.
                        if (preOrderResponse == null) {
                            ToastUtil.showToast("" + result.getMessage());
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
     * Keeps the radio indicators in step with the banner pager. The modulo wraps any position past
     * the last indicator; for example, position 7 with 3 indicators checks index 1.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            ((RadioButton) product_image_cursor.getChildAt(position % product_image_cursor.getChildCount())).setChecked(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
