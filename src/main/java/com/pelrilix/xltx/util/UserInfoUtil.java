/*
 * Fetches the logged-in user's profile from the server with the stored token, saves it through
 * CommonUtils and reports it to a caller-supplied HttpConfig. A single shared instance keeps the
 * last callback passed in. Each postUserInfo call builds the request, posts it with OkHttpUtils
 * and handles the answer asynchronously.
 */
package com.pelrilix.xltx.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;

import okhttp3.Call;

public class UserInfoUtil {

    private static final UserInfoUtil single = new UserInfoUtil();
    private HttpConfig httpConfig;

    private UserInfoUtil() {

    }

    public static UserInfoUtil getInstance() {
        return single;
    }

    public void postUserInfo(Context context, HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        // If no user data is stored, the token parameter is sent as 0; the request is built for
        // CommonConstant.yTokenLoginInfo.
        jphRequestBase.addParam("token", CommonUtils.getWinUserData() != null ? CommonUtils.getWinUserData().token : 0).create2(CommonConstant.yTokenLoginInfo);// token
        OkHttpUtils.post().tag(context).
                url(CommonConstant.baseUrl).
                params(jphRequestBase).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                httpConfig.Error(e);
            }

            @Override
            public void onResponse(String result) {
                try {
                    // The first parse reads only the envelope as JPHResponseBase<Object>, to check
                    // success before the typed parse of data.
                    JPHResponseBase statusBase = new Gson()
                            .fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                            }.getType());
                    // When success is not 1, or parsing throws, neither Error nor success is
                    // called, so the caller gets no callback.
                    if (statusBase.getSuccess() == 1) {
                        JPHResponseBase<WinWorldUserInfo> jphResponseBase = new Gson().fromJson(result,
                                new TypeToken<JPHResponseBase<WinWorldUserInfo>>() {
                                }.getType());
                        WinWorldUserInfo winWorldUserInfo = jphResponseBase.getData();
                        // User data is saved before success runs, so the callback can already read
                        // it through CommonUtils.
                        CommonUtils.setWinUserData(winWorldUserInfo);
                        httpConfig.success(winWorldUserInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface HttpConfig {
        public void Error(Exception e);

        public void success(WinWorldUserInfo winWorldUserInfo);

    }

}
