/*
 * Shows four trading pages for one currency as tabs over a pager, using a currency id, a display
 * mark and a start page index taken from the launching intent. onCreate binds views, registers
 * with EventBus and reads the extras, then initView builds titles and fragments in matching order,
 * gives them to the inner adapter and links the tab strip to the pager. A NewsEvent whose value is
 * 7 switches to the third page, and onDestroy unregisters from EventBus. The title bar's right
 * button opens the trade record screen for the same currency.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.NoScrollViewPager;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinWorldTradAreaActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.tl_table)
    TabLayout tabLayout;
    @Bind(R.id.vnsvp_viewpager)
    NoScrollViewPager viewPager;

    /**
     * Tab titles, kept index-aligned with fragments because the adapter reads both lists by the
     * same position.
     */
    private List<String> titles = new ArrayList<>();// 标题集合
    /**
     * The pager's pages, in tab order; the adapter's getCount comes from this list's size.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private TrabAreaPagerAdapter pagerAdapter;
    private WinWorldBuyFragment buyFragment;
    private WinWorldSellFragment sellFragment;
    private WinWorldEntrustFragment entrustFragment;
    private WinWorldMyRecordFragment myRecordFragment;

    /**
     * Start page index; it stays 0 (the buy tab) when there is no intent or the extra is absent.
     */
    private int value;
    private String currency_id;
    private String currency_mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_trad_area);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Registered here and unregistered in onDestroy, so NewsEvent posts reach this activity
        // for its whole lifetime.
        EventBus.getDefault().register(this);// 注册EventBus

        if (getIntent() != null) {
            value = getIntent().getIntExtra("value", 0);// fragment跳转
            currency_id = getIntent().getStringExtra("currency_id");// 币种id
            currency_mark = getIntent().getStringExtra("currency_mark");// 币种名称
        }

        initView();
    }


    private void initView() {
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView textView) {
                // Left title button acts like the system back button.
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView textView) {

            }

            @Override
            public void rightViewClick(TextView textView) {
                // Right title button opens the record screen, passing on the same currency id and
                // mark this screen received.
                Intent intent = new Intent(WinWorldTradAreaActivity.this, WinWorldTradRecordActivity.class);
                intent.putExtra("currency_id", currency_id);
                intent.putExtra("currency_mark", currency_mark);
                startActivity(intent);
            }
        });

        // Order must match the fragments added below: index 0 buy, 1 sell, 2 buy/sell orders, 3 my
        // trade records.
        titles.add("买入");
        titles.add("卖出");
        titles.add("买/卖委托");
        titles.add("我的交易记录");

        // 跳转fragment携带币种id
        Bundle bundle = new Bundle();
        // Each fragment reads the currency id under the key "currency_id"; it is null when the
        // intent lacked that extra.
        bundle.putString("currency_id", currency_id);

        buyFragment = new WinWorldBuyFragment();
        buyFragment.setArguments(bundle);
        sellFragment = new WinWorldSellFragment();
        sellFragment.setArguments(bundle);
        entrustFragment = new WinWorldEntrustFragment();
        entrustFragment.setArguments(bundle);
        myRecordFragment = new WinWorldMyRecordFragment();
        myRecordFragment.setArguments(bundle);

        fragments.add(buyFragment);
        fragments.add(sellFragment);
        fragments.add(entrustFragment);
        fragments.add(myRecordFragment);

        pagerAdapter = new TrabAreaPagerAdapter(getSupportFragmentManager());

        // Keeps one page on each side of the current page alive while paging.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab strip builds one tab per page, labelled from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Set after the tabs are linked so the matching tab is selected too; for example, value 2
        // opens the buy/sell orders page.
        viewPager.setCurrentItem(value);// 跳转到value对应的fragment

        // The screen title shows the currency mark from the intent.
        titleBar.getCenterView().setText(currency_mark);
    }


    // 自定义适配器
    public class TrabAreaPagerAdapter extends FragmentPagerAdapter {

        public TrabAreaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four pages, as filled in initView.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments made in initView rather than building new ones for each
            // position.
            return fragments.get(position);
        }
    }

    /**
     * Only value 7 is handled; it moves the pager to index 2, the buy/sell orders page, and any
     * other value is ignored.
     */
    @Subscribe
    public void onEventMainThread(NewsEvent newsEvent) {
        if (newsEvent.value == 7)
            viewPager.setCurrentItem(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is called only when this activity is still
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }
}
