/*
 * Hosts the four-tab home screen: a pager of four fragments is switched by four bottom tab
 * layouts, and the chosen tab is shown by enabling its icon and text. onCreate builds the views
 * and opens tab 1, then moves to the tab named in the launch intent. Meanwhile a POST request
 * fetches a flag that decides whether tab 3 shows its pager page or opens a separate list screen.
 * A launch request for tab 3 waits until that request answers, so the flag is known before the
 * click. Back must be pressed twice within two seconds to leave.
 */
package com.pelrilix.xltx.activity.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.NoScrollViewPager;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.BaiduUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.StringUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;
    // 底部tab按钮
    private LinearLayout mTabBtn1, mTabBtn2, mTabBtn3, mTabBtn4;
    private NoScrollViewPager view_pager;
    private ImageView iv_start;
    private FragmentAdapter adapter;
    /**
     * Tab index from the launch intent, 0 when absent; the request callbacks read it again to open
     * tab 3 late.
     */
    int position;
    //是否显示发现
    private boolean isShowFind;

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        //状态栏颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        //获取百度权限
        BaiduUtil.getInstance().getPersimmions(this);
        initViews();
        // initViews has already opened tab 1; the check below then moves to the requested tab
        // unless that is tab 3.
        position = getIntent().getIntExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0);
        // Tab 2 depends on isShowFind, so it is chosen once the request below has answered.
        if (position != 2) {
            changeTab(position);
        }
        //首次请求
        request();
    }

    private void request() {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("type", 1)
                .addParam("version", StringUtil.getVersionCode(this))
                .create2(CommonConstant.isShowFind);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    // A failure leaves isShowFind at its current value, which is false on first
                    // launch.
                    @Override
                    public void onError(Call call, Exception e) {
                        if (position == 2) {
                            changeTab(position);
                        }
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            Gson gson = new Gson();
                            JPHResponseBase<Object> response = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // getData must deserialize to a Boolean; a null or non-Boolean value
                            // throws, the catch swallows it, and isShowFind keeps its old value.
                            isShowFind = (Boolean) response.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs even when parsing failed, so a waiting tab-3 request is still
                        // carried out.
                        if (position == 2) {
                            changeTab(position);
                        }
                    }
                });
    }

    /**
     * Simulates a tap on the matching tab, so onClick applies the same rules as a user tap; any
     * index outside 0–3 falls back to tab 1.
     */
    public void changeTab(int position) {
        switch (position) {
            case 0:
                mTabBtn1.performClick();
                break;

            case 1:
                mTabBtn2.performClick();
                break;

            case 2:
                mTabBtn3.performClick();
                break;

            case 3:
                mTabBtn4.performClick();
                break;

            default:
                mTabBtn1.performClick();
                break;
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        view_pager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mTabBtn1 = (LinearLayout) findViewById(R.id.tab_bottom1);
        mTabBtn2 = (LinearLayout) findViewById(R.id.tab_bottom2);
        mTabBtn3 = (LinearLayout) findViewById(R.id.tab_bottom3);
        mTabBtn4 = (LinearLayout) findViewById(R.id.tab_bottom4);
        mTabBtn1.setOnClickListener(this);
        mTabBtn2.setOnClickListener(this);
        mTabBtn3.setOnClickListener(this);
        mTabBtn4.setOnClickListener(this);
        // Clears every tab highlight before the first tab is opened below.
        resetBtn();
        // With four pages, a limit of 4 keeps all of them alive, so fragments are not rebuilt when
        // switching tabs.
        view_pager.setOffscreenPageLimit(4);
        adapter = new FragmentAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        // Opens tab 1 through onClick, so its highlight and pager page are set together.
        mTabBtn1.performClick();

    }

    /**
     * 按钮切换
     */
    @Override
    public void onClick(View v) {
        // Each tab branch clears all highlights, enables its own icon and text, then
        // smooth-scrolls the pager; resetBtn must come first or it would undo the new highlight.
        switch (v.getId()) {
            case R.id.tab_bottom1:
                resetBtn();
                mTabBtn1.findViewById(R.id.tab_image1)
                        .setEnabled(true);
                mTabBtn1
                        .findViewById(R.id.tab_text1).setEnabled(true);
                view_pager.setCurrentItem(0, true);
                break;
            case R.id.tab_bottom2:
                resetBtn();
                mTabBtn2.findViewById(R.id.tab_image2)
                        .setEnabled(true);
                mTabBtn2
                        .findViewById(R.id.tab_text2).setEnabled(true);
                view_pager.setCurrentItem(1, true);
                break;
            case R.id.tab_bottom3:
                if (isShowFind) {
                    resetBtn();
                    mTabBtn3.findViewById(R.id.tab_image3)
                            .setEnabled(true);
                    mTabBtn3
                            .findViewById(R.id.tab_text3).setEnabled(true);
                    view_pager.setCurrentItem(2, true);
                } else {
                    // Without the flag, tab 3 opens WinWorldTourismListActivity titled 发现 instead,
                    // and the current tab and its highlight stay as they were.
                    Intent intent = new Intent(this, WinWorldTourismListActivity.class);
                    intent.putExtra("title", "发现");
                    startActivity(intent);
                }
                break;
            case R.id.tab_bottom4:
                // Tab 4 opens only when CommonUtils.isLogin(true, this) returns true; otherwise
                // nothing on this screen changes.
                if (CommonUtils.isLogin(true, this)) {
                    resetBtn();
                    mTabBtn4.findViewById(R.id.tab_image4)
                            .setEnabled(true);
                    mTabBtn4
                            .findViewById(R.id.tab_text4).setEnabled(true);
                    view_pager.setCurrentItem(3, true);

                }
                break;
            default:
                break;
        }
    }

    /**
     * 重置按钮
     */
    private void resetBtn() {
        // Disables the icon and text of all four tabs, so no tab is marked until a click branch
        // enables one.
        mTabBtn1.findViewById(R.id.tab_image1).setEnabled(false);
        mTabBtn1.findViewById(R.id.tab_text1).setEnabled(false);
        mTabBtn2.findViewById(R.id.tab_image2).setEnabled(false);
        mTabBtn2.findViewById(R.id.tab_text2).setEnabled(false);
        mTabBtn3.findViewById(R.id.tab_image3).setEnabled(false);
        mTabBtn3.findViewById(R.id.tab_text3).setEnabled(false);
        mTabBtn4.findViewById(R.id.tab_image4).setEnabled(false);
        mTabBtn4.findViewById(R.id.tab_text4).setEnabled(false);
    }

    /**
     * 退出
     */
    public void onBackPressed() {
        // Example: a press at time t shows the hint and stores t; a second press at t+1500 ms
        // gives 1500, not above 2000, so the app exits; a press at t+2500 shows the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.showToast("再按一次退出APP");
            exitTime = System.currentTimeMillis();
        } else {
            ToastUtil.cancleToast();
            // All other activities are finished first, then this one.
            ActivityUtil.finishAllExceptMain();
            finish();
        }
    }

    /**
     * Maps pager pages 0–3 to WinWorldTourismFragment2, WinWorldMallFragment, WinWorldFindFragment
     * and WinWorldMeFragment. FragmentPagerAdapter calls getItem only for a page that has no
     * fragment yet, and getCount fixes the count at 4 to match the tabs.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        /**
         * Holds the fragment built by the latest getItem call, which returns it after the switch.
         */
        BaseFragment fragment;
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragment = WinWorldTourismFragment2.newInstance();
                    break;
                case 1:
                    fragment = WinWorldMallFragment.newInstance();
                    break;
                case 2:
                    fragment = WinWorldFindFragment.newInstance();
                    break;
                case 3:
                    new WinWorldMeFragment();
                    fragment = WinWorldMeFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Passes permission results unchanged to the base class.
     */
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
