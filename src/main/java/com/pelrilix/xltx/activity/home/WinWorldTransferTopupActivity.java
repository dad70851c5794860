/*
 * Transfer top-up screen with two tabs: WinWorldAlipayTransferFragment and
 * WinWorldNetSilverTopUpFragment. Each fragment is created without arguments, titled from the
 * parallel titles list and served through TabPagerAdapter, and setupWithViewPager builds the tabs
 * from that adapter.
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
 * 转账充值：支付宝转账、网银转账
 */
public class WinWorldTransferTopupActivity extends BaseActivity {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//fragment容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("转账充值");
        // Fragment order must match title order: index 0 is the "支付宝转账" tab and index 1 is the
        // "网银转账" tab.
        fragments.add(new WinWorldAlipayTransferFragment());
        fragments.add(new WinWorldNetSilverTopUpFragment());
        titles.add("支付宝转账");
        titles.add("网银转账");
        ViewPager vpViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        // The pager opens on the first tab; no extra selects another.
        vpViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(vpViewPager);
    }
}
