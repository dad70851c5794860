/*
 * Shows one event's details and lets a logged-in user sign up for it. onCreate reads an id and a
 * title from the intent, shows the title and calls postHttp, which requests the details by id and
 * customer id. A successful reply fills the text views, loads the content URL through initWebView,
 * and only then attaches the sign-up handler to ok, which posts the same id as activityId.
 * showDialog builds a separate form that checks name, phone and code fields in order before
 * posting them with the customer id.
 */
package com.pelrilix.xltx.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.ADFDialog;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.customui.charlesui.ADFEditText;
import com.pelrilix.xltx.customui.charlesui.ADFTextView;
import com.pelrilix.xltx.customui.webview.NativeWebView;
import com.pelrilix.xltx.customui.webview.NativeWebViewClient;
import com.pelrilix.xltx.model.ActivityDetailResponse;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

public class ActivityDetailActivity extends BaseActivity {


    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.webview)
    NativeWebView webview;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.ok)
    ADFTextView ok;
    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * title is used only for the title bar; id is sent both to load the details and to sign up.
     */
    private String title;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);
        // Both extras are read once here, and id is reused by every later request.
        id = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        title = getIntent().getStringExtra("com.example.taojinzi_seller.EXTRA_POST_DATA2");
        titleBar.getCenterView().setText(title);
        postHttp();

    }


    private void postHttp() {
        // The progress dialog opened here is closed in both callbacks, so it disappears whether
        // the request fails or answers.
        showProgressDialog();
        final JPHRequestBase requestBase = new JPHRequestBase();
        requestBase.addParam("id", id).addParam("customerId", CommonUtils.getWinCustomerId()).create(CommonConstant.activitydetail);
        OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestBase).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // A failed detail load only closes the dialog; no message is shown and the views
                // stay unfilled.
                cancleProgressDialog();
            }

            @Override
            public void onResponse(String s) {
                cancleProgressDialog();
                try {
                    Gson gson = new Gson();
                    JPHResponseBase<Object> responseBase = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                    }.getType());
                    // A success value of 0 means the request was refused; the server message is
                    // toasted and the views stay unfilled.
                    if (responseBase.getSuccess() == 0) {
                        ToastUtil.showToast("" + responseBase.getMessage());
                    } else {
                        JPHResponseBase<ActivityDetailResponse> responseBase1 = gson.fromJson(s, new TypeToken<JPHResponseBase<ActivityDetailResponse>>() {
                        }.getType());
                        ActivityDetailResponse response = responseBase1.getData();
                        // A reply marked successful but carrying no data is reported the same way
                        // and stops before touching any view.
                        if (null==response){
                            ToastUtil.showToast("" + responseBase1.getMessage());
                            return;
                        }
                        tv1.setText("" + response.getDescription());
                        tv3.setText(response.getApplyPerson()+"人已报名");
                        // beginTime is divided by 1000 with integer division before formatting, so
                        // a value of 1500999 becomes 1500.
                        tv4.setText("活动时间："+DateUtil.stamp2string(response.getBeginTime()/1000L, DateUtil.sdf5));
                        tv5.setText("活动地点："+response.getAddress());
                        initWebView(response.getContentUrl());
                        // The sign-up handler is attached only here, after the details have
                        // loaded; if that load fails, this class gives ok no handler.
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing is sent unless CommonUtils.isLogin approves, and the
                                // progress dialog opens only when a request is actually made.
                                if (CommonUtils.isLogin(true,ActivityDetailActivity.this))
                                {
                                    showProgressDialogTrans();
                                    final JPHRequestBase requestBase = new JPHRequestBase();
                                    requestBase.addParam("activityId", id).addParam("customerId", CommonUtils.getWinCustomerId()).create(CommonConstant.baomingHuodong);
                                    OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestBase).build().execute(new StringCallback() {

                                        @Override
                                        public void onError(Call call, Exception e) {
                                            cancleProgressDialog();
                                            // Unlike the detail load, a failed sign-up request
                                            // tells the user with a network-error toast.
                                            ToastUtil.showToast("网络异常，请稍后重试");
                                        }

                                        @Override
                                        public void onResponse(String s) {
                                            cancleProgressDialog();
                                            try {
                                                Gson gson = new Gson();
                                                JPHResponseBase<Object> responseBase = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                                                }.getType());

                                                // The server message is toasted for every reply that
                                                // parses, whether the sign-up succeeded or not.
                                                ToastUtil.showToast(""+responseBase.getMessage());

                                                if (responseBase.getSuccess() == 0) {
                                                    ToastUtil.showToast("" + responseBase.getMessage());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化webview
     * */
    private void initWebView(String data) {
        // Returning false from shouldOverrideUrlLoading lets this WebView follow links itself
        // instead of handing them elsewhere.
        NativeWebViewClient mWebViewClient = new NativeWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        };
        webview.setWebViewClient(mWebViewClient);
        WebSettings webSettings = webview.getSettings();
        // While this stays true, the page's network images are not loaded.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport with overview mode scales the page to the screen width; zoom gestures stay
        // on while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否应该支持使用其屏幕缩放控件和手势缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true); // 设置应用程序缓存
        webSettings.setDatabaseEnabled(true); // 设置数据库存储
        webSettings.setDomStorageEnabled(true); // 设置DOM Storage(HTML5 本地存储)
        webSettings.setGeolocationEnabled(true); // 使用地理位置
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE); // 设置应用缓存容量
        // getDir with mode 0 (private) creates or returns an app-private folder for each store, so
        // cache, database and geolocation data stay in the app's own directory.
        webSettings.setAppCachePath(getDir("appcache", 0).getPath()); // 设置应用程序缓存
        webSettings.setDatabasePath(getDir("databases", 0).getPath()); // 设置数据库存储路径
        webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).getPath()); // 设置定位的数据库路径
        webSettings.setPluginState(WebSettings.PluginState.ON); // 启用插件
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSaveFormData(true); // 保存表单数据
        // 设置是否启用 javascript 脚本执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置javascript 是否可以打开窗口
        // The cookie manager is created and synced before loadUrl, so the page request can use
        // stored cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        webview.loadUrl(data);
    }
    /**
     * Builds and shows a sign-up form with name, phone and SMS code fields. Its ok button checks
     * them in that order and stops at the first empty one. For example, with a name entered and
     * the phone empty, the phone field takes focus, shows its hint as the error, and nothing is
     * sent.
     */
    private void showDialog(Context context) {
        final ADFDialog dialog = new ADFDialog(context, R.layout.dialog_item_add_activity, true);
        final ADFEditText ed2 = (ADFEditText) dialog.getContentView().findViewById(R.id.et2);
        final ADFEditText ed3 = (ADFEditText) dialog.getContentView().findViewById(R.id.et3);
        final ADFEditText ed4 = (ADFEditText) dialog.getContentView().findViewById(R.id.et4);
        final ADFTextView ok = (ADFTextView) dialog.getContentView().findViewById(R.id.ok);
        final ADFTextView cancle = (ADFTextView) dialog.getContentView().findViewById(R.id.cancle);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed2.getText().toString())) {
                    ed2.requestFocus();
                    ed2.setError(ed2.getHint());
                } else if (TextUtils.isEmpty(ed3.getText().toString())) {
                    ed3.requestFocus();
                    ed3.setError(ed3.getHint());
                } else if (TextUtils.isEmpty(ed4.getText().toString())) {
                    ed4.requestFocus();
                    ed4.setError(ed4.getHint());
                } else {
                    showProgressDialogTrans();
                    final JPHRequestBase requestBase = new JPHRequestBase();
                    // The request sends the trimmed field values together with the customer id.
                    requestBase.addParam("name", ed2.getText().toString().trim()).addParam("cellphone", ed3.getText().toString().trim()).addParam("smsCode", ed4.getText().toString().trim()).addParam("customerId", CommonUtils.getWinCustomerId()).create(CommonConstant.baomingHuodong);
                    OkHttpUtils.post().tag(this).url(CommonConstant.appUrl).params(requestBase).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            cancleProgressDialog();
                        }
                        @Override
                        public void onResponse(String s) {
                            cancleProgressDialog();
                            try {
                                Gson gson = new Gson();
                                JPHResponseBase<Object> responseBase = gson.fromJson(s, new TypeToken<JPHResponseBase<Object>>() {
                                }.getType());

                                // The reply message is toasted on every parsed reply, before the
                                // success check decides whether the dialog closes.
                                ToastUtil.showToast(""+responseBase.getMessage());

                                if (responseBase.getSuccess() == 0) {
                                    ToastUtil.showToast("" + responseBase.getMessage());
                                } else {
                                    // The dialog closes only on a non-zero success value; after a
                                    // refusal or a network error it stays open with its input for
                                    // another try.
                                    dialog.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }


            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();

    }
}
