/*
 * Shows one order's details and the actions its state allows. onCreate binds the views and reads
 * the parent and child order ids from the launching intent. Every onResume posts those ids to the
 * order-details action; a successful reply is stored and passed first to initView, which fills the
 * header and builds one row per product, then to initButtons, which chooses the bottom actions
 * from the numeric state. A confirmed action goes through onderOperate, which posts an operation
 * code and then either fetches the details again or leaves the screen after a delete. Rows beyond
 * the third sit behind a collapse toggle whose heights are measured after layout.
 */
package com.pelrilix.xltx.activity.order;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldGoodsDetailsActivity;
import com.pelrilix.xltx.activity.my.WinWorldTourismCommentsActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.BlurringDialog;
import com.pelrilix.xltx.model.OrderDetailProductEntity;
import com.pelrilix.xltx.model.OrderDetailResponse;
import com.pelrilix.xltx.model.RepayOrderPassEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 订单详情Activity
 */


public class OrderDetailActivity extends BaseActivity {
    @Bind(R.id.tv_order_state)
    TextView     tv_order_state;     //订单状态
    @Bind(R.id.tv_order_number)
    TextView     tv_order_number;     //订单编号
    @Bind(R.id.tv_name)
    TextView     tv_name;     //收货人名/电话
    @Bind(R.id.tv_address)
    TextView     tv_address;     //收货人地址
    @Bind(R.id.tv_shop_name)
    TextView     tv_shop_name;     //供应商
    @Bind(R.id.linear_list)
    LinearLayout linear_list;     //商品列表
    @Bind(R.id.tv_more)
    TextView     tv_more;     //收起商品更多
    @Bind(R.id.linear_more)
    LinearLayout linear_more;     //商品列表更多
    @Bind(R.id.tv_pay)
    TextView     tv_pay;     //实付款
    @Bind(R.id.tv_order_time)
    TextView     tv_order_time;     //下单时间
    @Bind(R.id.linear_button)
    LinearLayout linear_button;     //按钮栏
    @Bind(R.id.tv_delete)
    TextView     tv_delete;     //删除按钮
    @Bind(R.id.iv_shop)
    ImageView    iv_shop;    //商家头像
    RelativeLayout   layoutEvaluation; //评价
    /**
     * Holds whichever arrow was last put on tv_more. It is replaced each time the collapse bar is
     * set up or toggled.
     */
    Drawable         drawable;
    /**
     * Read from the intent in init and sent with every details request. The operation buttons use
     * the ids from the response instead.
     */
    private String               parentOrderId; //订单编号
    private String               childOrderId;  //订单编号
    /**
     * Holds the last response that carried data. It is overwritten on each successful fetch, and a
     * failed fetch leaves it unchanged.
     */
    private OrderDetailResponse  mOrderDetailResponse;//订单详情响应
    /**
     * The full, expanded height of the product list. It is measured only while it is still 0 and
     * then kept, so a later measurement of the already shortened list cannot replace it.
     */
    int linearListHeight;//线性布局高

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_order_detail);
        super.onCreate(savedInstanceState);
        // Must come after setContentView, because binding looks up each view by id and fails if
        // one is missing.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // getStringExtra gives null when an extra is absent, and the field then keeps that null
        // into the request.
        parentOrderId = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        childOrderId = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2");
        // Stays hidden until initButtons shows it for states 3, 4 and 5.
        tv_delete.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only on create, means the details and buttons are reloaded
        // when the user comes back from the repay or comments screen.
        httpPost();
    }

    /**
     * 订单详情HTTP协议的请求和响应
     */
    private void httpPost() {
        // Both callbacks dismiss this dialog. On a network failure onError also shows a message,
        // and the previous content stays on screen.
        showProgressDialog();
        // The request carries the customer id and both order ids, built by create2 with the
        // order-details action. tag(this) ties the call to this activity.
        OkHttpUtils.post().tag(this).
                url(CommonConstant.baseUrl).
                params(new JPHRequestBase().addParam("customerId", CommonUtils.getWinCustomerId()).
                        addParam("parentOrderId", parentOrderId).addParam("childOrderId", childOrderId).
                        create2(CommonConstant.yMallOrderDetails)).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    // The reply is parsed twice. The first parse, with Object data, only reads the
                    // success flag and message, so a failure reply whose data does not fit
                    // OrderDetailResponse still shows its message. The typed parse happens only on
                    // success.
                    JPHResponseBase responseBase = new Gson().
                            fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    // A success value of 0 means failure: the server message is shown and the
                    // views keep their current content.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        responseBase = new Gson().fromJson(result,
                                new TypeToken<JPHResponseBase<OrderDetailResponse>>() {
                                }.getType());
                        OrderDetailResponse orderDetailResponse = (OrderDetailResponse)responseBase.getData();
                        // A success reply with no data is treated like a failure and shows the
                        // message.
                        if (orderDetailResponse == null) {
                            ToastUtil.showToast("" + responseBase.getMessage());
                        } else {
                            mOrderDetailResponse = orderDetailResponse;
                            // initView runs before initButtons, and both read the same stored
                            // response.
                            initView(mOrderDetailResponse);
                            initButtons(mOrderDetailResponse);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view error is only printed. The dialog was already dismissed
                    // above, so the screen just keeps what it showed before.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 设置具体视图
     *
     * @param orderDetailResponse 订单实体类
     */
    private void initView(OrderDetailResponse orderDetailResponse) {
        tv_order_state.setText(orderDetailResponse.stateValue);
        tv_order_number.setText("订单编号:" + orderDetailResponse.childOrderId);
        // Name and phone share one view, separated by a fixed run of spaces.
        tv_name.setText(orderDetailResponse.recipientName +
                "       " + orderDetailResponse.recipientPhone);
        // The four address parts are joined with no separator. A null part is written out as the
        // text "null" by Java string concatenation.
        tv_address.setText(orderDetailResponse.recipientProvinceName +
                orderDetailResponse.recipientCityName +
                orderDetailResponse.recipientDistrictName +
                orderDetailResponse.recipientAddress);
        tv_shop_name.setText(orderDetailResponse.shopName);
        ImageLoader.loadWithFit(this, orderDetailResponse.shopLogo,
                iv_shop);
        // payAmount must be a floating-point value for %.2f. For example, 12.5 is shown as ￥12.50.
        tv_pay.setText(String.format("￥%.2f", orderDetailResponse.payAmount));
        // createTime is divided by 1000 before DateUtil.stamp2string formats it with sdf8.
        tv_order_time.setText(DateUtil.stamp2string(orderDetailResponse.createTime / 1000L, DateUtil.sdf8));
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Declared outside the loop so that, after the loop, it still holds the last row, whose
        // height the collapse logic reads.
        View child = null;
        // Clears the rows from the previous fetch, so each resume does not add the products again.
        linear_list.removeAllViews();
        for (int i = 0; i < orderDetailResponse.productList.size(); i++) {
            // Declared final so that the click listeners below capture this row's entity and not a
            // later one.
            final OrderDetailProductEntity orderDetailProductEntity = orderDetailResponse.productList.get(i);
            // Inflating with linear_list as parent but without attaching gives the row its layout
            // params from the row layout. addView at the end of the loop then adds it.
            child = layoutInflater.inflate(R.layout.adapter_item_order_detail_product, linear_list,
                    false);
            TextView textView1 = (TextView) child.findViewById(R.id.text_view1); //商品名称
            textView1.setText("" + orderDetailProductEntity.productName);
            TextView textView2 = (TextView) child.findViewById(R.id.text_view2); //商品数量
            textView2.setText("x" +orderDetailProductEntity.productNumber);
            TextView textUnitPrice = (TextView) child.findViewById(R.id.text_unit_price);//规格
            textUnitPrice.setText(orderDetailProductEntity.sku);
            TextView tvEvaluation = (TextView) child.findViewById(R.id.tv_evaluation); //评价按钮
            // Every row's evaluate button opens the same comments screen, and no product data goes
            // into the intent.
            tvEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailActivity.this,WinWorldTourismCommentsActivity.class);
                    startActivity(intent);
                }
            });
            // The line total is unit price times quantity. For example, 9.9 × 3 gives
            // 29.700000000000003, which %.2f rounds to ￥29.70.
            TextView textView = (TextView) child.findViewById(R.id.tv_amount);
            // The line total uses the same %.2f formatting as the unit price.
            textView.setText(String.format("￥%.2f", orderDetailProductEntity.productPrice*orderDetailProductEntity.productNumber));
            TextView textView3 = (TextView) child.findViewById(R.id.text_view3); //商品单价
            textView3.setText(String.format("￥%.2f", orderDetailProductEntity.productPrice));
            ImageView iv_produc = (ImageView) child.findViewById(R.id.iv_produc);   //商品图标
            ImageLoader.loadWithFit(this, orderDetailProductEntity.imageUrl, iv_produc);
            iv_produc.setOnClickListener(new View.OnClickListener() {   //跳转到商品详情页
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailActivity.this,
                            WinWorldGoodsDetailsActivity.class);
                    // The product id of this row's entity goes to the goods details screen under
                    // "productId".
                    intent.putExtra("productId",orderDetailProductEntity.productId);
                    startActivity(intent);
                }
            });
            linear_list.addView(child);
        }
        //收起商品更多的显示
        final int height = 3;
        // Three rows stay visible. With three or fewer products the more bar is hidden and the
        // list keeps its full height.
        if (orderDetailResponse.productList.size() > height) {
            // For example, 5 products give 2 hidden rows.
            final int moreItemCount = orderDetailResponse.productList.size() - height; //收起时隐藏的商品数量
            // The last row's layout height is used as the height of every row. This line is
            // reached only with more than three products, so child is not null here.
            final int itemViewHeight = child.getLayoutParams().height;
            ViewTreeObserver linearVto = linear_list.getViewTreeObserver();
            // The list's real height exists only after layout, so the resizing waits for the
            // global layout callback.
            linearVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed on its first call so it runs once per registration.
                    // Otherwise the setLayoutParams below would start another layout pass, and the
                    // list would shrink again on each pass.
                    linear_list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The height is cached so that a fetch after resume, when the list is already
                    // shortened, does not take the collapsed height as the full one.
                    if (linearListHeight == 0) {
                        linearListHeight = linear_list.getHeight();
                    }
                    LinearLayout.LayoutParams oldlp = new LinearLayout.LayoutParams
                            (linear_list.getLayoutParams().width,
                                    linearListHeight);
                    // The collapsed height removes the hidden rows. For example, a 1000 px list
                    // with 200 px rows and 2 hidden rows becomes 1000 - 400 = 600 px, which shows
                    // three rows.
                    LinearLayout.LayoutParams newlp = new LinearLayout.LayoutParams
                            (linear_list.getLayoutParams().width,
                                    linearListHeight - (itemViewHeight * moreItemCount));
                    // The list starts collapsed.
                    linear_list.setLayoutParams(newlp);
                    // text1 is the label for the collapsed state, and the click handler compares
                    // the current label with it to tell which state is showing.
                    final String text1 = "还有" + moreItemCount + "件";
                    tv_more.setText(text1);
                    linear_more.setVisibility(View.VISIBLE);
                    //设置向下箭头
                    drawable = getResources().getDrawable(R.mipmap.down_line_arrow);
                    // setCompoundDrawables does not size the drawable, so its bounds are set from
                    // its minimum size first. A down arrow marks the collapsed state.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    tv_more.setCompoundDrawables(null, null, drawable, null);
                    linear_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A label equal to text1 means the list is collapsed, so the click
                            // expands it with oldlp and shows the up arrow. Any other label
                            // collapses it again with newlp.
                            if (tv_more.getText().toString().equals(text1)) {
                                //设置向上箭头
                                drawable = getResources().getDrawable(R.mipmap.up_line_arrow);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                                tv_more.setCompoundDrawables(null, null, drawable, null);
                                tv_more.setText("收起");
                                linear_list.setLayoutParams(oldlp);
                            } else {
                                //设置向下箭头
                                drawable = getResources().getDrawable(R.mipmap.down_line_arrow);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight());
                                tv_more.setCompoundDrawables(null, null, drawable, null);
                                tv_more.setText(text1);
                                linear_list.setLayoutParams(newlp);
                            }
                        }
                    });
                }
            });
        } else {
            // With three or fewer products no toggle is set up.
            linear_more.setVisibility(View.GONE);
        }
    }
    /**
     * 设置底部按钮
     * @param orderDetailResponse 订单实体类
     */
    private void initButtons(final OrderDetailResponse orderDetailResponse) {
        // Clears the buttons from any earlier fetch so they are not added twice.
        linear_button.removeAllViews();
        // The state code chooses the actions. State 1 gets cancel and pay, state 2 gets confirm
        // receipt, and states 3 to 5 show the delete button. Any other value leaves the bar empty.
        switch (orderDetailResponse.state) {
            case 1: //待支付
            {
                // Keeps the activity as the context for the dialog and intent built inside the
                // listeners.
                final OrderDetailActivity activity = this;
                TextView textView = new TextView(OrderDetailActivity.this);
                textView.setText("取消订单");
                LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10),
                        DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView, tvLp);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity,
                                R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定取消订单吗？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling sends operation code 2 with the ids from the
                                // response.
                                onderOperate(2, orderDetailResponse.parentOrderId, orderDetailResponse.childOrderId);
                                // The dialog closes as soon as the request starts, not when the
                                // reply arrives.
                                dialog.cancel();
                            }
                        });
                        TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                TextView textView1 = new TextView(OrderDetailActivity.this);
                textView1.setText("付款");
                LinearLayout.LayoutParams tvLp1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the pay button gets a left margin, which keeps it 10dp away from the cancel
                // button.
                tvLp1.leftMargin = DisplayUtil.dip2px(10);
                textView1.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10),
                        DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView1.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView1.setTextColor(getResources().getColor(R.color.x_back_color));
                textView1.getPaint().setFakeBoldText(true);
                linear_button.addView(textView1, tvLp1);
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the amounts from the response into the entity sent to the repay
                        // screen. putExtra with an object accepts it only as Serializable or
                        // Parcelable.
                        RepayOrderPassEntity repayOrderPassEntity = new RepayOrderPassEntity();
                        repayOrderPassEntity.parentOrderId = orderDetailResponse.parentOrderId;
                        repayOrderPassEntity.totalAmount = orderDetailResponse.totalAmount;
                        repayOrderPassEntity.accountPayment = orderDetailResponse.accountPayment;
                        repayOrderPassEntity.postage = orderDetailResponse.postage;
                        repayOrderPassEntity.alreadyPaid = orderDetailResponse.alreadyPaid;
                        repayOrderPassEntity.payAmount = orderDetailResponse.payAmount;
                        repayOrderPassEntity.accountDeduct = orderDetailResponse.accountDeduct;
                        repayOrderPassEntity.couponPayment = orderDetailResponse.couponPayment;
                        // When the user comes back from the repay screen, onResume fetches the
                        // order again.
                        startActivity(new Intent(activity, OrderRepayActivity.class).putExtra(
                                "com.example.taojinzi_seller.EXTRA_POST_DATA1", repayOrderPassEntity));
                    }
                });
            }
            break;
            case 2:                 //待收货
            {
                final OrderDetailActivity activity = this;
                TextView textView = new TextView(OrderDetailActivity.this);
                textView.setText("确认收货");
                LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tvLp.leftMargin = DisplayUtil.dip2px(10);
                textView.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10),
                        DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView.setTextColor(getResources().getColor(R.color.x_back_color));
                textView.getPaint().setFakeBoldText(true);
                linear_button.addView(textView, tvLp);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity,
                                R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定已经收到商品？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming receipt sends operation code 1.
                                onderOperate(1, orderDetailResponse.parentOrderId, orderDetailResponse.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
            }
            break;
            case 3:
            {
                // States 3, 4 and 5 behave the same. They show the delete button, whose
                // confirmation sends operation code 3, and after success the screen closes.
                tv_delete.setVisibility(View.VISIBLE);
                final OrderDetailActivity activity = this;
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity,
                                R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(3, orderDetailResponse.parentOrderId, orderDetailResponse.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
            }
            break;
            case 4:
            {
                // Same delete flow as state 3.
                tv_delete.setVisibility(View.VISIBLE);
                final OrderDetailActivity activity = this;
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity,
                                R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(3, orderDetailResponse.parentOrderId, orderDetailResponse.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
            }
            break;
            case 5:
            {
                // Same delete flow as state 3.
                tv_delete.setVisibility(View.VISIBLE);
                final OrderDetailActivity activity = this;
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity,
                                R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(3, orderDetailResponse.parentOrderId, orderDetailResponse.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
            }
            break;
        }
    }
    /**
     * 订单操作HTTP协议的请求和响应
     * @param state 操作类型，3为删除订单
     * @param parentOrderId 父订单编号
     * @param childOrderId 子订单编号
     */
    private void onderOperate(final int state, String parentOrderId, String childOrderId) {
        // The parameters hide the fields of the same names, so the ids passed in, taken from the
        // response, are the ones sent.
        showProgressDialog();
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // Every operation code is sent with the same action constant; only the state parameter
        // tells which operation is meant.
        jphRequestBase.addParam("customerId",
                CommonUtils.getWinCustomerId()).
                addParam("childOrderId", childOrderId).
                addParam("parentOrderId", parentOrderId).
                addParam("state", state).
                create2(CommonConstant.yMallOrderDetele);
        OkHttpUtils.post().tag(this).
                url(CommonConstant.baseUrl).
                params(jphRequestBase).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                cancleProgressDialog();
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                cancleProgressDialog();
                try {
                    JPHResponseBase jphResponseBase = new Gson().
                            fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    // A success value of 0 shows the server message and leaves the order as it is
                    // shown.
                    if (jphResponseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + jphResponseBase.getMessage());
                    } else {
                        // After a delete (code 3) the order is gone, so the screen closes through
                        // onBackPressed. Codes 1 and 2 fetch the details again so the new state
                        // and its buttons appear.
                        if (state == 3) {
                            onBackPressed();
                        } else {
                            httpPost();
                        }
                    }
                } catch (Exception e) {
                    // A parse error is only printed. The dialog was already dismissed and no
                    // refresh happens.
                    e.printStackTrace();
                }
            }
        });
    }
}
