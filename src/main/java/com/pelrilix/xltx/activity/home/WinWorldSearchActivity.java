/*
 * Runs a search screen that shows recent and hot keywords as tappable chips and switches to a live
 * result list while the user types. onCreate binds the views, attaches the text watcher and builds
 * both chip rows once. Each non-empty edit stores the text in the static keyword and posts a
 * search request, and the reply fills the adapter. Pressing search or tapping a chip opens the
 * detail screen with the text under the extra "shopName". Only the search button adds the keyword
 * to the stored history, and the clean icon empties both the recent row and its stored entry.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldSearchAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.TourismSearchResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ClearEditText;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.FlowLayout;
import com.pelrilix.xltx.util.PreferenceUtil;
import com.pelrilix.xltx.util.SoftKeyboardUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 赢家世界搜索页
 */
public class WinWorldSearchActivity extends BaseActivity {

    @Bind(R.id.fl_layout1)
    FlowLayout flowLayout1;
    @Bind(R.id.fl_layout2)
    FlowLayout flowLayout2;
    @Bind(R.id.cet_edit)
    ClearEditText clearEditText;
    @Bind(R.id.rv_recycle)
    RecyclerView recyclerView;
    @Bind(R.id.layout_history)
    LinearLayout layoutHistory;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    /**
     * Static, so the value outlives this screen. It follows the text in the box, and the search
     * button reads the box again before using it for the search and the history.
     */
    private static String keyword = "";
    private static int limit;
    /**
     * Sent as the page number; nothing in this class changes it from 1.
     */
    private int currentPage = 1;
    private WinWorldSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_search);
        // Binding must come before initView and initData, because both read the bound fields, and
        // the watcher is attached before any text can arrive.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
        initData();
    }


    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WinWorldSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        clearEditText.addTextChangedListener(watcher);
    }

    private void postHttp() {
        JPHRequestBase baseRequest = new JPHRequestBase();
        // Records the keyword this request is for, so the reply can compare it with the live
        // keyword.
        final String requestKeyword = keyword;

        baseRequest.addParam("currentPage", currentPage)            //页码
                .addParam("limit", 10)                   //页容量
                .addParam("keywordType", 1)                   //检索分类
                .addParam("keyword", keyword)                  //关键字
                .create2(CommonConstant.yTourismSearch);

        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(baseRequest)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Typing fires one request per change, so replies can arrive for older
                        // text; any reply whose keyword no longer matches is dropped. For example,
                        // typing "ab" sends "a" and then "ab", and a late reply for "a" is
                        // ignored.
                        if (!requestKeyword.equals(keyword)) {
                            return;
                        }
                        try {
                            // The response is first parsed with an untyped payload only to read
                            // the success flag and message, and only on success is it parsed again
                            // with the concrete result type.
                            JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<TourismSearchResponse>>() {
                                }.getType());
                                TourismSearchResponse data = (TourismSearchResponse) responseBase.getData();
                                if (data == null) {
                                    ToastUtil.showToast("" + responseBase.getMessage());
                                } else {
                                    List<TourismSearchResponse.ListEntity> list = data.list;
                                    // A missing or empty list is replaced by a new empty one, so
                                    // setData is still called with a non-null list.
                                    if (list == null || list.size() == 0) {
                                        list = new ArrayList<>();
                                    }
                                    adapter.setData(list);
                                }
                            }
                        } catch (Exception e) {
                            // Parse and cast failures are printed and otherwise swallowed, so
                            // setData is not reached for that reply.
                            e.printStackTrace();
                        }
                    }
                });
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each non-empty change sends a request. Clearing the box only swaps back to the
            // history view.
            keyword = s.toString();
            if (s.toString().length() != 0) {
                layoutHistory.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                postHttp();
            } else {
                // Clearing the box sends no request, and any reply still pending for the old text
                // is then dropped by the keyword check, because keyword is now empty.
                layoutHistory.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Puts the keyword at the front of the stored history. An empty or already stored keyword
     * leaves the list unchanged, and a list that already holds ten entries loses its last one
     * first. With ten saved, a new word evicts index 9 and the list stays at ten. The list is
     * written back in every case.
     */
    private void addRecentBrowse() {
        List<String> list = CommonUtils.getRecentBrowse();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(keyword) && !list.contains(keyword)) {
            if (list.size() >= 10) {
                list.remove(list.size() - 1);
            }
            list.add(0, keyword);
        }
        CommonUtils.setRecentBrowse(list);
    }

    /**
     * Builds both chip rows once, from the stored recent list and the cached hot-search data, so
     * chips added to the history later appear only when the screen is created again.
     */
    private void initData() {
        List<String> recentBrowseList = CommonUtils.getRecentBrowse();
        if (recentBrowseList != null && recentBrowseList.size() != 0) {
            for (int i = 0; i < recentBrowseList.size(); i++) {
                // Each chip is a centred 13sp label, 40dp tall with a 10dp gap on its right,
                // placed in the flow layout.
                TextView tv = new TextView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = DisplayUtil.dip2px(40);
                params.rightMargin = DisplayUtil.dip2px(10);
                tv.setBackgroundResource(R.drawable.xcf_layout_shape);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                tv.setTextColor(getResources().getColor(R.color.y_history_color));
                tv.setText(recentBrowseList.get(i));
                // A chip opens the detail screen with its own text, which is read back from the
                // tapped view rather than from the loop index.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WinWorldSearchActivity.this, WinWorldSearchDetailActivity.class);
                        intent.putExtra("shopName",((TextView)v).getText().toString());
                        startActivity(intent);
                    }
                });
                flowLayout1.addView(tv, params);
            }
        }

        List<TourismSearchResponse.ListEntity> hotSearchDataList = new ArrayList<>();
        TourismSearchResponse mHotSearchData = CommonUtils.getWinHotSearchData();
        if (mHotSearchData != null) {
            // This may set hotSearchDataList to null if the cached data has no list, and the check
            // below handles that case.
            hotSearchDataList = mHotSearchData.list;
        }
        if (hotSearchDataList != null && hotSearchDataList.size() != 0) {
            for (int i = 0; i < hotSearchDataList.size(); i++) {
                TextView tv = new TextView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = DisplayUtil.dip2px(40);
                params.rightMargin = DisplayUtil.dip2px(10);
                tv.setBackgroundResource(R.drawable.xcf_layout_shape);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                tv.setTextColor(getResources().getColor(R.color.y_history_color));
                // Hot chips show each entry's name, which is also the text a tap passes on.
                tv.setText(hotSearchDataList.get(i).name);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WinWorldSearchActivity.this, WinWorldSearchDetailActivity.class);
                        intent.putExtra("shopName",((TextView)v).getText().toString());
                        startActivity(intent);
                    }
                });
                flowLayout2.addView(tv, params);
            }
        }
    }


    /**
     * One handler serves the back icon, the search button and the clean icon, told apart by view
     * id.
     */
    @OnClick({R.id.iv_clean, R.id.iv_back, R.id.tv_search})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                SoftKeyboardUtil.hideSoftKeyboard(tvSearch);
                // An empty box still opens the detail screen with an empty name, but
                // addRecentBrowse does not store it.
                keyword = clearEditText.getText().toString();
                addRecentBrowse();
                Intent intent = new Intent(this,WinWorldSearchDetailActivity.class);
                intent.putExtra("shopName",keyword);
                startActivity(intent);
                break;
            case R.id.iv_clean:
                // Removes the chips and the stored entry under that key; the history section stays
                // visible, now empty.
                flowLayout1.removeAllViews();
                PreferenceUtil.remove(PreferenceUtil.WIN_RECENT_BROWSE_STORE);
                break;
        }
    }
}
