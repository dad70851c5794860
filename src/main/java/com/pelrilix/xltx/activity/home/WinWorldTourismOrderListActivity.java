/*
 * Shows tourism orders in three tabs, each a WinWorldTourismOrderListFragment given a "values"
 * argument of 1, 2 or 3. initView builds the fragments and their titles in matching order. It then
 * gives them to a ViewPager through the inner pager adapter and links the TabLayout to that pager,
 * which takes each tab's label from getPageTitle.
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

public class WinWorldTourismOrderListActivity extends BaseActivity {
    @Bind(R.id.tl_table)
    TabLayout tabLayout;
    @Bind(R.id.vp_viewpager)
    ViewPager vpViewPager;
    WinWorldTourismOrderListFragment tourismOrderListFragment1;//待付款
    WinWorldTourismOrderListFragment tourismOrderListFragment2;//待出行
    WinWorldTourismOrderListFragment tourismOrderListFragment3;//已出行
    /**
     * The adapter reads titles and fragments by the same index, so both lists must keep the same
     * length and order; getCount counts fragments alone.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    TourismOrderListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_order_list);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        tourismOrderListFragment1 = new WinWorldTourismOrderListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("values", 1);
        tourismOrderListFragment1.setArguments(bundle1);

        tourismOrderListFragment2 = new WinWorldTourismOrderListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("values", 2);
        tourismOrderListFragment2.setArguments(bundle2);

        tourismOrderListFragment3 = new WinWorldTourismOrderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("values", 3);
        tourismOrderListFragment3.setArguments(bundle3);

        fragments.add(tourismOrderListFragment1);
        fragments.add(tourismOrderListFragment2);
        fragments.add(tourismOrderListFragment3);

        titles.add("待付款");
        titles.add("待出行");
        titles.add("已出行");

        pagerAdapter = new TourismOrderListPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 keeps every page alive, so no fragment is torn down when
        // switching tabs.
        vpViewPager.setOffscreenPageLimit(3);
        vpViewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(vpViewPager);
    }

    public class TourismOrderListPagerAdapter extends FragmentPagerAdapter {

        public TourismOrderListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks getItem only for a position
            // that has no fragment yet.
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
