/*
 * Collects user feedback, which needs a rating and some text, and posts it with device and
 * location details. init wires the title bar: the left button asks before leaving, and the right
 * button runs check and then postHttp. init also limits and counts the text and starts location
 * updates that fill mLon and mLat. check must run before postHttp because it sets mAppDesigned and
 * mContent, which the request reads. isPosting blocks a second send until a callback clears it.
 */
package com.pelrilix.xltx.activity.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pelrilix.xltx.util.EmojiFilter;
import com.pelrilix.xltx.util.SoftKeyboardUtil;
import com.pelrilix.xltx.util.ToastUtil;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class feedBackActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    CommonTitleBar titleBar;
    @Bind(R.id.second_btn_1)
    RadioButton secondBtn1;
    @Bind(R.id.second_btn_2)
    RadioButton secondBtn2;
    @Bind(R.id.second_btn_3)
    RadioButton secondBtn3;
    @Bind(R.id.second_group)
    RadioGroup secondGroup;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.word_limit_tip)
    TextView wordLimitTip;
    RadioGroup firstGroup;

    /**
     * Cap on typed characters, used both by the length filter and as the denominator of the
     * counter label.
     */
    private static final int MAX_WORD_LIMIT = 200;
    /**
     * True from the start of postHttp until either callback runs; while it is true, the send
     * button shows a toast instead of posting again.
     */
    private boolean isPosting = false;
    private String mContent;
    private int mAppDesigned;
    /**
     * Coordinates from the latest location callback. They stay 0.0 if no fix arrives before
     * sending.
     */
    private double mLon;
    private double mLat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        titleBar.setTitleViewListener(new CommonTitleBar.TitleViewListener() {
            @Override
            public void leftViewClick(TextView view) {
                onBackPressed();
            }

            @Override
            public void rightViewClick(TextView view) {
                // check runs before the busy test, so invalid input is reported even while a send
                // is in progress.
                if (check()) {
                    if (!isPosting) {
                        postHttp();
                    } else {
                        ToastUtil.showToast("数据正在提交...");
                    }
                }
            }

            @Override
            public void centerViewClick(TextView view) {
            }
        });
        content.requestFocus();
        content.setHint("请告诉我们您遇到的问题或想反馈的意见（必填）");
        // Input is capped at MAX_WORD_LIMIT characters and also passed through the project's emoji
        // filter.
        content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_WORD_LIMIT), EmojiFilter.getInputFilter()});
        content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the full current length rather than the changed span, so 37 typed
                // characters read as "37/200".
                wordLimitTip.setText(s.toString().length() + "/" + MAX_WORD_LIMIT);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The listener may fire more than once; each call overwrites both coordinates with the
        // newest fix.
        MallApplication.getInstance().startLocating(new MallApplication.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mLon = location.getLongitude();
                mLat = location.getLatitude();
            }
        });
    }

    private void postHttp() {
        isPosting = true;
        JPHRequestBase requestBase = new JPHRequestBase()
                .addParam("customerId", CommonUtils.getWinCustomerId())
                .addParam("cellphone", CommonUtils.getUserData().cellphone)
                .addParam("fromType", "2")//  来源类型
                .addParam("imei", DeviceUuidFactory.createDeviceUuid(MallApplication.getInstance()))
                .addParam("appVeision", CommonUtils.getPackageInfo().versionName)
                .addParam("systemVersion", Build.VERSION.RELEASE)
                .addParam("replyContent", mContent)
                .addParam("appDesigned", mAppDesigned)//  应用程序评分
                .addParam("phoneType", Build.MODEL)//  手机型号
                .addParam("lng", mLon).addParam("lat", mLat)
                .create("1027");
        // The request, including the coordinates at this moment, is built before the progress
        // dialog appears.
        showProgressDialog();
        OkHttpUtils.post()
                .tag(this)
                .url(CommonConstant.appUrl)
                .params(requestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        isPosting = false;
                        cancleProgressDialog();
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String result) {
                        // The busy flag is cleared before parsing, so a malformed reply still
                        // allows another try; the catch below reports that case with a failure
                        // toast.
                        isPosting = false;
                        cancleProgressDialog();
                        try {
                            JPHResponseBase responseBase = new Gson()
                                    .fromJson(result, new TypeToken<JPHResponseBase<Object>>() {
                                    }.getType());
                            if (responseBase.getSuccess() == 0) {
                                ToastUtil.showToast("" + responseBase.getMessage());
                            } else {
                                SoftKeyboardUtil.hideSoftKeyboard(content);
                                // Success calls finish directly, skipping the exit confirmation in
                                // onBackPressed.
                                finish();
                                ToastUtil.showToast("发表成功！");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("提交失败，请重试！");
                        }
                    }
                });
    }

    private boolean check() {

        // getCheckedRadioButtonId returns -1 when nothing is selected, which falls into the
        // default branch. For example, choosing the second button gives mAppDesigned 2.
        switch (secondGroup.getCheckedRadioButtonId()) {
            case R.id.second_btn_1:
                mAppDesigned = 1;
                break;
            case R.id.second_btn_2:
                mAppDesigned = 2;
                break;
            case R.id.second_btn_3:
                mAppDesigned = 3;
                break;
            default:
                mAppDesigned = 0;
                break;
        }

        if (mAppDesigned == 0) {
            ToastUtil.showToast("请选上您给我们的宝贵评价！");
            return false;
        }

        // Content is trimmed, so text made only of spaces or line breaks counts as empty and is
        // refused.
        mContent = content.getText().toString().trim();
        if (mContent.length() <= 0) {
            ToastUtil.showToast("内容不能为空！");
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the title bar's left button arrive here, and the keyboard
        // is hidden before the dialog appears. The screen closes only through the dialog's exit
        // button, since cancel just dismisses the dialog.
        SoftKeyboardUtil.hideSoftKeyboard(content);
        new AlertDialog.Builder(this)
                .setMessage("退出此次编辑？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        feedBackActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
