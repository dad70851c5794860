/*
 * Wraps one shared OkHttpClient in a lazily created singleton. execute enqueues a request and
 * turns its outcome into at most one main-thread callback. A non-2xx status, a network failure or
 * an exception while reading the body goes to onError, and a readable body goes to onResponse.
 * Both callbacks are skipped once the call is cancelled, which cancelTag does by matching request
 * tags against queued and running calls. The timeout setters rebuild the client, so they affect
 * only calls made afterwards.
 */
package com.pelrilix.xltx.commonhttp;

import android.os.Handler;
import android.os.Looper;

import com.pelrilix.xltx.okhttp.builder.PostFormBuilder;
import com.pelrilix.xltx.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:网络请求工具, 基于okhttp3, 回调都回到主线程
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    /**
     * Returns a fresh builder on every call; it does not touch the shared client.
     */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        // newBuilder keeps the client's other settings and shares its dispatcher and connection
        // pool, while calls already started keep the old timeout.
        mOkHttpClient = mOkHttpClient.newBuilder().connectTimeout(timeout, unit).build();
    }

    public void setReadTimeout(long timeout, TimeUnit unit) {
        mOkHttpClient = mOkHttpClient.newBuilder().readTimeout(timeout, unit).build();
    }

    /**
     * 取消tag相同的请求, 取消的请求不再回调
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // The given tag's equals is used, so tag must not be null.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        // Running calls are cancelled too; their callbacks may still arrive, but the isCanceled
        // checks below drop them.
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void execute(Request request, final StringCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is reported as an IOException that carries the code,
                        // for example 404.
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    // string() reads the whole body on this background thread before switching
                    // threads.
                    sendSuccess(call, response.body().string(), callback);
                } catch (Exception e) {
                    sendFail(call, e, callback);
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return above.
                    response.close();
                }
            }
        });
    }

    private void sendFail(final Call call, final Exception e, final StringCallback callback) {
        // Posting to the main looper lets callbacks touch views. The cancel check runs there, so a
        // cancel made before the post runs also suppresses the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, e);
                }
            }
        });
    }

    private void sendSuccess(final Call call, final String response, final StringCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onResponse(response);
                }
            }
        });
    }
}
