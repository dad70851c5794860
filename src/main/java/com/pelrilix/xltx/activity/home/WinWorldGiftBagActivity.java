/*
 * Loads the member gift bags for the current customer and shows them in a one-tab pager. onCreate
 * only sets the title and starts request; the pager gets its adapter in initView, which runs only
 * after a usable reply, so until then the tab area stays empty. The reply is parsed twice: first
 * loosely, to read the success flag and message, and then as WinWorldGiftBagResponse. That
 * response's list goes to WinWorldGiftBagFragment as the "giftBag" argument, and its title names
 * the tab.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.commonadapter.TabPagerAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.WinWorldGiftBagResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 会员礼包：礼包列表交给 WinWorldGiftBagFragment 选择
 * 首个提交的代码里没有礼包列表接口的名字，这里发送按用途命名的 yGiftBagList，
 * 回答按 WinWorldGiftBagResponse（title、list）解析
 */
public class WinWorldGiftBagActivity extends BaseActivity {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//fragment容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("会员礼包");
        request();
    }

    /**
     * 礼包列表请求
     */
    private void request() {
        // The progress dialog is shown here, and both callbacks dismiss it first, so an error and
        // a reply each close it.
        showProgressDialog();
        JPHRequestBase request = new JPHRequestBase();
        // The request carries only customerId; create2 receives the interface name constant.
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .create2(CommonConstant.yGiftBagList);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    // Parsing with an Object payload first reads the success flag and message
                    // without requiring data to fit WinWorldGiftBagResponse, so a failure reply
                    // still shows its message.
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 means failure: the server's message is toasted and
                    // nothing is built.
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                        return;
                    }
                    JPHResponseBase<WinWorldGiftBagResponse> giftBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldGiftBagResponse>>() {
                    }.getType());
                    // A success reply without data also stops here and toasts its message.
                    if (giftBase.getData() == null) {
                        ToastUtil.showToast("" + giftBase.getMessage());
                        return;
                    }
                    initView(giftBase.getData());
                } catch (Exception e) {
                    // Any parse or view-building error is caught here, so a malformed reply only
                    // produces the toast.
                    e.printStackTrace();
                    ToastUtil.showToast("数据解析失败，请稍后重试");
                }
            }
        });
    }

    private void initView(WinWorldGiftBagResponse giftBag) {
        WinWorldGiftBagFragment fragment = new WinWorldGiftBagFragment();
        Bundle bundle = new Bundle();
        // The cast requires the list's runtime type to be Serializable so that Bundle can hold it.
        bundle.putSerializable("giftBag", (Serializable) giftBag.list);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        // A missing title falls back to "会员礼包", the same text as the screen title.
        titles.add(giftBag.title == null ? "会员礼包" : giftBag.title);
        ViewPager vpViewPager = (ViewPager) findViewById(R.id.vp_viewpager);
        vpViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tl_table)).setupWithViewPager(vpViewPager);
    }
}
