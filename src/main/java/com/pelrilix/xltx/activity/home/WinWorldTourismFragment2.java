/*
 * Shows a tourism home page for the current city: a list of tours with a header holding a banner
 * carousel, type tiles and shop cards. After views are bound, initView starts location updates and
 * begins a refresh. The refresh delegate calls request, which posts the city to the server; its
 * response fills the list through initData and rebuilds the header through initBanner, then onLoad
 * ends the refresh. currentCity is the shared state. A location fix or a NewsEvent with value 5
 * changes it and starts a new refresh, and request reads it.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismAdapter2;
import com.pelrilix.xltx.adapter.recyclerviewadapter.WinWorldTourismBannerAdapter;
import com.pelrilix.xltx.application.MallApplication;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.ShopListEntity;
import com.pelrilix.xltx.model.TypeListEntity;
import com.pelrilix.xltx.model.WinWorldTourismResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.LocationService;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinWorldTourismFragment2 extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener {
    @Bind(R.id.list_height)
    ListView listHeight;
    WinWorldTourismAdapter2 adapter2;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    AutoScrollViewPager autoViewPager;
    RadioGroup radioGroup;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    LinearLayout llScroll;
    LinearLayout llScroll2;
    TextView tvShopTitle;
    ImageView ivShopImage;
    View typeView;
    View shopView;
    private View headView;

    private PopupWindow mPopupWindow;

    /**
     * Used until a location fix or city event replaces it, and restored whenever a fix carries no
     * city. request sends it as cityName.
     */
    private String currentCity="杭州市";
    private LocationService locationService;
    /**
     * A single buffer kept across responses: it is cleared and refilled each time before being
     * passed to the adapter.
     */
    private ArrayList<WinWorldTourismResponse.ListTourEntity> arrayList=new ArrayList<>();
    /**
     * Receives location fixes. The view updates are posted to the UI thread, and a refresh is
     * started only when the city differs from the one held before.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (null != bdLocation) {
                // Captured before currentCity is overwritten so the posted runnable compares
                // against the previous city.
                final String lastCity = currentCity;
                currentCity=bdLocation.getCity();
                if (TextUtils.isEmpty(currentCity)){
                    currentCity="杭州市";
                }
                double mLat= bdLocation.getLatitude();
                double mLon = bdLocation.getLongitude();
                // Longitude comes first, joined by a plus sign; for example, longitude 120.15 and
                // latitude 30.28 give "120.15+30.28".
                String lonandlat=mLon+ "+" +mLat;

                // The coordinates and city are stored through CommonUtils on every fix, even when
                // the city is unchanged.
                CommonUtils.setLonAndLat(lonandlat);
                CommonUtils.setCity(currentCity);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCity.setText(currentCity);
                        // A fix in another city reloads the content, dropping a load still on its
                        // way for the old city.
                        if (!currentCity.equals(lastCity)) {
                            // The cancel matches the tag(this) set in request, so only this
                            // fragment's calls are dropped.
                            OkHttpUtils.getInstance().cancelTag(WinWorldTourismFragment2.this);
                            // Clears the refresh state left by the cancelled load before
                            // beginRefreshing starts a new one, which reaches request through the
                            // delegate.
                            onLoad();
                            bga_efreshLayout.beginRefreshing();
                        }
                    }
                });
            }
        }

        // Hotspot messages are ignored.
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };

    public static WinWorldTourismFragment2 newInstance() {
        return new WinWorldTourismFragment2();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_win_world_tourism_fragment2, container, false);
    }

    /**
     * Binding must run before initView, which uses the bound list and refresh layout. The EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Starts location updates, sets up the refresh layout and the list adapter, and triggers the
     * first load. It then inflates the header and keeps references to its parts so initBanner can
     * refill them on each response.
     */
    private void initView() {
        locationService = ((MallApplication) getActivity().getApplication()).locationService;
        //注册监听
        locationService.registerListener(mListener);
        //提供系统里一些参数的设置
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        //开始定位
        locationService.start();

        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        //设置下拉刷新和上拉加载更多的风格
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        //设置下拉刷新
        bga_efreshLayout.setDelegate(this);
        //设置适配器
        adapter2=new WinWorldTourismAdapter2(getActivity());
        listHeight.setAdapter(adapter2);
        bga_efreshLayout.beginRefreshing();
        headView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_tourism_head,null);
        autoViewPager= (AutoScrollViewPager) headView.findViewById(R.id.asvp_viewPager);
        radioGroup= (RadioGroup) headView.findViewById(R.id.rg_group);
        llScroll= (LinearLayout) headView.findViewById(R.id.ll_scroll);
        llScroll2= (LinearLayout) headView.findViewById(R.id.ll_scroll2);
        tvShopTitle= (TextView) headView.findViewById(R.id.tv_shop_title);
        ivShopImage= (ImageView) headView.findViewById(R.id.iv_shop_image);
        // The header scrolls with the list as its first row.
        listHeight.addHeaderView(headView);
    }

    /**
     * Sends customerId and cityName to the yTourismFirst action. The fragment is the tag, so the
     * location listener can cancel the call.
     */
    private void request(){
        JPHRequestBase request=new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId()).addParam("cityName",currentCity).create2(CommonConstant.yTourismFirst);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl).params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onLoad();
                    }

                    @Override
                    public void onResponse(String result) {
                        try{
                            // The response is first parsed with Object data only to read the
                            // success flag, and the typed parse is done only for a successful
                            // result.
                            JPHResponseBase base=new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            // A success value of 0 shows the server message as a toast and leaves
                            // the list and header unchanged.
                            if (base.getSuccess()==0){
                                ToastUtil.showToast(base.getMessage()+"");
                            }else{
                                JPHResponseBase<WinWorldTourismResponse> base1=new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldTourismResponse>>(){}.getType());
                                WinWorldTourismResponse  entity=base1.getData();
                                // Null data also leaves the screen as it was.
                                if (entity!=null){
                                    initData(entity);
                                    initBanner(entity);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            // Runs after success, failure messages and parse exceptions alike, so
                            // the refresh indicator always stops once a response arrives.
                            onLoad();
                        }

                    }
                });
    }

    /**
     * Rebuilds the three header sections from one response. Each section is emptied first, then
     * refilled only when its list has items. The shop icon and title are set whatever the lists
     * hold.
     */
    private void initBanner(WinWorldTourismResponse entity) {
        // An empty or null banner list clears the previous banners and indicators. The type and
        // shop sections below behave the same way.
        radioGroup.removeAllViews();
        if (entity.bannerList!=null&&entity.bannerList.size()!=0){
            // One indicator is inflated per banner, so four banners give indicators 0 to 3.
            // MyOnPageChangeListener maps pages onto these indicators by index.
            for(int i=0;i<entity.bannerList.size();i++){
                LayoutInflater.from(getContext()).inflate(R.layout.gallery_indicator,radioGroup,true);
            }
            if(entity.bannerList.size()>0){
                ((RadioButton)radioGroup.getChildAt(0)).setChecked(true);
            }
            autoViewPager.setAutoScrollDurationFactor(6.0);
            autoViewPager.setInterval(3000L);
            autoViewPager.setAdapter(new WinWorldTourismBannerAdapter(getActivity(),entity.bannerList));
            // Keeps the checked indicator in step with the page shown.
            autoViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            autoViewPager.startAutoScroll();
        }else{
            // With no banners, the pager is emptied together with the indicators removed above.
            autoViewPager.setAdapter(null);
        }
        llScroll.removeAllViews();
        if (entity.typeList!=null&&entity.typeList.size()!=0){
            for (int i=0;i<entity.typeList.size();i++){
                // The fill-parent values are replaced at once: each tile is 140 by 70 dp with a 20
                // dp gap on its right.
                LinearLayout.LayoutParams  params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);
                params.width=DisplayUtil.dip2px(140);
                params.height=DisplayUtil.dip2px(70);
                params.rightMargin=DisplayUtil.dip2px(20);
               // Final so each tile's listener keeps its own entry; the typeView field is
               // reassigned per tile and ends up holding only the last one.
               final  TypeListEntity typeListEntity=entity.typeList.get(i);
                typeView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_tourism_type,null);
                ImageView ivImage= (ImageView) typeView.findViewById(R.id.iv_image);
                TextView tvTitle= (TextView) typeView.findViewById(R.id.tv_title);
                ImageLoader.load2(getActivity(),typeListEntity.imageUrl,ivImage);
                // The entry's id picks the screen: -1 opens the repast screen and -2 the rural
                // buyer screen. Any other id opens the tourism list and passes the id as
                // tourismType. Every case passes the title.
                if (typeListEntity.id==-1) {
                    typeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(),WinWorldRepastActivity.class);
                            intent.putExtra("title",typeListEntity.title);
                            startActivity(intent);
                        }
                    });
                }else if(typeListEntity.id==-2){
                    typeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(),WinWorldRuralBuyerActivity.class);
                            intent.putExtra("title",typeListEntity.title);
                            startActivity(intent);
                        }
                    });
                }else{
                    typeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(),WinWorldTourismListActivity.class);
                            intent.putExtra("title",typeListEntity.title);
                            intent.putExtra("tourismType",typeListEntity.id);
                            startActivity(intent);
                        }
                    });
                }
                tvTitle.setText(typeListEntity.title);
                llScroll.addView(typeView,params);
            }
        }
        llScroll2.removeAllViews();
        if (entity.shopList!=null&&entity.shopList.size()!=0){
            for (int i=0;i<entity.shopList.size();i++){
                // Each shop card opens the personal store screen with its shop id.
                final ShopListEntity shopListEntity=entity.shopList.get(i);
                shopView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_tourism_item3,null);
                ShapeImageView imageView= (ShapeImageView) shopView.findViewById(R.id.siv_image);
                TextView tvTitle= (TextView) shopView.findViewById(R.id.tv_title);
                TextView tvIntroduce= (TextView) shopView.findViewById(R.id.tv_introduce);
                TextView tvAddress= (TextView) shopView.findViewById(R.id.tv_address);
                shopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(getActivity(),WinWorldPersonalStoreActivity.class);
                        intent.putExtra("shopId",shopListEntity.id);
                        startActivity(intent);
                    }
                });
                // The name is framed by dashes; for example, the name Lake becomes "- Lake -".
                tvTitle.setText("- "+shopListEntity.shopName+" -");
                ImageLoader.load2(getActivity(),shopListEntity.imageUrl,imageView);
                tvIntroduce.setText(shopListEntity.shopDescription);
                tvAddress.setText(shopListEntity.address);
                llScroll2.addView(shopView);
            }
        }

        ImageLoader.load(getActivity(),entity.icoUrl,ivShopImage);
        tvShopTitle.setText(entity.title);

    }

    /**
     * A null tour list keeps the previous list. Otherwise the buffer is replaced with the new
     * tours and handed to the adapter's addDatas.
     */
    private void initData(WinWorldTourismResponse entity) {
        if(entity.listTour!=null){
            arrayList.clear();
            arrayList.addAll(entity.listTour);
            adapter2.addDatas(arrayList);
        }
    }
    /**
     * Stops both the pull-down and the load-more indicators. It is called after every response, on
     * errors and when a city change restarts loading.
     */
    private void onLoad() {
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    /**
     * Every refresh goes through here: pull-down, the first load in initView, a location change
     * and a city event.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        request();
    }

    /**
     * Returning false means no further page is ever fetched.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @OnClick({R.id.tv_city, R.id.iv_more})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_city://城市选择
                startActivity(new Intent(getActivity(),WinWorldChooseCityActivity.class));
                break;
            case R.id.iv_more://显示更多
                if(CommonUtils.isLogin(true,getActivity())){
                    showPopupWindow();
                }
                break;
        }
    }
    /**
     * Builds a new popup on each call and replaces mPopupWindow. Each menu item opens its screen
     * and then dismisses the popup. The popup is focusable so its content view can take key
     * events.
     */
    private void showPopupWindow() {
        View popupChoose = LayoutInflater.from(getActivity()).inflate(R.layout.layout_qr_code_scan, null);//引入窗口配置文件
        TextView tvScan = (TextView)popupChoose.findViewById(R.id.tv_scan);//实例化扫一扫
        TextView tvQrCode = (TextView)popupChoose.findViewById(R.id.tv_qr_code);//实例化二维码
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),WinWorldScanActivity.class));
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        tvQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),WinWorldMyPayQrCodeActivity.class));
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // The popup is 160 dp wide and as tall as its content. The final true makes it focusable.
        mPopupWindow = new PopupWindow(popupChoose , DisplayUtil.dip2px(160),ViewGroup.LayoutParams.WRAP_CONTENT , true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.getContentView().setFocusableInTouchMode(true);
        mPopupWindow.getContentView().setFocusable(true);
        mPopupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first down press of the menu key closes the popup. Consuming the key
                // stops it from reaching anything else.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // Shifting 130 dp left lets the 160 dp popup open mostly to the left of the icon, 7 dp
        // below it.
        mPopupWindow.showAsDropDown(ivMore, DisplayUtil.dip2px(-130), DisplayUtil.dip2px(7));
    }
    //监听滑动事件
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The modulo keeps the index within the indicators: page 5 with four indicators checks
         * indicator 1.
         */
        public void onPageSelected(int position) {
            ((RadioButton)radioGroup.getChildAt(position % radioGroup.getChildCount())).setChecked(true);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {

        }
    }


    /**
     * Value 5 carries a city name in str. Setting currentCity before beginRefreshing makes the
     * next request use that city.
     */
    @Subscribe
    public void onEventMainThread(NewsEvent event) {
        if(event.value == 5) {
            currentCity = event.str;
            tvCity.setText(event.str);
            bga_efreshLayout.beginRefreshing();
        }
    }
    /**
     * Undoes the EventBus registration and the location listener set up in onActivityCreated and
     * initView, and stops location updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        locationService.unregisterListener(mListener);
        locationService.stop();
    }
}
