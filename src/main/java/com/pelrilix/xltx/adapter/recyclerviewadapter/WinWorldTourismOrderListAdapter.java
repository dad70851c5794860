/*
 * Binds tourism order rows and wires each row's buttons to a confirm dialog, a screen launch or a
 * server request. The type given to setType chooses which buttons every row shows, and fillData
 * reads it each time a row is bound. Cancel and delete both ask for confirmation and then call
 * request, which posts the order id with a state code. When the server reports success, the
 * OnSuccess callback is called with 1 so the owning fragment can react.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldTourismOrderDetailsActivity;
import com.pelrilix.xltx.activity.home.WinWorldTourismOrderListFragment;
import com.pelrilix.xltx.activity.home.WinWorldTourismOrderPayActivity;
import com.pelrilix.xltx.activity.my.WinWorldTourismCommentsActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldTourismOrderListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class WinWorldTourismOrderListAdapter extends BGARecyclerViewAdapter<WinWorldTourismOrderListResponse.ListEntity> {

    /**
     * Chooses the button set for all rows: 1, 2 and 3 each set visibility. It is 0 until setType
     * is called, and any other value leaves each button's visibility as the layout or a recycled
     * row left it.
     */
    private int type;
    /**
     * Callback that request calls after a successful cancel or delete. It is kept as given and
     * used without a null check.
     */
    private WinWorldTourismOrderListFragment.OnSuccess onSuccess;

    public WinWorldTourismOrderListAdapter(RecyclerView recyclerView, WinWorldTourismOrderListFragment.OnSuccess onSuccess) {
        super(recyclerView, R.layout.layout_tourism_order_list_item);
        this.onSuccess = onSuccess;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinWorldTourismOrderListResponse.ListEntity model) {

        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvOrderDetails = helper.getView(R.id.tv_order_details);
        TextView tvOrderDelete = helper.getView(R.id.tv_order_delete);
        TextView tvComments = helper.getView(R.id.tv_comments);

        ImageLoader.load(mContext, model.blockImage, ivImage);

        helper.setText(R.id.tv_content, model.introduction);
        // Joining with "" makes the text a String whatever getDayTime2 returns.
        helper.setText(R.id.tv_date, DateUtil.getDayTime2(model.setoutTime)+"");
        helper.setText(R.id.tv_price, "￥" + model.totalAmount);

        // Type 1 shows cancel and pay, type 2 shows only details, and type 3 shows delete, adding
        // the comments button only for orders whose state is 3.
        if (type == 1){
            tvCancel.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvOrderDelete.setVisibility(View.GONE);
            tvOrderDetails.setVisibility(View.GONE);
            tvComments.setVisibility(View.GONE);
        } else if (type == 2){
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvOrderDelete.setVisibility(View.GONE);
            tvOrderDetails.setVisibility(View.VISIBLE);
            tvComments.setVisibility(View.GONE);
        } else if (type == 3){
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvOrderDelete.setVisibility(View.VISIBLE);
            tvOrderDetails.setVisibility(View.GONE);

            // Layout used for the delete button when the comments button is hidden: 100 by 35 dp,
            // aligned right and centred vertically.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.width = DisplayUtil.dip2px(100);
            params.height = DisplayUtil.dip2px(35);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);

            // The first type 3 bind of a view saves its inflated layout params under its own id. A
            // recycled view that was given the fixed params above can then get its original
            // placement back for a state 3 order.
            if (tvOrderDelete.getTag(R.id.tv_order_delete) == null){
                tvOrderDelete.setTag(R.id.tv_order_delete, tvOrderDelete.getLayoutParams());
            }
            if (model.state == 3){
                tvComments.setVisibility(View.VISIBLE);
                tvOrderDelete.setLayoutParams((ViewGroup.LayoutParams) tvOrderDelete.getTag(R.id.tv_order_delete));
            }else {
                tvComments.setVisibility(View.GONE);
                tvOrderDelete.setLayoutParams(params);
            }
        }

        //取消订单
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom layout is put on the dialog's window after show(), then its text and
                // both buttons are looked up in that window.
                final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
                mDialog.show();
                mDialog.getWindow().setContentView(R.layout.layout_dialog_show);

                TextView tvText = (TextView) mDialog.getWindow().findViewById(R.id.tv_text);
                tvText.setText("确定要取消订单吗？");

                mDialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

                //确定
                mDialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State 1 asks the server to cancel this order.
                        request(1, model.orderId);
                        mDialog.dismiss();
                    }
                });
            }
        });

        //删除
        tvOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog mDialog = new AlertDialog.Builder(mContext).create();
                mDialog.show();
                mDialog.getWindow().setContentView(R.layout.layout_dialog_show);

                TextView tvText = (TextView) mDialog.getWindow().findViewById(R.id.tv_text);
                tvText.setText("确定要删除该商品吗？");

                mDialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });

                //确定
                mDialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State 2 asks the server to delete this order. It goes to the same
                        // endpoint as cancel.
                        request(2, model.orderId);
                        mDialog.dismiss();
                    }
                });
            }
        });

        //订单详情
        tvOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WinWorldTourismOrderDetailsActivity.class);
                // Detail and pay screens both get only the order id, under the key "orderId".
                intent.putExtra("orderId", model.orderId);
                mContext.startActivity(intent);
            }
        });

        //支付
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WinWorldTourismOrderPayActivity.class);
                intent.putExtra("orderId", model.orderId);
                mContext.startActivity(intent);
            }
        });

        //评价
        tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen gets the image, the order's tourismId as "productId", the
                // order and shop ids, and a fixed type of 2.
                Intent intent = new Intent(mContext, WinWorldTourismCommentsActivity.class);
                intent.putExtra("blockImage", model.blockImage);
                intent.putExtra("productId", model.tourismId);
                intent.putExtra("orderId", model.orderId);
                intent.putExtra("shopId", model.shopId);
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their buttons until they
     * are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     *
     * @param values    1 为取消  2 为删除
     * @param orderId
     */
    private void request(int values, String orderId){
        // Builds the parameters orderId and state (1 cancel, 2 delete) for the yTourismDeleteOrder
        // action, then posts them to baseUrl.
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("orderId", orderId).addParam("state", values)
                .create2(CommonConstant.yTourismDeleteOrder);

        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure only a toast is shown, and the callback is not
                        // called.
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // A body that fails to parse lands in the catch below, which prints
                            // the stack trace with no message to the user.
                            JPHResponseBase<Object> responseBase = new Gson().fromJson(result, new TypeToken<JPHResponseBase<Object>>(){}.getType());
                            // A success flag of 0 means the server refused. Its message is shown,
                            // and joining with "" turns a null message into the text "null".
                            if (responseBase.getSuccess() == 0){
                                ToastUtil.showToast("" + responseBase.getMessage());
                            }else {
                                // Any non-zero flag counts as success, and the callback gets 1
                                // whether the order was cancelled or deleted.
                                onSuccess.onGetSucces(1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
