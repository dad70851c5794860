/*
 * Mall order list with three status tabs, pending payment, pending receipt and completed, each an
 * OrderListFragment from newInstance with its index. The intent extra under EXTRA_POST_DATA1 picks
 * the opening tab. The views are looked up in onCreate before initView, which uses both.
 */
package com.pelrilix.xltx.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.commonadapter.TabPagerAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单列表：待付款、待收货、已完成
 */
public class OrderListActivity extends BaseActivity {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//fragment容器
    private TabLayout tabLayout;
    private ViewPager vpViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("商城订单");
        tabLayout = (TabLayout) findViewById(R.id.tl_table);
        vpViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        initView();
    }

    private void initView() {
        // The loop index i is both the status passed to newInstance and the tab position, so
        // titles must follow the same 0, 1, 2 order.
        for (int i = 0; i < 3; i++) {
            fragments.add(OrderListFragment.newInstance(i));
        }
        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");
        // A limit of 3 keeps all three pages alive, because no page is ever more than two away
        // from the current one.
        vpViewPager.setOffscreenPageLimit(3);
        vpViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(vpViewPager);
        //支付后跳转时选中对应的订单状态
        vpViewPager.setCurrentItem(getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0));
    }
}
