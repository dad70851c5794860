/*
 * Lists exchange orders in two tabs, in progress and completed, each a
 * WinWorldExchangeZoneListFragment built by newInstance with its status index. Fragments and
 * titles are parallel lists handed to TabPagerAdapter, and the TabLayout takes its tabs from the
 * pager.
 */
package com.pelrilix.xltx.activity.home;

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
 * 兑换订单列表
 */
public class WinWorldExchangeZoneListActivity extends BaseActivity {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//fragment容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("兑换订单");
        // Index 0 pairs with "进行中" and index 1 with "已完成"; adding a tab means adding to both lists
        // at the same position.
        fragments.add(WinWorldExchangeZoneListFragment.newInstance(0));
        fragments.add(WinWorldExchangeZoneListFragment.newInstance(1));
        titles.add("进行中");
        titles.add("已完成");
        ViewPager vpViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        // The pager opens on the first tab; no intent extra chooses another.
        vpViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(vpViewPager);
    }
}
