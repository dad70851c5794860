/*
 * Binds each exchange-mall order to a list row and lets the user act on that order from the row.
 * fillData fills in the shop name, item count, paid amount, state text and logo. It then rebuilds
 * the row's action buttons from model.state and its product thumbnails from productImageList, and
 * tapping the row opens the order detail screen. Each action button asks for confirmation in a
 * BlurringDialog, and its confirm button passes the order and an operation code to onderOperate.
 * onderOperate posts one request and, when the server reports success, calls the fragment's
 * OnSuccess callback.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.ExchangeOrderDetailActivity;
import com.pelrilix.xltx.activity.home.WinWorldExchangeZoneListFragment;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.BlurringDialog;
import com.pelrilix.xltx.model.WinworldExchangeZoneListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 兑换商城订单列表
 */
public class WinWorldExchangeZoneListAdapter extends BGARecyclerViewAdapter<WinworldExchangeZoneListResponse.ListBean> {

    /**
     * Callback supplied by the owning fragment; onderOperate calls onGetSucces(1) on it after a
     * successful operation, and it is set only in the constructor.
     */
    private WinWorldExchangeZoneListFragment.OnSuccess onSuccess;

    public WinWorldExchangeZoneListAdapter(RecyclerView recyclerView, WinWorldExchangeZoneListFragment.OnSuccess onSuccess) {
        // Every row is inflated from exchange_zone_list_item, and fillData looks up its child
        // views by id.
        super(recyclerView, R.layout.exchange_zone_list_item);
        this.onSuccess = onSuccess;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinworldExchangeZoneListResponse.ListBean model) {

        helper.setText(R.id.tv_name, model.shopName);
        // The count is the size of the product image list; a null list falls back to one item,
        // while an empty non-null list shows 0.
        if(model.productImageList != null){
            helper.setText(R.id.tv_number, "共" + model.productImageList.size() + "件商品");
        }else {
            helper.setText(R.id.tv_number, "共1件商品");
        }
        // %.2f rounds to two decimals, so a payAmount of 12.5 shows as 实付：LYC:12.50; the value
        // must be a floating-point type for this conversion.
        helper.setText(R.id.tv_money,"实付：" + String.format("LYC:%.2f", model.payAmount));
        final TextView tv_state=helper.getView(R.id.tv_state);
        tv_state.setText(model.stateValue);

        final ImageView iv_shop = helper.getView(R.id.iv_shop);
        ImageLoader.loadWithFit(mContext, model.shopLogo, iv_shop);

        LinearLayout linear_button = helper.getView(R.id.linear_button);
        // Rows are recycled, so the buttons added for the previous order are removed first;
        // without this, every rebind would stack more buttons.
        linear_button.removeAllViews();
        LinearLayout.LayoutParams tvLp;
        // The order state picks the buttons. State 1 gets cancel and pay, state 2 gets confirm
        // receipt, states 3 to 5 each get a delete button, and any other value leaves the bar
        // empty. The operation code sent later differs from the state: state 1 cancels with code
        // 2, state 2 confirms with code 1, and states 3 to 5 delete with code 3.
        switch (model.state) {
            case 1:
                TextView textView = new TextView(mContext);
                textView.setText("取消订单");
                // -2 is WRAP_CONTENT for both width and height; this first button gets no left
                // margin.
                tvLp = new LinearLayout.LayoutParams(-2, -2);
                textView.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView, tvLp);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on every tap, and its text, ok and cancle views
                        // come from dialog_item_common.
                        final BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        ((TextView) dialog.getContentView().findViewById(R.id.text)).setText("确定取消订单吗？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onderOperate only starts an asynchronous request, so the dialog
                                // closes right away rather than after the server replies.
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

                TextView textView1 = new TextView(mContext);
                textView1.setText("去支付");
                // A fresh LayoutParams is created so the 10dp left margin spaces this button from
                // the cancel button without changing the first button's params.
                tvLp = new LinearLayout.LayoutParams(-2, -2);
                tvLp.leftMargin = DisplayUtil.dip2px(10);
                textView1.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView1.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView1.setTextColor(mContext.getResources().getColor(R.color.x_back_color));
                // Fake bold thickens the strokes on the paint itself, without changing the
                // typeface.
                textView1.getPaint().setFakeBoldText(true);
                linear_button.addView(textView1, tvLp);
                break;
            case 2:
                TextView textView2 = new TextView(mContext);
                textView2.setText("确认收货");
                tvLp = new LinearLayout.LayoutParams(-2, -2);
                tvLp.leftMargin = DisplayUtil.dip2px(10);
                textView2.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView2.setBackgroundResource(R.drawable.drawable_yellow_time_shape);
                textView2.setTextColor(mContext.getResources().getColor(R.color.x_back_color));
                textView2.getPaint().setFakeBoldText(true);
                linear_button.addView(textView2, tvLp);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        ((TextView) dialog.getContentView().findViewById(R.id.text)).setText("确定已经收到商品？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming receipt sends operation code 1 for this order's ids.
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
            // States 3, 4 and 5 build the same delete button and send code 3; the only difference
            // is that state 5 also makes tv_state visible.
            case 3:
                TextView textView4 = new TextView(mContext);
                textView4.setText("删除订单");
                tvLp = new LinearLayout.LayoutParams(-2, -2);
                textView4.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView4.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView4, tvLp);
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        ((TextView) dialog.getContentView().findViewById(R.id.text)).setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
            case 4:
                TextView textView5 = new TextView(mContext);
                textView5.setText("删除订单");
                tvLp = new LinearLayout.LayoutParams(-2, -2);
                textView5.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView5.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView5, tvLp);
                textView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        ((TextView) dialog.getContentView().findViewById(R.id.text)).setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                tv_state.setVisibility(View.VISIBLE);
                TextView textView7 = new TextView(mContext);
                textView7.setText("删除订单");
                tvLp = new LinearLayout.LayoutParams(-2, -2);
                textView7.setPadding(DisplayUtil.dip2px(15), DisplayUtil.dip2px(10), DisplayUtil.dip2px(15), DisplayUtil.dip2px(10));
                textView7.setBackgroundResource(R.drawable.shape_hollow_grey_trans_radius);
                linear_button.addView(textView7, tvLp);
                textView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BlurringDialog dialog = new BlurringDialog(mContext, R.layout.dialog_item_common);
                        ((TextView) dialog.getContentView().findViewById(R.id.text)).setText("确定删除订单？");
                        TextView ok = (TextView) dialog.getContentView().findViewById(R.id.ok);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

        // Both thumbnail containers are emptied and hidden first, so an order with no product
        // images shows neither; the loop then reveals only the container it fills.
        LinearLayout linear_one = helper.getView(R.id.linear_one);
        linear_one.removeAllViews();
        linear_one.setVisibility(View.GONE);
        LinearLayout linear_list = helper.getView(R.id.linear_list);
        linear_list.removeAllViews();
        linear_list.setVisibility(View.GONE);
        // The null check in the loop condition skips the loop for a null list. With exactly one
        // image, the image goes into linear_one with the product name shown; with two or more,
        // every image goes into linear_list without text, so three images give three nameless
        // thumbnails while linear_one stays hidden. The matching container is passed as parent
        // with attachToRoot false, so the item takes that container's layout params but is
        // attached only by addView.
        for (int i = 0; model.productImageList != null && i < model.productImageList.size(); i++) {
            //添加商品图片
            View productView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_order_product,
                    model.productImageList.size() == 1 ? linear_one : linear_list, false);
            ImageView imageView = (ImageView) productView.findViewById(R.id.image);
            TextView text = (TextView) productView.findViewById(R.id.text);
            ImageLoader.loadWithFit(mContext, model.productImageList.get(i), imageView);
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

        // The listener is replaced on every bind, so a recycled row opens the order it now shows;
        // the detail screen receives parentOrderId and childOrderId under the two extra keys.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ExchangeOrderDetailActivity.class)
                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", model.parentOrderId)
                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2", model.childOrderId));
            }
        });
    };


    /**
     * 订单操作（1：确定收货 2：取消订单 3：删除订单）
     */
    private void onderOperate(WinworldExchangeZoneListResponse.ListBean model, int state) {
        ((BaseActivity) mContext).showProgressDialogTrans();
        // The progress dialog shown above is closed in both callbacks. mContext must be a
        // BaseActivity, or these casts throw ClassCastException. customerId is the logged-in
        // WinWorld member, as in the detail screen.
        JPHRequestBase request = new JPHRequestBase();
        // state here is the operation code chosen in fillData, not model.state; the request also
        // carries the current customer id and both order ids.
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("childOrderId", model.childOrderId)
                .addParam("parentOrderId", model.parentOrderId)
                .addParam("state", state).create2(CommonConstant.yMallOrderDetele);
        // The request is tagged with this adapter and posted to baseUrl, and the reply arrives in
        // one of the two callbacks below.
        OkHttpUtils.post().tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    // A network failure closes the dialog and shows a toast. The list stays as it
                    // is.
                    @Override
                    public void onError(Call call, Exception e) {
                        ((BaseActivity) mContext).cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        ((BaseActivity) mContext).cancleProgressDialog();
                        try {
                            // The body is parsed as a JPHResponseBase with an Object payload, so
                            // only its success flag and message are used.
                            JPHResponseBase base = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                            // A success value of 0 is treated as failure and the server's message
                            // is shown as a toast; any other value reports success through
                            // onSuccess. The adapter's own data is not changed here.
                            if (base.getSuccess() == 0) {
                                ToastUtil.showToast("" + base.getMessage());
                            } else {
                                onSuccess.onGetSucces(1);
                            }
                        } catch (Exception e) {
                            // A body that Gson cannot parse ends up here: the progress dialog is
                            // already closed, but the user sees no toast and onSuccess is not
                            // called.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
