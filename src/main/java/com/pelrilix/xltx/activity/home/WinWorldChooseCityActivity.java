/*
 * Shows a city picker: a header with the located current city and a grid of hot cities, above a
 * list of all cities sorted by the first letter of their pinyin, with a letter bar for jumping.
 * onCreate binds the views and builds the header and listeners in initView, then request fetches
 * the city data. The reply fills the hot grid and, through initSJ and filledData, builds the
 * sorted list adapter. Tapping the current city, a hot city or a listed city posts that name on
 * the EventBus in a NewsEvent with code 5 and closes the screen.
 */
package com.pelrilix.xltx.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldChooseCityAdapter;
import com.pelrilix.xltx.application.MallApplication;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.ChooseCityResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.sortlist.CharacterParser;
import com.pelrilix.xltx.sortlist.PinyinComparator;
import com.pelrilix.xltx.sortlist.SideBar;
import com.pelrilix.xltx.sortlist.SortModel;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/*
*
* 赢世界选择城市
* */
public class WinWorldChooseCityActivity extends BaseActivity {

    @Bind(R.id.sortlist)
    ListView sortList;          //城市列表
    @Bind(R.id.sidrbar)
    SideBar sideBar;            //城市索引

    /**
     * Maps region name to id and is rebuilt on each initSJ call; only its keys feed the list, so
     * regions with the same name collapse to one entry and the last id read wins.
     */
    private Map<String, String> callRecords;
    /**
     * Stays null until a reply brings a non-empty city list; the letter-bar listener returns early
     * while it is null.
     */
    private WinWorldChooseCityAdapter adapter;
    private List<SortModel> sourceDateList;
    CharacterParser characterParser;    //根据拼音来排列ListView里面的数据类

    /**
     * Posted when the header city is tapped; it stays at this default until a location fix
     * supplies a non-empty city name.
     */
    private String currentCity="杭州市";
    private GridViewAdapter gridAdapter;

    private PinyinComparator pinyinComparator;

    /**
     * The grid adapter holds this same list, so a grid position indexes straight into it in the
     * item click listener.
     */
    private List<ChooseCityResponse.HotListBean> hotListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_choose_city);
        ButterKnife.bind(this);

        // 引入沉浸式状态栏
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));

        initView();
        request();
    }

    /**
     * Sends the city-list request and fills the screen from the callback; a network error only
     * shows a toast and leaves the grid and list empty.
     */
    private void request() {

        JPHRequestBase jphRequestBase=new JPHRequestBase();
        jphRequestBase.create2(CommonConstant.yChooseCity);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).
            params(jphRequestBase).
            build().
            execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtil.showToast("网络请求失败，请稍后重试");
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // The body is first parsed with an untyped data field just to read the
                        // success flag.
                        JPHResponseBase jphResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {}.getType());

                        // A success flag of 0 shows the server message and fills nothing.
                        if (jphResponseBase.getSuccess()==0){
                            ToastUtil.showToast(""+jphResponseBase.getMessage());
                        }else {
                            // Only after success is the body parsed again with the
                            // ChooseCityResponse type so the data can be cast.
                            jphResponseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<ChooseCityResponse>>() {}.getType());
                            ChooseCityResponse chooseCityResponse= (ChooseCityResponse) jphResponseBase.getData();
                            if (chooseCityResponse!=null){
                                hotListBeen = chooseCityResponse.getHotList();
                                gridAdapter.setData(hotListBeen);

                                List<ChooseCityResponse.ListBean> listBeen = chooseCityResponse.getList();
                                // A null or empty city list leaves the main list without an
                                // adapter, so the letter bar keeps doing nothing.
                                if (listBeen!=null&&listBeen.size()!=0){
                                    initSJ(listBeen);
                                }

                            }
                        }

                    } catch (Exception e) {
                        // Any parse or fill failure, including one thrown inside initSJ, is only
                        // printed, and the screen keeps whatever it already showed.
                        e.printStackTrace();
                    }
                }
            });

    }


    /**
     * Builds the list header (current city plus hot-city grid), starts locating and installs the
     * click and letter-bar listeners; it runs before request so the grid adapter exists when the
     * reply arrives.
     */
    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_city_head, null, false);
        GridView gridView = (GridView) headView.findViewById(R.id.gv_grid);
        final TextView tvCity = (TextView) headView.findViewById(R.id.tv_city);

        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The label is one third of the screen width after subtracting dip2px(30); e.g. with a
        // width of 1080 and dip2px(30) giving 90, it is (1080 - 90) / 3 = 330 pixels.
        layoutParams.width=(DisplayUtil.getWidth()-DisplayUtil.dip2px(30))/3;
        tvCity.setLayoutParams(layoutParams);

        gridAdapter = new GridViewAdapter();
        gridView.setAdapter(gridAdapter);

        // 添加头布局
        sortList.addHeaderView(headView);

        // The location result updates both the shared currentCity and the header label; a null
        // location is ignored, and an empty city name falls back to the default.
        MallApplication.getInstance().startLocating(new MallApplication.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location!=null){
                    currentCity= location.getCity();
                    if (TextUtils.isEmpty(currentCity)){
                        currentCity="杭州市";
                    }
                    tvCity.setText(currentCity);
                }
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads currentCity at tap time, so a tap before the location fix posts the
                // default city.
                EventBus.getDefault().post(new NewsEvent(currentCity, 5));
                onBackPressed();
            }
        });

        // 获得汉字转拼音工具类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onTouchingLetterChanged(String s) {
                // 触摸存在改变时
                if (adapter == null) {
                    return;
                }
                // getPositionForSection gives the adapter row for the touched letter, with -1
                // treated as no match; the header shifts every list row, so with one header a
                // section at row 5 is selected as row 6.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // 列表前面有头布局, 位置要加上头布局的个数
                    sortList.setSelection(position + sortList.getHeaderViewsCount());
                }
            }
        });

        // 热门城市列表的监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts within the hot-city grid, not the outer list, so it maps
                // directly onto hotListBeen.
                EventBus.getDefault().post(new NewsEvent(hotListBeen.get(position).getRegionName(), 5));
                onBackPressed();
            }
        });
    }
    /**
     * Turns the server list into adapter data: names become HashMap keys, are copied into an
     * array, tagged with a sort letter by filledData, then sorted. The HashMap's key order is
     * arbitrary, so the sort alone sets the final order, and each call builds a new adapter that
     * replaces the previous one.
     */
    private void initSJ(List<ChooseCityResponse.ListBean> listBeen) {
        callRecords = new HashMap<>();
        for (int i = 0; i < listBeen.size(); i++) {
            callRecords.put(listBeen.get(i).getRegionName(), ""+listBeen.get(i).getId());
        }

        List<String> constact = new ArrayList<>();
        Set set = callRecords.keySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            constact.add((String) key);
        }

        String[] date = {};
        // Passing an empty String array lets toArray allocate a String array of the right size.
        date = constact.toArray(date);
        // 对数据进行填充
        sourceDateList = filledData(date);

        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, pinyinComparator);
        // A city tapped in the list comes back through sendCity and is posted like the header and
        // grid choices.
        adapter = new WinWorldChooseCityAdapter(this, sourceDateList, new WinWorldChooseCityAdapter.CheckedCity() {
            @Override
            public void sendCity(String city) {
                EventBus.getDefault().post(new NewsEvent(city, 5));
                onBackPressed();
            }
        });
        sortList.setAdapter(adapter);

    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(String[] date) {

        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            // Takes the first character of the pinyin and upper-cases it; an empty pinyin string
            // makes substring throw, which ends initSJ and lands in the catch in onResponse.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * Adapter for the hot-city grid in the header; it shows nothing until setData supplies a list,
     * because getCount treats null data as zero items.
     */
    public class GridViewAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ChooseCityResponse.HotListBean> data;
        public GridViewAdapter() {
            inflater = LayoutInflater.from(WinWorldChooseCityActivity.this);
        }
        @Override
        public int getCount() {
            return data==null?0:data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            // Each row is inflated once and its label is cached in a holder on the view's tag, so
            // recycled views skip findViewById.
            if (convertView == null) {
                holder = new GridViewHolder();
                convertView = inflater.inflate(R.layout.layout_hot_city_item, null);
                holder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
                convertView.setTag(holder);
            }else{
                holder = (GridViewHolder) convertView.getTag();
            }
            holder.tvCity.setText(data.get(position).getRegionName());
            return convertView;
        }

        public class GridViewHolder {
            public TextView tvCity;
        }

        /**
         * Keeps the caller's list by reference and redraws the grid; passing null empties it.
         */
        public void setData(List<ChooseCityResponse.HotListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

}
