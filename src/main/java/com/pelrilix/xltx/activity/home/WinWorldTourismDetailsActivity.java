/*
 * Shows the details of one tourism item whose id comes in the launching Intent. onCreate binds the
 * views and posts one request. If the reply reports success and carries data, it builds three
 * tabbed pages, an image banner with a dot indicator and the price texts. The parsed data is kept
 * in a field that the share button reads, so sharing does nothing until a reply has arrived. The
 * request is tagged with this activity so that onDestroy can cancel it.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismDetailsBannerAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.model.TourismDetailsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldTourismDetailsActivity extends BaseActivity {


    /**
     * Stays 0 when the Intent has no "id" extra. The same value goes into the request and is
     * passed on to the order screen.
     */
    private int id = 0;

    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;

    @Bind(R.id.tv_members_price)
    TextView tvMemberPrice;

    @Bind(R.id.tv_price)
    TextView tvPrice;

    @Bind(R.id.asvp_viewPager)
    AutoScrollViewPager autoViewPager;

    @Bind(R.id.rg_group)
    RadioGroup radioGroup;

    @Bind(R.id.tl_table)
    TabLayout tabLayout;

    @Bind(R.id.vp_viewpager)
    ViewPager vpViewPager;

    WinWorldTourismTextAndPictureFragment textAndPictureFragment;
    WinWorldTourismCostFragment costFragment;
    WinWorldTourismInstructionsFragment instructionsFragment;

    TourismPagerAdapter pagerAdapter;
    /**
     * titles and fragments are parallel lists that TourismPagerAdapter reads by position. Both
     * start empty, so the pager has no pages until initData appends to them.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Stays null until a successful reply with non-null data arrives. The share branch of OnClick
     * checks it before use.
     */
    private TourismDetailsResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_details);
        // Must follow setContentView, because the binder looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        //设置状态栏的颜色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));

        if(getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
        }

        request();

    }

    @Override
    protected void onDestroy() {
        // A details reply after this point would start the banner on a pager no longer on screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Sends customerId and id under the details action to the base URL. onError is empty, so a
     * failed call leaves the page with no data and no message.
     */
    private void request() {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("id", id)
                .create2(CommonConstant.yTourismDatails);

        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The reply is parsed twice. The first pass, with untyped data, only
                            // reads success and message. Only when success is not 0 is it parsed
                            // again with TourismDetailsResponse as the data type.
                            Type type = new TypeToken<JPHResponseBase<Object>>() {
                            }.getType();
                            JPHResponseBase responseBase = new Gson().fromJson(result, type);
                            if (responseBase.getSuccess() == 0) {
                                // Concatenating with "" turns a null message into the text "null"
                                // instead of passing null to the toast.
                                ToastUtil.showToast(responseBase.getMessage() + "");
                            } else {
                                Type detailsBase = new TypeToken<JPHResponseBase<TourismDetailsResponse>>() {
                                }.getType();
                                JPHResponseBase<TourismDetailsResponse> response = new Gson().fromJson(result, detailsBase);
                                WinWorldTourismDetailsActivity.this.response = response.getData();
                                if (WinWorldTourismDetailsActivity.this.response != null) {
                                    initData(WinWorldTourismDetailsActivity.this.response);
                                }
                            }

                        } catch (Exception e) {
                            // Any parse or view error inside this block is printed and dropped,
                            // leaving the screen as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each fragment gets its URL in its own Bundle under a fixed key. The third one stores
     * commentUrl under "noticeUrl". Fragments and titles are appended in the same order, so
     * position 0 pairs the itinerary page with its tab title, and so on. Both lists are added to,
     * not cleared.
     */
    private void initData(TourismDetailsResponse response) {
        textAndPictureFragment = new WinWorldTourismTextAndPictureFragment();
        costFragment = new WinWorldTourismCostFragment();
        instructionsFragment = new WinWorldTourismInstructionsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("descriptionUrl", response.descriptionUrl);
        textAndPictureFragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putString("costUrl", response.costUrl);
        costFragment.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("noticeUrl", response.commentUrl);
        instructionsFragment.setArguments(bundle2);

        fragments.add(textAndPictureFragment);
        fragments.add(costFragment);
        fragments.add(instructionsFragment);

        titles.add("行程详情");
        titles.add("费用须知");
        titles.add("游客点评");

        pagerAdapter = new TourismPagerAdapter(getSupportFragmentManager());
        // A limit of 3 with three pages keeps every page alive once it has been created, so
        // switching tabs does not rebuild their fragments.
        vpViewPager.setOffscreenPageLimit(3);
        vpViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab texts from the adapter's getPageTitle, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(vpViewPager);

        tvIntroduction.setText(response.introduction);
        initBanner(response.tourismImageList);
        // Both prices are the raw values concatenated after a currency sign. A null value shows as
        // "null".
        tvMemberPrice.setText("￥" + response.vipPrice);
        tvPrice.setText("原价：￥" + response.price);
    }

    /**
     * Holds no state of its own: count, titles and pages all come from the outer lists, which
     * initData fills before this adapter is set.
     */
    public class TourismPagerAdapter extends FragmentPagerAdapter {

        public TourismPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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

    private void initBanner(List<String> ad) {
        // A null or empty image list returns before the radio group is touched, so the banner then
        // has no indicator, no adapter and no auto-scroll.
        if(ad == null || ad.size() == 0)
            return ;

        radioGroup.removeAllViews();
        for(int i=0; i<ad.size(); i++) {
            // Passing true attaches each inflated indicator to radioGroup, so the group ends with
            // one child per image; for example, 4 images give 4 indicators.
            LayoutInflater.from(this).inflate(R.layout.gallery_indicator, radioGroup, true);
        }
        if (ad.size() > 0) {
            RadioButton firstRadioButton = (RadioButton) radioGroup.getChildAt(0);
            // Checks the first indicator so the dots match page 0 before any page change happens.
            firstRadioButton.setChecked(true);
        }
        autoViewPager.setAutoScrollDurationFactor(6);
        autoViewPager.setInterval(3000);
        autoViewPager.setAdapter(new WinWorldTourismDetailsBannerAdapter(this, ad));
        // The listener is set before startAutoScroll, so the first automatic page change already
        // moves the indicator.
        autoViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        autoViewPager.startAutoScroll();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The page position is taken modulo the number of indicators. With 4 indicators,
            // position 9 checks indicator 1, and positions 0 to 3 map to themselves.
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position
                    % radioGroup.getChildCount());
            radioButton.setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Receives clicks from the back, share and reservation views, as wired by the binder.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_reservation})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            case R.id.iv_share:
                // Does nothing until a details reply has been stored. The shared title, text,
                // image and link all come from that reply, with shareType fixed at 1.
                if(response != null) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.shareType = 1;
                    shareEntity.title = response.title;
                    shareEntity.content = response.shareContent;
                    shareEntity.imageUrl = response.listImage;
                    shareEntity.url = response.shareUrl;
                    startActivity(new Intent(this, ShareActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", shareEntity));
                }
                break;
            case R.id.tv_reservation:
                // If CommonUtils.isLogin returns false, the method returns without opening the
                // order screen.
                if(!CommonUtils.isLogin(true, this))
                    return;
                Intent intent = new Intent(this, WinWorldTourismOrderSureActivity.class);
                // Passes on the same id read from the launching Intent, which may be 0.
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }
}
