/*
 * Runs the settings screen: each row opens another screen, a web page, a service-hotline dialog or
 * a logout. onCreate binds views, colours the status bar and registers for EventBus events, which
 * update the bank row's right-hand text; onDestroy unregisters. OnClick dispatches on the tapped
 * view's id. showDialog and deleteBankCard form a pair: the first builds a confirmation dialog
 * into the mDialog field, and the second, called from that dialog, posts a delete request whose
 * response dismisses the same dialog.
 */
package com.pelrilix.xltx.activity.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrilix.xltx.Event.NewsEvent;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.address.AddressManagerActivity;
import com.pelrilix.xltx.activity.my.WinWorldBankCardListActivity;
import com.pelrilix.xltx.activity.my.WinWorldModifyPwdActivity;
import com.pelrilix.xltx.activity.my.WinWorldModifyTradPwdActivity;
import com.pelrilix.xltx.activity.my.WinWorldMyCollectionActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.commonhttp.JPHRequestBase;
import com.pelrilix.xltx.commonhttp.OkHttpUtils;
import com.pelrilix.xltx.customui.CustomSetting;
import com.pelrilix.xltx.model.FireWantCommonResponse;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.okhttp.callback.StringCallback;
import com.pelrilix.xltx.util.ActivityUtil;
import com.pelrilix.xltx.util.CommonConstant;
import com.pelrilix.xltx.util.CommonUtils;
import com.pelrilix.xltx.util.StatusBarUtil;
import com.pelrilix.xltx.util.ToastUtil;
import com.pelrilix.xltx.util.UserInfoUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WinWorldSettingActivity extends BaseActivity {

    @Bind(R.id.layout_bank)
    CustomSetting layoutBank;
    @Bind(R.id.layout_address)
    CustomSetting layoutAddress;
    @Bind(R.id.layout_we)
    CustomSetting layoutWe;
    @Bind(R.id.layout_problem)
    CustomSetting layoutProblem;

    /**
     * Holds the confirmation dialog from showDialog; deleteBankCard's response dismisses it, so it
     * must be set before that request returns.
     */
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_setting);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.main_default));
        // Registration here is paired with the guarded unregister in onDestroy; without it the
        // activity would outlive its screen as a subscriber.
        EventBus.getDefault().register(this);


    }


    @Subscribe
    public void onEventMainThread(NewsEvent event) {
        // Only events with value 8 are handled: the event string is passed with 0 and 4 to
        // CommonUtils.transferString and the result shown in the bank row's right-hand text; all
        // other values are ignored.
        if (event.value == 8) {
            layoutBank.getRightTextView().setText(CommonUtils.transferString(event.str, 0, 4));
        }

    }


    @OnClick({R.id.layout_bank, R.id.layout_address, R.id.layout_collection, R.id.layout_pwd, R.id.layout_trad_pwd
            , R.id.layout_we, R.id.layout_feedback, R.id.layout_problem, R.id.layout_service, R.id.tv_exit})
    void OnClick(View view) {
        // Declared once and reused by the two cases that open the web view with title and linkUrl
        // extras.
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_bank:
                startActivity(new Intent(this, WinWorldBankCardListActivity.class));
                break;
            case R.id.layout_address:
                startActivity(new Intent(this, AddressManagerActivity.class));
                break;
            case R.id.layout_collection:
                startActivity(new Intent(this, WinWorldMyCollectionActivity.class));
                break;
            case R.id.layout_pwd:
                startActivity(new Intent(this, WinWorldModifyPwdActivity.class));
                break;

            case R.id.layout_trad_pwd:
                startActivity(new Intent(this, WinWorldModifyTradPwdActivity.class));
                break;
            case R.id.layout_we:
                intent = new Intent(this, WinWorldMeWebViewActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("linkUrl", CommonConstant.aboutUs);
                startActivity(intent);
                break;
            case R.id.layout_feedback:
                startActivity(new Intent(this, WinWorldFeedbackActivity.class));
                break;
            case R.id.layout_problem:
                intent = new Intent(this, WinWorldMeWebViewActivity.class);
                intent.putExtra("title", "常见问题");
                intent.putExtra("linkUrl", CommonConstant.commonProblems);
                startActivity(intent);
                break;
            case R.id.layout_service:
                // This local dialog shadows the mDialog field, so the field is left untouched by
                // the hotline dialog.
                final AlertDialog mDialog = new AlertDialog.Builder(this).create();
                mDialog.show();
                // The window's content is replaced after show(), so the custom hotline layout
                // takes the place of the AlertDialog's own layout and its tv_play and tv_cancel
                // views can then be found.
                mDialog.getWindow().setContentView(R.layout.layout_service_hotline);
                TextView tvPlay = (TextView) mDialog.getWindow().findViewById(R.id.tv_play);
                TextView tvcancel = (TextView) mDialog.getWindow().findViewById(R.id.tv_cancel);
                tvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //拨打电话
                        CommonUtils.callUp(WinWorldSettingActivity.this, "0000-00000000");
                        // The dialog closes right after the dial request is handed to
                        // CommonUtils.callUp.
                        mDialog.dismiss();
                    }
                });
                tvcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
                break;
            case R.id.tv_exit:
                // User data is cleared and the activity stack finished before MainActivity starts,
                // so the MainActivity started next is created after that sweep and is not closed
                // by it.
                CommonUtils.clearUserData2();
                ActivityUtil.finishAll();
                startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }

    }


    /**
     * Fills in the bank name and the card's last four digits only when getFireBankInfo returns a
     * value; for cardnum "6222001234", substring(6, 10) yields "1234". A card number shorter than
     * four characters makes substring throw.
     */
    private void showDialog() {
        mDialog = new AlertDialog.Builder(this).create();
        mDialog.show();
        mDialog.getWindow().setContentView(R.layout.layout_bank_card_delete);
        if (CommonUtils.getFireBankInfo() != null) {
            ((TextView) mDialog.getWindow().findViewById(R.id.tv_bank)).setText(CommonUtils.getFireBankInfo().getBankname());
            String card = CommonUtils.getFireBankInfo().getCardnum();
            ((TextView) mDialog.getWindow().findViewById(R.id.tv_tail)).setText("尾号" + card.substring(card.length() - 4, card.length()));
        }
        mDialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBankCard();
            }
        });
    }

    /**
     * Reads getFireBankInfo().getId() with no null check, so bank info must be present. The
     * request is sent to CommonConstant.fireWant. On a response the field dialog is dismissed; a
     * status of 1 refreshes the user info through postUserInfo, whose callbacks do nothing here,
     * and the server's info text is toasted for any status. A parse failure or a non-numeric
     * status is caught and printed. On a network error nothing happens and the dialog stays open.
     */
    private void deleteBankCard() {
        JPHRequestBase jphRequestBase = new JPHRequestBase();
        jphRequestBase
                .addParam("member_id", CommonUtils.getWinCustomerId())
                .addParam("id", CommonUtils.getFireBankInfo().getId())
                .create4(CommonConstant.chUserDeletebank);
        OkHttpUtils
                .post()
                .tag(this)
                .url(CommonConstant.fireWant)
                .params(jphRequestBase)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        mDialog.dismiss();
                        try {
                            FireWantCommonResponse commonResponse = new Gson().fromJson(response, new TypeToken<FireWantCommonResponse>() {
                            }.getType());
                            if (commonResponse != null) {
                                if (Integer.parseInt(commonResponse.getStatus()) == 1) {
                                    UserInfoUtil.getInstance().postUserInfo(WinWorldSettingActivity.this, new UserInfoUtil.HttpConfig() {
                                        @Override
                                        public void success(WinWorldUserInfo userInfo) {

                                        }

                                        @Override
                                        public void Error(Exception e) {

                                        }
                                    });
                                }
                                ToastUtil.showToast(commonResponse.getInfo());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes onDestroy harmless if registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
