/*
 * Asks the server whether the current customer has VIP access and passes the parsed
 * FindVipResponse to OnGetDataListener. The helper owns its own progress dialog: it is created in
 * the constructor, shown by httpPost and cancelled at the start of either callback. The request
 * sends the customer id and the isGroup flag to the findVip endpoint. Success needs a flag of
 * exactly 1 and non-null data; every other outcome, including a parse exception, calls
 * onGetDataFail.
 */
package com.pelrilix.xltx.activity.find;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.FindVipResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;

import okhttp3.Call;

public class FindVipHttpHelper {
    private OnGetDataListener onGetDataListener;
    private boolean isGroup;
    private BaseActivity activity;
    /**
     * The dialog is built once with a fixed waiting message and reused on every httpPost, so the
     * constructor needs an activity that can host it.
     */
    private ProgressDialog dialog;
    public FindVipHttpHelper(OnGetDataListener onGetDataListener,boolean isGroup,BaseActivity activity){
        this.onGetDataListener = onGetDataListener;
        this.isGroup = isGroup;
        this.activity = activity;
        dialog = new ProgressDialog(activity);
        dialog.setMessage("请稍后...");
	}
	
	public void httpPost() {
		dialog.show();
		JPHRequestBase jphRequestBase = new JPHRequestBase();
		jphRequestBase
				.addParam("customerId", CommonUtils.getWinCustomerId())
				.addParam("isGroup", isGroup)
				.create(CommonConstant.findVip);
		OkHttpUtils.post().tag(this).url(CommonConstant.appUrl)
				.params(jphRequestBase).build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						dialog.cancel();
						onGetDataListener.onGetDataFail();
					}

					@Override
					public void onResponse(String response) {
						dialog.cancel();
						try {
                            JPHResponseBase<FindVipResponse> jpbs = new Gson().fromJson(response, new TypeToken<JPHResponseBase<FindVipResponse>>(){}.getType());
							// A flag other than 1, or missing data, is reported the same way as a
							// network error.
							if (jpbs.getSuccess()==1&&jpbs.getData()!=null) {
                                FindVipResponse findVipResponse = jpbs.getData();
                                onGetDataListener.onGetDataSuccess(findVipResponse);

							} else {
                                onGetDataListener.onGetDataFail();
							}
			
						} catch (Exception e) {
							e.printStackTrace();
							// This catch also wraps onGetDataSuccess, so an exception thrown there
							// turns into an extra failure call.
							onGetDataListener.onGetDataFail();
						}
			
					}

				});
	}
    public interface OnGetDataListener{
        public void onGetDataSuccess(FindVipResponse findVipResponse);
        public void onGetDataFail();
	}
}
