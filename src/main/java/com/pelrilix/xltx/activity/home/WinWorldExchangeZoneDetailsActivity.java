/*
 * Shows one exchange-zone product. onCreate reads the productId extra, builds the views and posts
 * a details request. The reply fills a two-page snap layout: the top page has the image banner,
 * the price and the chosen-sku label, and the bottom page loads the detail URL in a WebView. The
 * reply's price list also becomes a grid of radio buttons in a sliding selector panel, and
 * checking one stores that entry in productPrice, which the count buttons and the confirm action
 * read. changeSkuNumber keeps the count between 1 and the chosen entry's stock, and confirming
 * sends productId, count and sku to WinWorldExchangePayActivity.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldGoodsDetailsBannerAdapter;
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
import com.pelrilix.xltx.model.WinWorldGoodsDetailsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldExchangeZoneDetailsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layoutGoods;
    private SnapPageLayout snapPageLayout;
    private View viewDetail1, viewDetail2;
    private RelativeLayout skuSelectorLayout;
    private TextView tvPrice, tvInven, tvKgbox, tvHasChoose, tvSureExchange, tvSkuSureExchange;
    private ImageView imageProduct, ivBack;
    private Button btnClose, btnReduce, btnAdd;
    private NativeWebView nativeWebView;
    private EditText etAmount;
    private FixGridLayout fixGridLayout;
    /**
     * Order count shown in etAmount. It is kept across sku changes and clamped again to each new
     * entry's stock, so a count of 4 becomes 2 when the user switches to an entry with 2 in stock.
     */
    private int currentSkuNumber = 1;
    /**
     * Lower bound for the count; the upper bound is the chosen entry's quantity, which is passed
     * in on each call.
     */
    private int minSkuNumber = 1;
    /**
     * Price entry of the checked sku button, set only by the grid's change listener. It stays null
     * until then, and while it is null the count buttons do nothing.
     */
    private WinWorldGoodsDetailsResponse.ProductPriceListEntity productPrice;
    private WinWorldGoodsDetailsResponse entity;
    private int productId;
    private AutoScrollViewPager autoViewPager;
    private List<String> imageList;
    private LinearLayout linearFloat;
    /**
     * Raw sku of the last entry passed to initBanner(entry), still holding any '|' characters that
     * are stripped from the button labels; this value is sent to the pay screen.
     */
    private String sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_exchange_zone_details);
        StatusBarUtil.transparencyBar(this);
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent; the value goes unchanged into the details
            // request and to the pay screen.
            productId = getIntent().getIntExtra("productId", 0);
        }
        // The views must exist before request(), since the reply handler writes into them.
        initView();
        request();
    }

    @Override
    protected void onDestroy() {
        // A details reply after this point would start the banner on a pager no longer on screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 获取网络数据
     */
    private void request() {
        showProgressDialog(0);
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("productId", productId).addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.yGoodsDetails);

        // Tagged with this activity so that onDestroy can cancel it by tag.
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request only hides the dialog; the page keeps whatever the inflated
                // layouts show.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    // The reply is parsed twice: first with an untyped payload just to read
                    // success and message, then, on success, again with the typed payload.
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        // The + "" turns a null message into the text "null" instead of passing
                        // null to the toast.
                        ToastUtil.showToast(base.getMessage() + "");
                    } else {
                        JPHResponseBase base1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldGoodsDetailsResponse>>() {
                        }.getType());
                        entity = (WinWorldGoodsDetailsResponse)base1.getData();
                        if (entity != null) {
                            // createSkulayout runs after the combined banner is built, and it
                            // shows the first entry's details in the selector panel.
                            initData(entity);
                            initBanner(entity.productPriceList);
                            createSkulayout(entity.productPriceList);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds one banner from every entry's images in list order, skipping null entries and entries
     * without images; two entries with 2 and 3 images give 5 pages. The adapter is set and
     * scrolling started even when no images were found.
     */
    private void initBanner(List<WinWorldGoodsDetailsResponse.ProductPriceListEntity> productPriceList) {
        imageList = new ArrayList<>();
        if (productPriceList == null || productPriceList.size() == 0) {
        } else {
            for (int i = 0; i < productPriceList.size(); i++) {
                WinWorldGoodsDetailsResponse.ProductPriceListEntity priceList = productPriceList.get(i);
                if (priceList == null || priceList.imageUrlList == null || priceList.imageUrlList.size() == 0) {

                } else {
                    for (int j = 0; j < priceList.imageUrlList.size(); j++) {
                        imageList.add(priceList.imageUrlList.get(j));
                    }
                }
            }
        }
        // Slows page changes by a factor of 6 and advances every 3000 ms; the single-entry
        // overload uses the same values.
        autoViewPager.setAutoScrollDurationFactor(6);
        autoViewPager.setInterval(3000);
        autoViewPager.setAdapter(new WinWorldGoodsDetailsBannerAdapter(this, imageList));
        autoViewPager.startAutoScroll();
    }

    /**
     * 设置页面信息
     *
     * @param entity
     */
    private void initData(WinWorldGoodsDetailsResponse entity) {

        // The intro text is only replaced when present, but the head price is always set, showing
        // retailPrice.
        if (!TextUtils.isEmpty(entity.productIntroduction)) {
            ((TextView) viewDetail1.findViewById(R.id.tv_intro)).setText(entity.productIntroduction);
        }
        ((TextView) viewDetail1.findViewById(R.id.tv_price)).setText("LYC:" + entity.retailPrice);

        // The bottom page loads only when a detail URL is given.
        if (!TextUtils.isEmpty(entity.productDetailUrl)) {
            initWebView(entity.productDetailUrl);
        }
    }

    private void initView() {
        layoutGoods = (RelativeLayout) findViewById(R.id.layout_goods);
        // Both pages are inflated without a parent and handed to the snap layout, so views on them
        // must be found through viewDetail1 or viewDetail2, not through the activity.
        viewDetail1 = getLayoutInflater().inflate(R.layout.layout_exchange_zone_details_head, null);
        viewDetail2 = getLayoutInflater().inflate(R.layout.layout_exchange_zone_details_bottom, null);
        ProductDetail1 productDetail1 = new ProductDetail1(this, viewDetail1);
        ProductDetail2 productDetail2 = new ProductDetail2(this, viewDetail2);
        snapPageLayout = (SnapPageLayout) findViewById(R.id.spl_snappage);
        snapPageLayout.setSnapPages(productDetail1, productDetail2);
        skuSelectorLayout = (RelativeLayout) findViewById(R.id.sku_selector_layout);
        // The selector panel and the floating overlay start hidden and are shown together by
        // changeSkuLayoutShow.
        skuSelectorLayout.setVisibility(View.GONE);
        autoViewPager = (AutoScrollViewPager) viewDetail1.findViewById(R.id.asvp_viewPager);
        linearFloat = (LinearLayout)findViewById(R.id.linear_float);
        linearFloat.setVisibility(View.GONE);
        tvKgbox = (TextView)viewDetail1.findViewById(R.id.tv_kgbox);
        tvHasChoose = (TextView)viewDetail1.findViewById(R.id.tv_hasChoose);
        nativeWebView = (NativeWebView) viewDetail2.findViewById(R.id.webview);
        tvPrice = (TextView) findViewById(R.id.sku_tv_private);
        tvInven = (TextView) findViewById(R.id.sku_tv_inven);
        imageProduct = (ImageView) findViewById(R.id.sku_product_image);
        ivBack = (ImageView) viewDetail1.findViewById(R.id.iv_back);
        btnReduce = (Button) findViewById(R.id.btn_reduce);
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnClose = (Button) findViewById(R.id.btn_close);
        etAmount = (EditText) findViewById(R.id.sku_amount);
        fixGridLayout = (FixGridLayout) findViewById(R.id.fix_grid);
        tvSureExchange = (TextView) findViewById(R.id.tv_sure_exchange);
        tvSkuSureExchange = (TextView) findViewById(R.id.tv_sku_sure_exchange);
        // ivBack is looked up again here. The click listener set just below is replaced by the
        // activity's own listener in initClickListener, and both call onBackPressed.
        ivBack = (ImageView) viewDetail1.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((RelativeLayout) viewDetail1.findViewById(R.id.rl_choose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSkuLayoutShow(v);
            }
        });
        initClickListener();
        // changeSkuLayoutShow uses these animations, so they are built here before the user can
        // tap rl_choose.
        initAnimations();
    }

    private void initClickListener() {
        btnClose.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        tvSureExchange.setOnClickListener(this);
        tvSkuSureExchange.setOnClickListener(this);
    }

    /**
     * Showing makes the panel and overlay visible at once and slides the panel up. Hiding only
     * starts the slide down; the panel and overlay stay visible until the hide animation's end
     * listener sets them GONE.
     */
    public void changeSkuLayoutShow(View v){
        if (skuSelectorLayout.getVisibility() == View.GONE) {
            skuSelectorLayout.startAnimation(mShowSkuSelectorAction);
            skuSelectorLayout.setVisibility(View.VISIBLE);
            linearFloat.setVisibility(View.VISIBLE);
        } else {
            skuSelectorLayout.startAnimation(mHiddenSkuSelectorAction);
        }
    }

    private TranslateAnimation mShowSkuSelectorAction, mHiddenSkuSelectorAction;

    private void initAnimations() {
        // The show animation moves Y from one own height below (1.0) to the resting place (0.0);
        // the hide animation runs the reverse, and both take 500 ms.
        mShowSkuSelectorAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenSkuSelectorAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mShowSkuSelectorAction.setDuration(500);
        mHiddenSkuSelectorAction.setDuration(500);

        mHiddenSkuSelectorAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views are hidden here rather than in changeSkuLayoutShow so the panel stays
                // drawn while it slides out.
                skuSelectorLayout.setVisibility(View.GONE);
                linearFloat.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initWebView(String data) {
        // Returning false makes the WebView load each clicked link itself instead of handing it to
        // another app.
        NativeWebViewClient mWebViewClient = new NativeWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        };

        nativeWebView.setWebViewClient(mWebViewClient);

        WebSettings webSettings = nativeWebView.getSettings();
        webSettings.setAllowFileAccess(true);
//使用一个窄的列来展现HTML中的内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

//设置是否使用WebView推荐使用的窗口
        webSettings.setUseWideViewPort(true);
//设置WebView是否使用预览模式加载界面文字。false，WebView将解析文本的任何格式，true：WebView将适应内容的大小
        webSettings.setLoadWithOverviewMode(true);

//设置WebView是否支持变焦
        webSettings.setSupportZoom(true);
//设置WebView是否使用其内置的变焦机制，一般为webview手势缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setSupportMultipleWindows(false);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation data go to app-private directories from getDir, where
        // mode 0 is Context.MODE_PRIVATE.
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0)

                .getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON);

//设置WebView的渲染优先级为高，默认为NORMAL
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSettings.setDefaultTextEncodingName("UTF-8");
//设置WebView启用保存表单数据

        webSettings.setSaveFormData(true);

//设置WebView可执行javascript脚本，并支持使用js打开新的窗口
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //同步cookie信息
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        nativeWebView.loadUrl(data);
    }

    /**
     * Works with the touch listener in createSkulayout: a checked button is unchecked when the
     * finger is released, and if it is still unchecked when the click arrives, the whole group is
     * cleared with check(-1).
     */
    private class RadioButtonClickListen implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (!((RadioButton) view).isChecked()) {
                fixGridLayout.check(-1);
            }
        }
    }

    /**
     * 商品详情整理
     *
     * @param productPriceList
     */
    private void createSkulayout(List<WinWorldGoodsDetailsResponse.ProductPriceListEntity> productPriceList) {
        // Old buttons are cleared first, so a null or empty list leaves an empty grid.
        fixGridLayout.removeAllViews();
        if (productPriceList == null || productPriceList.size() == 0) {
            return;
        }

        // The listener scans for the first checked child and reads its tag, so it relies on each
        // button carrying its price entry as the tag. It then updates the panel, clamps the
        // current count to that entry's stock and swaps the banner.
        fixGridLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                for (int i = 0; i < fixGridLayout.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) fixGridLayout.getChildAt(i);
                    if (radioButton.isChecked()) {
                        productPrice = (WinWorldGoodsDetailsResponse.ProductPriceListEntity) radioButton.getTag();
                        changeSkuInfo(productPrice);
                        changeSkuNumber(productPrice.quantity, 0);
                        initBanner(productPrice);
                        break;
                    }
                }
            }
        });
        for (int j = 0; j < productPriceList.size(); j++) {
            RadioButton radioV = (RadioButton) getLayoutInflater()
                    .inflate(R.layout.grid_newitem_sku_selector, fixGridLayout, false);
            // The label drops every '|', so a sku of "red|L" shows as "redL"; the tag keeps the
            // whole entry, sku included.
            radioV.setText(productPriceList.get(j).sku.replace("|", ""));
            radioV.setTag(productPriceList.get(j));
            fixGridLayout.addView(radioV);

            radioV.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP: {
                            if (((RadioButton) view).isChecked()) {
                                ((RadioButton) view).setChecked(false);
                            }
                            break;
                        }

                    }
                    // Returning false leaves normal touch handling in place, so the click listener
                    // still runs after this.
                    return false;
                }
            });
            radioV.setOnClickListener(new RadioButtonClickListen());
            // Only the first entry starts checked, and its price, stock and image are shown in the
            // panel straight away.
            if (j == 0) {
                radioV.setChecked(true);
                changeSkuInfo(productPriceList.get(0));
            }
        }

    }

    /**
     * 选择sku后更新轮播图、价格和已选规格
     *
     * @param productPrice
     */
    private void initBanner(WinWorldGoodsDetailsResponse.ProductPriceListEntity productPrice) {
        // Used for a chosen entry. The banner is replaced only when that entry has images,
        // otherwise the previous pages stay; the head price, the stored sku and the quoted sku
        // label are updated either way.
        List<String> imageUrlList = productPrice.imageUrlList;
        if (imageUrlList == null || imageUrlList.size() == 0) {
        } else {
            autoViewPager.removeAllViews();
            autoViewPager.setAutoScrollDurationFactor(6);
            autoViewPager.setInterval(3000);
            autoViewPager.setAdapter(new WinWorldGoodsDetailsBannerAdapter(this, imageUrlList));
            autoViewPager.startAutoScroll();
        }
        ((TextView) viewDetail1.findViewById(R.id.tv_price)).setText("LYC:" + productPrice.retailPrice);
        // The head page shows retailPrice here, while changeSkuInfo puts vipPrice in the panel.
        sku = productPrice.sku;
        tvKgbox.setText("\"" + sku + "\"");
        tvHasChoose.setText("已选择：");
    }

    /**
     * 改变订货量
     */
    private void changeSkuNumber(int max, int type) {
        // type 0 only clamps, 1 subtracts one and 2 adds one. Both buttons are re-enabled first,
        // then the minimum clamp runs and then the maximum clamp, so the maximum wins. With stock
        // 5, a count of 5 plus one becomes 6, is cut to 5 and disables add. With stock 0, the
        // count ends at 0 and both buttons are disabled.
        btnReduce.setEnabled(true);
        btnAdd.setEnabled(true);
        if (type == 1) {
            currentSkuNumber--;
        } else if (type == 2) {
            currentSkuNumber++;
        }

        if (currentSkuNumber <= minSkuNumber) {
            currentSkuNumber = minSkuNumber;
            btnReduce.setEnabled(false);
        }

        if (currentSkuNumber >= max) {
            currentSkuNumber = max;
            btnAdd.setEnabled(false);
        }

        // The field is rewritten on every call, replacing anything the user typed.
        etAmount.setText(currentSkuNumber + "");
    }

    /**
     * 选择sku后改变sku信息
     *
     * @param productPrice
     */
    private void changeSkuInfo(WinWorldGoodsDetailsResponse.ProductPriceListEntity productPrice) {
        // The panel shows vipPrice and stock, and the thumbnail uses only the first image; with no
        // images the previous thumbnail stays.
        tvPrice.setText("LYC:" + productPrice.vipPrice);
        tvInven.setText("库存" + productPrice.quantity + "盒");
        List<String> imageList = productPrice.imageUrlList;
        if (imageList == null || imageList.size() == 0) {
        } else {
            ImageLoader.load(imageProduct.getContext(), imageList.get(0), imageProduct);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Goes through the same toggle as rl_choose.
            case R.id.btn_close:
                changeSkuLayoutShow(view);
                break;
            case R.id.btn_reduce: {
                // The count buttons do nothing until a sku has been checked through the grid
                // listener.
                if (productPrice != null) {
                    changeSkuNumber(productPrice.quantity, 1);
                }
                break;
            }
            case R.id.btn_add: {
                if (productPrice != null) {
                    changeSkuNumber(productPrice.quantity, 2);
                }
                break;
            }
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_sure_exchange:
            case R.id.tv_sku_sure_exchange:
                try {
                    currentSkuNumber = Integer.parseInt(etAmount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // Keeps the last valid count when the field is empty or not a number.
                }
                // Without a checked entry, the parsed number is sent unclamped. With one, a typed
                // 9 against stock 4 goes out as 4, and a typed -3 becomes 1.
                if (productPrice != null) {
                    changeSkuNumber(productPrice.quantity, 0);
                }
                Intent intent = new Intent(this, WinWorldExchangePayActivity.class);
                intent.putExtra("productId", productId);
                intent.putExtra("currentSkuNumber", currentSkuNumber);
                // Passes the chosen product, count and sku to the pay screen; the count is the
                // typed or chosen value, clamped by changeSkuNumber.
                intent.putExtra("sku", sku);
                startActivity(intent);
                break;
        }
    }
}
