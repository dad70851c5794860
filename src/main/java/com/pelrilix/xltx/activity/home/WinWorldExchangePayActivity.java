/*
 * Runs the exchange checkout screen: onCreate reads the product id, SKU and quantity from the
 * intent, shows an empty address placeholder, then fires two independent requests, one for the
 * order preview that fills the product row, total and default address, and one for the user's
 * account balance. The address can later be replaced through EventBus events sent back from the
 * address screens. Confirming compares balance with the total and either places the order, which
 * opens the confirmation screen, or shows the low-balance panel that cancel hides again. The
 * fields response, myAccountResponse and mAddress are filled asynchronously and shared by these
 * steps.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.address.AddressEditActivity;
import com.pelrilix.xltx.activity.address.AddressManagerActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.AddressEntity;
import com.pelrilix.xltx.model.AddressResponse;
import com.pelrilix.xltx.model.FireWoodMyAccountResponse;
import com.pelrilix.xltx.model.WinWorldExchangePayResponse;
import com.pelrilix.xltx.model.WinWorldSureExchangeOrderResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：去支付页面
 * 类名称：WinWorldExchangePayActivity
 */
public class WinWorldExchangePayActivity extends BaseActivity {
    @Bind(R.id.linear_address)
    LinearLayout linear_address;//收货地址
    @Bind(R.id.linear_list)
    LinearLayout linear_list;//兑换区域的商品列表
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;//需要支付的金额
    @Bind(R.id.tv_available_amount)
    TextView tvAvailableAmount;    //可用余额
    @Bind(R.id.layout_balance_dialog)
    LinearLayout layoutBalanceDialog;//余额不足时弹窗框
    @Bind(R.id.tv_sure_exchange)
    TextView tvSureExchange;//确认兑换
    /**
     * LayoutInflater.inflate with attachToRoot true returns the root, so this ends up holding
     * linear_address itself rather than the inflated child; the address click listeners are
     * therefore set on linear_address.
     */
    View addressView;

    /**
     * Order preview from request; OnClick needs it non-null before confirming, and postHttp takes
     * sku and productNumber from it.
     */
    private WinWorldExchangePayResponse response;
    private int productId;
    /**
     * Defaults to 1 when the launching intent has no such extra, while productId falls back to 0.
     */
    private int currentSkuNumber;
    private String sku;
    /**
     * Balance result of request2; its getNum string is parsed as a double when confirming.
     */
    private FireWoodMyAccountResponse myAccountResponse;
    /**
     * Currently chosen address; postHttp refuses to order while it is null.
     */
    private AddressEntity mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_exchange_pay);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Registered here and unregistered in onDestroy so address choices posted by the address
        // screens reach onEventMainThread.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            productId = getIntent().getIntExtra("productId", 0);
            currentSkuNumber = getIntent().getIntExtra("currentSkuNumber", 1);
            sku = getIntent().getStringExtra("sku");
        }
        // Draws the add-address placeholder before any data arrives; initData redraws it once the
        // preview returns.
        changeAddressView(null);
        // The preview and balance requests run in parallel with no ordering between their
        // callbacks; only request shows the progress dialog.
        request();
        request2();
    }

    private void request() {
        showProgressDialog();
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("productId", productId)
                .addParam("sku", sku)
                .addParam("productNumber", currentSkuNumber)
                .create2(CommonConstant.ySureExchangeOrder);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        try {
                            // The first parse reads only the success flag and message as a generic
                            // wrapper; a success of 0 is treated as failure and its message is
                            // toasted, and only otherwise is the body parsed again with the typed
                            // preview data.
                            JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldExchangePayResponse>>() {
                                }.getType());
                                response = (WinWorldExchangePayResponse) responseBase.getData();
                                if (response != null) {
                                    initData(response);
                                }
                            }
                        } catch (Exception e) {
                            // Parse or UI errors inside the callback are only logged, leaving the
                            // screen as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加地址
     *
     * @param mAddress
     */
    private void changeAddressView(AddressEntity mAddress) {
        // Stores the argument in the field first, so passing null also clears any previously
        // chosen address.
        this.mAddress = mAddress;
        // Clearing the container keeps exactly one address view inside it across repeated calls.
        linear_address.removeAllViews();
        // With no address the placeholder opens the address editor in choose mode; with an
        // address, the filled layout opens the address manager in choose mode.
        if (mAddress == null) {
            addressView = LayoutInflater.from(this).inflate(R.layout.layout_exchange_order_address1, linear_address, true);
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WinWorldExchangePayActivity.this, AddressEditActivity.class)
                            .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", AddressEditActivity.operateChoose));
                }
            });
        } else {
            // The detail line is province, city, district and street joined with no separators.
            addressView = LayoutInflater.from(this).inflate(R.layout.layout_exchange_order_address2, linear_address, true);
            ((TextView) addressView.findViewById(R.id.tv_address_name)).setText(mAddress.recipientName + "");
            ((TextView) addressView.findViewById(R.id.tv_address_phone)).setText(mAddress.recipientPhone + "");
            ((TextView) addressView.findViewById(R.id.tv_address_detail)).setText(mAddress.provinceName + mAddress.cityName + mAddress.districtName + mAddress.recipientAddress);
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WinWorldExchangePayActivity.this, AddressManagerActivity.class)
                            .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", AddressManagerActivity.operateChoose));
                }
            });
        }
    }

    private void request2() {
        // The balance query goes to a different endpoint and builder (create4) with a fixed
        // currency id, and its reply is read directly as FireWoodMyAccountResponse without the
        // success wrapper used elsewhere.
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase.addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("currency_id", 39)
                .create4(CommonConstant.chGetUserAccount);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    // A failed balance call leaves myAccountResponse null, so the confirm button
                    // later does nothing.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            myAccountResponse = new Gson().fromJson(result, new TypeToken<FireWoodMyAccountResponse>() {
                            }.getType());
                            if (myAccountResponse != null) {
                                // The balance text is prefixed with the unit label; the raw string
                                // is kept for the comparison in OnClick.
                                tvAvailableAmount.setText("LYC " + myAccountResponse.getNum());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData(WinWorldExchangePayResponse response) {
        // Takes the address from the preview, which may be null, in which case the placeholder is
        // redrawn.
        mAddress = response.address;
        changeAddressView(mAddress);
        // Inflated without a parent, so the item's root layout parameters are dropped and addView
        // applies the container's defaults; each call appends one more row to linear_list.
        View view = LayoutInflater.from(this).inflate(R.layout.config_exchange_order_produc_item, null);
        ImageView iv_produc = (ImageView) view.findViewById(R.id.iv_produc);//商品图片
        ImageLoader.loadWithCrop(this, response.imageUrl, iv_produc);
        TextView tv_produc_des = (TextView) view.findViewById(R.id.tv_produc_des);//商品描述
        tv_produc_des.setText(response.productName + "");
        TextView tv_standard = (TextView) view.findViewById(R.id.tv_standard);//商品规格
        tv_standard.setText(response.sku + "");
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);//商品数量
        // Quantity and unit price come from the server reply, not from the intent values sent in
        // the request.
        tv_count.setText("x" + response.productNumber);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);//商品价格
        tv_price.setText("LYC:" + response.retailPrice);
        linear_list.addView(view);
        // totalAmount is the figure OnClick compares against the balance.
        tvRealPay.setText("LYC:" + response.totalAmount);
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
        // Only AddressEntity events are handled; every other posted object is ignored.
        if (obj instanceof AddressEntity) {
            AddressEntity mAddress = (AddressEntity) obj;
            // An address with no province name and province id 0 is taken as a signal to reload
            // the list and pick a default, instead of being shown.
            if (mAddress.provinceName == null && mAddress.provinceId == 0) {
                getAddressList();
            } else {
                changeAddressView(mAddress);
            }
        }
    }
    public void getAddressList() {
        // Fetches only the first page of at most 10 addresses, so a default beyond that page is
        // never found.
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("currentPage", 1)
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("limit", 10)
                .create2(CommonConstant.yAddressList);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<AddressResponse>>() {
                                }.getType());
                                AddressResponse response = (AddressResponse) responseBase.getData();
                                if (response == null) {
                                    ToastUtil.showToast("" + responseBase.getMessage());
                                } else {
                                    List<AddressEntity> res = response.list;
                                    if (res != null && res.size() > 0) {
                                        // Picks the first entry, then overrides it with the first
                                        // one whose isDefault is 1 and stops; for entries A (0), B
                                        // (1), C (1) the result is B, and with no default it stays
                                        // A.
                                        for (int i = 0; i < res.size(); i++) {
                                            AddressEntity item = res.get(i);
                                            if (i == 0) {
                                                mAddress = item;
                                            }
                                            if (item.isDefault == 1) {
                                                mAddress = item;
                                                break;
                                            }
                                        }
                                    }
                                    // Runs even when the list is empty, redrawing whatever address
                                    // the field already holds.
                                    changeAddressView(mAddress);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.tv_sure_exchange, R.id.tv_cancel})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure_exchange:
                // Confirming does nothing until both the balance and the preview have arrived.
                if (myAccountResponse == null || myAccountResponse.getNum() == null || response == null) {
                    break;
                }
                double num = Double.parseDouble(myAccountResponse.getNum());
                // Example: balance "120.5" parses to 120.5, so a total of 100 places the order
                // while a total of 150 opens the low-balance panel.
                if (num >= response.totalAmount) {
                    postHttp();
                } else {
                    layoutBalanceDialog.setVisibility(View.VISIBLE);
                    // While the panel is up, confirming and changing the address are disabled;
                    // cancel re-enables both.
                    tvSureExchange.setClickable(false);
                    linear_address.setClickable(false);
                }
                break;
            case R.id.tv_cancel:
                layoutBalanceDialog.setVisibility(View.GONE);
                tvSureExchange.setClickable(true);
                linear_address.setClickable(true);
                break;
        }
    }

    private void postHttp() {
        // Checked here, after the balance test, so a missing address is reported only once funds
        // are sufficient.
        if (mAddress==null){
            ToastUtil.showToast("请选择下单地址");
            return;
        }
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // productId comes from the intent, but sku and productNumber come from the preview
        // response, so request must have succeeded first.
        jphRequestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("orderFrom", "2")
                .addParam("addressId", mAddress.id)
                .addParam("productId", productId)
                .addParam("sku", response.sku)
                .addParam("productNumber", response.productNumber)
                .create2(CommonConstant.yCreateExchangeOrder);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error does not tell whether the order was created, so the
                        // message only asks the user to check orders later.
                        ToastUtil.showToast("网络异常，下单结果未知，请稍后查看订单");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldSureExchangeOrderResponse>>() {
                                }.getType());
                                // This local name shadows the preview field; the order id and
                                // creation time are passed to the confirmation screen, which reads
                                // them as a string and a long.
                                WinWorldSureExchangeOrderResponse response = (WinWorldSureExchangeOrderResponse) responseBase.getData();
                                if (response != null) {
                                    Intent intent = new Intent(WinWorldExchangePayActivity.this, WinWorldExchangeSureActivity.class);
                                    intent.putExtra("childOrderId", response.childOrderId);
                                    intent.putExtra("createTime", response.createTime);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first so unregister runs only for a subscriber that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
