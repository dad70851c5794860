/*
 * Builds a mall page from fixed sample content: a self-scrolling banner of five empty banner
 * entities with a row of radio-button dots, and five product cards appended to a linear layout.
 * The layout is inflated in onCreateView; views are bound and filled in onActivityCreated, once
 * getView is available. A page-change listener keeps the checked dot in step with the banner page.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.cycleviewpage.HomePageImagePagerAdapter;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.HomePageBannerEntity;
import com.pelrilix.xltx.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MallFragmentbak extends BaseFragment {

    @Bind(R.id.linear_root)
    LinearLayout linear_root;
    @Bind(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @Bind(R.id.image_layout)
    RelativeLayout image_layout;
    @Bind(R.id.product_image_cursor)
    RadioGroup product_image_cursor;

    public static MallFragmentbak newInstance() {
        return new MallFragmentbak();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding needs the view returned by onCreateView, so it happens here rather than before
        // inflation.
        ButterKnife.bind(this, getView());
        List<HomePageBannerEntity> imageList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            imageList.add(new HomePageBannerEntity());
        }
        initBanner(imageList);
        intProductList();
    }

    private void initBanner(List<HomePageBannerEntity> imageList) {
        // One indicator layout is inflated straight into the radio group per image, so five images
        // give five dots.
        for (int i = 0; i < imageList.size(); i++) {
            //循环添加指示器
            LayoutInflater.from(getContext()).inflate(R.layout.gallery_indicator, product_image_cursor, true);
        }
        // The size check keeps getChildAt(0) from being called on an empty group.
        if (imageList.size() > 0) {
            ((RadioButton) product_image_cursor.getChildAt(0)).setChecked(true);
        }
        viewPager.setAutoScrollDurationFactor(6.0);
        viewPager.setInterval(3000);
        viewPager.setAdapter(new HomePageImagePagerAdapter(getActivity(), imageList));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.startAutoScroll();
    }

    private void intProductList() {
        int size = 5;
        for (int i = 0; i < size; i++) {
            int divisionWidth = DisplayUtil.dip2px(10);
            int itemWidth = DisplayUtil.dip2px(150);
            // Inflating with a null parent drops the layout's own root parameters, so explicit
            // ones are set below: 150 dp wide, content height and a 10 dp left margin.
            View item_view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_mall_product, null, false);
            //商品容器的设置
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = divisionWidth;
            item_view.setLayoutParams(lp);
            linear_root.addView(item_view);
        }
    }

    /**
     * 轮播指示器监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //产品图指示器
            ((RadioButton) product_image_cursor.getChildAt(position % product_image_cursor.getChildCount())).setChecked(true);
        }
    }
}
