package com.pelrilix.xltx.okhttp.request;

import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 描述:构建好的请求, execute 异步发送
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        OkHttpUtils.getInstance().execute(request, callback);
    }
}
