/*
 * Builds a tabbed screen of tourism categories. onActivityCreated binds the views and calls
 * request, which posts a category query with id 0. A successful reply goes to initData, which
 * fills the parallel titles and fragments lists with one title and one
 * WinWorldTourismAroundItemFragment per category. The inner pager adapter reads both lists by
 * position, and the tab bar takes its labels from that adapter. A separate click handler opens a
 * web page.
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
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldTourismAroundResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WinWorldTourismAroundFragment extends BaseFragment {

    @Bind(R.id.tl_table)
    TabLayout tabLayout;
    @Bind(R.id.vp_viewpager)
    ViewPager vpViewPager;
    private TourismAroundPagerAdapter pagerAdapter;
    /**
     * titles and fragments grow together, one entry each per category, so index i of both lists
     * refers to the same category; the adapter relies on that alignment.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public static WinWorldTourismAroundFragment newInstance() {
        return new WinWorldTourismAroundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_tourism_around, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding has to happen before request, because the reply handler ends in initData, which
        // uses tabLayout and vpViewPager.
        ButterKnife.bind(this, getView());
        request();
    }

    private void request() {
        JPHRequestBase request = new JPHRequestBase();
        request
                .addParam("id", 0)
                .create2(CommonConstant.yTourismCategory);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            Gson gson = new Gson();
                            // The reply is parsed twice: first with an untyped payload, only to
                            // read the success flag and the message, then, if success is not 0,
                            // again with the payload typed as a list of categories.
                            JPHResponseBase<Object> response = gson.fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success value of 0 means the request failed; the server message is
                            // shown as a toast and no tabs are built.
                            if (response.getSuccess() == 0) {
                                ToastUtil.showToast(response.getMessage() + "");
                            } else {
                                JPHResponseBase<List<WinWorldTourismAroundResponse>> responseBase = gson.fromJson(result, new TypeToken<JPHResponseBase<List<WinWorldTourismAroundResponse>>>() {
                                }.getType());
                                List<WinWorldTourismAroundResponse> data = responseBase.getData();
                                if (data != null) {
                                    initData(data);
                                }
                            }
                        } catch (Exception e) {
                            // Any parse error is only printed, which leaves the pager without
                            // pages.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }

    private void initData(List<WinWorldTourismAroundResponse> data) {
        for (int i = 0; i < data.size(); i++) {
            titles.add(data.get(i).name);
            WinWorldTourismAroundItemFragment fragment = new WinWorldTourismAroundItemFragment();
            Bundle bundle = new Bundle();
            // Each child fragment receives its category id under the key "id" and reads it back in
            // its own onActivityCreated.
            bundle.putInt("id", data.get(i).id);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new TourismAroundPagerAdapter(getChildFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild their lists.
        vpViewPager.setOffscreenPageLimit(3);
        vpViewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page and labels each with getPageTitle.
        tabLayout.setupWithViewPager(vpViewPager);
    }

    @OnClick({R.id.tv_free})
    void OnClick(View view) {
        // Only tv_free is handled; it opens WinWorldMeWebViewActivity and passes a title plus the
        // freeSwim address as "linkUrl".
        switch (view.getId()) {
            case R.id.tv_free:
                Intent intent = new Intent(getActivity(), WinWorldMeWebViewActivity.class);
                intent.putExtra("title", "免费游");
                intent.putExtra("linkUrl", CommonConstant.freeSwim);
                startActivity(intent);
        }
    }

    /**
     * The class is non-static so it can read the enclosing fragment's titles and fragments lists;
     * it holds no data of its own.
     */
    public class TourismAroundPagerAdapter extends FragmentPagerAdapter {
        public TourismAroundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragments; titles has the same size because initData appends to
            // both lists in one loop.
            return fragments.size();
        }
    }
}
