/*
 * Binds each order to a list row: shop name and logo, amount paid, item count, state label,
 * product thumbnails and a set of action buttons chosen by the order's state. An action button
 * opens a confirmation dialog, and confirming calls onderOperate, which posts the operation to the
 * server while a progress dialog is shown. When the server reports success, the OnSuccess callback
 * given to the constructor is called so its owner can refresh the list; on failure only a toast
 * appears. A tap on the row itself opens the detail screen for that order's parent and child ids.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.order.OrderDetailActivity;
import com.pelrilix.xltx.activity.order.OrderListFragment;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.BlurringDialog;
import com.pelrilix.xltx.model.OrderEntity;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class OrderAdapter extends BGARecyclerViewAdapter<OrderEntity> {

    /**
     * Called with 1 after the server accepts a cancel, confirm or delete, so the owner can reload
     * the orders; failed operations never reach it.
     */
    private OrderListFragment.OnSuccess onSuccess;

    public OrderAdapter(RecyclerView recyclerView, OrderListFragment.OnSuccess onSuccess) {
        super(recyclerView, R.layout.adapter_item_order);
        this.onSuccess = onSuccess;
    }

    /**
     * No child views are registered with the library here; the action buttons are created in
     * fillData and get their own click listeners there.
     */
    @Override
    public void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, OrderEntity model) {
        viewHolderHelper.setText(R.id.tv_name, model.shopName);
        // Formats to two decimals with a yuan sign, e.g. a payAmount of 12.5 shows as 实付款：￥12.50.
        viewHolderHelper.setText(R.id.tv_money, "实付款：" + String.format("￥%.2f", model.payAmount));
        // The item count is the number of product images, e.g. three images give 共3件商品; with no
        // image list it falls back to one item.
        if (model.productImageList != null)
            viewHolderHelper.setText(R.id.tv_number, "共" + model.productImageList.size() + "件商品");
        else
            viewHolderHelper.setText(R.id.tv_number, "共1件商品");
        TextView tv_state = viewHolderHelper.getView(R.id.tv_state);
        tv_state.setText(model.stateValue);
        ImageView iv_shop = viewHolderHelper.getView(R.id.iv_shop);
        ImageLoader.loadWithFit(mContext, model.shopLogo, iv_shop);

        LinearLayout linear_button = viewHolderHelper.getView(R.id.linear_button);
        // Rows are recycled, so buttons added while binding an earlier order must be cleared first
        // or they would pile up.
        linear_button.removeAllViews();
        // Each state builds its buttons from scratch in code; a state outside 1 to 5 leaves the
        // button row empty.
        switch (model.state) {
            //state 1（取消订单，去支付），2（确认收货），3、4、5（删除订单）
            case 1:
                // The outlined grey style marks the secondary action; it comes first, so it has no
                // left margin.
                TextView textView = new TextView(mContext);
                textView.setText("取消订单");
                LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView, tvLp);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new dialog from the shared layout, which supplies the
                        // message text, the ok button and the cancle button.
                        BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定取消订单吗？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Operation code 2 cancels the order. The request runs
                                // asynchronously, so the confirmation dialog closes at once while
                                // the progress dialog raised in onderOperate covers the wait.
                                onderOperate(model, 2);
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

                // The filled, bold style marks the main action; the 10dp left margin separates it
                // from the cancel button before it.
                TextView textView1 = new TextView(mContext);
                textView1.setText("去支付");
                LinearLayout.LayoutParams tvLp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvLp1.leftMargin = DisplayUtil.dip2px(10);
                textView1.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView1.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView1.setTextColor(mContext.getResources().getColor(R.color.x_back_color));
                textView1.getPaint().setFakeBoldText(true);
                linear_button.addView(textView1, tvLp1);
                break;
            case 2:
                // The only button for state 2, styled as a main action like the pay button.
                TextView textView2 = new TextView(mContext);
                textView2.setText("确认收货");
                LinearLayout.LayoutParams tvLp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvLp2.leftMargin = DisplayUtil.dip2px(10);
                textView2.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView2.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView2.setTextColor(mContext.getResources().getColor(R.color.x_back_color));
                textView2.getPaint().setFakeBoldText(true);
                linear_button.addView(textView2, tvLp2);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定已经收到商品？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Operation code 1 confirms receipt; the dialog closes without
                                // waiting for the server's answer.
                                onderOperate(model, 1);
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
                break;
            // States 3 and 4 both offer only deletion, with the same outlined style and
            // confirmation text.
            case 4:
            case 3:
                TextView textView3 = new TextView(mContext);
                textView3.setText("删除订单");
                LinearLayout.LayoutParams tvLp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView3.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView3.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView3, tvLp3);
                textView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Operation code 3 deletes the order.
                                onderOperate(model, 3);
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
                break;
            case 5:

                // Only this branch changes the state label's visibility; the other states leave it
                // as it is.
                tv_state.setVisibility(View.VISIBLE);

                TextView textView4 = new TextView(mContext);
                textView4.setText("删除订单");
                LinearLayout.LayoutParams tvLp4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView4.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView4.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView4, tvLp4);
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        TextView text = (TextView) dialog.getContentView().findViewById(R.id.text);
                        text.setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same delete operation, code 3, as for states 3 and 4.
                                onderOperate(model, 3);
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
                break;
        }

        // Both product containers are emptied and hidden before refilling, for the same recycling
        // reason as the button row; with a null or empty image list both stay hidden.
        LinearLayout linear_one = viewHolderHelper.getView(R.id.linear_one);
        linear_one.removeAllViews();
        linear_one.setVisibility(View.GONE);
        LinearLayout linear_list = viewHolderHelper.getView(R.id.linear_list);
        linear_list.removeAllViews();
        linear_list.setVisibility(View.GONE);
        if (model.productImageList != null) {
            for (int i = 0; i < model.productImageList.size(); i++) {
                // The parent is passed only so the inflated view gets the right container's layout
                // params; attachToRoot is false because the view is added explicitly below.
                View productView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_order_product, model.productImageList.size() == 1 ? linear_one : linear_list, false);
                ImageView imageView = (ImageView) productView.findViewById(R.id.image);
                TextView text = (TextView) productView.findViewById(R.id.text);
                ImageLoader.loadWithFit(mContext, model.productImageList.get(i), imageView);
                // One image goes into linear_one together with the product name; several go into
                // linear_list as thumbnails without text, e.g. three images give three bare
                // thumbnails side by side.
                if (model.productImageList.size() == 1) {
                    linear_one.setVisibility(View.VISIBLE);
                    linear_one.addView(productView);
                    text.setVisibility(View.VISIBLE);
                    text.setText(model.productName);
                } else {
                    linear_list.setVisibility(View.VISIBLE);
                    linear_list.addView(productView);
                    text.setVisibility(View.GONE);
                }
            }
        }

        // The whole row opens the detail screen, passing the parent and child order ids as two
        // extras.
        viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", model.parentOrderId).putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", model.childOrderId));
            }
        });
    }

    /**
     * Sends one order operation. state is the operation code (1 confirm receipt, 2 cancel, 3
     * delete), not the order's state. customerId is the logged-in WinWorld member, as in the
     * detail screen. A progress dialog is shown until the callback runs.
     */
    private void onderOperate(OrderEntity model, int state) {
        ((BaseActivity) mContext).showProgressDialogTrans();
        // All three operations use the same method constant and differ only in the state
        // parameter; both order ids identify the order.
        JPHRequestBase request = new JPHRequestBase();
        request
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("childOrderId", model.childOrderId)
                .addParam("parentOrderId", model.parentOrderId)
                .addParam("state", state)
                .create2(CommonConstant.yMallOrderDetele);
        // The request is tagged with this adapter and posted to the base URL with the built
        // parameters.
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(request).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                ((BaseActivity) mContext).cancleProgressDialog();
                // A network error only closes the progress dialog and shows a generic failure
                // toast, so the list stays unchanged.
                ToastUtil.showToast("操作失败，请稍后重试");
            }

            @Override
            public void onResponse(String result) {
                ((BaseActivity) mContext).cancleProgressDialog();
                try {
                    // The data part is parsed as a plain Object because only the success flag and
                    // the message are read.
                    JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 means the server refused, and its message is shown; any
                    // other value counts as success and triggers the refresh callback.
                    if (base.getSuccess() == 0) {
                        ToastUtil.showToast("" + base.getMessage());
                    } else {
                        onSuccess.onGetSucces(1);
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is treated like a network error.
                    e.printStackTrace();
                    ToastUtil.showToast("操作失败，请稍后重试");
                }

            }
        });
    }
}
