/*
 * Loads the current customer's wallet data by POSTing the customer id to the app URL and reports
 * the result through OnGetDataListener. While the request runs, the activity's progress dialog is
 * shown. It is dismissed on both the error and response paths before the listener is called. The
 * reply is parsed with Gson into a JPHResponseBase of WalletResponse, and only a success flag of 1
 * with non-null data counts as success.
 */
package com.pelrilix.xltx.activity.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.WalletResponse;

import okhttp3.Call;

public class OrderMoneyHttpHelperRecharge {
    private BaseActivity activity;
    private OnGetDataListener onGetDataListener;

    public OrderMoneyHttpHelperRecharge(OnGetDataListener onGetDataListener, BaseActivity activity) {
        this.onGetDataListener = onGetDataListener;
        this.activity = activity;
    }

    public void httpPost() {
        // Shown before the request is queued; each callback path below must dismiss it, or the
        // dialog stays on screen.
        this.activity.showProgressDialog();
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(
                new JPHRequestBase().addParam("customerId", CommonUtils.getWinCustomerId()).create(CommonConstant.mywallet)).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Dismissed before notifying the listener, so the listener may show its own UI
                // without the dialog over it.
                activity.cancleProgressDialog();
                onGetDataListener.onGetDataFail();
            }

            @Override
            public void onResponse(String result) {
                // Dismissed before parsing, so a malformed reply that throws below still leaves
                // the dialog closed.
                activity.cancleProgressDialog();
                try {
                    JPHResponseBase<WalletResponse> finalLogin = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WalletResponse>>() {
                    }.getType());
                    // Any other flag or a missing data object is reported as failure.
                    if (finalLogin.getSuccess() == 1 && finalLogin.getData() != null) {
                        WalletResponse orderMoneyResponse = finalLogin.getData();
                        onGetDataListener.onGetDataSuccess(orderMoneyResponse);
                    } else {
                        onGetDataListener.onGetDataFail();
                    }
                } catch (Exception e) {
                    // Catches Gson parse errors and exceptions from onGetDataSuccess alike, so
                    // failure may follow a success callback.
                    e.printStackTrace();
                    onGetDataListener.onGetDataFail();
                }
            }
        });
    }

    /**
     * Receives the wallet result; callbacks arrive after the progress dialog has been dismissed.
     */
    public interface OnGetDataListener {

        void onGetDataSuccess(WalletResponse orderMoneyResponse);

        void onGetDataFail();
    }
}
