/*
 * Presents the customer's mall orders in three swipeable tabs. initView creates one list fragment
 * per order state, passing 1, 2 or 3 under the "values" argument, and a pager adapter serves those
 * fragments with matching tab titles. The tab strip is linked to the pager, so tapping a tab or
 * swiping keeps the two in step.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WinWorldMallOrderListActivity extends BaseActivity {
    /**
     * The adapter reads fragments and titles by position, so the i-th title labels the i-th
     * fragment; getCount uses fragments, so titles must have at least as many entries.
     */
    private List<String> titles = new ArrayList<>();
    @Bind(R.id.tl_table)
    TabLayout tabLayout;
    @Bind(R.id.vp_viewpager)
    ViewPager vpViewPager;
    private List<Fragment> fragments = new ArrayList<>();//fragment容器
    MallOrderListPagerAdapter pagerAdapter;
    WinWorldMallOrderListFragment unpaidFragment;
    WinWorldMallOrderListFragment toReceiveFragment;
    WinWorldMallOrderListFragment finishedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_mall_order_list);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(WinWorldMallOrderListActivity.this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        unpaidFragment = new WinWorldMallOrderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("values", 1);
        unpaidFragment.setArguments(bundle1);
        toReceiveFragment = new WinWorldMallOrderListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("values", 2);
        toReceiveFragment.setArguments(bundle2);
        finishedFragment = new WinWorldMallOrderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("values", 3);
        finishedFragment.setArguments(bundle3);

        fragments.add(unpaidFragment);
        fragments.add(toReceiveFragment);
        fragments.add(finishedFragment);

        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");
        pagerAdapter = new MallOrderListPagerAdapter(getSupportFragmentManager());
        // A limit of 3 keeps all three pages attached, so every tab's fragment is created and
        // starts loading up front rather than when first shown.
        vpViewPager.setOffscreenPageLimit(3);
        vpViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab strip builds its tabs from the adapter's
        // getPageTitle.
        tabLayout.setupWithViewPager(vpViewPager);
    }

    public class MallOrderListPagerAdapter extends FragmentPagerAdapter {

        public MallOrderListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
