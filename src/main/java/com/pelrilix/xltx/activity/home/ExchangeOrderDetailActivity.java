/*
 * Shows the detail of one exchange order, fetched by its parent and child order ids, and offers
 * the actions that the order's state allows. Each onResume posts the detail request. A successful
 * reply fills the header and product rows through initView and the action area through
 * initButtons, and the reply is kept in mOrderDetailResponse. Every action asks for confirmation
 * in a dialog, then onderOperate posts a state change. On success, a delete leaves the screen and
 * any other action reloads the detail. A list with more than three products is shrunk by the
 * height of the extra rows, with a toggle that switches between the two heights.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.order.OrderRepayActivity;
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
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class ExchangeOrderDetailActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate through the generated binder, which
     * requires each id to exist in the layout.
     */
    @Bind(R.id.tv_order_state)
    TextView tv_order_state;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.linear_list)
    LinearLayout linear_list;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.linear_more)
    LinearLayout linear_more;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.linear_button)
    LinearLayout linear_button;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.iv_shop)
    ImageView iv_shop;

    /**
     * Arrow icon currently drawn to the right of tv_more. A new one is loaded on every toggle.
     */
    Drawable drawable;

    /**
     * Full measured height of linear_list in pixels. It stays 0 until the first long list is laid
     * out, and the first measurement is then reused by every later reload.
     */
    int linearListHeight;

    /**
     * Last detail reply that was shown. It is written only when a reply with non-null data
     * arrives.
     */
    private OrderDetailResponse mOrderDetailResponse;

    /**
     * Order ids read from the launching intent. Both are sent with every detail request.
     */
    private String parentOrderId, childOrderId;

    /**
     * The order of steps matters: the layout must be set before ButterKnife.bind, and bind must
     * run before init touches tv_delete.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_order_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        init();
    }


    /**
     * Reads both ids from the intent extras and hides the delete link. initButtons shows the link
     * again only for states 3 to 5.
     */
    private void init() {
        parentOrderId = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        childOrderId = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2");
        tv_delete.setVisibility(View.GONE);
    }


    /**
     * Reloads the detail every time the screen comes to the front, so returning from
     * OrderRepayActivity shows the order's current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        httpPost();
    }

    /**
     * Posts the detail query with the customer id and both order ids, tagged with this activity. A
     * progress dialog is shown first, and both callbacks dismiss it.
     */
    private void httpPost() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(new JPHRequestBase()
                        .addParam("customerId", CommonUtils.getWinCustomerId())
                        .addParam("parentOrderId", parentOrderId)
                        .addParam("childOrderId", childOrderId)
                        .create2(CommonConstant.yMallOrderDetails))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e) {
                        // A network error dismisses the progress dialog and shows a toast; the views
                        // keep their previous content.
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    // The body is parsed twice. The first parse uses an untyped payload to read
                    // only the success flag and the message. The second parse uses
                    // OrderDetailResponse as the payload and happens only when the flag is
                    // nonzero. A zero flag or null data just shows the server message as a toast.
                    // An exception from parsing or from filling the views is printed and not
                    // rethrown.
                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();
                        try {
                            JPHResponseBase<Object> jph = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (jph.getSuccess() == 0) {
                                ToastUtil.showToast(jph.getMessage() + "");
                            } else {
                                JPHResponseBase<OrderDetailResponse> detailBase = new Gson().fromJson(response, new TypeToken<JPHResponseBase<OrderDetailResponse>>() {
                                }.getType());
                                OrderDetailResponse orderDetailResponse = detailBase.getData();
                                if (orderDetailResponse == null) {
                                    ToastUtil.showToast(detailBase.getMessage() + "");
                                } else {
                                    // initView runs before initButtons, and both receive the same
                                    // stored reply.
                                    mOrderDetailResponse = orderDetailResponse;
                                    initView(mOrderDetailResponse);
                                    initButtons(mOrderDetailResponse);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills the header from the reply and rebuilds one row per product. Amounts use two decimals,
     * so a payAmount of 12.5 shows as LYC:12.50. The address is the province, city, district and
     * street joined with no separator.
     */
    private void initView(final OrderDetailResponse orderDetailResponse) {
        tv_order_state.setText(orderDetailResponse.stateValue);
        tv_order_number.setText("订单编号:" + orderDetailResponse.childOrderId);
        tv_name.setText(orderDetailResponse.recipientName + "       " + orderDetailResponse.recipientPhone);
        tv_address.setText(orderDetailResponse.recipientProvinceName + orderDetailResponse.recipientCityName + orderDetailResponse.recipientDistrictName + orderDetailResponse.recipientAddress);
        tv_shop_name.setText(orderDetailResponse.shopName);
        ImageLoader.loadWithFit(this, orderDetailResponse.shopLogo, iv_shop);
        tv_pay.setText(String.format("LYC:%.2f", orderDetailResponse.payAmount));

        LayoutInflater inflater = LayoutInflater.from(this);
        View itemView = null;
        // Old rows are removed first, because every reload calls this again and would otherwise
        // append a second copy of the list.
        linear_list.removeAllViews();
        for (int i = 0; i < orderDetailResponse.productList.size(); i++) {
            final OrderDetailProductEntity entity = orderDetailResponse.productList.get(i);
            // The row is inflated with linear_list as the parent but not attached. Its layout
            // params are therefore LinearLayout params carrying the height declared in the item
            // layout, and that height is read below.
            itemView = inflater.inflate(R.layout.adapter_exchange_item_order_detail_product, linear_list, false);
            ((TextView) itemView.findViewById(R.id.text_view1)).setText(entity.productName + "");
            ((TextView) itemView.findViewById(R.id.text_view2)).setText("x" + entity.productNumber);
            ((TextView) itemView.findViewById(R.id.text_unit_price)).setText(entity.sku);
            ((TextView) itemView.findViewById(R.id.text_view3)).setText(String.format("LYC:%.2f", entity.productPrice));
            ImageView iv_produc = (ImageView) itemView.findViewById(R.id.iv_produc);
            ImageLoader.loadWithFit(this, entity.imageUrl, iv_produc);
            // Tapping a product image opens WinWorldExchangeZoneDetailsActivity with that
            // product's id.
            iv_produc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExchangeOrderDetailActivity.this, WinWorldExchangeZoneDetailsActivity.class);
                    intent.putExtra("productId", entity.productId);
                    startActivity(intent);
                }
            });
            linear_list.addView(itemView);
        }
        // Only lists longer than three rows get the collapse toggle. At this point itemView still
        // holds the last inflated row, and its declared layout height is taken as the height of
        // each hidden row.
        if (orderDetailResponse.productList.size() > 3) {
            final int moreItemCount = orderDetailResponse.productList.size() - 3;
            final int itemViewHeight = itemView.getLayoutParams().height;

            // The list's real height is known only after layout, so the shrinking is deferred to
            // the next global layout pass.
            ViewTreeObserver linearVto = linear_list.getViewTreeObserver();
            linearVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself straight away, so its body runs once per reload.
                    linear_list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Only the first measurement is kept, so oldlp always restores the height
                    // measured when a full list was first laid out.
                    if (linearListHeight == 0) {
                        linearListHeight = linear_list.getHeight();
                    }
                    final LinearLayout.LayoutParams oldlp = new LinearLayout.LayoutParams(linear_list.getLayoutParams().width, linearListHeight);
                    // With 5 products, moreItemCount is 2. If the full list measures 500 px and a
                    // row is 100 px, the collapsed height is 500 - 2 * 100 = 300 px, which is room
                    // for three rows.
                    final LinearLayout.LayoutParams newlp = new LinearLayout.LayoutParams(linear_list.getLayoutParams().width, linearListHeight - moreItemCount * itemViewHeight);
                    linear_list.setLayoutParams(newlp);

                    // text1 is both the label and the state marker. The click handler compares
                    // tv_more's text with it to tell whether the list is currently collapsed.
                    final String text1 = "还有" + moreItemCount + "件";
                    tv_more.setText(text1);
                    linear_more.setVisibility(View.VISIBLE);
                    drawable = getResources().getDrawable(R.mipmap.down_line_arrow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                    tv_more.setCompoundDrawables(null, null, drawable, null);   //设置图片在文字右边显示
                    // Each click swaps between two states. One is the full height with an up arrow
                    // and the label 收起. The other is the collapsed height with a down arrow and
                    // text1.
                    linear_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tv_more.getText().toString().equals(text1)) {
                                drawable = getResources().getDrawable(R.mipmap.up_line_arrow);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                                tv_more.setCompoundDrawables(null, null, drawable, null);
                                tv_more.setText("收起");
                                linear_list.setLayoutParams(oldlp);
                            } else {
                                drawable = getResources().getDrawable(R.mipmap.down_line_arrow);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                                tv_more.setCompoundDrawables(null, null, drawable, null);
                                tv_more.setText(text1);
                                linear_list.setLayoutParams(newlp);
                            }
                        }
                    });
                }
            });
        } else {
            // Three rows or fewer are shown in full, with no toggle.
            linear_more.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the action area from response.state. Depending on the state, the switch either adds
     * buttons to linear_button or reveals tv_delete. Each dialog's OK calls onderOperate with a
     * code: 2 to cancel, 1 to confirm receipt, 3 to delete. Any state outside 1 to 5 leaves the
     * area empty.
     */
    private void initButtons(final OrderDetailResponse response) {
        // Cleared first so that a reload after an action does not stack the buttons of the
        // previous state on top of the new ones.
        linear_button.removeAllViews();
        switch (response.state) {
            // State 1 gets two buttons: a grey outlined cancel button, and a bold pay button
            // placed 10 dp to its right.
            case 1:
                //取消订单
                TextView textView = new TextView(this);
                textView.setText("取消订单");
                LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView, tvLp);
                // Kept in a local because, inside the anonymous listener, this refers to the
                // listener rather than the activity.
                final ExchangeOrderDetailActivity activity = this;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's message, OK and cancel views are found by id in
                        // dialog_item_common. OK sends the action before closing the dialog, and
                        // cancel only closes it.
                        final BlurringDialog dialog = new BlurringDialog(activity, R.layout.dialog_item_common);
                        TextView tV_content = (TextView) dialog.getContentView().findViewById(R.id.text);
                        tV_content.setText("确定取消订单吗？");
                        TextView tv_ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(2, response.parentOrderId, response.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView tv_cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                TextView textView1 = new TextView(this);
                textView1.setText("付款");
                LinearLayout.LayoutParams tvLp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvLp1.leftMargin = DisplayUtil.dip2px(10);
                textView1.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView1.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView1.setTextColor(getResources().getColor(R.color.x_back_color));
                textView1.getPaint().setFakeBoldText(true);
                linear_button.addView(textView1, tvLp1);
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay copies the amounts from this reply into a RepayOrderPassEntity and
                        // starts OrderRepayActivity with it. It uses the same extra key from which
                        // this screen reads its parent order id.
                        RepayOrderPassEntity repayOrderPassEntity = new RepayOrderPassEntity();
                        repayOrderPassEntity.parentOrderId = response.parentOrderId;
                        repayOrderPassEntity.totalAmount = response.totalAmount;
                        repayOrderPassEntity.accountPayment = response.accountPayment;
                        repayOrderPassEntity.postage = response.postage;
                        repayOrderPassEntity.alreadyPaid = response.alreadyPaid;
                        repayOrderPassEntity.payAmount = response.payAmount;
                        repayOrderPassEntity.accountDeduct = response.accountDeduct;
                        repayOrderPassEntity.couponPayment = response.couponPayment;
                        startActivity(new Intent(activity, OrderRepayActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", repayOrderPassEntity));
                    }
                });
                break;
            // State 2 offers only a confirm-receipt button, which sends code 1 after confirmation.
            case 2:
                //确认收货
                TextView textView2 = new TextView(this);
                textView2.setText("确认收货");
                LinearLayout.LayoutParams tvLp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tvLp2.leftMargin = DisplayUtil.dip2px(10);
                textView2.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView2.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView2.setTextColor(getResources().getColor(R.color.x_back_color));
                textView2.getPaint().setFakeBoldText(true);
                linear_button.addView(textView2, tvLp2);
                final ExchangeOrderDetailActivity activity1 = this;
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity1, R.layout.dialog_item_common);
                        TextView tV_content = (TextView) dialog.getContentView().findViewById(R.id.text);
                        tV_content.setText("确定已经收到商品？");
                        TextView tv_ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(1, response.parentOrderId, response.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView tv_cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                break;
            // For state 3, the delete link already in the layout is shown instead of a built
            // button. Confirming sends code 3.
            case 3:
                //删除订单
                tv_delete.setVisibility(View.VISIBLE);
                final ExchangeOrderDetailActivity activity2 = this;
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity2, R.layout.dialog_item_common);
                        TextView tV_content = (TextView) dialog.getContentView().findViewById(R.id.text);
                        tV_content.setText("确定删除订单？");
                        TextView tv_ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(3, response.parentOrderId, response.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView tv_cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                break;
            // State 4 repeats the state 3 delete flow, including code 3.
            case 4:
                //删除订单
                tv_delete.setVisibility(View.VISIBLE);
                final ExchangeOrderDetailActivity activity3 = this;
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity3, R.layout.dialog_item_common);
                        TextView tV_content = (TextView) dialog.getContentView().findViewById(R.id.text);
                        tV_content.setText("确定删除订单？");
                        TextView tv_ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(3, response.parentOrderId, response.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView tv_cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                break;
            // State 5 repeats the state 3 delete flow as well.
            case 5:
                tv_delete.setVisibility(View.VISIBLE);
                //删除订单
                final ExchangeOrderDetailActivity activity4 = this;
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(activity4, R.layout.dialog_item_common);
                        TextView tV_content = (TextView) dialog.getContentView().findViewById(R.id.text);
                        tV_content.setText("确定删除订单？");
                        TextView tv_ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onderOperate(3, response.parentOrderId, response.childOrderId);
                                dialog.cancel();
                            }
                        });
                        TextView tv_cancle = (TextView) dialog.getContentView().findViewById(R.id.cancle);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                });
                break;
        }

    }

    /**
     * Posts an order change with the customer id, both order ids and the action code, to the same
     * base URL the detail query uses. The codes come from the dialogs built in initButtons: 1
     * confirms receipt, 2 cancels, 3 deletes.
     */
    private void onderOperate(final int state, String parentOrderId, String childOrderId) {
        showProgressDialog();
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("childOrderId", childOrderId)
                .addParam("parentOrderId", parentOrderId)
                .addParam("state", state)
                .create2(CommonConstant.yMallOrderDetele);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, final Exception e) {
                        // An error dismisses the progress dialog and shows a toast.
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    // Only the success flag and message are parsed, because the reply's data is
                    // not used here. A zero flag shows the message as a toast.
                    @Override
                    public void onResponse(String response) {
                        cancleProgressDialog();
                        try {
                            JPHResponseBase<Object> jph = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            if (jph.getSuccess() == 0) {
                                ToastUtil.showToast(jph.getMessage() + "");
                            } else {
                                // After a delete (code 3), the screen closes through
                                // onBackPressed. After any other action httpPost runs again, which
                                // redraws the views and rebuilds the buttons for the new state.
                                if (state == 3) {
                                    onBackPressed();
                                } else {
                                    httpPost();
                                }
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is only printed, and no toast is
                            // shown.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
