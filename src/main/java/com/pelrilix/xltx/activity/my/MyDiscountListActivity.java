/*
 * Shows the user's coupons in three swipeable tabs (unused, expired, used) and lets the user
 * redeem a coupon code from the title bar's right button. onCreate binds the views, builds the
 * pager and tabs, then wires the title bar: left goes back, right opens an edit dialog. A
 * non-empty trimmed code is posted to the app endpoint. On success, each non-null fragment held by
 * the support fragment manager is told to refresh, so the new coupon appears without leaving the
 * screen.
 */
package com.pelrilix.xltx.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.pelrilix.xltx.customui.BlurringDialog;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class MyDiscountListActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    private MyPagerAdapter mPagerAdapter;
    /**
     * The array length fixes the page count. Each index is also the position handed to
     * MyDiscountFragment.newInstance, so reordering the labels changes which position each tab's
     * fragment receives.
     */
    private String[] titles = new String[]{"未使用", "已过期", "已使用"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_discount);
        super.onCreate(savedInstanceState);
        // Binding has to come before initTabLayout and the title bar setup, because both use bound
        // fields that are null until this call.
        ButterKnife.bind(this);
        initTabLayout();
        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView titleView) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView titleView) {

            }

            @Override
            public void rightViewClick(TextView titleView) {
                // The dialog layout must contain text, ok and cancle views; the three lookups
                // below assume each one exists.
                final BlurringDialog dialog = new BlurringDialog(MyDiscountListActivity.this, R.layout.dialog_item_common_edit);
                final EditText textContent = (EditText) dialog.getContentView().findViewById(R.id.text);
                TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The code is trimmed both for this check and for the request. Input of
                        // only spaces shows the "please enter a coupon code" toast and keeps the
                        // dialog open.
                        if (TextUtils.isEmpty(textContent.getText().toString().trim())) {
                            ToastUtil.showToast("请输入优惠码！");
                        } else {
                            // The dialog closes right after the request starts; the outcome is
                            // reported later by httpCode's callback.
                            httpCode(textContent.getText().toString().trim());
                            dialog.cancel();
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 优惠码兑换
     */
    private void httpCode(String code) {
        // Posts customer id, shop id and the code in a request built with create("1053"), tagged
        // with this activity. Both callbacks dismiss the progress dialog first, so it never stays
        // on screen after a reply or an error.
        showProgressDialogTrans();
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase()
                        .addParam("customerId", CommonUtils.getWinCustomerId())
                        .addParam("shopId", CommonUtils.getShopId())
                        .addParam("couponCode", code)
                        .create("1053"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                cancleProgressDialog();
                try {

                    JPHResponseBase<Object> responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 means the server refused, and its message is shown; any
                    // other value counts as redeemed. Prefixing "" turns a null message into the
                    // text "null" instead of failing.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        ToastUtil.showToast("兑换成功");
                        // getFragments can hold null slots, hence the check. Each non-null entry
                        // is cast to MyDiscountFragment, so this manager is expected to hold only
                        // those pages.
                        List<Fragment> list = getSupportFragmentManager().getFragments();
                        for (Fragment fragment : list) {
                            if (fragment != null) {
                                ((MyDiscountFragment) fragment).reflash();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse or refresh errors are only printed, and the user gets no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化tabLayout
     */
    private void initTabLayout() {
        // The adapter is set on the pager before setupWithViewPager, which builds the tabs from
        // the adapter's page titles. MODE_FIXED with GRAVITY_FILL spreads the three tabs evenly
        // across the width.
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(mPagerAdapter);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the manager, so getItem runs only the
     * first time a position is needed. Later visits reuse the stored fragment, which is why the
     * redeem path reaches the pages through getFragments.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return MyDiscountFragment.newInstance(position);
        }
    }
}
