/*
 * Lets the user submit a feedback text. On create it starts location updates that keep the latest
 * longitude and latitude. It also wires the title bar so that the left view goes back and the
 * right view submits. Submission sends the trimmed text with phone, device, app and system details
 * and the last known coordinates, then closes the screen once the server reports success.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.application.MallApplication;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.JPHResponseBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.DeviceUuidFactory;
import com.pelrilix.xltx.util.SoftKeyboardUtil;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 意见反馈
 */

public class WinWorldFeedbackActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.et_problem)
    EditText etProblem;

    /**
     * Both stay 0.0 until the first location arrives, and those zeros are sent if the user submits
     * before then.
     */
    private double mLon;
    private double mLat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_feedback);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        initView();
    }

    private void initView() {

        // Each callback overwrites both coordinates, so the last fix received before submitting is
        // the one sent.
        MallApplication.getInstance().startLocating(new MallApplication.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mLon = bdLocation.getLongitude();
                mLat = bdLocation.getLatitude();
            }
        });

        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView view) {
                onBackPressed();
            }

            @Override
            public void centerViewClick(TextView view) {

            }

            @Override
            public void rightViewClick(TextView view) {
                postHttp();
            }
        });
    }

    private void postHttp() {
        // Whitespace-only input trims to empty and is refused with a toast, without sending a
        // request.
        String content = etProblem.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("内容不能为空");
        } else {
            JPHRequestBase requestBase = new JPHRequestBase();
            // Device id, app version name, OS release and model are read at submit time. fromType
            // "2" and appDesigned 1 are fixed values.
            requestBase.addParam("customerId", CommonUtils.getWinCustomerId()).addParam("cellphone", CommonUtils.getWinUserData().phone).addParam("fromType", "2")
                    .addParam("imei", DeviceUuidFactory.createDeviceUuid(MallApplication.getInstance()))
                    .addParam("appVeision", CommonUtils.getPackageInfo().versionName)
                    .addParam("systemVersion", Build.VERSION.RELEASE)
                    .addParam("replyContent", content)
                    .addParam("appDesigned", 1)
                    .addParam("phoneType", Build.MODEL)
                    .addParam("lng", mLon)
                    .addParam("lat", mLat)
                    .create2(CommonConstant.yFeedBack);
            OkHttpUtils.post().tag(this).url(CommonConstant.baseUrl).params(requestBase).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // A network failure only shows a retry toast, so the screen and the typed text
                    // stay as they were.
                    ToastUtil.showToast("提交失败，请检查网络后重试");

                }

                @Override
                public void onResponse(String response) {
                    try {
                        // A success of 0 shows the server message and leaves the screen open.
                        // Otherwise the keyboard is hidden before finish, and then a success toast
                        // is shown. Parse errors are only printed.
                        JPHResponseBase base = new Gson().fromJson(response, new TypeToken<JPHResponseBase<Object>>() {
                        }.getType());
                        if (base.getSuccess() == 0) {
                            ToastUtil.showToast("" + base.getMessage());
                        } else {
                            SoftKeyboardUtil.hideSoftKeyboard(etProblem);
                            finish();
                            ToastUtil.showToast("发表成功！");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
