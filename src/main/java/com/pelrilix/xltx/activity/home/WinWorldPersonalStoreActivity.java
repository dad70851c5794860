/*
 * Shows one shop's page: a header filled from a single store-info request, and a two-page pager
 * holding a sales fragment and a price fragment for the same shop. onCreate reads shopId before
 * initView, because initView copies it into the Bundle the fragments read. Tapping a tab flips
 * that tab's order flag, posts the matching Integer on the RxBus, swaps the arrow icon and
 * switches to that page. Scrolling the pager slides an indicator line one tab wide, and each page
 * selection recolors the two tabs.
 */
package com.pelrilix.xltx.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.pelrilix.xltx.Event.RxBusEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.PersonalStoreResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.RxBus;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldPersonalStoreActivity extends BaseActivity {


    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.vp_viewpager)
    ViewPager viewPager;

    @Bind(R.id.line)
    View line;

    @Bind(R.id.iv_shopimage)
    ImageView shopImage;

    @Bind(R.id.iv_shoplogo)
    ImageView shopLogo;

    @Bind(R.id.tv_shopname)
    TextView shopName;

    @Bind(R.id.tab_sales)
    LinearLayout tabSales;

    @Bind(R.id.tab_price)
    LinearLayout tabPrice;

    @Bind(R.id.tv_city)
    TextView tvCity;

    @Bind(R.id.tv_description)
    TextView tvDescription;

    @Bind(R.id.tv_praise)
    TextView tvPraise;

    private List<Fragment> fragments;

    private WinWorldPersonalSalesFragment salesFragment;
    private WinWorldPersonalPriceFragment priceFragment;

    private int line_width;
    /**
     * The flags start opposite. Each tap flips its flag before choosing the event and icon, so the
     * first sales tap posts SALES_ASCEND2 and the first price tap posts PRICE_DESCEND2.
     */
    private boolean isSales;
    private boolean isPrice = true;

    private int shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_personal_store);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (null != getIntent()) {
            // A missing extra leaves shopId at 0, which is then sent with the header request and
            // handed to both fragments.
            shopId = getIntent().getIntExtra("shopId", 0);
        }
        initView();
        request();
    }

    private void request() {
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(new JPHRequestBase()
                        .addParam("shopId", shopId)
                        .create2(CommonConstant.yStoreInfor))
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored; the header keeps whatever the layout shows.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String str) {
                        try {
                            Gson gson = new Gson();
                            JPHResponseBase<Object> result = gson.fromJson(str, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // As in the sales fragment, the body is parsed once untyped to test
                            // success, then again with the store type. Nothing is shown when data
                            // is null, and parse errors are only printed.
                            if (result.getSuccess() == 0) {
                                ToastUtil.showToast(result.getMessage() + "");
                            } else {
                                JPHResponseBase<PersonalStoreResponse> result2 = gson.fromJson(str, new TypeToken<JPHResponseBase<PersonalStoreResponse>>() {
                                }.getType());
                                PersonalStoreResponse data = result2.getData();
                                if (null != data) {
                                    initData(data);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData(PersonalStoreResponse data) {
        shopName.setText(data.shopName);
        ImageLoader.load2(this, data.shopImage, shopImage);
        ImageLoader.load(this, data.shopLogo, shopLogo);
        // Province and city are joined with one space.
        tvCity.setText(data.provinceName + " " + data.cityName);
        // A null or empty description hides the view with GONE, so it takes no space in the
        // header.
        if (TextUtils.isEmpty(data.shopDescription)) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(data.shopDescription);
        }

        // The praise value is followed by a percent sign and a fixed label, e.g. 98 shows as
        // "98%好评".
        tvPraise.setText(data.praise + "%好评");
    }

    private void initView() {
        fragments = new ArrayList<>();
        salesFragment = new WinWorldPersonalSalesFragment();
        priceFragment = new WinWorldPersonalPriceFragment();
        // One Bundle is shared by both fragments; the sales fragment reads shopId from it in
        // onActivityCreated.
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        salesFragment.setArguments(bundle);
        priceFragment.setArguments(bundle);

        fragments.add(salesFragment);
        fragments.add(priceFragment);

        // Screen width divided by the two pages, e.g. a 1080 px screen gives a 540 px line, one
        // tab wide.
        line_width = getWindowManager().getDefaultDisplay().getWidth() / fragments.size();
        //获取控件的布局参数(布局参数是受到父控件的影响.)
        ViewGroup.LayoutParams margin_params = line.getLayoutParams();
        margin_params.width = line_width;
        // Needed so that the width changed in the layout params takes effect.
        line.requestLayout();
        // With only two pages, this keeps both fragments alive. The off-screen sales fragment
        // therefore keeps its bus subscription and reloads on any bus event, including the price
        // tab's.
        viewPager.setOffscreenPageLimit(2);  //设置预加载的数量
        viewPager.setAdapter(new StorePagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //指示器的实时偏移量= 控件的宽度 * position + 手指滑动偏移量的像素/Fragment的个数
                float tagerX = line_width * position + positionOffsetPixels / fragments.size();
                // Example: with 540 px tabs and 540 px dragged away from page 0, the line moves to
                // 0 + 540 / 2 = 270, halfway to the second tab. That division is integer division,
                // and the zero duration moves the line at once on each callback.
                ViewPropertyAnimator.animate(line).translationX(tagerX).setDuration(0);
            }

            @Override
            public void onPageSelected(int position) {
                // Fires only when the page actually changes, so the tab colors stay as the layout
                // sets them until the first change.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * getItem returns the instances held in fragments, so each tab always shows the same
     * fragment.
     */
    public class StorePagerAdapter extends FragmentPagerAdapter {

        public StorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the two fragments built once in initView, in order: sales at 0, price at 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    @OnClick({R.id.iv_back, R.id.tab_sales, R.id.tab_price})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:      //返回键
                onBackPressed();
                break;
            case R.id.tab_sales:
                // The flag flips on every tap, including one that only switches back from the
                // price page, so that tap also reverses the sales order.
                isSales = !isSales;
                if (isSales) {
                    RxBus.getInstance().post(RxBusEvent.SALES_ASCEND2);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage1);
                    // setCompoundDrawables draws using the bounds already set on the drawable, so
                    // they are set first: 5 by 14 dp, converted to pixels.
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvSales.setCompoundDrawables(null, null, drawable, null);
                    tvSales.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                } else {
                    RxBus.getInstance().post(RxBusEvent.SALES_DESCEND2);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage2);
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvSales.setCompoundDrawables(null, null, drawable, null);
                    tvSales.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                }
                // Shows the sales page. If it is already showing, onPageSelected does not fire and
                // the colors stay as they are.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_price:
                // Same flip-then-post pattern as the sales tab, using the PRICE events and ending
                // on page 1.
                isPrice = !isPrice;
                if (isPrice) {
                    RxBus.getInstance().post(RxBusEvent.PRICE_ASCEND2);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage1);
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                    tvPrice.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                } else {
                    RxBus.getInstance().post(RxBusEvent.PRICE_DESCEND2);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage2);
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                    tvPrice.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                }
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Position 0 highlights the sales tab; any other position highlights the price tab.
     */
    private void changeState(int position) {
        if (position == 0) {
            tvSales.setTextColor(getResources().getColor(R.color.main_default));
            tvPrice.setTextColor(getResources().getColor(R.color.x_back_color));
            tabSales.setBackgroundColor(getResources().getColor(R.color.x_back_color));
            tabPrice.setBackgroundColor(Color.WHITE);
        } else {
            tvSales.setTextColor(getResources().getColor(R.color.x_back_color));
            tvPrice.setTextColor(getResources().getColor(R.color.main_default));
            tabSales.setBackgroundColor(Color.WHITE);
            tabPrice.setBackgroundColor(getResources().getColor(R.color.x_back_color));
        }
    }

}
