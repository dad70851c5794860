/*
 * Builds a mall home screen: a list whose header holds an auto-scrolling banner with indicator
 * dots, a row of category icons, a row of shops and a shop title, with product rows below it.
 * onActivityCreated binds the views, builds the header in initView and begins a refresh. Each
 * refresh reaches onBGARefreshLayoutBeginRefreshing, which calls request and, when user data
 * exists, cartCount. Each reply is parsed twice: first with an untyped data field to read the
 * success flag, then with the typed payload. postHotHttp runs once per creation, separately from
 * refreshes, and stores the first page of hot search results.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMallAdapter;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldMallBannerAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomWinThemeView;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.ShopListEntity;
import com.pelrilix.xltx.model.TourismSearchResponse;
import com.pelrilix.xltx.model.WinWorldMallResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.PreferenceUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldMallFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * These three fields are filled by the binder in onActivityCreated. The header views below are
     * not bound and stay null until initView assigns them.
     */
    @Bind(R.id.list_height)
    ListView listHeight;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.tv_cartcount)
    TextView tvCartcount;

    AutoScrollViewPager autoViewPager;
    LinearLayout layoutScroll;
    LinearLayout layoutScroll2;
    RadioGroup radioGroup;

    TextView tvShopTitle;
    ImageView ivShopImage;

    WinWorldMallAdapter adapter;
    /**
     * Holds the products from the latest reply; initData clears it and refills it before passing
     * it to the adapter.
     */
    private ArrayList<WinWorldMallResponse.HomeProductEntity> arrayList = new ArrayList<>();

    public static WinWorldMallFragment newInstance() {
        return new WinWorldMallFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_mall, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to come before initView, which uses listHeight and bga_efreshLayout right
        // away.
        ButterKnife.bind(this, getView());
        initView();
        // The hot-search fetch does not depend on the refresh and runs even if the home request
        // fails.
        postHotHttp();
    }

    /**
     * Asks the server for the customer's cart count and shows it on the badge. Network errors are
     * ignored, so the badge keeps its previous state.
     */
    private void cartCount() {
        JPHRequestBase jph = new JPHRequestBase();
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(jph.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.yCartCount))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    // Parsing first with Object data reads the success flag without depending on
                    // the payload's shape; a success value of 0 means failure and shows the server
                    // message.
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Integer>>() {
                    }.getType());
                    if (base.getData() == null) return;
                    // The Integer payload is unboxed here. A count of 3 shows the badge with "3",
                    // while a count of 0 hides the badge completely.
                    int cartCount = (int) base.getData();
                    if (cartCount == 0) {
                        tvCartcount.setVisibility(View.GONE);
                    } else {
                        tvCartcount.setVisibility(View.VISIBLE);
                        tvCartcount.setText(String.valueOf(cartCount));
                    }
                } catch (Exception e) {
                    // A parse or view error is only logged, and the badge is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the home payload for the current customer, then fills the header and list through
     * initData and initBanner.
     */
    private void request() {
        JPHRequestBase request = new JPHRequestBase();
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(request.addParam("customerId", CommonUtils.getWinCustomerId()).create2(CommonConstant.yMallFirst))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Ending the refresh here keeps the pull-to-refresh indicator from spinning
                // forever when the network fails.
                onLoad();
            }

            @Override
            public void onResponse(String result) {
                try {
                    //success：是否成功（0失败）
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldMallResponse>>() {
                    }.getType());
                    WinWorldMallResponse entity = (WinWorldMallResponse) base.getData();
                    // A null payload leaves the screen as it was, but the finally block below
                    // still ends the refresh.
                    if (entity == null) return;
                    initData(entity);
                    initBanner(entity.bannerList);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including the early returns and caught exceptions, so
                    // each reply ends the refresh indicator.
                    onLoad();
                }
            }
        });
    }

    /**
     * Ends both refresh states at once. Load-more never starts, because
     * onBGARefreshLayoutBeginLoadingMore returns false.
     */
    private void onLoad() {
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    /**
     * Each section is rebuilt only when its list is non-empty, so an empty or missing list keeps
     * the views from the previous load.
     */
    private void initData(WinWorldMallResponse entity) {
        List<WinWorldMallResponse.HomeTopIcoEntity> homeTopIcoEntityList = entity.homeTopIco;
        android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        // Starts at MATCH_PARENT (-1) on both axes, then the width becomes a quarter of the
        // display width. On a 1080-pixel-wide screen each icon gets 270 pixels, so four fit across
        // the row.
        params.width = DisplayUtil.getWidth() / 4;
        if (homeTopIcoEntityList != null && homeTopIcoEntityList.size() != 0) {
            layoutScroll.removeAllViews();
            for (int i = 0; i < homeTopIcoEntityList.size(); i++) {
                WinWorldMallResponse.HomeTopIcoEntity homeTopIcoEntity = homeTopIcoEntityList.get(i);
                CustomWinThemeView themeView = new CustomWinThemeView(getActivity());
                ImageLoader.load(getActivity(), homeTopIcoEntity.iconUrl, themeView.getIvImage());
                themeView.getTvText().setText(homeTopIcoEntity.title);
                // The listener reads the entity back from the view's tag, so each icon opens its
                // own category instead of depending on the loop variable.
                themeView.setTag(homeTopIcoEntity);
                themeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WinWorldMallResponse.HomeTopIcoEntity homeTopIcoEntity = (WinWorldMallResponse.HomeTopIcoEntity) v.getTag();
                        Intent intent = new Intent(getActivity(), WinWorldClassificationActivity.class);
                        intent.putExtra("moduleId", homeTopIcoEntity.id);
                        intent.putExtra("title", homeTopIcoEntity.title);
                        startActivity(intent);
                    }
                });
                layoutScroll.addView(themeView, params);
            }
        }
        List<ShopListEntity> shopListEntities = entity.shopList;
        if (shopListEntities != null && shopListEntities.size() != 0) {
            layoutScroll2.removeAllViews();
            for (int i = 0; i < shopListEntities.size(); i++) {
                // Declared final so the anonymous click listener can capture the shop it belongs
                // to.
                final ShopListEntity shopListEntity = shopListEntities.get(i);
                // Inflating with a null parent means the item root's own layout attributes are not
                // applied, and addView below gives it default parameters.
                View shopView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mall_shop_item, null);
                ShapeImageView sivImage = (ShapeImageView) shopView.findViewById(R.id.siv_image);
                TextView tvintroduce = (TextView) shopView.findViewById(R.id.tv_introduce);
                TextView tvAddress = (TextView) shopView.findViewById(R.id.tv_address);
                shopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WinWorldPersonalStoreActivity.class);
                        intent.putExtra("shopId", shopListEntity.id);
                        startActivity(intent);
                    }
                });
                ImageLoader.load2(getActivity(), shopListEntity.imageUrl, sivImage);
                tvintroduce.setText(shopListEntity.shopDescription);
                tvAddress.setText(shopListEntity.address);
                layoutScroll2.addView(shopView);
            }
        }
        // The header icon and title are set on every successful load, even if the other lists are
        // empty.
        ImageLoader.load(getActivity(), entity.icoUrl, ivShopImage);
        tvShopTitle.setText(entity.title);


        // An empty product list keeps the rows already shown rather than clearing them.
        if (entity.homeProduct != null && entity.homeProduct.size() != 0) {
            arrayList.clear();
            arrayList.addAll(entity.homeProduct);
            adapter.addDatas(arrayList);
        }
    }

    /**
     * Requests page 1 with a limit of 10, keywordType 1 and an empty keyword, then replaces the
     * stored hot-search data with the result. Network errors are ignored, and the stored data
     * stays as it was.
     */
    private void postHotHttp() {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("currentPage", 1).addParam("limit", 10)
                .addParam("keywordType", 1).addParam("keyword", "").create2(CommonConstant.yTourismSearch);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                try {
                    //success：是否成功（0失败）
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<TourismSearchResponse>>() {
                    }.getType());
                    TourismSearchResponse response = (TourismSearchResponse) base.getData();
                    // A success reply without data shows the message and keeps the previously
                    // stored hot-search data.
                    if (response == null) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    // The old WIN_HOT_SEARCH entry is removed before the new response is saved.
                    PreferenceUtil.remove(PreferenceUtil.WIN_HOT_SEARCH);
                    CommonUtils.setWinHotSearchData(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds one indicator to the radio group for each banner and checks the first one. An empty or
     * null list returns early, so the old banner stays and the page listener below always finds at
     * least one indicator.
     */
    private void initBanner(List<WinWorldMallResponse.BannerListEntity> imageList) {
        if (imageList == null || imageList.size() == 0) return;
        radioGroup.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            // Passing true attaches each inflated indicator straight to radioGroup.
            LayoutInflater.from(getContext()).inflate(R.layout.gallery_indicator, radioGroup, true);
        }
        if (imageList.size() > 0) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }
        autoViewPager.setAutoScrollDurationFactor(6.0);
        autoViewPager.setInterval(3000);
        // Each refresh installs a new adapter and page listener and then restarts auto-scrolling.
        autoViewPager.setAdapter(new WinWorldMallBannerAdapter(getActivity(), imageList));
        autoViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        autoViewPager.startAutoScroll();
    }


    /**
     * Builds the list header from layout_mall_head and stores its views in the unbound fields that
     * initData and initBanner fill later. beginRefreshing starts the first load through the
     * refresh delegate.
     */
    private void initView() {
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        adapter = new WinWorldMallAdapter(getActivity());
        listHeight.setAdapter(adapter);
        bga_efreshLayout.beginRefreshing();
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mall_head, null);
        autoViewPager = (AutoScrollViewPager) header.findViewById(R.id.asvp_viewPager);
        radioGroup = (RadioGroup) header.findViewById(R.id.rg_group);
        layoutScroll = (LinearLayout) header.findViewById(R.id.layout_scroll);
        layoutScroll2 = (LinearLayout) header.findViewById(R.id.layout_scroll2);
        tvShopTitle = (TextView) header.findViewById(R.id.tv_shop_title);
        ivShopImage = (ImageView) header.findViewById(R.id.iv_shop_image);
        listHeight.addHeaderView(header);
    }

    /**
     * The binder attaches this handler to the search and cart icons, and the view id decides which
     * screen opens.
     */
    @OnClick({R.id.iv_cart, R.id.iv_search})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), WinWorldSearchActivity.class));
                break;
            case R.id.iv_cart:
                // The cart screen opens only when CommonUtils.isLogin returns true.
                if (!CommonUtils.isLogin(true, getActivity())) return;
                startActivity(new Intent(getActivity(), CartActivity.class));
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Every pull-down reloads the home data. The cart count is fetched only when
        // CommonUtils.getWinUserData is not null.
        request();
        if (CommonUtils.getWinUserData() != null) {
            cartCount();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more starts no request, so the list holds only what request delivered.
        return false;
    }

    /**
     * Keeps the indicator dots in step with the banner pages. Positions are wrapped by the
     * indicator count: with 3 indicators, page 7 checks indicator 7 % 3 = 1, the second dot.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            ((RadioButton) radioGroup.getChildAt(position % radioGroup.getChildCount())).setChecked(true);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

}
