/*
 * Lets the user choose order coupons and returns the checked ones through EventBus. If the intent
 * carries an int array of cart ids, pull-to-refresh posts them to the server and flattens the
 * per-shop coupon groups into one list. Each coupon is tagged with its shop's id and name. Without
 * cart ids, a serialized coupon list from the intent is shown as is. The adapter shows a shop
 * header where the shop changes, and checking a coupon clears the other coupons of that shop, so
 * each shop keeps at most one.
 */
package com.pelrilix.xltx.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.model.OrderDiscountEntity;
import com.pelrilix.xltx.model.OrderDiscountEvent;
import com.pelrilix.xltx.model.OrderListDiscountEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择优惠券
 * 优惠券只能一对一使用
 */

public class OrderDiscountActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.bga_efreshLayout)
    BGARefreshLayout bga_efreshLayout;
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.empty)
    CustomSpecialBackgroud empty;
    /**
     * A non-null value selects server mode; the same array is sent as cartIds in httpPost.
     */
    private int[] cartids;
    private OrderDiscountListAdapter mOrderAdapter;
    /**
     * Backs the adapter and is scanned for checked coupons; server results are cleared and
     * refilled into it, and without cart ids it is replaced by the intent list.
     */
    private List<OrderDiscountEntity> mCartList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_discount);
        super.onCreate(savedInstanceState);
        // Binding needs the layout already set, and init uses every bound field.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Retry hides the empty view and starts a refresh, which goes to
        // onBGARefreshLayoutBeginRefreshing.
        empty.setSpecialClickListener(new CustomSpecialBackgroud.SpecialClickListener() {
            @Override
            public void click(Button btn) {
                empty.setVisibility(View.GONE);
                bga_efreshLayout.beginRefreshing();
            }
        });
        title_bar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView leftView) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView centerView) {
            }

            @Override
            public void rightViewClick(TextView rightView) {
                // Collects coupons whose checked is 1, posts them and closes. If none are checked
                // it shows a toast, and with no coupons at all it does nothing.
                if (mCartList.size() > 0) {
                    List<OrderDiscountEntity> list = new ArrayList<>();
                    for (int i = 0; i < mCartList.size(); i++) {
                        if (mCartList.get(i).checked == 1)
                            list.add(mCartList.get(i));
                    }
                    if (list.size() > 0) {
                        OrderDiscountEvent event = new OrderDiscountEvent();
                        event.list = list;
                        EventBus.getDefault().post(event);
                        onBackPressed();
                    } else
                        ToastUtil.showToast("请先选择优惠券");
                }

            }
        });
        cartids = getIntent().getIntArrayExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        bga_efreshLayout.setRefreshViewHolder(refreshViewHolder);
        bga_efreshLayout.setDelegate(this);
        // Loading more is hidden, and onBGARefreshLayoutBeginLoadingMore also declines it.
        bga_efreshLayout.setIsShowLoadingMoreView(false);
        mOrderAdapter = new OrderDiscountListAdapter(recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(mOrderAdapter);
        // beginRefreshing calls back into onBGARefreshLayoutBeginRefreshing, which runs httpPost.
        // Without cart ids, a missing list falls back to an empty one so the size checks below
        // hold.
        if (cartids != null)
            bga_efreshLayout.beginRefreshing();
        else {
            mCartList = (List<OrderDiscountEntity>) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2");
            if(mCartList==null)
                mCartList=new ArrayList<>();

            mOrderAdapter.setDatas(mCartList);
            if (mCartList.size() == 0) {
                empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
            } else {
                empty.setVisibility(View.GONE);
            }
        }
    }

    class OrderDiscountListAdapter extends BGARecyclerViewAdapter<OrderDiscountEntity> {

        public OrderDiscountListAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.adapter_item_order_discount);
        }

        @Override
        public void setItemChildListener(BGAViewHolderHelper helper) {
        }

        @Override
        public void fillData(BGAViewHolderHelper holder, final int position, final OrderDiscountEntity model) {

            holder.setText(R.id.tv_name, model.couponName);
            // Both times are divided by 1000 before formatting, so 1,700,000,000,000 becomes
            // 1,700,000,000, and the two strings are joined with a dash.
            holder.setText(R.id.tv_time,
                    DateUtil.stamp2string(model.beginTime / 1000, DateUtil.sdf10) + "-" + DateUtil.stamp2string(model.endTime / 1000, DateUtil.sdf10));
            holder.setText(R.id.tv_des, model.description);
            // Two decimals after the currency sign, so 5.5 shows as ￥5.50.
            holder.setText(R.id.tv_money, String.format("￥%.2f", model.couponMoney));
            ImageView check_status = holder.getView(R.id.check_status);

            TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
            int currentShopParentId = model.shopParentId;
            // Row 0 compares against 0, so it gets a header unless its shop id is 0. Shop ids 3,
            // 3, 7 give headers on rows 0 and 2.
            int previousShopParentId = 0;

            if (position - 1 >= 0) {
                previousShopParentId = getDatas().get(position - 1).shopParentId;
            }
            if (previousShopParentId != currentShopParentId) {
                tv_shop_name.setVisibility(View.VISIBLE);
                tv_shop_name.setText(model.shopParentName);
            } else {
                tv_shop_name.setVisibility(View.GONE);

            }
            // The checked value, 0 or 1, picks the image level of the tick.
            check_status.setImageLevel(model.checked);
            check_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only 0 and 1 toggle; any other value stays unchanged.
                    if (model.checked == 0) {
                        model.checked = 1;
                    } else if (model.checked == 1) {
                        model.checked = 0;
                    }
                    // The position indexes mCartList, so it relies on that list keeping the
                    // adapter's row order.
                    updateSelectAllStatus(model.shopParentId, position);
                }
            });
        }
    }

    /**
     * Posts the customer id, shop id and cart ids to the app URL, tagged with this activity. Both
     * callbacks stop the refresh indicator first.
     */
    private void httpPost() {
        JPHRequestBase requestData = new JPHRequestBase();
        requestData.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("shopId", CommonUtils.getShopId())
                .addParam("cartIds", cartids)
                .create("1033");
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.appUrl)
                .params(requestData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        onLoad();
                    }

                    @Override
                    public void onResponse(String response) {
                        onLoad();
                        try {
                            // A first untyped parse reads the success flag. A value of 0 shows the
                            // server message; otherwise the response is parsed again with typed
                            // data.
                            JPHResponseBase jbase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (jbase.getSuccess() == 0)
                                ToastUtil.showToast("" + jbase.getMessage());
                            else {
                                JPHResponseBase<List<OrderListDiscountEntity>> base = new Gson()
                                        .fromJson(response, new TypeToken<JPHResponseBase<List<OrderListDiscountEntity>>>() {
                                        }.getType());
                                List<OrderListDiscountEntity> list = base.getData();

                                if (list != null) {
                                    List<OrderDiscountEntity> orderList = new ArrayList<>();
                                    // Shop 3 with coupons c1 and c2 plus shop 7 with c3 flattens
                                    // to c1, c2 and c3, tagged 3, 3 and 7, in that order.
                                    for (OrderListDiscountEntity cartListEntity1 : list) {
                                        for (OrderDiscountEntity cartEntity : cartListEntity1.usableCoupons
                                                ) {
                                            cartEntity.shopParentName =
                                                    cartListEntity1.shopName;
                                            cartEntity.shopParentId =
                                                    cartListEntity1.shopId;
                                            orderList.add(cartEntity);
                                        }
                                    }
                                    // The list object is refilled in place rather than replaced,
                                    // so the adapter and click handlers keep reading it.
                                    mCartList.clear();
                                    mCartList.addAll(orderList);
                                    mOrderAdapter.setDatas(mCartList);
                                    if (mCartList.size() == 0) {
                                        empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
                                    } else
                                        empty.setVisibility(View.GONE);

                                } else {
                                    ToastUtil.showToast("" + base.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a parse failure the empty view appears only if no coupons are
                            // already listed.
                            if (mCartList.size() == 0)
                                empty.show(R.mipmap.no_data, CommonConstant.no_data, "", false, 0);
                        }
                    }

                });
    }

    private void onLoad() {
        bga_efreshLayout.endRefreshing();
        bga_efreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without cart ids there is nothing to fetch, so the spinner is simply stopped.
        if (cartids != null)
            httpPost();
        else
            onLoad();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        return false;
    }

    /**
     * Clears checked on every coupon of the given shop except the one at position, then redraws
     * all rows. With shop ids 3, 3, 7 and row 1 clicked, row 0 is unchecked and row 2 is left
     * alone.
     */
    private void updateSelectAllStatus(int shopID, int position) {
        if (mCartList.size() == 0) {
            return;
        }
        for (int i = 0; i < mCartList.size(); i++) {
            if (mCartList.get(i).shopParentId == shopID) {
                if (i != position) {
                    mCartList.get(i).checked = 0;
                }
            }
        }
        mOrderAdapter.notifyDataSetChanged();
    }
}
