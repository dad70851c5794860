/*
 * Shows one product's details and lets the user pick a SKU, set a quantity, add it to the cart,
 * collect it, share it or open its shop. onCreate reads productId from the Intent and posts one
 * details request. A successful reply fills the header page, loads the detail URL into the web
 * view, starts the image banner and builds one radio button per price entry in the SKU grid.
 * Checking a SKU stores it in productPrice, which the quantity buttons, the cart action and the
 * price and banner labels then read. Every request is tagged with the activity so onDestroy can
 * cancel it. After a cart add succeeds, the cart count is fetched again and a small image flies to
 * the cart icon before the badge updates.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelrilix.xltx.activity.share.ShareActivity;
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
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.model.WinWorldGoodsDetailsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Also serves as the click listener for the bottom bars and the SKU panel, so onClick dispatches
 * on view id.
 */
public class WinWorldGoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to a fresh overlay each time setAnim runs; it holds only the flying cart image.
     */
    private ViewGroup anim_mask_layout;//动画层
    private RelativeLayout layoutGoods;
    private AutoScrollViewPager autoViewPager;
    private LinearLayout linearFloat;
    private TextView tvPrice, tvInven, tvKgbox, tvHasChoose;
    private ImageView ivBack, ivShare, ivCollection, ivCart, ivCollectionSku, imageProduct;
    private Button btnClose;
    private Button btnAdd, btnReduce;
    private EditText etAmount;
    private LinearLayout layoutCollection, layoutStore, layoutCart, layoutCollectionSku, layoutStoreSku, layoutCartSku;
    private TextView tvShopcart, tvShopcartSku, tvCartcount, tvCartcountSku;
    /**
     * Stays null until a successful details reply, so the store, collect and share branches of
     * onClick check it first.
     */
    private WinWorldGoodsDetailsResponse entity;//商品详情
    private RelativeLayout skuSelectorLayout;
    private TranslateAnimation mShowSkuSelectorAction;//规格
    private TranslateAnimation mHiddenSkuSelectorAction;//规格加载动画
    private SnapPageLayout snapPageLayout;//下拉动画控件
    private NativeWebView nativeWebView;//web view
    private FixGridLayout fixGridLayout;
    /**
     * changeSkuNumber keeps this between minSkuNumber and the checked SKU's stock, and copies it
     * into etAmount.
     */
    private int currentSkuNumber = 1; // 商品分类列表选中的数量
    private int minSkuNumber = 1;

    private List<String> imageList;

    /**
     * Assigned only when the group listener finds a checked button, so clearing every button keeps
     * the last SKU. It stays null until the first SKU is checked.
     */
    private WinWorldGoodsDetailsResponse.ProductPriceListEntity productPrice;
    private View viewDetail1, viewDetail2;
    /**
     * Stays 0 when the launching Intent has no "productId" extra.
     */
    private int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_goods_details);
        StatusBarUtil.transparencyBar(this);
        if (getIntent() != null) {
            productId = getIntent().getIntExtra("productId", 0);
        }
        // The views must be looked up before request() runs, because its callback writes into
        // them.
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
     * Sends the product and customer ids under the details method from create2, then fills the
     * screen from the reply.
     */
    private void request() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("productId", productId)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.yGoodsDetails);
        // Both onError and onResponse close this dialog, so a failed request never leaves it
        // showing.
        showProgressDialog(0);
        // The tag ties this call to cancelTag(this) in onDestroy.
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(jphRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();

            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    // Parses as JPHResponseBase<Object> first, so the success flag can be checked
                    // before the data is bound to a concrete type.
                    JPHResponseBase base = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    if (base.getSuccess() == 0) {
                        // Adding an empty string shows a null message as the text "null" instead
                        // of passing null to the toast.
                        ToastUtil.showToast(base.getMessage() + "");
                    } else {
                        // The reply is parsed a second time, with the real data type, only on
                        // success.
                        JPHResponseBase<WinWorldGoodsDetailsResponse> entityBase = new Gson().fromJson(response,
                                new TypeToken<JPHResponseBase<WinWorldGoodsDetailsResponse>>() {
                                }.getType());
                        // Order matters here: initData writes the prices with labels, then the
                        // banner gets every image. createSkulayout then checks the first SKU, and
                        // its listener may replace the banner and prices with that SKU's values.
                        entity = entityBase.getData();
                        if (entity != null) {
                            initData(entity);
                            initBanner(entity.productPriceList);
                            createSkulayout(entity.productPriceList);
                        }
                    }

                } catch (Exception e) {
                    // A malformed reply or a view error is only printed, so the screen stays as
                    // initView left it.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Flattens every SKU's image list into one list, in order, skipping null entries and empty
     * lists. For example, SKUs with 2, 0 and 1 images give 3 banner pages.
     */
    private void initBanner(List<WinWorldGoodsDetailsResponse.ProductPriceListEntity> productPriceList) {
        imageList = new ArrayList<>();
        if (productPriceList == null || productPriceList.size() == 0) {
        } else {
            for (int i = 0; i < productPriceList.size(); i++) {
                WinWorldGoodsDetailsResponse.ProductPriceListEntity priceList = productPriceList.get(i);
                if (priceList != null) {
                    if (priceList.imageUrlList == null || priceList.imageUrlList.size() == 0) {
                    } else {
                        for (int j = 0; j < priceList.imageUrlList.size(); j++) {
                            imageList.add(priceList.imageUrlList.get(j));
                        }
                    }
                }
            }
        }
        // Same scroll settings as the per-SKU overload, so the pace stays the same after a SKU
        // switch. The adapter is set and scrolling starts even when the list is empty.
        autoViewPager.setAutoScrollDurationFactor(6);
        autoViewPager.setInterval(3000);
        autoViewPager.setAdapter(new WinWorldGoodsDetailsBannerAdapter(this,imageList));
        autoViewPager.startAutoScroll();
    }

    /**
     * Writes the product-level intro and prices, with the 会员价 and 原价 labels. A SKU selection later
     * overwrites the two prices with unlabeled SKU values.
     */
    private void initData(WinWorldGoodsDetailsResponse entity) {
        // The intro is written only when the text is non-empty, so the layout's default text
        // otherwise stays.
        if (!TextUtils.isEmpty(entity.productIntroduction)) {
            ((TextView) viewDetail1.findViewById(R.id.tv_intro)).setText(entity.productIntroduction);
        }
        ((TextView) viewDetail1.findViewById(R.id.tv_price)).setText("会员价：￥" + entity.retailPrice);
        ((TextView) viewDetail1.findViewById(R.id.tv_market)).setText("原价：￥" + entity.marketPrice);

        // The detail page is loaded only when a URL is present, so the bottom page otherwise stays
        // blank.
        if (!TextUtils.isEmpty(entity.productDetailUrl)) {
            initWebView(entity.productDetailUrl);
        }

        // Both copies of the collect icon, in the main bar and in the SKU panel, are kept in the
        // same state.
        if (entity.isCollection) {
            ivCollection.setImageResource(R.mipmap.xqsc2);
            ivCollectionSku.setImageResource(R.mipmap.xqsc2);
        } else {
            ivCollection.setImageResource(R.mipmap.xqsc);
            ivCollectionSku.setImageResource(R.mipmap.xqsc);
        }
    }

    /**
     * Sends one toggle request with objectType 1 and the product id. The Boolean in the reply is
     * the new state: true means now collected, false means removed.
     */
    private void collect(WinWorldGoodsDetailsResponse entity) {
        showProgressDialogTrans();

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(new JPHRequestBase()
                        .addParam("customerId", CommonUtils.getWinCustomerId())
                        .addParam("objectId", entity.productId)
                        .addParam("objectType", 1)
                        .create2(CommonConstant.yCollection)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    JPHResponseBase base = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast(base.getMessage() + "");
                    } else {
                        JPHResponseBase<Boolean> entityBase = new Gson().fromJson(response,
                                new TypeToken<JPHResponseBase<Boolean>>() {
                                }.getType());
                        Boolean data = entityBase.getData();
                        // The icon and toast follow the server's value, not a local flip, so both
                        // stay in step with the server.
                        changeCollectImage(data);
                        if (data) {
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
     * Uses the same icon mapping as initData: xqsc2 when collected, xqsc when not.
     */
    private void changeCollectImage(Boolean isCollect) {
        if (isCollect) {
            ivCollection.setImageResource(R.mipmap.xqsc2);
            ivCollectionSku.setImageResource(R.mipmap.xqsc2);
        } else {
            ivCollection.setImageResource(R.mipmap.xqsc);
            ivCollectionSku.setImageResource(R.mipmap.xqsc);
        }
    }

    /**
     * Both detail pages are inflated with no parent and handed to SnapPageLayout. Views inside
     * them are looked up through viewDetail1 and viewDetail2, while bar and panel views are looked
     * up on the activity.
     */
    private void initView() {
        layoutGoods = (RelativeLayout) findViewById(R.id.layout_goods);
        viewDetail1 = getLayoutInflater().inflate(R.layout.layout_goods_details_head, null);
        viewDetail2 = getLayoutInflater().inflate(R.layout.layout_goods_details_bottom, null);

        ProductDetail1 productDetail1 = new ProductDetail1(this, viewDetail1);
        ProductDetail2 productDetail2 = new ProductDetail2(this, viewDetail2);
        snapPageLayout = (SnapPageLayout) findViewById(R.id.spl_snappage);
        snapPageLayout.setSnapPages(productDetail1, productDetail2);
        skuSelectorLayout = (RelativeLayout) findViewById(R.id.sku_selector_layout);
        // The SKU panel and the float layer start hidden; changeSkuLayoutShow reveals them.
        skuSelectorLayout.setVisibility(View.GONE);

        autoViewPager = (AutoScrollViewPager) viewDetail1.findViewById(R.id.asvp_viewPager);
        linearFloat = (LinearLayout) findViewById(R.id.linear_float);
        linearFloat.setVisibility(View.GONE);
        tvKgbox = (TextView) viewDetail1.findViewById(R.id.tv_kgbox);
        tvHasChoose = (TextView) viewDetail1.findViewById(R.id.tv_hasChoose);
        nativeWebView = (NativeWebView) viewDetail2.findViewById(R.id.webview);

        tvPrice = (TextView) findViewById(R.id.sku_tv_private);
        tvInven = (TextView) findViewById(R.id.sku_tv_inven);
        imageProduct = (ImageView) findViewById(R.id.sku_product_image);
        ivBack = (ImageView) viewDetail1.findViewById(R.id.iv_back);
        ivShare = (ImageView) viewDetail1.findViewById(R.id.iv_share);
        btnReduce = (Button) findViewById(R.id.btn_reduce);
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnClose = (Button) findViewById(R.id.btn_close);

        layoutCollection = (LinearLayout) findViewById(R.id.layout_collection);
        layoutStore = (LinearLayout) findViewById(R.id.layout_store);
        layoutCart = (LinearLayout) findViewById(R.id.layout_cart);
        layoutCollectionSku = (LinearLayout) findViewById(R.id.layout_collection_sku);
        layoutStoreSku = (LinearLayout) findViewById(R.id.layout_store_sku);
        layoutCartSku = (LinearLayout) findViewById(R.id.layout_cart_sku);

        ivCollection = (ImageView) findViewById(R.id.iv_collection);
        ivCollectionSku = (ImageView) findViewById(R.id.iv_collection_sku);
        tvShopcart = (TextView) findViewById(R.id.tv_shopcart);
        tvShopcartSku = (TextView) findViewById(R.id.tv_shopcart_sku);
        tvCartcount = (TextView) findViewById(R.id.tv_cartcount);
        // Both cart badges stay hidden until setCartNumber receives a positive count.
        tvCartcount.setVisibility(View.GONE);
        tvCartcountSku = (TextView) findViewById(R.id.tv_cartcount_sku);
        tvCartcountSku.setVisibility(View.GONE);
        ivCart = (ImageView) findViewById(R.id.iv_cart);
        etAmount = (EditText) findViewById(R.id.sku_amount);
        fixGridLayout = (FixGridLayout) findViewById(R.id.fix_grid);

        ((ImageView) viewDetail1.findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((RelativeLayout) viewDetail1.findViewById(R.id.rl_choose))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSkuLayoutShow(v);
            }
        });

        // The animations must exist before anything can call changeSkuLayoutShow. cartCount(1)
        // sets the badge directly, with no fly-in animation.
        initClickListener();
        initAnimations();
        cartCount(1);

    }


    private void initClickListener() {
        layoutCartSku.setOnClickListener(this);
        layoutStoreSku.setOnClickListener(this);
        layoutCollectionSku.setOnClickListener(this);
        layoutCart.setOnClickListener(this);
        layoutStore.setOnClickListener(this);
        layoutCollection.setOnClickListener(this);
        tvShopcart.setOnClickListener(this);
        tvShopcartSku.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        btnReduce.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
    }

    /**
     * To show, it sets the panel and float layer to VISIBLE as the slide-in starts. To hide, it
     * only starts the slide-out; the listener on that animation sets GONE when it ends. The panel
     * therefore reads VISIBLE for the whole 500 ms slide-out.
     */
    public void changeSkuLayoutShow(View v) {
        if (skuSelectorLayout.getVisibility() == View.GONE) {
            skuSelectorLayout.startAnimation(mShowSkuSelectorAction);
            skuSelectorLayout.setVisibility(View.VISIBLE);
            linearFloat.setVisibility(View.VISIBLE);
        } else {
            skuSelectorLayout.startAnimation(mHiddenSkuSelectorAction);
        }
    }

    private void initAnimations() {
        // RELATIVE_TO_SELF 1.0 means one panel height, so this slides up from fully below its spot
        // to its place.
        mShowSkuSelectorAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        // The reverse move, from its place down by one full panel height.
        mHiddenSkuSelectorAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);

        mShowSkuSelectorAction.setDuration(500);
        mHiddenSkuSelectorAction.setDuration(500);

        // Only the hide animation has a listener, because only hiding has to change visibility
        // after the motion.
        mHiddenSkuSelectorAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // SKU选择面板消失
                skuSelectorLayout.setVisibility(View.GONE);
                // The float layer is hidden together with the panel it was shown with.
                linearFloat.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Configures the bottom page's web view and loads the product detail URL.
     */
    private void initWebView(String data) {
        NativeWebViewClient mWebViewClient = new NativeWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load a tapped link itself instead of handing
                // it to another app.
                return false;
            }
        };
        nativeWebView.setWebViewClient(mWebViewClient);
        WebSettings webSettings = nativeWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation storage go to app-private directories, since getDir with
        // mode 0 is Context.MODE_PRIVATE.
        webSettings.setAppCachePath(getDir("appcache", 0).getPath());
        webSettings.setDatabasePath(getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Creates and syncs the cookie manager before the load, so the page request uses the
        // current cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        nativeWebView.loadUrl(data);
    }

    /**
     * Rebuilds the SKU grid from scratch, so calling it again never leaves buttons from an earlier
     * reply. An empty or null list leaves the grid empty and productPrice unset.
     */
    private void createSkulayout(List<WinWorldGoodsDetailsResponse.ProductPriceListEntity> productPriceList) {
        fixGridLayout.removeAllViews();
        if (productPriceList == null || productPriceList.size() == 0) {

        } else {
            // The listener is installed before any button is added, so checking the first button
            // below can already reach it.
            fixGridLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Finds the selection by scanning for the checked child instead of using
                    // checkedId. Each button's tag carries its entity.
                    for (int i = 0; i < fixGridLayout.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton) fixGridLayout.getChildAt(i);
                        if (radioButton.isChecked()) {
                            productPrice = (WinWorldGoodsDetailsResponse.ProductPriceListEntity) radioButton.getTag();
                            changeSkuInfo(productPrice);
                            // Mode 0 only re-clamps the count to the new SKU's stock. For example,
                            // a count of 5 with new stock 3 becomes 3 and disables the add button.
                            changeSkuNumber(productPrice.quantity, 0);
                            initBanner(productPrice);
                            break;
                        }
                    }
                }
            });
            for (int j = 0; j < productPriceList.size(); j++) {
                RadioButton radioV = (RadioButton) getLayoutInflater().inflate(R.layout.grid_newitem_sku_selector,
                        fixGridLayout, false);
                // The label removes every "|" from the SKU string, so "A|B" shows as "AB". The tag
                // keeps the whole entity.
                radioV.setText(productPriceList.get(j).sku.replace("|", ""));
                radioV.setTag(productPriceList.get(j));
                fixGridLayout.addView(radioV);
                // On ACTION_UP an already checked button is unchecked first. Returning false still
                // lets the button's normal click handling run afterwards.
                radioV.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:

                                break;
                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (((RadioButton) v).isChecked()) {
                                    ((RadioButton) v).setChecked(false);
                                }
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                radioV.setOnClickListener(new RadioButtonClickListen());

                // The first SKU starts checked, and its price, stock and image go straight into
                // the panel.
                if (j == 0) {
                    radioV.setChecked(true);
                    changeSkuInfo(productPriceList.get(0));
                }
            }
        }
    }

    /**
     * Shows one SKU in the header. The banner is replaced only when the SKU has images; otherwise
     * the previous banner stays.
     */
    private void initBanner(WinWorldGoodsDetailsResponse.ProductPriceListEntity productPrice) {
        List<String> imageList = productPrice.imageUrlList;
        if (imageList == null || imageList.size() == 0) {
        } else {
            // The old pages are removed before the new adapter is set.
            autoViewPager.removeAllViews();
            autoViewPager.setAutoScrollDurationFactor(6);
            autoViewPager.setInterval(3000);
            autoViewPager.setAdapter(new WinWorldGoodsDetailsBannerAdapter(this, imageList));
            autoViewPager.startAutoScroll();
        }

        ((TextView) viewDetail1.findViewById(R.id.tv_price)).setText("￥" + productPrice.retailPrice);
        ((TextView) viewDetail1.findViewById(R.id.tv_market)).setText("￥" + productPrice.marketPrice);
        ((TextView) viewDetail1.findViewById(R.id.tv_praise)).setText(productPrice.buyCount + "人已购买");
        // The selected text uses the raw SKU string, with "|" kept, wrapped in quotes.
        tvKgbox.setText("\"" + productPrice.sku + "\"");
        tvHasChoose.setText("已选择");
    }


    /**
     * Mode 1 decrements and mode 2 increments; any other value only clamps. The max clamp runs
     * before the min clamp. For example, at stock 3 with a count of 3, pressing add gives 4, then
     * 3, and disables add. At stock 0 the count goes 1, then 0, then back to 1, and both buttons
     * end disabled.
     */
    private void changeSkuNumber(int max, int integer) {
        // Both buttons are re-enabled first, so only the bound reached in this call stays
        // disabled.
        btnReduce.setEnabled(true);
        btnAdd.setEnabled(true);

        if (integer == 1) {
            currentSkuNumber--;
        } else if (integer == 2) {
            currentSkuNumber++;
        }

        if (currentSkuNumber >= max) {
            currentSkuNumber = max;
            btnAdd.setEnabled(false);
        }
        if (currentSkuNumber <= minSkuNumber) {
            currentSkuNumber = minSkuNumber;
            btnReduce.setEnabled(false);
        }
        etAmount.setText(currentSkuNumber + "");
    }

    /**
     * The panel shows vipPrice, while the header shows retailPrice. The panel image is the SKU's
     * first image, and is left unchanged when the SKU has no images.
     */
    private void changeSkuInfo(WinWorldGoodsDetailsResponse.ProductPriceListEntity productPrice) {
        tvPrice.setText("￥" + productPrice.vipPrice);
        tvInven.setText("库存" + productPrice.quantity + "盒");
        List<String> image = productPrice.imageUrlList;
        if (image == null || image.size() == 0) {

        } else {
            ImageLoader.load(imageProduct.getContext(), image.get(0), imageProduct);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_cart:
            case R.id.layout_cart_sku:
                // 跳转购物车
                if (CommonUtils.isLogin(true, this)) {
                    Intent intent = new Intent(WinWorldGoodsDetailsActivity.this, CartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_store:
            case R.id.layout_store_sku:
                // The shop id comes from the details reply, so this does nothing before it
                // arrives.
                if (entity == null) {
                    break;
                }
                Intent intent = new Intent(WinWorldGoodsDetailsActivity.this, WinWorldPersonalStoreActivity.class);
                intent.putExtra("shopId", entity.shopId);
                startActivity(intent);
                break;
            case R.id.layout_collection:
            case R.id.layout_collection_sku:
                // Collecting needs both loaded details and a logged-in user.
                if (entity != null && CommonUtils.isLogin(true, this)) {
                    collect(entity);
                }
                break;
            case R.id.iv_share:
                if (entity == null) {
                    break;
                }
                // Builds the share payload from the loaded details; shareType 1 is passed through
                // as is.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.shareType = 1;
                shareEntity.title = entity.productName;
                shareEntity.content = "我在" + entity.shopName + "购买" + entity.productName + "非常不错，价格与品质双优，你也值得拥有！";
                shareEntity.imageUrl = entity.imageUrl;
                shareEntity.url = entity.shareUrl;
                startActivity(new Intent(WinWorldGoodsDetailsActivity.this, ShareActivity.class)
                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", shareEntity));
                break;
            // 添加至购物车
            case R.id.tv_shopcart:
            case R.id.tv_shopcart_sku:
                if (CommonUtils.isLogin(true, this)) {
                    // 添加到购物车
                    if(productPrice != null) {
                        // Stops before reading the typed amount when the checked SKU has no stock.
                        if (productPrice.quantity <= 0) {
                            ToastUtil.showToast("库存不足");
                            return;
                        }
                        try {
                            currentSkuNumber = Integer.parseInt(etAmount.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            // Keeps the last valid count when the field is empty or not a number.
                        }
                        // Clamps the typed amount before sending it. For example, 50 typed with
                        // stock 10 is sent as 10, and 0 is sent as 1.
                        changeSkuNumber(productPrice.quantity, 0);
                        addCart();
                    }
                }
                break;
            case R.id.btn_close:
                // The close button toggles the panel; since the panel is open at this point, the
                // toggle hides it.
                changeSkuLayoutShow(view);
                break;
            case R.id.btn_reduce:
                // Both quantity buttons do nothing until a SKU has been checked.
                if(productPrice != null){
                    changeSkuNumber(productPrice.quantity, 1);
                }
                break;
            case R.id.btn_add:
                if(productPrice != null){
                    changeSkuNumber(productPrice.quantity, 2);
                }
                break;
        }
    }

    /**
     * Clears the whole group with check(-1) when a tap leaves the tapped button unchecked.
     */
    private class RadioButtonClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!((RadioButton) v).isChecked()) {
                fixGridLayout.check(-1);
            }
        }
    }

    /**
     * Sends the checked SKU's own productId and raw sku string, with currentSkuNumber as the
     * quantity.
     */
    private void addCart() {
        showProgressDialogTrans();

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(new JPHRequestBase()
                        .addParam("productId", productPrice.productId)
                        .addParam("customerId", CommonUtils.getWinCustomerId())
                        .addParam("productNumber", currentSkuNumber)
                        .addParam("sku", productPrice.sku)
                        .create2(CommonConstant.yAddCart)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {
                    JPHResponseBase base = new Gson().fromJson(response,
                            new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast(base.getMessage() + "");
                    } else {
                        // Mode 2 fetches the new total and shows it through the fly-to-cart
                        // animation instead of setting it directly.
                        cartCount(2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



    }

    /**
     * 购物车数量
     */
    private void cartCount(int from) {
        // No request is made when isLogin reports no login, so the badges keep their current
        // state.
        if (CommonUtils.isLogin(false, this)) {
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                    .params(new JPHRequestBase()
                            .addParam("customerId", CommonUtils.getWinCustomerId())
                            .create2(CommonConstant.yCartCount)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    cancleProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    // Also closes the progress dialog that addCart opened, since this call runs
                    // inside its success callback.
                    cancleProgressDialog();
                    try {
                        JPHResponseBase base = new Gson().fromJson(response,
                                new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());
                        if (base.getSuccess() == 0) {
                            ToastUtil.showToast(base.getMessage() + "");
                        } else {
                            JPHResponseBase<Integer> entityBase = new Gson().fromJson(response,
                                    new TypeToken<JPHResponseBase<Integer>>() {
                                    }.getType());
                            // A null count is ignored, so the badges keep their last value.
                            if (entityBase.getData() != null) {
                                int cartCount = entityBase.getData();
                                // Mode 1 updates the badge at once. Any other mode first flies an
                                // image from the screen's horizontal center, 246 dp down, to the
                                // cart icon.
                                if (from == 1) {
                                    setCartNumber(cartCount);
                                } else {
                                    ImageView buyImg = new ImageView(WinWorldGoodsDetailsActivity.this);// buyImg是动画的图片
                                    buyImg.setImageResource(R.mipmap.xqgwc);
                                    setAnim(buyImg, new int[]{DisplayUtil.getWidth() / 2, DisplayUtil.dip2px(246f)}, cartCount);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setCartNumber(int cartCount) {
        // The text is written in both branches, but the badges are shown only for a count above
        // zero.
        if (cartCount > 0) {
            tvCartcount.setVisibility(View.VISIBLE);
            tvCartcountSku.setVisibility(View.VISIBLE);
            tvCartcount.setText(cartCount + "");
            tvCartcountSku.setText(cartCount + "");
        } else {
            tvCartcount.setVisibility(View.GONE);
            tvCartcountSku.setVisibility(View.GONE);
            tvCartcount.setText(cartCount + "");
            tvCartcountSku.setText(cartCount + "");
        }
    }

    /**
     * @param v              动画图片
     */
    private void setAnim(final View v, int[] start_location, int cartNumber) {
        // Builds a new overlay on the decor view, places v at start_location and moves it to the
        // cart icon. The badge is set to cartNumber when the move ends.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        // addViewToAnimLayout puts the image at start_location through its margins, so the
        // translations below are measured from there.
        final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);

        //小球终点的位置
        int[] end_location = new int[2];
        // Both points are window coordinates, so the difference is the distance to move. For
        // example, a start of (540, 738) and a cart at (100, 1800) give endX -440 and endY 1062.
        ivCart.getLocationInWindow(end_location);

        LogM.LogShow("iv_cart" + end_location[0] + " " + end_location[1]);

        int endX = end_location[0] - start_location[0] ;// 动画位移的x坐标
        int endY  = end_location[1] - start_location[1] ;// 动画位移的y坐标
        // X moves at a constant speed while Y accelerates, so the image follows a falling curve
        // instead of a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false lets each child keep its own interpolator. The set's 800 ms duration
        // applies to both children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);//动画的执行时间

        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                // Shows the image as the move begins.
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the image when the move ends, then updates the badges with the count the
                // server returned.
                v.setVisibility(View.GONE);
                setCartNumber(cartNumber);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 创建动画层
     */
    private ViewGroup createAnimLayout() {
        // A full-size, transparent LinearLayout is added to the decor view so the flying image is
        // drawn above all the content.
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
     * Places the view by its left and top margins. These position it only inside a LinearLayout,
     * which is what createAnimLayout supplies.
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

}
