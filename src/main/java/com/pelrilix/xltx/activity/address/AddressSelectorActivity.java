/*
 * Lets the user pick a province, then a city, then a district from lists fetched from the server,
 * and publishes the three picks as one AddressSelectEvent. Every load goes through the refresh
 * layout: beginRefreshing reaches onBGARefreshLayoutBeginRefreshing, which calls httpPost with the
 * parent id for the level in current. The response fills the adapter and records that level in
 * shown. Item taps act only when shown equals current; each accepted tap advances current one
 * level and refreshes again, while clickRegionSelected moves current back to an earlier level.
 */
package com.pelrilix.xltx.activity.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.SelectAeraAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.DividerItemDecoration;
import com.pelrilix.xltx.model.AddressSelectEvent;
import com.pelrilix.xltx.model.RegionEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 地址选择器
 */

public class AddressSelectorActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;

    @Bind(R.id.city_area)
    LinearLayout city_area;
    @Bind(R.id.district_area)
    LinearLayout district_area;

    @Bind(R.id.privince_text)
    TextView privince_text;
    @Bind(R.id.city_text)
    TextView city_text;

    /**
     * Holds the list of whichever level loaded last; tap positions index into its data.
     */
    private SelectAeraAdapter adapter;
    /**
     * Level codes stored in current and shown; the code only compares them for equality.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int DISTRICT = 2;

    /**
     * The chosen province, city and district. province must be set before a CITY refresh and
     * city before a DISTRICT refresh, because the refresh reads their ids.
     */
    private RegionEntity province;
    private RegionEntity city;
    private RegionEntity district;

    /**
     * Each list is replaced by the latest response for its level, and the adapter is given that
     * same list object.
     */
    private List<RegionEntity> provinceList = new ArrayList<>();//省份
    private List<RegionEntity> cityList = new ArrayList<>();//城市
    private List<RegionEntity> districtList = new ArrayList<>();//区县

    /**
     * Level that the next refresh loads and the next accepted tap acts on; starting at PROVINCE
     * makes the first request use parent id "0".
     */
    private int current = PROVINCE;///当前显示界面

    /**
     * The level whose list the adapter currently holds; -1 until the first list arrives.
     */
    private int shown = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_selector);
        super.onCreate(savedInstanceState);
        // 用ButterKnife绑定activity
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        init();
    }
    public void init() {
        // This activity is the layout's delegate, so each beginRefreshing call ends in
        // onBGARefreshLayoutBeginRefreshing and a server request.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);

        adapter = new SelectAeraAdapter(recyclerview);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, 0, null));//添加分割线
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);
        // Starts the province load; taps are dropped until its response sets shown to 0, because
        // shown is still -1.
        bga_efreshLayout.beginRefreshing();
        adapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // Each tap advances one level and reloads using the picked region's id. The tap at
                // DISTRICT publishes all three picks and closes. Taps are ignored until the
                // list for the level held in current has been loaded.
                if (shown != current) {
                    return;
                }
                switch (current){
                    case PROVINCE:
                        // The shown check guarantees that position refers to the province list.
                        // Example: with shown=0 and current=0, a tap at position 3 stores item 3
                        // and sets current to 1. Later taps stay ignored until the city list
                        // arrives and sets shown to 1.
                        province = adapter.getDatas().get(position);
                        privince_text.setText(province.regionName);
                        city_area.setVisibility(View.VISIBLE);
                        current = CITY;
                        bga_efreshLayout.beginRefreshing();
                        break;
                    case CITY:
                        city = adapter.getDatas().get(position);
                        city_text.setText(city.regionName);
                        district_area.setVisibility(View.VISIBLE);
                        current = DISTRICT;
                        bga_efreshLayout.beginRefreshing();
                        break;
                    case DISTRICT:
                        // The event list holds exactly three entries, in the order province, city,
                        // district, taken from the taps at each level.
                        district = adapter.getDatas().get(position);
                        List<RegionEntity> list = new ArrayList<RegionEntity>();
                        list.add(province);
                        list.add(city);
                        list.add(district);
                        AddressSelectEvent event = new AddressSelectEvent();
                        event.list = list ;
                        EventBus.getDefault().post(event);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Steps back a level. The province area hides both lower areas and resets both labels; the
     * city area hides only the district area. shown keeps its old value until the new list
     * arrives, so from shown=2 a jump to CITY ignores taps until the city response sets shown to
     * 1. The stored province and city are overwritten by the next taps.
     */
    public void clickRegionSelected(View view ){
        switch (view.getId()){
            case R.id.province_area:
                current = PROVINCE;
                city_area.setVisibility(View.GONE);
                district_area.setVisibility(View.GONE);
                privince_text.setText("请选择省份");
                city_text.setText("请选择城市");
                bga_efreshLayout.beginRefreshing();
                break;
            case R.id.city_area:
                current = CITY;
                district_area.setVisibility(View.GONE);
                city_text.setText("请选择城市");
                bga_efreshLayout.beginRefreshing();
            default:
                break;
        }
    }



    /**
     * Fetches the regions under the given parent id. The body is parsed twice: first loosely, to
     * read the success flag and message, then as a RegionEntity list only when success is
     * non-zero.
     */
    private void httpPost(String id) {
        final JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("id", id).create("1057");
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestBase).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A failed request only stops the spinner; adapter, current and shown stay as they
                // were.
                bga_efreshLayout.endRefreshing();
            }

            @Override
            public void onResponse(String s) {
                bga_efreshLayout.endRefreshing();
                try {
                    Gson gson = new Gson();
                    JPHResponseBase<Object> responseBase = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 marks a refused request: its message is toasted and
                    // nothing else changes.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        JPHResponseBase<List<RegionEntity>> responseBase1 = gson.fromJson(s, new TypeToken<JPHResponseBase<List<RegionEntity>>>() {
                        }.getType());
                        List<RegionEntity> response = responseBase1.getData();
                        if (null == response) {
                            ToastUtil.showToast("" + responseBase1.getMessage());
                            return;
                        }
                        adapter.setDatas(response);
                        // This marks the adapter's list as belonging to the level in current and
                        // re-enables taps for that level.
                        shown = current;
                        switch (current) {
                            case PROVINCE:
                                provinceList = response;
                                break;
                            case CITY:
                                cityList = response;
                                break;
                            case DISTRICT:
                                districtList = response;
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are printed and otherwise ignored; the spinner was already
                    // stopped above.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Parent id per level: "0" for provinces, province.id for cities, city.id for districts.
        switch (current){
            case PROVINCE:
                httpPost("0");
                break;
            case CITY:
                httpPost(province.id);
                break;
            case DISTRICT:
                httpPost(city.id);
                break;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so the lists change only through refreshes.
        return false;
    }

}
