/*
 * Fetches the current user's info by POSTing the stored login token to the base URL and reports
 * the outcome through OnGetDataListener. The response is parsed with Gson into a JPHResponseBase
 * of WinWorldUserInfo. Success is reported only when the success flag is 1 and data is present.
 * Network errors, other flags, missing data and exceptions while handling the response are all
 * reported as failure.
 */
package com.pelrilix.xltx.activity.order;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import okhttp3.Call;

public class OrderMoneyHttpHelperConfigOrder {
    private BaseActivity activity;
    private OnGetDataListener onGetDataListener;

    public OrderMoneyHttpHelperConfigOrder(OnGetDataListener onGetDataListener, BaseActivity activity) {
        this.onGetDataListener = onGetDataListener;
        this.activity = activity;
    }

    public void httpPost() {
        // Sends 0 as the token when no user data is stored, so the request is still made and the
        // server's reply decides the outcome.
        OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(
                new JPHRequestBase().addParam("token", CommonUtils.getWinUserData() != null ?
                        CommonUtils.getWinUserData().token : 0).
                        create2(CommonConstant.yTokenLoginInfo)).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

                onGetDataListener.onGetDataFail();
            }

            @Override
            public void onResponse(String result) {

                try {
                    JPHResponseBase<WinWorldUserInfo> finalLogin = new Gson().fromJson(result, new TypeToken<JPHResponseBase<WinWorldUserInfo>>() {
                    }.getType());
                    // Any flag other than 1, or a null data object, counts as failure.
                    if (finalLogin.getSuccess() == 1 && finalLogin.getData() != null) {
                        WinWorldUserInfo winWorldUserInfo = finalLogin.getData();

                        onGetDataListener.onGetDataSuccess(winWorldUserInfo);
                    } else {

                        onGetDataListener.onGetDataFail();
                    }

                } catch (Exception e) {
                    // This also catches an exception thrown inside onGetDataSuccess, in which case
                    // onGetDataFail follows the success callback.
                    e.printStackTrace();
                    onGetDataListener.onGetDataFail();
                }
            }
        });
    }

    /**
     * Receives the result of httpPost; each call ends in onGetDataSuccess, onGetDataFail, or
     * success followed by failure as noted above.
     */
    public interface OnGetDataListener {

        void onGetDataSuccess(WinWorldUserInfo winWorldUserInfo);

        void onGetDataFail();
    }
}
