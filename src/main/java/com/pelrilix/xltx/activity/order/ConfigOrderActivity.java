/*
 * Runs the order confirmation screen, from loading the order and balance through to handing off
 * payment. onCreate reads cart ids from the intent, and init starts a balance request through
 * OrderMoneyHttpHelperConfigOrder. request then fetches the order, and initData fills the address
 * block, the first currency's balance, one row per cart item and the payable amount. Listeners
 * keep the balance checkbox and the PayStateView consistent, and httpPost turns the selected
 * PayState into an onlinePayType and either opens the matching payment activity or jumps to the
 * order list. Payment results come back as broadcasts and address changes as EventBus events, both
 * registered during creation and undone in onDestroy.
 */
package com.pelrilix.xltx.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.customui.PayStateView.PayState;
import com.pelrilix.xltx.model.AddressEntity;
import com.pelrilix.xltx.model.AddressResponse;
import com.pelrilix.xltx.model.CreateOrderResponse;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.OrderDiscountEntity;
import com.pelrilix.xltx.model.OrderDiscountEvent;
import com.pelrilix.xltx.model.WinWorldCoinTypeResponse2;
import com.pelrilix.xltx.model.WinWorldSureOrderResponse;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.pay.bestpay.BestPayActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfigOrderActivity extends BaseActivity implements CustomSpecialBackgroud.SpecialClickListener{


    @Bind(R.id.order_state)
    PayStateView order_state;
    @Bind(R.id.linear_list)
    LinearLayout linear_list;
    @Bind(R.id.linear_address)
    LinearLayout linear_address;
    @Bind(R.id.checkbox_yue)
    CheckBox checkbox_yue;
    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    @Bind(R.id.iv_coin_image)
    ImageView ivCoinImage;
    @Bind(R.id.tv_coin_title)
    TextView tvCoinTitle;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    /**
     * Holds the result of the latest inflate in changeAddressView; because that inflate attaches
     * to linear_address, this is the container itself.
     */
    View addressView;
    /**
     * Its success callback is the only place that sets accountDeduct to true.
     */
    private OrderMoneyHttpHelperConfigOrder mOrderMoneyHttpHelper;   //获取用户余额
    private double freightMoney;                                     //运费
    private double totalMoney;                                       //付款总额
    /**
     * Filled only from an OrderDiscountEvent.
     */
    private List<OrderDiscountEntity> mListDiscount;
    /**
     * Null means no address is chosen; httpPost refuses to post while isDelivery is true and this
     * is null.
     */
    private AddressEntity mAddress;
    /**
     * Copied from the confirm-order reply; true makes an address mandatory before posting.
     */
    private  boolean isDelivery;
    /**
     * Written both by initData, from the first currency's num, and by the balance callback, from
     * rmb, so it holds whichever of the two replies was handled last.
     */
    private double userMoney;
    /**
     * Stays false until the balance request succeeds; both pay-choice listeners skip their logic
     * while it is false.
     */
    private boolean accountDeduct;              //true用户余额可以支持全部支付
    /**
     * Kept after initData so httpPost can read its currencyList when choosing a currencyId.
     */
    WinWorldSureOrderResponse response;   //确定订单数据
    private boolean isRealyname;                    //true已进行实名认证
    MessageReceiver mMessageReceiver;
    /**
     * Records which startup request failed, 1 for the balance request and 2 for the confirm-order
     * request, so the retry button repeats the right one.
     */
    private int netErrFrom = 1;       //1网络问题数据初始化
    /**
     * Starts as the intent extra and is replaced in initData by the ids of the carts the server
     * returned.
     */
    private int[] cartIds;

    /**
     * The order matters: the layout must be set before binding, and init runs before request so
     * its listeners and receiver exist before any reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_order);
        // Binding needs the content view in place; otherwise every required view lookup fails.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Registration lets onEventMainThread receive address and discount events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // If the extra is absent this stays null and is sent as-is in the confirm request.
            cartIds = getIntent().getIntArrayExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        }
        init();
        request();
    }

    /**
     * 网络请求
     */
    private void request() {
        // Builds the confirm-order request for this customer and cart ids under the ySureOrder
        // action, posted to the shared base URL.
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("cartIds", cartIds)
                .create2(CommonConstant.ySureOrder);
        showProgressDialog();
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        cancleProgressDialog();
                        // Marks this request as the failed one so that click() retries request()
                        // rather than the balance call.
                        netErrFrom = 2;
                        showNoDataView();
                    }

                    @Override
                    public void onResponse(String result) {
                        cancleProgressDialog();
                        // A retry that now succeeds removes the error view that an earlier failure
                        // of this request put up.
                        if (netErrFrom == 2) {
                            cancelSpecialBackground();
                        }
                        try {
                            // The reply is parsed twice: first loosely to read the success flag
                            // and message, then with the concrete payload type once success is
                            // known.
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            // A success value of 0 means the server refused, and its message is
                            // shown instead of filling the screen.
                            if (base.getSuccess() == 0){
                                ToastUtil.showToast(base.getMessage()+"");
                            }else {
                                base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldSureOrderResponse>>(){}.getType());
                                response = (WinWorldSureOrderResponse) base.getData();
                                if (response != null) {
                                    initData(response);
                                }
                            }
                        } catch (Exception e) {
                            // A malformed reply is only logged, leaving the screen unfilled
                            // without an error view.
                            e.printStackTrace();
                        }
                    }
                });
    }




    /**
     * Fills the screen from the confirm reply and finishes by choosing the default pay method from
     * the balance and the total.
     */
    private void initData(WinWorldSureOrderResponse response) {
        //地址
        mAddress = response.address;
        isDelivery = response.isDelivery;
        // changeAddressView also stores the address in mAddress and draws either the pick-address
        // or the show-address layout.
        changeAddressView(mAddress);
        //余额
        List<WinWorldCoinTypeResponse2> coinTypeResponse2s = response.currencyList;
        if(coinTypeResponse2s == null || coinTypeResponse2s.size() == 0){
            //没有货币
        }else{
            // Only the first currency in the list is shown and used as the balance.
            ImageLoader.load(this,coinTypeResponse2s.get(0).currencyLogo,ivCoinImage);
            tvCoinTitle.setText(coinTypeResponse2s.get(0).currencyName+"支付");
            tvBalance.setText(coinTypeResponse2s.get(0).currencyMark+" "+coinTypeResponse2s.get(0).num);
            userMoney = coinTypeResponse2s.get(0).num;
        }
        //商品
        List<WinWorldSureOrderResponse.ShopCartsEntity> shopCarts = response.shopCarts;
        if (shopCarts == null || shopCarts.size() == 0) {
            //没有商品
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            // The cart ids are rebuilt from the reply so the later create-order request matches
            // the rows shown.
            cartIds = new int[shopCarts.size()];
            for (int i = 0; i < shopCarts.size(); i++) {
                cartIds[i] = shopCarts.get(i).id;
                // Each item gets its own inflated row, which is appended to linear_list.
                View view = inflater.inflate(R.layout.config_order_produc_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_produc);
                ImageLoader.loadWithCrop(this,shopCarts.get(i).imageUrl + "", imageView);
                TextView tv_produc_des = (TextView) view.findViewById(R.id.tv_produc_des);
                tv_produc_des.setText(shopCarts.get(i).productName + "");
                TextView tv_standard = (TextView) view.findViewById(R.id.tv_standard);
                tv_standard.setText(shopCarts.get(i).sku + "");
                TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
                tv_count.setText("x" + shopCarts.get(i).productNumber);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                // Prices are rounded to two decimals, for example 12.5 shows as ￥12.50.
                tv_price.setText(String.format("￥%.2f", shopCarts.get(i).retailPrice));
                linear_list.addView(view);
            }
        }
        //支付
        tv_pay_money.setText("￥"+response.payAmount);
        totalMoney = response.payAmount;
        setPayType(userMoney,totalMoney);
    }

    /**
     * Chooses the initial pay setup. With balance 50 and total 30, the balance box is checked and
     * no online method is selected. With balance 10 and total 30, the box is checked and WEIXIN is
     * selected for the rest. With balance 0, the box is disabled, unchecked and WEIXIN selected.
     */
    private void setPayType(double cashAmount, double payAmount) {
        if (cashAmount >= payAmount) {//用户余额能够支付能够余额全抵扣
            checkbox_yue.setEnabled(true);
            checkbox_yue.setChecked(true);
            order_state.setCheckStateNull();
        } else {//用户余额不够
            // A positive but insufficient balance can still be used in part, so the box stays
            // usable alongside an online method.
            if (cashAmount > 0) {
                checkbox_yue.setEnabled(true);
                checkbox_yue.setChecked(true);
            } else {
                checkbox_yue.setEnabled(false);
                checkbox_yue.setChecked(false);
            }

            order_state.setCheckState(PayState.WEIXIN);
        }

    }

    /**
     * Wires the two pay-choice listeners and starts the balance request; the listeners act only
     * once accountDeduct is true.
     */
    private void init() {
        order_state.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayState payState) {
                // When the balance alone covers the total, choosing any online method unchecks the
                // balance, so only one way pays.
                if (accountDeduct && userMoney >= totalMoney && payState != PayState.NULL) {
                    checkbox_yue.setChecked(false);
                }

            }
        });
        checkbox_yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (accountDeduct) {
                    // When the balance covers the total, checking it clears the online selection,
                    // leaving the balance as the sole payment.
                    if (userMoney >= totalMoney && b) {
                        order_state.setCheckStateNull();
                        order_state.setCheckState(PayState.NULL);
                    } else {
                        // Unchecking the balance while no online method is selected restores
                        // WEIXIN, so the order always has a way to pay.
                        if (userMoney >= totalMoney && !b && order_state.getmSelectedPayState() == PayState.NULL) {
                            order_state.setCheckState(PayState.WEIXIN);
                        }
                    }
                }
            }
        });
        mOrderMoneyHttpHelper = new OrderMoneyHttpHelperConfigOrder(new OrderMoneyHttpHelperConfigOrder.OnGetDataListener() {
            @Override
            public void onGetDataSuccess(WinWorldUserInfo reponse) {
                // Hides any error view left by an earlier failure of this request.
                cancelSpecialBackground();
                userMoney = reponse.rmb;
                accountDeduct = true;
            }

            @Override
            public void onGetDataFail() {
                // Marks the balance request as the failed one, so retry calls the helper again.
                netErrFrom = 1;
                showNoDataView();
            }
        }, this);
        mOrderMoneyHttpHelper.httpPost();
        // The receiver is registered here so that payment results arriving while this screen
        // exists are handled.
        registerMessageReceiver();
    }

    @OnClick({R.id.btn_post, R.id.relative_checkbox})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.relative_checkbox:
                // The row toggles the box only while it is enabled, which setPayType allows only
                // when the balance is positive.
                if(checkbox_yue.isEnabled()){
                    checkbox_yue.setChecked(!checkbox_yue.isChecked());
                }
                break;
            case R.id.btn_post:
                httpPost();
                break;

        }
    }

    /**
     * Validates the address, then posts a create-order request and routes the reply to a payment
     * screen or the order list.
     */
    private void httpPost() {
        if (isDelivery && mAddress == null) {
            ToastUtil.showToast("请选择下单地址");
        } else {
            showProgressDialogTrans();
            JPHRequestBase request = new JPHRequestBase();
            int onlinePayType;
            // Maps the selection to the server's code: ALI to 1, WEIXIN to 2, YINLINA to 5, and
            // anything else, including NULL for balance only, to 4.
            switch (order_state.getmSelectedPayState()) {
                case ALI:
                    onlinePayType = 1;
                    break;
                case WEIXIN:
                    onlinePayType = 2;
                    break;
                case YINLINA:
                    onlinePayType = 5;
                    break;
                default:
                    onlinePayType = 4;
                    break;
            }
            request.addParam("customerId",CommonUtils.getWinCustomerId())
                    .addParam("orderFrom","2")
                    .addParam("addressId",(mAddress == null?"":mAddress.id))
                    .addParam("onlinePayType",onlinePayType)
                    .addParam("accountDeduct",checkbox_yue.isChecked())
                    .addParam("scoreDeduct",false)
                    .addParam("cartIds",cartIds);
            // A currencyId is added only for code 4, using the same first currency that initData
            // displayed.
            if (onlinePayType == 4 && response.currencyList != null && response.currencyList.size() != 0) {
                request.addParam("currencyId",response.currencyList.get(0).currencyId);
            }
            request.create2(CommonConstant.yCreateOrder);
            // Copied into a final local so the response callback can read it.
            final int finalPayType = onlinePayType;
            OkHttpUtils
                    .post()
                    .tag(this)
                    .url(CommonConstant.baseUrl)
                    .params(request)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            cancleProgressDialog();
                            // The request may have reached the server, so the toast tells the user
                            // to check their orders instead of retrying.
                            ToastUtil.showToast("网络异常，下单结果未知，请稍后查看订单");
                        }

                        @Override
                        public void onResponse(String result) {
                            cancleProgressDialog();
                            try {
                                JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                                if (base.getSuccess() == 0){
                                    ToastUtil.showToast(base.getMessage()+"");
                                }else {
                                    base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<CreateOrderResponse>>(){}.getType());
                                    CreateOrderResponse response = (CreateOrderResponse) base.getData();
                                    if (response == null) {
                                        ToastUtil.showToast(base.getMessage() + "");
                                    } else {
                                        OrderConfigResponseEntity configResponseEntit = new OrderConfigResponseEntity();
                                        configResponseEntit.rechargeId = response.rechargeId;
                                        configResponseEntit.totalAmount = response.totalAmount;
                                        configResponseEntit.paymentAmount = response.paymentAmount;
                                        configResponseEntit.deductAmount = response.deductAmount;
                                        configResponseEntit.surplusValidTime = response.surplusValidTime;
                                        configResponseEntit.orderDescribe = response.orderDescribe;
                                        configResponseEntit.paramMap = response.paramMap;
                                        // An empty rechargeId means nothing is left to pay online,
                                        // so the flow goes straight to the order list.
                                        if (TextUtils.isEmpty(response.rechargeId)) {
                                            skip();
                                        } else {
                                            // The payment data is also kept as the title bar's
                                            // tag.
                                            title_bar.setTag(configResponseEntit);
                                            switch (finalPayType) {
                                                case 1:
                                                    startActivity(new Intent(ConfigOrderActivity.this, AliPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                                    break;
                                                case 2:
                                                    startActivity(new Intent(ConfigOrderActivity.this, WeixinPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                                    break;
                                                // Code 4 is balance-only payment, which needs no
                                                // payment screen.
                                                case 4:
                                                    skip();
                                                    break;
                                                case 5:
                                                    // The code 5 screen receives the reply's url instead
                                                    // of the configured entity.
                                                    startActivity(new Intent(ConfigOrderActivity.this, BestPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", response.url));
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Handles both event types in one subscriber; any other event type is ignored.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if (event instanceof AddressEntity) {
            AddressEntity entity = (AddressEntity) event;
            // An address with no province name and a province id of 0 is treated as a request to
            // reload the list instead of an address to show.
            if (entity.provinceName == null && entity.provinceId == 0) {
                getAddressList();
            } else {
                changeAddressView(entity);
            }

        } else {
            if (event instanceof OrderDiscountEvent) {
                mListDiscount = ((OrderDiscountEvent) event).list;
            }
        }
    }

    /**
     * Fetches the first page of up to 10 addresses and shows the default one, or else the first
     * one.
     */
    public void getAddressList() {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("currentPage",1)
                .addParam("customerId",CommonUtils.getWinCustomerId())
                .addParam("limit",10)
                .create2(CommonConstant.yAddressList);
        OkHttpUtils
                .post()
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
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            if (base.getSuccess() == 0){
                            ToastUtil.showToast(base.getMessage() + "");
                            }else {
                                base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<AddressResponse>>() {}.getType());
                                AddressResponse response = (AddressResponse) base.getData();
                                if (response == null) {
                                    ToastUtil.showToast(base.getMessage() + "");
                                } else {
                                    List<AddressEntity> res = response.list;
                                    if (res != null && res.size() > 0) {
                                        // The first entry is kept as a fallback until a default is
                                        // found. For example, in the list A(isDefault 0), B(1),
                                        // C(1), A is taken first and then B replaces it, and the
                                        // loop stops.
                                        for (int i = 0; i < res.size(); i++) {
                                            AddressEntity innerAddress = res.get(i);
                                            if (i == 0) {
                                                mAddress = innerAddress;
                                            }
                                            if (innerAddress.isDefault == 1) {
                                                mAddress = innerAddress;
                                                break;
                                            }
                                        }
                                    }
                                    // If the list is empty, mAddress keeps its previous value and
                                    // the block is redrawn with it.
                                    changeAddressView(mAddress);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Redraws the address block and makes it open either address creation or address selection.
     */
    private void changeAddressView(AddressEntity address) {
        this.mAddress = address;
        // The old content must be cleared first, because each inflate below attaches a new layout
        // to linear_address.
        linear_address.removeAllViews();
        if (address == null) {
            // With attachToRoot true, inflate returns linear_address itself, so the click listener
            // covers the whole block.
            addressView = LayoutInflater.from(this).inflate(R.layout.config_order_address1, linear_address, true);
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        startActivity(new Intent(ConfigOrderActivity.this, AddressEditActivity.class)
                                .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", AddressEditActivity.operateChoose));
                }
            });
        } else {
            // Shows name, phone and the concatenated province, city, district and street; tapping
            // opens the address manager to choose another.
            addressView = LayoutInflater.from(this).inflate(R.layout.config_order_address2, linear_address, true);
            ((TextView) addressView.findViewById(R.id.tv_address_name)).setText(address.recipientName + "");
            ((TextView) addressView.findViewById(R.id.tv_address_phone)).setText(address.recipientPhone + "");
            ((TextView) addressView.findViewById(R.id.tv_address_detail)).setText(address.provinceName + address.cityName +
                    address.districtName + address.recipientAddress);
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        startActivity(new Intent(ConfigOrderActivity.this, AddressManagerActivity.class)
                                .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", AddressManagerActivity.operateChoose));
                }
            });
        }
    }

    /**
     * 点击重新获取数据
     * @param bt_refresh
     */
    @Override
    public void click(Button bt_refresh) {
        // Retries whichever startup request last reported failure through netErrFrom.
        if(netErrFrom == 1){
            mOrderMoneyHttpHelper.httpPost();
        } else if (netErrFrom == 2) {
            request();
        }
    }

    /**
     * 网络错误重试
     */
    private void showNoDataView() {
        // Shows the shared empty-data view with a retry button whose press arrives in click().
        String data = "获取数据失败";
        showEmptyDataNoBars(R.mipmap.place_holder2,data,"点击重试",true,this);
    }


    /**
     * Turns payment-result broadcasts into a toast and navigation. For each of the three actions,
     * code 1 goes to skip() and every other code goes to skipRepay().
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {//微信回调
                // A broadcast without a code reads as 0 and is treated as a failed payment.
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    default:

                        skipRepay();
                        break;

                }
            } else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {//支付宝回调
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 2:
                        // Code 2 shows a pending message but still leads to the repay list.
                        ToastUtil.showToast("支付结果确认中");

                        skipRepay();
                        break;
                    default:


                        skipRepay();
                        break;
                }
            } else if ("com.example.taojinzi_seller.unionpay.receive.message.action".equals(intent.getAction())) {//云闪付回调
                int code = intent.getIntExtra("code", 0);
                switch (code) {
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 2:
                        ToastUtil.showToast("用户取消支付");
                        skipRepay();
                        break;
                    default:

                        skipRepay();
                        break;
                }

            }
        }
    }

    /**
     * 注册广播接收器
     */
    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // Passing the permission limits delivery to senders that hold
        // CommonConstant.payResultPermission.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    /**
     * Closes the other activities except the main one, then opens the order list with extra 1;
     * skipRepay does the same with 0.
     */
    private void skip() {
        ActivityUtil.finishAllExceptMain();
        Intent intent = new Intent(this, OrderListActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 1);
        startActivity(intent);
    }


    private void skipRepay() {
        ActivityUtil.finishAllExceptMain();
        Intent intent = new Intent(this, OrderListActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", 0);
        startActivity(intent);
    }


    /**
     * Undoes the EventBus and receiver registrations made during creation.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            // Nulling the field after unregistering keeps a second call from unregistering the
            // same receiver again.
            if (mMessageReceiver != null) {

                // unregisterReceiver throws if the receiver is not registered; the surrounding
                // catch absorbs that.
                unregisterReceiver(mMessageReceiver);
                mMessageReceiver = null;
            }
        } catch (Exception e) {

        }

    }
}
