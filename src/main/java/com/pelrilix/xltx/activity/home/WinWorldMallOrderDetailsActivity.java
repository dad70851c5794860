/*
 * Shows one mall order. onCreate binds the views and reads the order ids from the launching
 * intent, request posts them with the customer id to the order-details action, and initData fills
 * in the header, address, shop, one inflated row per product and the price totals from the reply.
 * The ids must be read before request runs, since the request is built from those fields. The
 * reply is decoded twice: first loosely to check the success flag, then into the typed details
 * model.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMallOrderDetailsResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class WinWorldMallOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.tv_orderid)
    TextView tvOrderId;
    @Bind(R.id.tv_state)
    TextView tvState;
    @Bind(R.id.tv_address_name)
    TextView tvAddressname;
    @Bind(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @Bind(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.layout_list)
    LinearLayout layoutList;
    @Bind(R.id.tv_detail_product_price)
    TextView tvDetailProductPrice;
    @Bind(R.id.tv_detail_discount)
    TextView tvDetailDiscount;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    /**
     * Read from the intent extras that the list fragment puts in on item click; an absent extra
     * leaves the field null.
     */
    private String childOrderId;
    private String parentOrderId;
    private int values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_mall_order_details);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(WinWorldMallOrderDetailsActivity.this, getResources().getColor(R.color.main_default));
        if (getIntent() != null) {
            childOrderId = getIntent().getStringExtra("childOrderId");
            parentOrderId = getIntent().getStringExtra("parentOrderId");
            values = getIntent().getIntExtra("values", 0);
        }
        request();
    }

    private void request() {
        JPHRequestBase jPHRequestBase = new JPHRequestBase();
        jPHRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("childOrderId", childOrderId)
                .addParam("parentOrderId", parentOrderId)
                .create2(CommonConstant.yMallOrderDetails);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(jPHRequestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only logs and shows a retry toast; the views keep their layout
                // defaults.
                e.printStackTrace();
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JPHResponseBase responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success flag of 0 means the server rejected the request, so its message is
                    // shown and nothing is rendered.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                        return;
                    }
                    // Decoded a second time with the concrete type so that getData returns a
                    // WinWorldMallOrderDetailsResponse rather than Gson's generic map.
                    responseBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<WinWorldMallOrderDetailsResponse>>() {
                    }.getType());
                    WinWorldMallOrderDetailsResponse winWorldMallOrderDetailsResponse = (WinWorldMallOrderDetailsResponse) responseBase.getData();
                    if (winWorldMallOrderDetailsResponse != null) {
                        initData(winWorldMallOrderDetailsResponse);
                    }
                } catch (Exception e) {
                    // Any parse or rendering exception is printed, and the screen stays partly or
                    // wholly unfilled.
                    e.printStackTrace();
                }

            }
        });
    }

    private void initData(WinWorldMallOrderDetailsResponse winWorldMallOrderDetailsResponse) {
        // Header texts come straight from the reply; only the order number gets a label prefix.
        tvOrderId.setText("订单号：" + winWorldMallOrderDetailsResponse.childOrderId);
        tvState.setText(winWorldMallOrderDetailsResponse.stateValue);
        tvAddressname.setText(winWorldMallOrderDetailsResponse.recipientName);
        tvAddressPhone.setText(winWorldMallOrderDetailsResponse.recipientPhone);
        tvAddressDetail.setText(winWorldMallOrderDetailsResponse.recipientAddress);
        ImageLoader.load(this, winWorldMallOrderDetailsResponse.shopLogo, ivImage);
        tvShopName.setText(winWorldMallOrderDetailsResponse.shopName);
        List<WinWorldMallOrderDetailsResponse.ProductListEntity> productListEntity = winWorldMallOrderDetailsResponse.productList;
        // Products are optional: a null or empty list leaves layoutList empty while the totals
        // below are still filled.
        if (productListEntity != null && productListEntity.size() != 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < productListEntity.size(); i++) {
                // Each row is inflated without a parent and appended to layoutList, so rows appear
                // in list order.
                View viewItem = inflater.inflate(R.layout.config_order_produc_item, null);
                ImageView iv_produc = (ImageView) viewItem.findViewById(R.id.iv_produc);
                ImageLoader.loadWithCrop(this, "" + productListEntity.get(i).imageUrl, iv_produc);
                TextView tv_produc_des = (TextView) viewItem.findViewById(R.id.tv_produc_des);
                tv_produc_des.setText("" + productListEntity.get(i).productName);
                TextView tv_standard = (TextView) viewItem.findViewById(R.id.tv_standard);
                tv_standard.setText("" + productListEntity.get(i).sku);
                TextView tv_count = (TextView) viewItem.findViewById(R.id.tv_count);
                // Quantity shows with an x prefix, e.g. productNumber 3 shows as x3.
                tv_count.setText("x" + productListEntity.get(i).productNumber);
                TextView tv_price = (TextView) viewItem.findViewById(R.id.tv_price);
                // Price goes through Double.valueOf and is formatted to two decimals, e.g. 12.5
                // shows as ￥12.50.
                tv_price.setText(String.format("￥%.2f", Double.valueOf(productListEntity.get(i).productPrice)));
                layoutList.addView(viewItem);
            }
        }
        // The three totals are shown as received with only a currency sign, unlike the item
        // prices, so their decimal places follow the server's value.
        tvDetailProductPrice.setText("￥" + winWorldMallOrderDetailsResponse.accountPayment);
        tvDetailDiscount.setText("￥" + winWorldMallOrderDetailsResponse.discountAmount);
        tvPayMoney.setText("￥" + winWorldMallOrderDetailsResponse.payAmount);
    }


}
