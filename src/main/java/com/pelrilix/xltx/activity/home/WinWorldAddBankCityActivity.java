/*
 * Lets the user pick a province and then one of its cities for the bank card form. Every list load
 * goes through the refresh layout: beginRefreshing calls back onBGARefreshLayoutBeginRefreshing.
 * That callback requests the children of region 0 for provinces, or of the selected province for
 * cities. The step held in current decides which list is requested and what a tap does, while
 * shown records which step's list the adapter holds, so taps on a stale list are ignored. Choosing
 * a city posts the province and city pair in an AddBankCityEvent and closes the screen.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldAddBankCityAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.AddBankCityEvent;
import com.pelrilix.xltx.model.AddBankCityResonse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：添加银行卡的时候选择城市<br>
 */

public class WinWorldAddBankCityActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_privince)
    TextView tvPrivince;
    /**
     * Holds whichever region list arrived last; taps read the tapped entry from it.
     */
    private WinWorldAddBankCityAdapter adapter;
    /**
     * Set on a province tap before current changes to CITY, and kept when the user goes back to
     * the province list.
     */
    private AddBankCityResonse selectedProvince;
    private AddBankCityResonse selectedCity;
    /**
     * Two-step state: PROVINCE lists top-level regions, and CITY lists the children of
     * selectedProvince. Each refresh loads the list for the current step.
     */
    private int current = PROVINCE;//记录当前是选择省份还是城市
    private static final int PROVINCE = 0;//省份
    private static final int CITY = 1;//城市

    /**
     * The step whose list the adapter currently holds; -1 until the first list arrives.
     */
    private int shown = -1;

    /**
     * The last list loaded for each step.
     */
    private List<AddBankCityResonse> provinceList;
    private List<AddBankCityResonse> cityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_add_bank_city);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {
        //刷新控件
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);//设置监听事件
        adapter = new WinWorldAddBankCityAdapter(recyclerview);
        //设置layoutManager是线性布局或者是网格布局
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);


        // Starts the first load; with current at PROVINCE, the delegate requests the top-level
        // regions.
        bga_efreshLayout.beginRefreshing();
        //设置条目点击事件
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Taps are ignored until the list for the step held in current has been loaded.
                if (shown != current) {
                    return;
                }
                switch (current) {
                    case PROVINCE:
                        selectedProvince = adapter.getDatas().get(position);
                        tvArea.setVisibility(View.GONE);
                        tvPrivince.setVisibility(View.VISIBLE);
                        tvPrivince.setText(selectedProvince.getRegionName());
                        // Changing the step before the refresh makes the delegate request this
                        // province's cities. shown still equals PROVINCE, so taps on the province
                        // list still on screen are ignored until the cities arrive.
                        current = CITY;
                        bga_efreshLayout.beginRefreshing();
                        break;
                    case CITY:
                        selectedCity = adapter.getDatas().get(position);
                        // The order matters: the form reads index 0 as the province and index 1 as
                        // the city.
                        List<AddBankCityResonse> list = new ArrayList<>();
                        list.add(selectedProvince);
                        list.add(selectedCity);
                        AddBankCityEvent event = new AddBankCityEvent();
                        event.list = list;
                        // With the default thread mode the form's subscriber runs inside post, so
                        // the form already has the pair when finish runs.
                        EventBus.getDefault().post(event);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * 点击省份选择
     *
     * @param v
     */
    public void clickRegionSelected(View v) {
        // Returns to the province step. shown still holds CITY, so the city list on screen ignores
        // taps until provinces load again.
        current = PROVINCE;
        tvArea.setVisibility(View.VISIBLE);
        tvPrivince.setVisibility(View.GONE);
        bga_efreshLayout.beginRefreshing();
    }

    private void requestRegions(int parentId) {
        // The step is captured when the request is sent, so the reply can be compared with the
        // step current holds when it arrives.
        final int step = current;
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("id", parentId);
        jphRequestBase.create2(CommonConstant.bankChooseCity);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl)
                .params(jphRequestBase).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // The spinner is stopped on failure too; the adapter and shown keep their
                        // previous values.
                        bga_efreshLayout.endRefreshing();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        bga_efreshLayout.endRefreshing();
                        // Drops a reply for a step the user has left. For example, a city request
                        // still pending when clickRegionSelected sets PROVINCE returns with step
                        // CITY and is ignored, after the spinner has been stopped.
                        if (step != current) {
                            return;
                        }
                        try {
                            JPHResponseBase<Object> responseBase = new Gson().fromJson(result,
                                    new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                JPHResponseBase<List<AddBankCityResonse>> cityResponse = new Gson().fromJson(result,
                                        new TypeToken<JPHResponseBase<List<AddBankCityResonse>>>() {
                                        }.getType());
                                List<AddBankCityResonse> list = cityResponse.getData();
                                // getData may be null for a successful reply with no data; it is
                                // passed to the adapter as is.
                                adapter.setDatas(list);
                                // step equals current here, so shown now marks the displayed list
                                // as belonging to this step and taps are accepted.
                                shown = current;

                                switch (current) {
                                    case PROVINCE:
                                        provinceList = list;
                                        break;
                                    case CITY:
                                        cityList = list;
                                        break;

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        switch (current) {
            case PROVINCE:
                // Parent id 0 yields the top-level regions, the provinces.
                requestRegions(0);
                break;
            case CITY:
                // selectedProvince is set before current becomes CITY, so it is non-null here.
                requestRegions(selectedProvince.getId());
                break;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false turns down load-more, so each list comes in a single request.
        return false;
    }
}
