/*
 * Shows the current customer's rural buyers as swipeable pages, one page per buyer, with an
 * "n/total" counter. onCreate binds the views, takes the title from the intent, then posts one
 * request for the buyer list. When the reply carries data, initData builds one fragment per entry
 * and gives them to the pager through the shared fragments list. It also keeps the counter in step
 * with the selected page.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.WinWorldRuralBuyerResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldRuralBuyerActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.vp_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    private String title;
    /**
     * ViewPagerAdapter reads this list live for both its pages and its count, so the list is
     * filled before the adapter is set.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_rural_buyer);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // If the "title" extra is missing, title stays null and is passed to the title bar
        // unchanged.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        initView();
        request();
    }

    private void initView() {
        titleBar.setCenterText(title);
    }

    private void request() {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.ruralHomeBuyers);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                        try {
                            Gson gson = new Gson();
                            JPHResponseBase response = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success value of 0 shows the server message, and so does a reply
                            // with null data. A null list is treated as empty, so the pager gets
                            // no pages and the counter reads 0/0.
                            if (response.getSuccess() == 0) {
                                ToastUtil.showToast("" + response.getMessage());
                            } else {
                                JPHResponseBase<WinWorldRuralBuyerResponse> response2 = gson.fromJson(s, new TypeToken<JPHResponseBase<WinWorldRuralBuyerResponse>>() {
                                }.getType());
                                WinWorldRuralBuyerResponse winWorldRuralBuyerResponse = response2.getData();
                                if (winWorldRuralBuyerResponse != null) {
                                    List<WinWorldRuralBuyerResponse.ListEntity> list = winWorldRuralBuyerResponse.list;
                                    if (list == null)
                                        list = new ArrayList<>();
                                    initData(list);
                                } else {
                                    ToastUtil.showToast("" + response2.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged: no toast is shown and no pages are
                            // built.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData(List<WinWorldRuralBuyerResponse.ListEntity> list) {
        // Entries become fragments in list order, so page i shows entry i, passed in the
        // fragment's arguments under "listEntity".
        for (int i = 0; i < list.size(); i++) {
            WinWorldRuralBuyerFragment fragment = new WinWorldRuralBuyerFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("listEntity", list.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Math.min keeps the first number at 0 when there are no pages, so an empty list reads
        // "0/0" while three pages read "1/3".
        tvNumber.setText(String.format("%d/%d", Math.min(1, adapter.getCount()), adapter.getCount()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Positions start at zero, so selecting the third of five pages shows "3/5".
                tvNumber.setText(String.format("%d/%d", i+ 1, adapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * This is an inner class so it can read the activity's fragments list. getItem hands back the
     * prebuilt fragment at each position instead of creating a new one.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * 得到每个页面
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 总共页面个数
         */
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
