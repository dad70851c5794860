/*
 * Builds the home screen from one server response. Pull-to-refresh, and an automatic refresh when
 * the activity is created, calls postHttp. postHttp parses the JSON, stores the shop and server
 * phone numbers in CommonConstant, fills the banner pager and its radio-button indicators, loads
 * the four top icons, and rebuilds every content module inside liner_root by showType. Each
 * product image carries three view tags: a model type, an entity and a title. ProductListItemClick
 * reads these tags to decide which screen to open. Activity modules instead drive a countdown
 * through changeTime.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.friend.InviterFriendActivity;
import com.pelrilix.xltx.activity.my.DiscountListActivity;
import com.pelrilix.xltx.activity.near.NearStoreActivity;
import com.pelrilix.xltx.activity.product.ProductActivityDetailActivity;
import com.pelrilix.xltx.activity.product.ProductActivityListActivity;
import com.pelrilix.xltx.activity.product.ProductActivityPassEntity;
import com.pelrilix.xltx.activity.product.ProductAllListActivity;
import com.pelrilix.xltx.activity.product.ProductDetailActivity;
import com.pelrilix.xltx.activity.product.ProductListActivity;
import com.pelrilix.xltx.adapter.cycleviewpage.HomePageImagePagerAdapter;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.BlurringDialog;
import com.pelrilix.xltx.customui.charlesui.CountDownView;
import com.pelrilix.xltx.customui.cycleviewpage.AutoScrollViewPager;
import com.pelrilix.xltx.model.HomePageBannerEntity;
import com.pelrilix.xltx.model.HomePageInnerModuleEntity;
import com.pelrilix.xltx.model.HomePageModuleListEntity;
import com.pelrilix.xltx.model.HomePageResponse;
import com.pelrilix.xltx.model.ProductEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.LogM;
import com.pelrilix.xltx.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    /**
     * Container that postHttp empties and then refills with one section per module on every
     * refresh.
     */
    @Bind(R.id.liner_root)
    LinearLayout liner_root;
    /**
     * Banner pager; it is given an adapter only when the banner list has entries.
     */
    @Bind(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @Bind(R.id.image_layout)
    RelativeLayout image_layout;
    /**
     * One radio button per banner image, inflated by initBanner and kept in step with the pager by
     * MyOnPageChangeListener.
     */
    @Bind(R.id.product_image_cursor)
    RadioGroup product_image_cursor;
    /**
     * Its refresh delegate is the only path that calls postHttp.
     */
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.iv_contact)
    ImageView iv_contact;
    @Bind(R.id.iv_discount)
    ImageView iv_discount;
    @Bind(R.id.iv_product)
    ImageView iv_product;
    @Bind(R.id.iv_nearby)
    ImageView iv_nearby;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Passes attachToRoot false because the fragment framework adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before any use of the bound fields below. getView() is non-null here because
        // onCreateView has already returned the inflated layout.
        ButterKnife.bind(this, getView());
        // Scales the banner area to a 720:350 width-to-height ratio of the screen width; for
        // example, a 1080-pixel-wide screen gives 1080 / 720 * 350 = 525 pixels of height.
        image_layout.getLayoutParams().height = (int) (DisplayUtil.getWidth() * 1f / 720.0f * 350);
        // Sections are stacked top to bottom by the module builders, which add to this view in
        // response order.
        liner_root.setOrientation(LinearLayout.VERTICAL);
        // Uses the library's normal refresh header with loading more turned off, matching the
        // delegate below.
        final BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), false);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pulling down starts a refresh, and the refresh start is what triggers the home request.
        bga_efreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                postHttp();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false tells the layout there is nothing more to load, so only
                // pull-to-refresh ever makes a request.
                return false;
            }
        });
        // Starts the first load through the same path as a manual pull, so the header shows and
        // postHttp runs without a separate call.
        bga_efreshLayout.beginRefreshing();
    }

    /**
     * Shows the host activity's progress dialog and posts the home-page request. Both callbacks
     * hide that dialog and end the refresh animation. The cast requires the host activity to be a
     * BaseActivity.
     */
    private void postHttp() {
        ((BaseActivity) getActivity()).showProgressDialog();
        // Sends one form POST to the shared app URL; the parameters come from JPHRequestBase for
        // the homePage command, and the request is tagged with this fragment.
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(new JPHRequestBase().create(CommonConstant.homePage))
                .build()
                .execute(new StringCallback() {
                    // On network failure nothing on screen changes; the previous modules and
                    // banner stay as they were.
                    @Override
                    public void onError(Call call, Exception e) {
                        ((BaseActivity) getActivity()).cancleProgressDialog();
                        bga_efreshLayout.endRefreshing();
                    }

                    @Override
                    public void onResponse(String result) {
                        // The spinner and dialog are ended before parsing so that every later
                        // early return, whether a failure flag, a parse error or missing data,
                        // still leaves the screen idle.
                        bga_efreshLayout.endRefreshing();
                        ((BaseActivity) getActivity()).cancleProgressDialog();
                        JPHResponseBase<HomePageResponse> base = null;
                        try {
                            // A first parse with an untyped payload reads only the success flag
                            // and message, so an error reply whose data does not fit
                            // HomePageResponse still yields its message.
                            JPHResponseBase base1 = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success value of 0 shows the server message as a toast and stops;
                            // the empty-string prefix turns a null message into the text "null"
                            // instead of throwing.
                            if (base1.getSuccess() == 0) {
                                ToastUtil.showToast("" + base1.getMessage());
                                return;
                            }
                            // The second parse of the same JSON produces the typed
                            // HomePageResponse used by the rest of the callback.
                            base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<HomePageResponse>>() {
                            }.getType());
                        } catch (Exception e) {
                            // Any parse exception is printed and logged, and base stays null,
                            // which the check below turns into a silent return.
                            e.printStackTrace();
                            LogM.LogShow(e);
                        }
                        // 解析失败时不再继续
                        if (base == null) {
                            return;
                        }
                        // A reply with null data changes nothing on screen.
                        HomePageResponse response = base.getData();
                        if (response != null) {
                            // These static values are shared state: the contact dialog in
                            // onViewClick dials shopPhone, so it uses whatever the most recent
                            // successful response set.
                            CommonConstant.shopPhone = response.shopPhone;
                            CommonConstant.serverPhone = response.serverPhone;
                            if (response == null)
                                ToastUtil.showToast("" + base.getMessage());
                            else {
                                // 初始化轮播图
                                initBanner(response.bannerList);
                                // 初始化顶部模块
                                if (response.homeTopIco != null) {
                                    ImageLoader.load(getActivity(), response.homeTopIco.contactShop, iv_contact);
                                    ImageLoader.load(getActivity(), response.homeTopIco.coupon, iv_discount);
                                    ImageLoader.load(getActivity(), response.homeTopIco.find, iv_product);
                                    ImageLoader.load(getActivity(), response.homeTopIco.near, iv_nearby);
                                }
                                // Clears the sections from the previous load so a refresh replaces
                                // the modules instead of appending a second copy.
                                liner_root.removeAllViews();
                                // Modules are rendered in response order, and each one appends its
                                // own section or sections to liner_root.
                                for (int i = 0; i < response.modulList.size(); i++) {
                                    try {
                                        // showType selects the builder; a value outside 1 to 8
                                        // matches no case, and that module is skipped.
                                        switch (response.modulList.get(i).showType) {
                                            case 1:
                                                // 只有团购大模块
                                                initProductList2(response.modulList.get(i));
                                                break;
                                            case 2:
                                                // 团购大模块加小模块
                                                initProductList3(response.modulList.get(i));
                                                break;
                                            case 3:
                                                // 团购大模块加两个小模块
                                                initProductList4(response.modulList.get(i));
                                                break;
                                            case 4:
                                                // 团购大模块加三个小模块
                                                initProductList5(response.modulList.get(i));
                                                break;
                                            case 5:
                                                // 团购大模块加四个小模块
                                                initProductList6(response.modulList.get(i));
                                                break;
                                            case 6:
                                                // 团购横着滚动
                                                initProductList1(response.modulList.get(i));
                                                break;
                                            case 7:
                                                // 团购所有显示图片矩阵
                                                initProductListMore(response.modulList.get(i));
                                                break;
                                            case 8:
                                                // 活动：单个商品进详情，多个商品进列表
                                                initProductActivity(response.modulList.get(i));
                                                break;
                                        }
                                    } catch (Exception e) {
                                        // A module that throws, for example by asking for more
                                        // entries than its list holds, is skipped while later
                                        // modules still render. Any views it added to liner_root
                                        // before the throw remain.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner(List<HomePageBannerEntity> imageList) {
        // A null or empty banner list clears the previous indicators and pager.
        product_image_cursor.removeAllViews();
        // One indicator is inflated per banner, and index 0 starts checked; for example, three
        // banners give three radio buttons with the first selected.
        if (imageList != null && imageList.size() != 0) {
            for (int i = 0; i < imageList.size(); i++)
                LayoutInflater.from(getContext()).inflate(R.layout.gallery_indicator, product_image_cursor, true);
            if (imageList.size() > 0) {
                ((RadioButton) product_image_cursor.getChildAt(0)).setChecked(true);
            }
            viewPager.setAutoScrollDurationFactor(6.0);
            viewPager.setInterval(3000);
            viewPager.setAdapter(new HomePageImagePagerAdapter(getActivity(), imageList));
            // The listener is set only in this branch, so a non-empty indicator group always backs
            // its modulo.
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            viewPager.startAutoScroll();
        } else {
            // Clearing the adapter removes the pages of an earlier load when the new banner list
            // is null or empty.
            viewPager.setAdapter(null);
        }

    }

    /**
     * Dispatches on the clicked view's id. Invite, coupon and nearby open their screens only when
     * CommonUtils.isLogin(true, activity) returns true; search opens without that check.
     */
    @OnClick({R.id.inviter, R.id.search_product, R.id.tv_contact, R.id.tv_discount, R.id.tv_product, R.id.tv_nearby, R.id.message})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.inviter:
                if (CommonUtils.isLogin(true, getActivity()))
                    startActivity(new Intent(getActivity(), InviterFriendActivity.class));
                break;
            case R.id.search_product:
                startActivity(new Intent(getActivity(), ProductListActivity.class));

                break;
            // Asks for confirmation in a BlurringDialog; cancel closes it, and OK dials the phone
            // number stored by the last home response and then closes it.
            case R.id.tv_contact://联系卖家

                BlurringDialog dialog = new BlurringDialog(getContext(), R.layout.dialog_item_common);
                ((TextView) dialog.getContentView().findViewById(R.id.text)).setText("联系卖家？");
                TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.callUp(getContext(),CommonConstant.shopPhone);
                        dialog.cancel();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_discount://优惠券
                if (CommonUtils.isLogin(true, getActivity()))
                    startActivity(new Intent(getContext(), DiscountListActivity.class));
                break;
            case R.id.tv_product://寻货
                if (CommonUtils.isLogin(true, getActivity())) {
                }
                break;
            case R.id.tv_nearby://附近卖家
                if (CommonUtils.isLogin(true, getActivity())) {
                    startActivity(new Intent(getContext(), NearStoreActivity.class));
                }
                break;
        }
    }

    /**
     * Shared click handler for product images. It reads tag_first as an Integer model type,
     * tag_second as the entity and tag_third as the title, so every view it is attached to must
     * carry all three tags. Type 1 expects a HomePageInnerModuleEntity and type 2 a ProductEntity;
     * any other type does nothing.
     */
    class ProductListItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The cast unboxes the tag, so a view without tag_first would throw here.
            int type = (Integer) v.getTag(R.id.tag_first);
            String title = (String) v.getTag(R.id.tag_third);
            // Type 1 checks in order: a non-empty linkUrl opens a web view with the title;
            // otherwise exactly one product opens its detail page; otherwise more than one product
            // opens the full list with the title. A null or empty product list opens nothing.
            if (type == 1) {
                // 模型1
                HomePageInnerModuleEntity finalEntity = (HomePageInnerModuleEntity) v.getTag(R.id.tag_second);
                if (!TextUtils.isEmpty(finalEntity.linkUrl))
                    CommonUtils.gotoWebViewActivity(getContext(), finalEntity.linkUrl, title, false, true, null);
                else if (finalEntity.productInfos != null && finalEntity.productInfos.size() == 1) {
                    // 商品详情
                    Intent it = new Intent(getContext(), ProductDetailActivity.class);
                    // The product id is passed as a String, built by concatenating it with an
                    // empty string.
                    it.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", finalEntity.productInfos.get(0).productId + "");
                    startActivity(it);
                } else if (finalEntity.productInfos != null && finalEntity.productInfos.size() > 1) {
                    //商品列表

                    startActivity(new Intent(getActivity(), ProductAllListActivity.class)
                            .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", (Serializable) (finalEntity.productInfos))
                            .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", title));
                }
            } else if (type == 2) {
                //模型2
                ProductEntity finalEntity = (ProductEntity) v.getTag(R.id.tag_second);
                // 商品详情
                Intent it = new Intent(getContext(), ProductDetailActivity.class);
                // Type 2 always opens the detail page of the single tagged product.
                it.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", finalEntity.productId + "");
                startActivity(it);
            }
        }
    }

    /**
     * 轮播图切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        /**
         * Maps the page position back into the indicator range; for example, position 7 with 3
         * indicators checks indicator 1. Checking one button in the RadioGroup unchecks the rest.
         */
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) product_image_cursor.getChildAt(position % product_image_cursor.getChildCount())).setChecked(true);
        }

    }

    /**
     * Renders showType 6 as a horizontally scrolling row of square product tiles with prices. It
     * sets the module type to 2 first, so that ProductListItemClick treats each tile's entity as a
     * ProductEntity.
     */
    private void initProductList1(HomePageModuleListEntity modulList) {
        modulList.type = 2;
        List<ProductEntity> list = modulList.productInfos;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.HORIZONTAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(modulList.title);
        int leftMagin = DisplayUtil.dip2px(1);
        // Fits four tiles and five gaps into the screen width; for example, 1080 pixels with a
        // 3-pixel margin gives (1080 - 15) / 4 = 266 pixels per tile, with integer division
        // dropping the remainder.
        int width = (DisplayUtil.getWidth() - leftMagin * 5) / 4;
        // The scroll view is built in code and holds a single LinearLayout, because a
        // HorizontalScrollView takes only one direct child.
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linear_list.addView(horizontalScrollView);
        LinearLayout newLiner_root = new LinearLayout(getContext());
        // FrameLayout params are used because HorizontalScrollView is a FrameLayout subclass, so
        // its child needs that params type.
        newLiner_root.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        horizontalScrollView.addView(newLiner_root);
        for (int i = 0; i < list.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product1, newLiner_root, false);
            ImageView image = (ImageView) item.findViewById(R.id.image);
            item.getLayoutParams().width = width;
            // Width and height are both set to the computed tile width, so each tile is square.
            item.getLayoutParams().height = width;
            ((LinearLayout.LayoutParams) item.getLayoutParams()).leftMargin = leftMagin;
            ImageLoader.loadWithFit(getContext(), list.get(i).imageUrl, image);
            ((TextView) item.findViewById(R.id.tv_new_price)).setText(String.format("￥%.2f", list.get(i).retailPrice));
            newLiner_root.addView(item);
            // All three tags are set so ProductListItemClick can take the type 2 path; the title
            // tag is the module title.
            item.setTag(R.id.tag_first, modulList.type);
            item.setTag(R.id.tag_second, list.get(i));
            item.setTag(R.id.tag_third, modulList.title);
            item.setOnClickListener(new ProductListItemClick());
        }
    }

    /**
     * 改变活动行的时间
     */
    private void changeTime(long beginTime, long endTime, CountDownView count_down_view, TextView tv_time_tag) {
        // Picks one of three states from the current time. Before beginTime, it shows a countdown
        // to the start. Strictly between beginTime and endTime, it shows a countdown to the end.
        // At or after endTime, it toasts that the activity has ended and clears the label. If the
        // current time equals beginTime exactly and beginTime is before endTime, no branch matches
        // and the views are left unchanged.
        if (System.currentTimeMillis() > beginTime && System.currentTimeMillis() < endTime) {
            // 活动正在进行中
            tv_time_tag.setText("距离结束");
            count_down_view.setStyle(1);
            // The countdown length is the milliseconds remaining until endTime at the moment of
            // the call.
            count_down_view.start(endTime - System.currentTimeMillis());
            count_down_view.setOnTimeResponse(new CountDownView.OnTimeResponse() {
                @Override
                public void onTimeFinish(boolean isFinish, long reMainTime) {
                    if (isFinish) {
                        // When the countdown finishes, the state is re-evaluated. The pre-start
                        // countdown therefore rolls into the countdown to the end, and that
                        // countdown rolls into the ended state.
                        changeTime(beginTime, endTime, count_down_view, tv_time_tag);
                    }
                }
            });
        } else if (System.currentTimeMillis() < beginTime) {
            // 活动未开始
            tv_time_tag.setText("距离开始");
            count_down_view.setStyle(1);
            count_down_view.start(beginTime - System.currentTimeMillis());
            count_down_view.setOnTimeResponse(new CountDownView.OnTimeResponse() {
                @Override
                public void onTimeFinish(boolean isFinish, long reMainTime) {
                    if (isFinish) {
                        changeTime(beginTime, endTime, count_down_view, tv_time_tag);
                    }
                }
            });
        } else if (System.currentTimeMillis() >= endTime) {
            // 活动已经结束
            ToastUtil.showToast("活动已结束");
            // Reaching this state from a finished countdown shows the ended toast once for that
            // activity.
            tv_time_tag.setText("");
        }
    }

    /**
     * 活动类的模块1
     */
    private void initProductActivity(HomePageModuleListEntity moduleListEntity) {
        // Adds one titled section per entry in the module's list; each section holds an image and
        // a countdown for that entry's activity.
        for (int i = 0; i < moduleListEntity.list.size(); i++) {
            // Copies the loop index into a final local so the anonymous click listener below can
            // capture it; the loop variable itself changes on each pass and cannot be captured.
            final int finalI = i;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
            liner_root.addView(view);
            LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
            linear_list.setOrientation(LinearLayout.HORIZONTAL);
            TextView type = (TextView) view.findViewById(R.id.tv_type);
            type.setText(moduleListEntity.list.get(i).activity.title);
            View item = LayoutInflater.
                    from(getContext()).
                    inflate(R.layout.adapter_item_home_activity, linear_list, false);
            CountDownView countDownView = (CountDownView) item.findViewById(R.id.count_down_view);
            TextView tv_time_tag = (TextView) item.findViewById(R.id.tv_time_tag);
            // Starts the countdown before the item is added to the section, using the entry's
            // begin and end times.
            changeTime(moduleListEntity.list.get(finalI).activity.beginTime, moduleListEntity.list.get(finalI).activity.endTime, countDownView, tv_time_tag);
            linear_list.addView(item);
            ImageView imageView = (ImageView) item.findViewById(R.id.image);
            // Makes the image half the screen width in height, for example 540 pixels on a
            // 1080-pixel screen.
            imageView.getLayoutParams().height = DisplayUtil.getWidth() / 2;
            ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(i).activity.imageUrl, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // An activity with exactly one product opens its
                                                 // detail screen with a pass entity built from the
                                                 // activity and product ids. An activity with more
                                                 // than one product opens the activity product list
                                                 // with the whole activity object. A count of zero or
                                                 // less does nothing.
                                                 if (moduleListEntity.list.get(finalI).activity.activityProductNum == 1) {
                                                     Intent intent = new Intent(getActivity(), ProductActivityDetailActivity.class);
                                                     ProductActivityPassEntity passEntity = new ProductActivityPassEntity();
                                                     passEntity.activityId = moduleListEntity.list.get(finalI).activity.id;
                                                     passEntity.activityType = moduleListEntity.list.get(finalI).activity.activityType;
                                                     passEntity.productId = moduleListEntity.list.get(finalI).activity.productId;
                                                     passEntity.productPriceId = moduleListEntity.list.get(finalI).activity.productPriceId;
                                                     intent.putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", passEntity);
                                                     startActivity(intent);
                                                 } else if (moduleListEntity.list.get(finalI).activity.activityProductNum > 1) {
                                                     //跳转活动商品列表
                                                     startActivity(new Intent(getActivity(), ProductActivityListActivity.class)
                                                             .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", (moduleListEntity.list.get(finalI).activity)));
                                                 }
                                             }
                                         }
            );
        }
    }

    /**
     * 团购只有大模块
     */
    private void initProductList2(HomePageModuleListEntity moduleListEntity) {
        // Renders showType 1 as a section with one half-screen-high image for the first list
        // entry. The list must hold at least one entry, and in type 2 that entry needs at least
        // one product.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.HORIZONTAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(moduleListEntity.title);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product2, linear_list, false);
        linear_list.addView(item);
        ImageView imageView = (ImageView) item.findViewById(R.id.image);
        imageView.getLayoutParams().height = DisplayUtil.getWidth() / 2;
        // Unlike the scrolling and grid modules, the title tag here is the entry's own title, not
        // the module's title.
        imageView.setTag(R.id.tag_first, moduleListEntity.type);
        imageView.setTag(R.id.tag_third, moduleListEntity.list.get(0).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(0).imgUrl, imageView);
        // In type 1 the whole entry is tagged, so a click can follow its link or its product list.
        // In type 2 only the entry's first product is tagged, so a click always opens that
        // product's detail.
        if (moduleListEntity.type == 1)
            imageView.setTag(R.id.tag_second, moduleListEntity.list.get(0));
        else if (moduleListEntity.type == 2) {
            imageView.setTag(R.id.tag_second, moduleListEntity.list.get(0).productInfos.get(0));
        }
        imageView.setOnClickListener(new ProductListItemClick());
    }

    /**
     * 团购大模块加小模块
     */
    private void initProductList3(HomePageModuleListEntity moduleListEntity) {
        // Renders showType 2 with two images from the first two list entries; a list with fewer
        // than two entries throws partway through, after the header has already been added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.HORIZONTAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(moduleListEntity.title);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product3, linear_list, false);
        // The whole image block, not each image, is sized to half the screen width in height; how
        // the images share it comes from the layout.
        item.getLayoutParams().height = DisplayUtil.getWidth() / 2;
        linear_list.addView(item);
        ImageView image1 = (ImageView) item.findViewById(R.id.image1);
        ImageView image2 = (ImageView) item.findViewById(R.id.image2);
        image1.setTag(R.id.tag_first, moduleListEntity.type);
        image1.setTag(R.id.tag_third, moduleListEntity.list.get(0).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(0).imgUrl, image1);
        if (moduleListEntity.type == 1)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0));
        else if (moduleListEntity.type == 2)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0).productInfos.get(0));
        image1.setOnClickListener(new ProductListItemClick());
        image2.setTag(R.id.tag_first, moduleListEntity.type);
        image2.setTag(R.id.tag_third, moduleListEntity.list.get(1).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(1).imgUrl, image2);
        if (moduleListEntity.type == 1)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1));
        else if (moduleListEntity.type == 2)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1).productInfos.get(0));
        image2.setOnClickListener(new ProductListItemClick());
    }

    /**
     * 团购大模块加两个小模块
     */
    private void initProductList4(HomePageModuleListEntity moduleListEntity) {
        // Renders showType 3 with three images from list entries 0 to 2, tagged by the same type
        // rule as the other image modules.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.HORIZONTAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(moduleListEntity.title);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product4, linear_list, false);
        item.getLayoutParams().height = DisplayUtil.getWidth() / 2;
        linear_list.addView(item);
        ImageView image1 = (ImageView) item.findViewById(R.id.image1);
        ImageView image2 = (ImageView) item.findViewById(R.id.image2);
        ImageView image3 = (ImageView) item.findViewById(R.id.image3);
        image1.setTag(R.id.tag_first, moduleListEntity.type);
        image1.setTag(R.id.tag_third, moduleListEntity.list.get(0).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(0).imgUrl, image1);
        if (moduleListEntity.type == 1)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0));
        else if (moduleListEntity.type == 2)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0).productInfos.get(0));
        image1.setOnClickListener(new ProductListItemClick());
        image2.setTag(R.id.tag_first, moduleListEntity.type);
        image2.setTag(R.id.tag_third, moduleListEntity.list.get(1).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(1).imgUrl, image2);
        if (moduleListEntity.type == 1)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1));
        else if (moduleListEntity.type == 2)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1).productInfos.get(0));
        image2.setOnClickListener(new ProductListItemClick());
        image3.setTag(R.id.tag_first, moduleListEntity.type);
        image3.setTag(R.id.tag_third, moduleListEntity.list.get(2).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(2).imgUrl, image3);
        if (moduleListEntity.type == 1)
            image3.setTag(R.id.tag_second, moduleListEntity.list.get(2));
        else if (moduleListEntity.type == 2)
            image3.setTag(R.id.tag_second, moduleListEntity.list.get(2).productInfos.get(0));
        image3.setOnClickListener(new ProductListItemClick());
    }

    /**
     * 团购大模块加三个小模块
     */
    private void initProductList5(HomePageModuleListEntity moduleListEntity) {
        // Renders showType 4 with four images from list entries 0 to 3; each image gets the same
        // three tags and the shared click handler.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.HORIZONTAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(moduleListEntity.title);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product5, linear_list, false);
        item.getLayoutParams().height = DisplayUtil.getWidth() / 2;
        linear_list.addView(item);
        ImageView image1 = (ImageView) item.findViewById(R.id.image1);
        ImageView image2 = (ImageView) item.findViewById(R.id.image2);
        ImageView image3 = (ImageView) item.findViewById(R.id.image3);
        ImageView image4 = (ImageView) item.findViewById(R.id.image4);
        image1.setTag(R.id.tag_first, moduleListEntity.type);
        image1.setTag(R.id.tag_third, moduleListEntity.list.get(0).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(0).imgUrl, image1);
        if (moduleListEntity.type == 1)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0));
        else if (moduleListEntity.type == 2)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0).productInfos.get(0));
        image1.setOnClickListener(new ProductListItemClick());
        image2.setTag(R.id.tag_first, moduleListEntity.type);
        image2.setTag(R.id.tag_third, moduleListEntity.list.get(1).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(1).imgUrl, image2);
        if (moduleListEntity.type == 1)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1));
        else if (moduleListEntity.type == 2)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1).productInfos.get(0));
        image2.setOnClickListener(new ProductListItemClick());
        image3.setTag(R.id.tag_first, moduleListEntity.type);
        image3.setTag(R.id.tag_third, moduleListEntity.list.get(2).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(2).imgUrl, image3);
        if (moduleListEntity.type == 1)
            image3.setTag(R.id.tag_second, moduleListEntity.list.get(2));
        else if (moduleListEntity.type == 2)
            image3.setTag(R.id.tag_second, moduleListEntity.list.get(2).productInfos.get(0));
        image3.setOnClickListener(new ProductListItemClick());
        image4.setTag(R.id.tag_first, moduleListEntity.type);
        image4.setTag(R.id.tag_third, moduleListEntity.list.get(3).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(3).imgUrl, image4);
        if (moduleListEntity.type == 1)
            image4.setTag(R.id.tag_second, moduleListEntity.list.get(3));
        else if (moduleListEntity.type == 2)
            image4.setTag(R.id.tag_second, moduleListEntity.list.get(3).productInfos.get(0));
        image4.setOnClickListener(new ProductListItemClick());
    }

    /**
     * Renders showType 5 with five images from list entries 0 to 4 inside one block whose height
     * is half the screen width; fewer than five entries throws partway through.
     */
    private void initProductList6(HomePageModuleListEntity moduleListEntity) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.HORIZONTAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(moduleListEntity.title);
        View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product6, linear_list, false);
        item.getLayoutParams().height = DisplayUtil.getWidth() / 2;
        linear_list.addView(item);
        ImageView image1 = (ImageView) item.findViewById(R.id.image1);
        ImageView image2 = (ImageView) item.findViewById(R.id.image2);
        ImageView image3 = (ImageView) item.findViewById(R.id.image3);
        ImageView image4 = (ImageView) item.findViewById(R.id.image4);
        ImageView image5 = (ImageView) item.findViewById(R.id.image5);
        image1.setTag(R.id.tag_first, moduleListEntity.type);
        image1.setTag(R.id.tag_third, moduleListEntity.list.get(0).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(0).imgUrl, image1);
        if (moduleListEntity.type == 1)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0));
        else if (moduleListEntity.type == 2)
            image1.setTag(R.id.tag_second, moduleListEntity.list.get(0).productInfos.get(0));
        image1.setOnClickListener(new ProductListItemClick());
        image2.setTag(R.id.tag_first, moduleListEntity.type);
        image2.setTag(R.id.tag_third, moduleListEntity.list.get(1).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(1).imgUrl, image2);
        if (moduleListEntity.type == 1)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1));
        else if (moduleListEntity.type == 2)
            image2.setTag(R.id.tag_second, moduleListEntity.list.get(1).productInfos.get(0));
        image2.setOnClickListener(new ProductListItemClick());
        image3.setTag(R.id.tag_first, moduleListEntity.type);
        image3.setTag(R.id.tag_third, moduleListEntity.list.get(2).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(2).imgUrl, image3);
        if (moduleListEntity.type == 1)
            image3.setTag(R.id.tag_second, moduleListEntity.list.get(2));
        else if (moduleListEntity.type == 2)
            image3.setTag(R.id.tag_second, moduleListEntity.list.get(2).productInfos.get(0));
        image3.setOnClickListener(new ProductListItemClick());
        image4.setTag(R.id.tag_first, moduleListEntity.type);
        image4.setTag(R.id.tag_third, moduleListEntity.list.get(3).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(3).imgUrl, image4);
        if (moduleListEntity.type == 1)
            image4.setTag(R.id.tag_second, moduleListEntity.list.get(3));
        else if (moduleListEntity.type == 2)
            image4.setTag(R.id.tag_second, moduleListEntity.list.get(3).productInfos.get(0));
        image4.setOnClickListener(new ProductListItemClick());
        image5.setTag(R.id.tag_first, moduleListEntity.type);
        image5.setTag(R.id.tag_third, moduleListEntity.list.get(4).title);
        ImageLoader.loadWithFit(getContext(), moduleListEntity.list.get(4).imgUrl, image5);
        if (moduleListEntity.type == 1)
            image5.setTag(R.id.tag_second, moduleListEntity.list.get(4));
        else if (moduleListEntity.type == 2)
            image5.setTag(R.id.tag_second, moduleListEntity.list.get(4).productInfos.get(0));
        image5.setOnClickListener(new ProductListItemClick());
    }

    /**
     * 显示图片矩阵的
     */
    private void initProductListMore(HomePageModuleListEntity modulList) {
        // Forces type 2 so that every tile click opens the tagged product's detail page.
        modulList.type = 2;
        List<ProductEntity> list = modulList.productInfos;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_home_product_type, liner_root, false);
        liner_root.addView(view);
        LinearLayout linear_list = (LinearLayout) view.findViewById(R.id.linear_list);
        linear_list.setOrientation(LinearLayout.VERTICAL);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        type.setText(modulList.title);
        LinearLayout rowlayout = null;
        for (int i = 0; i < list.size(); i++) {
            int divisionWidth = DisplayUtil.dip2px(1);
            // Fits two columns and three 1dp gaps into the screen width; for example, 1080 pixels
            // with a 3-pixel gap gives (1080 - 9) / 2 = 535 pixels per column.
            int itemWidth = ((DisplayUtil.getWidth()) - divisionWidth * 3) / 2;
            int column = 2;
            // Inflated without a parent, so the item's layout params are built and set explicitly
            // below instead of coming from the layout.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_home_product, null, false);
            ImageView image = (ImageView) item.findViewById(R.id.image);
            image.getLayoutParams().width = itemWidth;
            image.getLayoutParams().height = itemWidth;
            ImageLoader.loadWithFit(getContext(), list.get(i).imageUrl, image);
            ((TextView) item.findViewById(R.id.tv_price)).setText(String.format("￥%.2f", list.get(i).retailPrice));
            ((TextView) item.findViewById(R.id.tv_name)).setText(list.get(i).productName);
            item.setTag(R.id.tag_first, modulList.type);
            item.setTag(R.id.tag_second, list.get(i));
            item.setTag(R.id.tag_third, modulList.title);
            item.setOnClickListener(new ProductListItemClick());
            //第一行不需要上边距，每行第一项不需要左边距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = divisionWidth;
            lp.topMargin = divisionWidth;
            // Items 0 and 1 make up the first row, so only they lose the top gap.
            if (i == 0 || i == 1)
                lp.topMargin = 0;
            item.setLayoutParams(lp);
            // Odd indexes close a row: the item joins the row opened by the item before it, and
            // the row is added. Even indexes open a new row with no left gap. For example, three
            // products give row A with items 0 and 1, then row B with item 2 alone.
            if ((i + 1) % column == 0) {
                rowlayout.addView(item);
                linear_list.addView(rowlayout);
            } else {
                lp.leftMargin = 0;
                rowlayout = (new LinearLayout(getContext()));
                rowlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                rowlayout.addView(item);
                // Without this check, an odd-sized list would never add its last row, because only
                // the row-closing branch adds rows.
                if (i == list.size() - 1) { // 最后一项单独成行时直接加入
                    linear_list.addView(rowlayout);
                }
            }
        }
    }
}
