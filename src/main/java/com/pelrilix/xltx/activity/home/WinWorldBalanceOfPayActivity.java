/*
 * Shows income and withdrawal history as two tabs. The same WinWorldBalanceOfPayFragment class is
 * created twice, and the "value" argument tells each copy which list to show. Each fragment is
 * paired by position with a title for TabPagerAdapter, and the TabLayout takes its tabs from that
 * adapter. The intent's "type" extra picks the opening tab.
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
 * 收支明细：收益、提现
 */
public class WinWorldBalanceOfPayActivity extends BaseActivity {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//fragment容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("收支明细");
        //value 1收益 2提现
        for (int value = 1; value <= 2; value++) {
            // Loop order fixes tab order: value 1 lands at index 0 under "收益", and value 2 lands
            // at index 1 under "提现".
            WinWorldBalanceOfPayFragment fragment = new WinWorldBalanceOfPayFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("value", value);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        titles.add("收益");
        titles.add("提现");
        ViewPager vpViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        // titles must be filled in the same order as fragments, because the adapter pairs them by
        // index.
        vpViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(vpViewPager);
        //提现后进入时 type=1 选中提现
        vpViewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }
}
