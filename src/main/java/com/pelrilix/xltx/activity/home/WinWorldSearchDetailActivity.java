/*
 * Hosts three swipeable fragment pages for sales, price and store under a tab row and a sliding
 * indicator line, and passes each page the shopName from the intent. onCreate binds the views and
 * copies shopName into the search box. initView then builds the fragments, sizes the line and
 * attaches the pager and text listeners. The activity never calls the fragments directly: sort
 * direction, grid or list mode and the search text are posted on the RxBus singleton for
 * subscribers to pick up. Page changes, whether from a swipe or a tab tap, restyle the tabs
 * through changeState.
 */
package com.pelrilix.xltx.activity.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.pelrilix.xltx.Event.RxBusEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.ClearEditText;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.RxBus;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WinWorldSearchDetailActivity extends BaseActivity {
    @Bind(R.id.tab_sales)//销量
    LinearLayout tabSales;
    @Bind(R.id.tv_sales)
    TextView tvSales;
    @Bind(R.id.tab_price)//价格
    LinearLayout tabPrice;
    @Bind(R.id.tab_store)//店铺
    TextView tabStore;
    @Bind(R.id.vp_viewpager)
    ViewPager viewPager;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.iv_type)//类型图片
            ImageView typeImage;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.cet_edit)
    ClearEditText clearEditText;
    /**
     * These flags live only in the activity instance, so each toggle starts again at true whenever
     * the activity is recreated.
     */
    private boolean
            isGrid = true,
            isPrice = true,
            isSales = true;
    private int line_width;
    private WinWorldStoreFragment storeFragment;
    private WinWorldPriceFragment priceFragment;
    private WinWorldSalesFragment salesFragment;
    private List<Fragment> fragments;
    /**
     * The empty default is overwritten in onCreate by the intent extra, which is null when the
     * extra is absent, and that value is what the fragments receive.
     */
    private String shopName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_search_detail);
        // Binding must come before the clearEditText call and initView, since both use the bound
        // fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            shopName = getIntent().getStringExtra("shopName");
            // isEmpty covers both null and the empty string, so the search box keeps its layout
            // text when no shop name was passed.
            if (!TextUtils.isEmpty(shopName)) {
                clearEditText.setText(shopName);
            }
        }
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        // One Bundle instance is handed to all three fragments, and each reads the same shopName
        // key from it.
        Bundle bundle = new Bundle();
        bundle.putString("shopName", shopName);
        salesFragment = new WinWorldSalesFragment();
        priceFragment = new WinWorldPriceFragment();
        storeFragment = new WinWorldStoreFragment();
        salesFragment.setArguments(bundle);
        priceFragment.setArguments(bundle);
        storeFragment.setArguments(bundle);
        // List order fixes the page index: 0 sales, 1 price, 2 store, matching the setCurrentItem
        // calls in OnClick and the branches of changeState.
        fragments.add(salesFragment);
        fragments.add(priceFragment);
        fragments.add(storeFragment);

        // The indicator is one tab wide: with a 1080 px display and three pages, line_width is
        // 360.
        line_width = this.getWindowManager().getDefaultDisplay().getWidth() / fragments.size();
        line.getLayoutParams().width = line_width;
        line.requestLayout();

        // A limit of 3 covers every other page, so all three fragments stay alive while swiping
        // between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The pixel offset is divided by the page count in integer arithmetic, so a
                // full-page swipe moves the line one tab width when the pager is as wide as the
                // display; halfway from page 0 at width 1080 gives 0 + 540 / 3 = 180.
                float tagerX = line_width * position + (positionOffsetPixels / fragments.size());
                // A zero duration makes the line follow the scroll at once instead of animating
                // behind it.
                ViewPropertyAnimator.animate(line).translationX(tagerX).setDuration(0);
            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps reach this point too, because setCurrentItem in OnClick fires
                // onPageSelected whenever the page actually changes.
                changeState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each edit posts the full current text, so subscribers receive one post per change.
        clearEditText.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.iv_back, R.id.iv_type, R.id.tab_store, R.id.tab_sales, R.id.tab_price})
    void OnClick(View v) {
        // A sort tab re-posts its direction and also moves to that tab's page, while the store tab
        // only moves pages.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_type://左右切换
                // Starts in grid mode, so the first tap posts ISLIST and shows the list icon.
                isGrid = !isGrid ? true : false;
                if (isGrid) {
                    typeImage.setImageResource(R.mipmap.fenleipibuliu);
                    RxBus.getInstance().post(RxBusEvent.ISGRID);
                } else {
                    typeImage.setImageResource(R.mipmap.fenleiliebiao);
                    RxBus.getInstance().post(RxBusEvent.ISLIST);
                }
                break;

            case R.id.tab_sales://上下切换,销量
                // Flips on every tap, including the first, so the first tap posts SALES_DESCEND
                // and shows jiage1. The sales tab posts SALES_ASCEND or SALES_DESCEND and the
                // price tab posts PRICE_ASCEND or PRICE_DESCEND, and subscribers can tell them
                // apart only by value.
                isSales = !isSales ? true : false;
                if (isSales) {
                    RxBus.getInstance().post(RxBusEvent.SALES_ASCEND);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage2);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to 5 by 14 dp converted to pixels.
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvSales.setCompoundDrawables(null, null, drawable, null);
                    tvSales.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                } else {
                    RxBus.getInstance().post(RxBusEvent.SALES_DESCEND);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage1);
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvSales.setCompoundDrawables(null, null, drawable, null);
                    tvSales.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                }
                viewPager.setCurrentItem(0);
                break;

            case R.id.tab_price://上下切换,价格
                // Starts true, so the first tap posts PRICE_DESCEND.
                isPrice = !isPrice;
                if (isPrice) {
                    RxBus.getInstance().post(RxBusEvent.PRICE_ASCEND);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage2);
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                    tvPrice.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                } else {
                    RxBus.getInstance().post(RxBusEvent.PRICE_DESCEND);
                    Drawable drawable = getResources().getDrawable(R.mipmap.jiage1);
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(5), DisplayUtil.dip2px(14));
                    tvPrice.setCompoundDrawables(null, null, drawable, null);
                    tvPrice.setCompoundDrawablePadding(DisplayUtil.dip2px(3));
                }
                viewPager.setCurrentItem(1);
                break;

            case R.id.tab_store:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * getItem hands back the instances created in initView by reading the activity's fragments
     * field, so that list must be filled before setAdapter runs.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Gives the selected page's tab the main colour text and the shaded background and resets the
     * other two; any index other than 0 or 1 is styled as the store tab.
     */
    private void changeState(int state) {
        if (state == 0) {
            tvSales.setTextColor(getResources().getColor(R.color.main_default));
            tvPrice.setTextColor(getResources().getColor(R.color.x_back_color));
            tabStore.setTextColor(getResources().getColor(R.color.x_back_color));
            tabSales.setBackgroundColor(getResources().getColor(R.color.x_back_color));
            tabPrice.setBackgroundColor(Color.WHITE);
            tabStore.setBackgroundColor(Color.WHITE);
        } else if (state == 1) {
            tvSales.setTextColor(getResources().getColor(R.color.x_back_color));
            tvPrice.setTextColor(getResources().getColor(R.color.main_default));
            tabStore.setTextColor(getResources().getColor(R.color.x_back_color));
            tabSales.setBackgroundColor(Color.WHITE);
            tabPrice.setBackgroundColor(getResources().getColor(R.color.x_back_color));
            tabStore.setBackgroundColor(Color.WHITE);
        } else {
            tvSales.setTextColor(getResources().getColor(R.color.x_back_color));
            tvPrice.setTextColor(getResources().getColor(R.color.x_back_color));
            tabStore.setTextColor(getResources().getColor(R.color.main_default));
            tabSales.setBackgroundColor(Color.WHITE);
            tabPrice.setBackgroundColor(Color.WHITE);
            tabStore.setBackgroundColor(getResources().getColor(R.color.x_back_color));
        }
    }

    /**
     * Posts the current search text on the RxBus.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Posting from onTextChanged sends the text on every keystroke rather than once editing
        // ends; the other two callbacks do nothing.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString() == null) {
                RxBus.getInstance().post("");
            } else {
                RxBus.getInstance().post(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
