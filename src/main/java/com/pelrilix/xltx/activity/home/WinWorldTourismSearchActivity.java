/*
 * Runs a scenic-ticket search screen. While the user types, each non-empty text posts a search
 * request and the results fill a list. An empty box shows stored history and hot items as tappable
 * chips instead. The static keyword carries the latest text from the watcher into postHttp, its
 * stale-response check and addRecentBrowse. A chip tap or the search button opens
 * WinWorldTourismListActivity with the chosen text as its "title" extra, and the search button
 * also records that text in a history capped at ten.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.util.TypedValue;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismSearchAdapter;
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
 * 赢天下景区门票搜索界面
 */

public class WinWorldTourismSearchActivity extends BaseActivity {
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
     * This is never changed, so each search asks only for the first page of ten results.
     */
    private int currentPage = 1;
    /**
     * This is static, so the value outlives this activity. It follows the text in the box, and the
     * search button reads the box again before using it for the search and the history.
     */
    private static String keyword = "";
    /**
     * Created once in initView; each accepted response replaces its rows through setData.
     */
    private WinWorldTourismSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_tourism_search);
        // Binding must come before initView and initData, because both read the bound fields at
        // once.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WinWorldTourismSearchAdapter(this);
        recyclerView.setAdapter(adapter);
        clearEditText.addTextChangedListener(watcher);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The keyword is stored before postHttp runs, because postHttp reads it both to build
            // the request and to mark which response it will accept.
            WinWorldTourismSearchActivity.keyword = s.toString();
            // Any edit that leaves text sends a new request, including deleting one character of
            // many. Clearing the box to zero length only swaps the panels back and sends nothing.
            if (s.toString().length() != 0) {
                layoutHistory.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                postHttp();
            } else {
                layoutHistory.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Posts one search for the current keyword and, on success, replaces the adapter's rows.
     * Errors, a failure status or unparsable data leave the list with whatever it already showed.
     */
    private void postHttp() {
        // Captured so the callback can tell whether the text changed while this request was in
        // flight.
        final String requestKeyword = keyword;
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("currentPage", currentPage).addParam("limit", 10)
                .addParam("keywordType", 2).addParam("keyword", keyword)
                .create2(CommonConstant.yTourismSearch);
        OkHttpUtils.post().tag(WinWorldTourismSearchActivity.this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build().execute(new StringCallback() {
            // Network failures show no message, and the list keeps its previous rows.
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // Replies can arrive out of order when the user types quickly. For example, after
                // typing "a" and then "ab", a late reply for "a" is dropped here, so it cannot
                // overwrite the "ab" results.
                if (!requestKeyword.equals(keyword)) {
                    return;
                }
                try {
                    //先解析一遍 判断返回状态
                    Gson gson = new Gson();
                    // The first parse reads data as a plain Object, so status and message can be
                    // checked without knowing the payload's shape. Only a successful reply is
                    // parsed a second time into the typed model.
                    JPHResponseBase<Object> baseResponse = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 is treated as failure: the message is shown and the
                    // list is left untouched. Appending "" turns a null message into the text
                    // "null".
                    if (baseResponse.getSuccess() == 0) {
                        ToastUtil.showToast(baseResponse.getMessage() + "");
                    } else {
                        //根据返回数据进行解析
                        JPHResponseBase<TourismSearchResponse> dataBaseResponse = gson.fromJson(response, new TypeToken<JPHResponseBase<TourismSearchResponse>>() {
                        }.getType());
                        TourismSearchResponse resultResponse = dataBaseResponse.getData();
                        if (resultResponse == null) {
                            ToastUtil.showToast(dataBaseResponse.getMessage() + "");
                        } else {
                            //根据解析出来的resultResponse进行下面的操作
                            List<TourismSearchResponse.ListEntity> list = resultResponse.list;
                            // A missing or empty list becomes an empty list, so setData clears the
                            // old rows instead of keeping results from an earlier keyword.
                            if (list == null || list.size() == 0) {
                                list = new ArrayList<>();
                            }
                            adapter.setData(list);
                        }
                    }
                } catch (Exception e) {
                    // A parse error or a null field in the payload is only printed, and the screen
                    // keeps its current rows.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fills flowLayout1 with one chip per history entry and flowLayout2 with one chip per
     * hot-search item. Both lists come from CommonUtils, and a null or empty source leaves its
     * layout with no chips.
     */
    private void initData() {
        List<String> history = CommonUtils.getRecentBrowseTourism();
        if (history != null && history.size() != 0) {
            for (int i = 0; i < history.size(); i++) {
                TextView text = new TextView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each chip is 40 dp tall, has a 10 dp gap on its right and is as wide as its
                // text.
                params.height = DisplayUtil.dip2px(40);
                params.rightMargin = DisplayUtil.dip2px(10);
                text.setBackgroundResource(R.drawable.xcf_layout_shape);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                text.setTextColor(getResources().getColor(R.color.y_history_color));
                text.setText(history.get(i));
                // The chip's own text is what gets sent, so a chip opens the list screen for
                // exactly the word it shows.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WinWorldTourismSearchActivity.this, WinWorldTourismListActivity.class);
                        intent.putExtra("title", ((TextView) v).getText().toString());
                        WinWorldTourismSearchActivity.this.startActivity(intent);
                    }
                });
                flowLayout1.addView(text, params);
            }
        }
        List<TourismSearchResponse.ListEntity> hotSales = new ArrayList<>();
        // With no hot-search data, hotSales stays the empty list and no chips are added; a
        // response whose list is null is caught by the check below.
        TourismSearchResponse salesResponse = CommonUtils.getWinHotSearchTourismData();
        if (salesResponse != null) {
            hotSales = salesResponse.list;
        }
        if (hotSales != null && hotSales.size() != 0) {
            for (int i = 0; i < hotSales.size(); i++) {
                TextView text = new TextView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = DisplayUtil.dip2px(40);
                params.rightMargin = DisplayUtil.dip2px(10);
                text.setBackgroundResource(R.drawable.xcf_layout_shape);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                text.setTextColor(getResources().getColor(R.color.y_history_color));
                // Hot chips show each entry's name, and that name becomes the "title" on tap.
                text.setText(hotSales.get(i).name);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WinWorldTourismSearchActivity.this, WinWorldTourismListActivity.class);
                        intent.putExtra("title", ((TextView) v).getText().toString());
                        WinWorldTourismSearchActivity.this.startActivity(intent);
                    }
                });
                flowLayout2.addView(text, params);
            }
        }
    }

    /**
     * 添加浏览记录
     */
    private void addRecentBrowse() {
        // Puts the current keyword at the front of the stored history and saves the list back. An
        // empty keyword, or one already present, adds nothing. An existing entry keeps its
        // position rather than moving to the front.
        List<String> list = CommonUtils.getRecentBrowseTourism();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(keyword) && !list.contains(keyword)) {
            // When the list is full and a new keyword is added, the last entry is dropped to
            // make room.
            if (list.size() >= 10) {
                list.remove(list.size() - 1);
            }
            // For example, with the stored list ["b","c"], a search for "a" saves ["a","b","c"].
            list.add(0, keyword);
        }
        // The list is saved even when nothing was added, so a null stored history is written back
        // as an empty list.
        CommonUtils.setRecentBrowseTourism(list);
    }


    @OnClick({R.id.tv_search, R.id.iv_clean, R.id.iv_back})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                SoftKeyboardUtil.hideSoftKeyboard(tvSearch);
                // The history is written before the list screen opens. An empty box is sent as an
                // empty "title".
                keyword = clearEditText.getText().toString();
                addRecentBrowse();
                Intent intent2 = new Intent(WinWorldTourismSearchActivity.this, WinWorldTourismListActivity.class);
                intent2.putExtra("title", keyword);
                WinWorldTourismSearchActivity.this.startActivity(intent2);
                break;
            case R.id.iv_clean:
                // This removes the history chips and the stored history, but the hot-search chips
                // in flowLayout2 stay.
                flowLayout1.removeAllViews();
                PreferenceUtil.remove(PreferenceUtil.WIN_RECENT_BROWSE_TOURISM);//清空旅游的浏览记录
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
