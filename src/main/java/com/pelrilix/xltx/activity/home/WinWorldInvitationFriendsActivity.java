/*
 * Shows two fragment pages under tabs in a pager, and the title bar text follows the selected
 * page. onCreate reads a starting page index and a first title from the intent, then initView
 * builds the parallel titles and fragments lists that the inner adapter serves by position. The
 * two lists must keep the same length and order, because the adapter counts fragments but looks up
 * titles with the same index.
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
import com.pelrilix.xltx.activity.my.WinWorldMyFriendsFragment;
import com.pelrilix.xltx.activity.my.WinWorldMyTeamFragment;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class WinWorldInvitationFriendsActivity extends BaseActivity {
    /**
     * Starting page index from the "value" extra, 0 when the extra is absent; 0 opens the first
     * page and 1 the second.
     */
    private int value;
    private String title;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.tl_table)
    TabLayout tabLayout;
    @Bind(R.id.vp_viewpager)
    ViewPager viewPager;
    private List<String> titles = new ArrayList<>();//tab名的列表
    private List<Fragment> fragments = new ArrayList<>();
    private WinWorldMyFriendsFragment friendsFragment;
    private WinWorldMyTeamFragment teamFragment;
    private WinWorldInvitationFriendsActivity.InvitationPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_invitation_friends);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(
                WinWorldInvitationFriendsActivity.this,
                getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            value = getIntent().getIntExtra("value", 0);
            title = getIntent().getStringExtra("title");
        }
        initView();
    }

    private void initView() {
        // The title from the intent shows only until the page changes, after which the listener
        // replaces it with the tab name.
        titleBar.getCenterView().setText(title);
        titles.add("我的好友");
        titles.add("我的团队");
        friendsFragment = new WinWorldMyFriendsFragment();
        teamFragment = new WinWorldMyTeamFragment();
        fragments.add(friendsFragment);
        fragments.add(teamFragment);
        pagerAdapter = new WinWorldInvitationFriendsActivity.InvitationPagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either
        // fragment's views.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must come
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // The start page is selected before the listener is added, so the intent's title stays;
        // with value 1 the pager opens on the second page but the bar still shows the passed
        // title.
        viewPager.setCurrentItem(value);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the second page.
                if (position == 0) {
                    titleBar.getCenterView().setText("我的好友");
                } else {
                    titleBar.getCenterView().setText("我的团队");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An inner, non-static class so it can read the activity's titles and fragments lists; getItem
     * returns the fragments created in initView instead of making new ones.
     */
    public class InvitationPagerAdapter extends FragmentPagerAdapter {

        public InvitationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {//viewpager的Item的数量
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }
    }
}
