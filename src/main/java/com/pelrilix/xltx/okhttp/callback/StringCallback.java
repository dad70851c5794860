package com.pelrilix.xltx.okhttp.callback;

import okhttp3.Call;

/**
 * 描述:返回字符串的回调, 两个方法都在主线程调用
 */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(String response);
}
