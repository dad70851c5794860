package com.pelrilix.xltx.okhttp.builder;

import com.pelrilix.xltx.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 描述:表单POST请求的构建
 */
public class PostFormBuilder {
    private Object tag;
    private String url;
    private Map<String, String> params;

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (tag != null) {
            request.tag(tag);
        }
        return new RequestCall(request.build());
    }
}
