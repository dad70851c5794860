/*
 * Binds order list rows: shop logo and name, state text, paid amount, and either a horizontal
 * strip of product thumbnails or an emptied list container, depending on the order's state. The
 * adapter-wide type, set through setType, decides which action buttons are visible on every row.
 * The cancel and delete buttons call postHttp with state 2 or 3. When the server reports success,
 * the OnSuccess callback from the constructor is called with 1 so its owner can reload.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.WinWorldMallOrderListFragment;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldMallOrderListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

public class WinWorldMallOrderListAdapter extends BGARecyclerViewAdapter<WinWorldMallOrderListResponse.ListEntity> {

    /**
     * Supplied by the owning fragment and called only from postHttp after a successful response.
     */
    private WinWorldMallOrderListFragment.OnSuccess onSuccess;
    /**
     * Defaults to 0. At 0 none of the three visibility branches runs, so the buttons keep whatever
     * visibility the layout or an earlier bind left. setType only stores the value, so it affects
     * rows bound after the call.
     */
    private int type;

    public WinWorldMallOrderListAdapter(RecyclerView recyclerView, WinWorldMallOrderListFragment.OnSuccess onSuccess) {
        super(recyclerView, R.layout.layout_mall_order_list_item);
        this.onSuccess = onSuccess;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinWorldMallOrderListResponse.ListEntity model) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        LinearLayout layoutList = helper.getView(R.id.layout_list);
        LinearLayout layoutScroll = helper.getView(R.id.layout_scroll);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvOrderSure = helper.getView(R.id.tv_order_sure);
        TextView tvOrderDelete = helper.getView(R.id.tv_order_delete);
        TextView tvComments = helper.getView(R.id.tv_comments);
        ImageLoader.load(mContext, model.shopLogo, ivImage);
        helper.setText(R.id.tv_name, model.shopName);
        helper.setText(R.id.tv_state, model.stateValue);
        helper.setText(R.id.tv_price, "实付款：￥" + model.payAmount);
        // State 1 shows the thumbnail strip and state 2 shows the list container. Any other state
        // leaves both containers as an earlier bind left them.
        if (model.state == 1) {
            layoutList.setVisibility(View.GONE);
            layoutScroll.setVisibility(View.VISIBLE);
            List<String> list = model.productImageList;
            // removeAllViews always runs. With a null or empty list, the strip is left empty.
            layoutScroll.removeAllViews();
            if (list != null && list.size() != 0) {
                // A single LayoutParams, 90dp square with a 5dp right margin, is shared by every
                // thumbnail in this row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                layoutParams.width = DisplayUtil.dip2px(90); //宽
                layoutParams.height = DisplayUtil.dip2px(90); //高
                layoutParams.rightMargin = DisplayUtil.dip2px(5); //右边距
                // Adds one ImageView per URL. Three URLs give three 90dp images, each followed by
                // a 5dp margin, for 3 × 95 = 285dp of strip width.
                for (int i = 0; i < list.size(); i++) {
                    ImageView imageView = new ImageView(mContext);
                    ImageLoader.load(mContext, list.get(i), imageView);
                    layoutScroll.addView(imageView, layoutParams);
                }
            }
        } else if (model.state == 2) {
            // The list container is cleared and nothing is added to it here.
            layoutList.removeAllViews();
            layoutList.setVisibility(View.VISIBLE);
            layoutScroll.setVisibility(View.GONE);
        }
        /** 按订单类型显示操作按钮 */
        if (type == 1) {
            tvCancel.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvOrderDelete.setVisibility(View.GONE);
            tvOrderSure.setVisibility(View.GONE);
            tvComments.setVisibility(View.GONE);
        } else if (type == 2) {
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvOrderDelete.setVisibility(View.GONE);
            tvOrderSure.setVisibility(View.VISIBLE);
            tvComments.setVisibility(View.GONE);
        } else if (type == 3) {
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.GONE);
            tvOrderDelete.setVisibility(View.VISIBLE);
            tvOrderSure.setVisibility(View.GONE);
            tvComments.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, so each one captures the model of the row's
        // current position.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sends state value 2.
                postHttp(model.childOrderId, model.parentOrderId, 2);
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends state value 3 to the same endpoint that cancel uses.
                postHttp(model.childOrderId, model.parentOrderId, 3);
            }
        });
        tvOrderSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Sends the current customer id, both order ids and the given state value, built by create2
     * with the yMallOrderDetele operation constant. The request is posted to baseUrl and tagged
     * with this adapter.
     */
    private void postHttp(String childOrderId, String parentOrderId, int values) {
        JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("childOrderId", childOrderId)
                .addParam("parentOrderId", parentOrderId)
                .addParam("state", values)
                .create2(CommonConstant.yMallOrderDetele);
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(requestBase).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A transport failure shows a fixed retry-later toast.
                ToastUtil.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                JPHResponseBase<WinWorldMallOrderListResponse> orderListBase = null;
                try {
                    Gson gson = new Gson();
                    JPHResponseBase<Object> responseBase = gson.fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 shows the server message. Any other value parses the
                    // body a second time as an order-list response and has the list reloaded.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        orderListBase = gson.fromJson(response, new TypeToken<JPHResponseBase<WinWorldMallOrderListResponse>>() {
                        }.getType());
                        // The callback gets 1 whichever action was sent, both for cancel and for
                        // delete.
                        onSuccess.onGetSucces(1);
                    }

                } catch (Exception e) {
                    // Parse failures are only printed: no toast appears and the list is not
                    // reloaded.
                    e.printStackTrace();
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
