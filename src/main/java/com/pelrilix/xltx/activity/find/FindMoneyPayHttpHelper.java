/*
 * Requests the vipMoney data for the current customer and a given type, and reports the result
 * through OnGetDataListener. httpPost shows the host activity's progress dialog and posts
 * customerId and type to the vipMoney endpoint. The dialog is hidden at the start of either
 * callback. A reply counts as success only when its flag is exactly 1 and its data is non-null;
 * network errors, other flags, null data and parse exceptions all reach onGetDataFail.
 */
package com.pelrilix.xltx.activity.find;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.MoneyPayResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import okhttp3.Call;

public class FindMoneyPayHttpHelper {
    private OnGetDataListener onGetDataListener;
    private int type;
    private BaseActivity activity;
    /**
     * The activity is used only for its progress dialog methods. The listener and type stay fixed,
     * so one helper can post the same request repeatedly.
     */
    public FindMoneyPayHttpHelper(OnGetDataListener onGetDataListener, int type, BaseActivity activity){
        this.onGetDataListener = onGetDataListener;
        this.type = type;
        this.activity = activity;
	}
	
	public void httpPost() {
		activity.showProgressDialog();
		JPHRequestBase jphRequestBase = new JPHRequestBase();
		jphRequestBase
				.addParam("customerId", CommonUtils.getWinCustomerId())
				.addParam("type", type)
				.create(CommonConstant.vipMoney);
		OkHttpUtils.post().tag(this).url(CommonConstant.appUrl)
				.params(jphRequestBase).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						activity.cancleProgressDialog();
						onGetDataListener.onGetDataFail();
					}

					@Override
					public void onResponse(String response) {
						activity.cancleProgressDialog();
						try {
							JPHResponseBase<MoneyPayResponse> jpbs = new Gson().fromJson(response, new TypeToken<JPHResponseBase<MoneyPayResponse>>(){}.getType());
							// Unlike the detail screen's check, which treats any non-zero flag as
							// success, this one needs the flag to equal 1.
							if (jpbs.getSuccess()==1&&jpbs.getData()!=null) {
								MoneyPayResponse moneyPayResponse = jpbs.getData();
                                onGetDataListener.onGetDataSuccess(moneyPayResponse);
							} else {
								onGetDataListener.onGetDataFail();
							}
			
						} catch (Exception e) {
							// If onGetDataSuccess itself throws, this catch also calls
							// onGetDataFail, so the listener can receive both calls for one reply.
							e.printStackTrace();
							onGetDataListener.onGetDataFail();
						}
			
					}

				});
	}
    public interface OnGetDataListener{
        public void onGetDataSuccess(MoneyPayResponse moneyPayResponse);
        public void onGetDataFail();
	}
}
