/*
 * Shows one gift bag for purchase, lets the user choose a delivery address and a payment channel,
 * places the order and hands off to the matching payment screen. onCreate reads the gift bag from
 * the intent, starts a balance request, registers a receiver for payment result broadcasts,
 * fetches the address list and fills in the product summary and price. The chosen address is held
 * in mAddress. It is set by the address list response and by AddressEntity events from EventBus,
 * and httpPost reads it when the post button is tapped. Payment screens report back by broadcast,
 * and the receiver then opens the order list with 1 after success or 0 otherwise. onDestroy undoes
 * both the EventBus and the broadcast registration.
 */
package com.pelrilix.xltx.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.pelrilix.xltx.activity.order.OrderListActivity;
import com.pelrilix.xltx.activity.order.OrderMoneyHttpHelperConfigOrder;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.CustomSpecialBackgroud;
import com.pelrilix.xltx.customui.PayStateView;
import com.pelrilix.xltx.model.AddressEntity;
import com.pelrilix.xltx.model.AddressResponse;
import com.pelrilix.xltx.model.CreateOrderResponse;
import com.pelrilix.xltx.model.OrderConfigResponseEntity;
import com.pelrilix.xltx.model.OrderDiscountEntity;
import com.pelrilix.xltx.model.OrderDiscountEvent;
import com.pelrilix.xltx.model.WinWorldGiftBagResponse;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.pay.alipay.AliPayActivity;
import com.pelrilix.xltx.pay.bestpay.BestPayActivity;
import com.pelrilix.xltx.pay.weixinpay.WeixinPayActivity;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 赢众租礼包支付页
 */
public class WinWorldGiftPayActivity extends BaseActivity implements CustomSpecialBackgroud.SpecialClickListener {
    /**
     * These fields are filled by the view binder during ButterKnife.bind in onCreate, so they are
     * null before that call.
     */
    @Bind(R.id.order_state)
    PayStateView order_state;

    @Bind(R.id.linear_list)
    LinearLayout linear_list;

    @Bind(R.id.linear_address)
    LinearLayout linear_address;

    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;

    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;

    private double totalMoney;
    private double freightMoney;
    /**
     * Set twice: from cached user data in initData2 and from the balance request's success
     * callback. Whichever runs last decides the value.
     */
    private double userMoney;
    private OrderMoneyHttpHelperConfigOrder mOrderMoneyHttpHelper;
    private int[] cartIds;
    /**
     * Records which request failed, so the retry handler in click knows what to repeat. 1 stands
     * for the balance request and is the only value this class sets.
     */
    private int netErrFrom = 1;
    /**
     * The address the order ships to; httpPost refuses to post while it is null.
     */
    private AddressEntity mAddress;
    MessageReceiver mMessageReceiver;
    View addressView;

    /**
     * The gift bag passed in by the caller. initData2 and httpPost both dereference it, so the
     * launching intent has to carry it.
     */
    WinWorldGiftBagResponse.ListBean giftBagResponse;

    private List<OrderDiscountEntity> mListDiscount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_gift_pay);
        // Has to follow setContentView so the binder finds the views in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // Paired with the unregister call in onDestroy; this is how address choices from the
        // address screens reach onEventMainThread.
        EventBus.getDefault().register(this);
        if(getIntent() != null){
            giftBagResponse = (WinWorldGiftBagResponse.ListBean) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        }
        // init starts the balance request and registers the receiver, getAddressList starts the
        // address fetch, and initData2 fills the static product part; the two requests finish
        // later on their callbacks.
        init();
        getAddressList();
        initData2();
    }

    /**
     * Inflates the summary card with no parent, appends it to the list container and shows the
     * price. For a marketPrice of 99.0 the label reads ￥99.0, because the double is concatenated
     * as is.
     */
    private void initData2() {
        View inflate = LayoutInflater.from(this).inflate(com.pelrilix.xltx.R.layout.layout_gift_pay_msg, null);
        TextView tvTitle = (TextView)inflate.findViewById(R.id.tv_title);
        TextView tvText = (TextView)inflate.findViewById(R.id.tv_text);
        tvTitle.setText(giftBagResponse.productName);
        tvText.setText(giftBagResponse.productIntroduction);
        linear_list.addView(inflate);
        tv_pay_money.setText("￥"+giftBagResponse.marketPrice);

        userMoney = CommonUtils.getWinUserData().rmb;
        totalMoney = giftBagResponse.marketPrice;
        setPayType(userMoney,totalMoney);
    }

    /**
     * Preselects WEIXIN in the pay picker, which httpPost later maps to channel code 2.
     */
    private void setPayType(double death, double totalMoney) {
        order_state.setCheckState(PayStateView.PayState.WEIXIN);
    }

    private void init() {
        order_state.setOnPayStateChangeListener(new PayStateView.OnPayStateChangeListener() {
            @Override
            public void onPayStateThread(PayStateView.PayState payState) {
            }
        });

        // On success it removes the error overlay and stores the balance. On failure it sets
        // netErrFrom to 1 and shows the retry view, whose button comes back through click.
        mOrderMoneyHttpHelper = new OrderMoneyHttpHelperConfigOrder(new OrderMoneyHttpHelperConfigOrder.OnGetDataListener() {
            @Override
            public void onGetDataSuccess(WinWorldUserInfo response) {
                WinWorldGiftPayActivity.this.cancelSpecialBackground();
                userMoney = response.rmb;
            }

            @Override
            public void onGetDataFail() {
                netErrFrom = 1;
                showNoDataView();
            }
        }, this);
        // Fires the balance request at once; its result arrives later on the listener above.
        mOrderMoneyHttpHelper.httpPost();

        registerMessageReceiver();
    }

    @OnClick({R.id.btn_post})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_post:
                httpPost();
                break;
        }
    }

    /**
     * Places an order for one unit of the gift bag. When the server returns a recharge id, it
     * opens the payment screen for the selected channel.
     */
    private void httpPost() {
        // With no address, no request is sent and no progress dialog is shown.
        if(mAddress == null){
            ToastUtil.showToast("请选择下单地址");
            return;
        }
        showProgressDialogTrans();
        JPHRequestBase mRequest = new JPHRequestBase();
        int onlinePayType=1;
        // Maps the picker state to the server's channel code: ALI gives 1, WEIXIN 2, YINLINA 5,
        // and any other state falls back to 2.
        switch ( order_state.getmSelectedPayState()){
            case ALI:
                onlinePayType=1;
                break;
            case WEIXIN:
                onlinePayType=2;
                break;
            case YINLINA:
                onlinePayType=5;
                break;
            default:
                onlinePayType=2;
                break;
        }
        // The quantity is fixed at 1, and balance and score deductions are both sent as false.
        mRequest.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("orderFrom", "2")
                .addParam("addressId", mAddress == null ? "" : mAddress.id)
                .addParam("onlinePayType", onlinePayType)
                .addParam("accountDeduct", false)
                .addParam( "productId", giftBagResponse.productId)
                .addParam("sku", giftBagResponse.sku)
                .addParam("productNumber", 1)
                .addParam("scoreDeduct", false).create2( CommonConstant.yQuickOrder);
        // Copied into a final local so the anonymous callback can switch on it.
        final int payType = onlinePayType;
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(mRequest).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("下单失败，请检查网络后重试");
            }
            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try{
                    // The response is parsed twice. The first pass uses an Object payload only to
                    // read the success flag and message; the second uses CreateOrderResponse so
                    // the data field is deserialized as that class.
                    JPHResponseBase bean = new Gson().fromJson(result,new TypeToken<JPHResponseBase<Object>>(){}.getType());
                    if(bean.getSuccess() == 0){
                        ToastUtil.showToast(""+bean.getMessage());
                    }else{
                        bean = new Gson().fromJson(result,new TypeToken<JPHResponseBase<CreateOrderResponse>>(){}.getType());
                        CreateOrderResponse temp = (CreateOrderResponse) bean.getData();
                        if(temp == null){
                            ToastUtil.showToast(""+bean.getMessage());
                        }else{
                            // Copies the order fields into the entity that the Alipay and WeChat
                            // screens receive as their extra.
                            OrderConfigResponseEntity configResponseEntit = new OrderConfigResponseEntity();
                            configResponseEntit.rechargeId = temp.rechargeId;
                            configResponseEntit.totalAmount = temp.totalAmount;
                            configResponseEntit.paymentAmount = temp.paymentAmount;
                            configResponseEntit.deductAmount = temp.deductAmount;
                            configResponseEntit.surplusValidTime = temp.surplusValidTime;
                            configResponseEntit.orderDescribe = temp.orderDescribe;
                            configResponseEntit.paramMap = temp.paramMap;
                            // 没有充值单号时直接进入订单列表，否则按支付方式跳转
                            if(TextUtils.isEmpty(temp.rechargeId)){
                                skip();
                            }else{
                                title_bar.setTag(configResponseEntit);
                                // payType is always 1, 2 or 5 here, so exactly one screen opens.
                                // For example, a YINLINA choice gives 5 and opens BestPayActivity.
                                switch (payType){
                                    case 1:
                                        startActivity(new Intent(WinWorldGiftPayActivity.this, AliPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    case 2:
                                        startActivity(new Intent(WinWorldGiftPayActivity.this, WeixinPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", configResponseEntit));
                                        break;
                                    case 5:
                                        // This channel receives only the url from the response,
                                        // not the config entity.
                                        startActivity(new Intent(WinWorldGiftPayActivity.this, BestPayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_PAY", temp.url));
                                        break;
                                }
                            }
                        }
                    }
                }catch (Exception e){
                    // A parse or cast failure is only printed, so the user gets no message and
                    // stays on this screen.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The Object parameter makes this receive every EventBus post. Only AddressEntity and
     * OrderDiscountEvent are acted on; anything else is ignored.
     */
    @Subscribe
    public void onEventMainThread(Object event) {
        if(event instanceof AddressEntity){
            AddressEntity temp = (AddressEntity) event;
            // 地址信息为空时重新拉取地址列表
            if(temp.provinceName==null && temp.provinceId==0){
                getAddressList();
            }else {
                // Any other entity becomes the order address and redraws the address card.
                changeAddressView(temp);
            }
        }else if(event instanceof OrderDiscountEvent){
            OrderDiscountEvent temp = (OrderDiscountEvent) event;
            mListDiscount = temp.list;
        }
    }
    /**
     * 获取收货人地址列表
     *
     */
    public void getAddressList() {
        JPHRequestBase mRequest = new JPHRequestBase();
        // Only the first page of up to 10 addresses is requested, and the default is looked for
        // among those.
        mRequest.addParam("currentPage", 1).addParam("customerId", CommonUtils.getWinCustomerId()).addParam("limit", 10).create2(CommonConstant.yAddressList);

        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(mRequest).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.showToast("获取地址失败，请检查网络");
                // Redraws the card with whatever address is already held. With none, it shows the
                // add-address prompt.
                changeAddressView(mAddress);
            }
            @Override
            public void onResponse(String result) {
                try{
                    JPHResponseBase bean = new Gson().fromJson(result,new TypeToken<JPHResponseBase<Object>>(){}.getType());
                    if(bean.getSuccess() == 0){
                        ToastUtil.showToast(""+bean.getMessage());
                    }else{
                        bean = new Gson().fromJson(result,new TypeToken<JPHResponseBase<AddressResponse>>(){}.getType());
                        AddressResponse temp = (AddressResponse)bean.getData();
                        if(temp == null){
                            ToastUtil.showToast(""+bean.getMessage());
                        }else{
                            List<AddressEntity> res = temp.list;
                            if(res!=null && res.size() > 0){
                                // Takes the entry flagged isDefault == 1, or the first entry if
                                // none is flagged. For entries A, B(default) and C, i=0 sets A,
                                // i=1 replaces it with B and the loop stops.
                                for(int i = 0; i < res.size(); i++){
                                    AddressEntity innerAddress = res.get(i);
                                    if(i == 0){
                                        mAddress = innerAddress;
                                    }
                                    if(innerAddress.isDefault == 1){
                                        mAddress = innerAddress;
                                        break;
                                    }
                                }
                            }
                            // Also runs when the list is empty or null. In that case any earlier
                            // mAddress is kept, and with none the add prompt appears.
                            changeAddressView(mAddress);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the address and rebuilds the card. Null shows the empty layout, which opens the
     * address editor; otherwise the filled layout shows name, phone and full address and opens the
     * address manager.
     */
    private void changeAddressView(AddressEntity address) {
        mAddress = address;
        // Needed because inflating with attachToRoot true appends to the container; without
        // clearing it, cards would pile up on each change.
        linear_address.removeAllViews();
        if(address == null){
            // Because attachToRoot is true, inflate returns linear_address itself. addressView and
            // its click listener therefore belong to the whole container, not just the inflated
            // card.
            addressView = LayoutInflater.from(this).inflate(R.layout.config_order_address1, linear_address, true);
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WinWorldGiftPayActivity.this, AddressEditActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", AddressEditActivity.operateChoose));
                }
            });
        }else{
            // The findViewById calls below search the container, which now holds only this freshly
            // inflated card.
            addressView = LayoutInflater.from(this).inflate(R.layout.config_order_address2, linear_address, true);
            ((TextView)addressView.findViewById(R.id.tv_address_name)).setText(""+address.recipientName);
            ((TextView)addressView.findViewById(R.id.tv_address_phone)).setText(""+address.recipientPhone);
            ((TextView)addressView.findViewById(R.id.tv_address_detail)).setText(address.provinceName+address.cityName+address.districtName+address.recipientAddress);
            addressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(WinWorldGiftPayActivity.this, AddressManagerActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", AddressManagerActivity.operateChoose));
                }
            });
        }
    }

    /**
     * Retry handler for the error view from showNoDataView. It repeats the balance request only
     * when that request was the one that failed.
     */
    @Override
    public void click(Button btn) {
        if(netErrFrom == 1){
            mOrderMoneyHttpHelper.httpPost();
        }
    }

    private void showNoDataView() {
        String data = "获取数据失败";
        // This activity is passed as the SpecialClickListener, which is what routes the retry
        // button to click.
        showEmptyDataNoBars(R.mipmap.ic_launcher, data, "点击重试", true, this);
    }

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.taojinzi_seller.mmpay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.alipay.receive.message.action");
        filter.addAction("com.example.taojinzi_seller.unionpay.receive.message.action");
        // Registered with a permission, so only broadcasts sent with
        // CommonConstant.payResultPermission are delivered. The matching unregister is in
        // onDestroy.
        registerReceiver(mMessageReceiver, filter, CommonConstant.payResultPermission, null);
    }

    /**
     * Turns payment result broadcasts into navigation. Code 1 means success and leads to skip.
     * Every other code, including a missing extra that defaults to 0, leads to skipRepay. The
     * three actions differ only in the toast: code 2 gets its own message for Alipay and UnionPay,
     * and no message for the first action.
     */
    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.taojinzi_seller.mmpay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code){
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
            }else if ("com.example.taojinzi_seller.alipay.receive.message.action".equals(intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code){
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
                        break;
                    case 2:
                        ToastUtil.showToast("支付结果确认中");
                        skipRepay();
                        break;
                    default:
                        skipRepay();
                        break;
                }
            }else if ("com.example.taojinzi_seller.unionpay.receive.message.action".equals( intent.getAction())) {
                int code = intent.getIntExtra("code", 0);
                switch (code){
                    case 0:
                        ToastUtil.showToast("支付失败");
                        skipRepay();
                        break;
                    case 1:
                        ToastUtil.showToast("支付成功");
                        skip();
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
     * Closes the other activities through ActivityUtil.finishAllExceptMain, then opens the order
     * list with 1. skipRepay below does the same with 0.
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
     * unregisterReceiver throws if the receiver is not registered. The try block swallows that,
     * and nulling the field stops a second attempt.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try{
            if(mMessageReceiver != null){
                unregisterReceiver(mMessageReceiver);
                mMessageReceiver = null;
            }
        }catch (Exception e){
        }
    }
}
