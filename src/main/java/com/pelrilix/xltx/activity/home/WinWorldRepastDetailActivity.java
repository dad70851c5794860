/*
 * Loads and shows one shop's details for the id passed by the list screen: an image banner with a
 * dot indicator, name, average price, address, a category list and the products of the selected
 * category. onCreate reads the id and calls request, whose reply is parsed in two steps and handed
 * to initBanner and then initData. The parsed reply is kept in detailResponse, which the buy and
 * call handlers read; it stays null until a successful reply, so both handlers do nothing before
 * then. onDestroy cancels the pending request by its tag.
 */
package com.pelrilix.xltx.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldRepastDetailAdapter;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldRepastDetailBannerAdapter;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldRepastTypeAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.ListViewHeight;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.WinWorldRepastDetailResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/*
 * 商家详情
 */
public class WinWorldRepastDetailActivity extends BaseActivity {

    @Bind(R.id.asvp_viewPager)
    AutoScrollViewPager autoViewPager;
    @Bind(R.id.rg_group)
    RadioGroup radioGroup;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.listview1)
    ListViewHeight listview1;
    @Bind(R.id.listview2)
    ListViewHeight listview2;

    /**
     * Shop id from the intent; 0 when the extra is absent, and it is sent as is.
     */
    private int id;
    WinWorldRepastDetailResponse detailResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_repast_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        if (getIntent() != null){
            id = getIntent().getIntExtra("id", 0);
        }
        request();
    }

    @Override
    protected void onDestroy() {
        // A detail reply after this point would start the banner on a pager no longer on screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void request() {
        // The progress dialog is closed first thing in both callbacks, so it goes away whether the
        // call fails or returns.
        showProgressDialog(0);
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("id", id)
                .create2(CommonConstant.repastListDetail);
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String s) {
                        cancleProgressDialog();
                        try {
                            // Parsing first with Object as the data type reads the success flag
                            // without depending on the payload's shape; the typed parse follows
                            // only when that flag is not 0.
                            JPHResponseBase jphResponseBase = new Gson().fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (jphResponseBase.getSuccess() == 0) {
                                ToastUtil.showToast(jphResponseBase.getMessage()+"");
                                return;
                            }
                            JPHResponseBase<WinWorldRepastDetailResponse> jb = new Gson().fromJson(s, new TypeToken<JPHResponseBase<WinWorldRepastDetailResponse>>() {
                            }.getType());
                            detailResponse = jb.getData();
                            // Without data the method returns silently, leaving the views as laid
                            // out and detailResponse null.
                            if (detailResponse == null) {
                                return;
                            }
                            // Both calls share one try whose catch only logs, so an exception in
                            // initBanner skips initData.
                            initBanner(detailResponse.imageList);
                            initData(detailResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initBanner(List<String> imageList) {
        // An empty or missing image list leaves the pager without an adapter and the indicator
        // group untouched.
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        // Clearing first keeps indicators from piling up if the banner is built again, so there is
        // one button per image.
        radioGroup.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            LayoutInflater.from(WinWorldRepastDetailActivity.this).inflate(R.layout.gallery_indicator, radioGroup,true);
        }
        // 默认指示第一页
        if (imageList.size() > 0) {
            ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        }

        // ---设置卷动效果---
        autoViewPager.setAutoScrollDurationFactor(6);

        // 自动切换间隔
        autoViewPager.setInterval(3000);

        autoViewPager.setAdapter(new WinWorldRepastDetailBannerAdapter(WinWorldRepastDetailActivity.this, imageList));
        // The listener keeps the checked indicator in step with the page on screen.
        autoViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        autoViewPager.startAutoScroll();
    }

    private void initData(WinWorldRepastDetailResponse detailResponse) {
        // Text fields are filled even when the shop has no categories; the lists are only set up
        // when it has some.
        tvName.setText(detailResponse.shopName);
        // The average price follows the ￥ sign, so 35 displays as ￥35.
        tvPrice.setText("￥"+detailResponse.avgPrice);
        tvAddress.setText(detailResponse.shopAddress);
        final List<WinWorldRepastDetailResponse.ListBean> listBeen = detailResponse.list;
        if (listBeen == null || listBeen.size() == 0) {
            return;
        }
        adapter1 = new WinWorldRepastTypeAdapter(WinWorldRepastDetailActivity.this);
        listview1.setAdapter(adapter1);
        adapter1.setData(listBeen);

        // The listener reads adapter2 when a row is tapped, not when it is set, so assigning
        // adapter2 a few lines below is in time.
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping category i marks it selected and swaps the second list to that
                // category's products.
                adapter1.changeSelected(i);
                adapter2.setData(listBeen.get(i).productList);
            }
        });

        adapter2 = new WinWorldRepastDetailAdapter(WinWorldRepastDetailActivity.this);
        listview2.setAdapter(adapter2);
        // Index 0 exists because the empty case returned above, so the first category's products
        // show initially.
        adapter2.setData(listBeen.get(0).productList);
    }

    /**
     * Category and product adapters; both stay null when the shop has no categories.
     */
    WinWorldRepastTypeAdapter adapter1;
    WinWorldRepastDetailAdapter adapter2;

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.tv_call})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                onBackPressed();
            }
            break;
            case R.id.tv_buy: {
                // Buying needs a logged-in user and a loaded detail; the next screen gets the
                // shop's customer id, head and nick joined by pipes, such as "12|h|n".
                if (CommonUtils.isLogin(true, this) && detailResponse != null) {
                    String content= detailResponse.customerId+"|"+detailResponse.head+"|"+detailResponse.nick;
                    Intent intent = new Intent(this, WinWorldFastPayFirstActivity.class);
                    intent.putExtra("content",content);
                    startActivity(intent);
                }
            }
            break;
            case R.id.tv_call: {
                // 详情未加载时无号码可拨
                if (detailResponse == null) {
                    break;
                }
                final AlertDialog mDialog = new AlertDialog.Builder(this)
                        .create();
                // The dialog is shown before its window content is replaced, because an
                // AlertDialog installs its own layout when first shown and would otherwise
                // overwrite the hotline layout.
                mDialog.show();
                mDialog.getWindow().setContentView(
                        R.layout.layout_service_hotline);
                TextView tvPlay= (TextView) mDialog.getWindow().findViewById(R.id.tv_play);
                TextView tvcancel= (TextView) mDialog.getWindow().findViewById(R.id.tv_cancel);
                TextView tvPhone= (TextView) mDialog.getWindow().findViewById(R.id.tv_phone);
                tvPhone.setText(""+ detailResponse.serverPhone);
                tvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.callUp(WinWorldRepastDetailActivity.this, detailResponse.serverPhone);
                        mDialog.dismiss();
                    }
                });
                tvcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
            break;
        }
    }

    /**
     * Keeps the banner's indicator radio buttons in step with the selected page; only page
     * selection is handled.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Taking the position modulo the number of indicators maps any page index onto an existing
         * button; with 3 images, position 7 checks indicator 1.
         */
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) radioGroup.getChildAt(position
                    % radioGroup.getChildCount())).setChecked(true);
        }

    }

}
