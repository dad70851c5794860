/*
 * Shows the user's bank cards in a list and lets each row delete its card on the server. fillData
 * binds the bank name, holder, card number and bank image, and it wires the delete icon to
 * deleteBank with that row's card id. deleteBank posts a request carrying the current customer id
 * and the card id, then reports the outcome with a toast. On success it posts a NewsEvent on the
 * default EventBus, and the adapter does not change its own data.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldBankCardListResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WinWorldBankCardListAdapter extends BGARecyclerViewAdapter<WinWorldBankCardListResponse> {

    public WinWorldBankCardListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_bank_card_list_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final WinWorldBankCardListResponse model) {
        helper.setText(R.id.tv_bank_name, model.bankname);
        helper.setText(R.id.tv_name, "持卡人："+ model.cardname);
        helper.setText(R.id.tv_bank_num, model.cardnum);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        ImageView ivImage = helper.getView(R.id.iv_image);
        //展示图片
        ImageLoader.load(mContext,model.bankImage,ivImage);
        // The listener captures this bind's model, which is why the parameter is final. A recycled
        // row gets a new listener with the new card's id on its next bind.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBank(model.id);
            }
        });
    }

    /**
     * Both parameters are added before create2 is called with the deleteBankCard constant. The
     * post is then sent to baseUrl and tagged with this adapter.
     */
    private void deleteBank(int id) {
        JPHRequestBase request = new JPHRequestBase();
        request.addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("id", id)
                .create2(CommonConstant.deleteBankCard);
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.baseUrl)
                .params(request)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.showToast("删除失败");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JPHResponseBase<Object> jphResponseBase = new Gson()
                                    .fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            // A success flag of 0 means the server refused, and its message is
                            // shown. Any other value counts as deleted and posts a NewsEvent with
                            // code 11. JSON errors are caught and only logged, so no toast
                            // appears.
                            if (jphResponseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + jphResponseBase.getMessage());
                            } else {
                                ToastUtil.showToast("删除成功");
                                EventBus.getDefault().post(new NewsEvent("", 11));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
