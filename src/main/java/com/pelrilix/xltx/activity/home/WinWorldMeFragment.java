/*
 * Profile tab: onCreateView inflates the layout and onActivityCreated binds its views. On every
 * onResume the fragment asks UserInfoUtil for the user's data and fills the avatar, VIP badge and
 * nickname from the reply. A single click handler, bound to fourteen views, maps each view id to
 * the screen it starts; only the two friends entries pass extras.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.my.WinWorldCoinWalletActivity;
import com.pelrilix.xltx.activity.order.OrderListActivity;
import com.pelrilix.xltx.base.BaseFragment;
import com.pelrilix.xltx.customui.CircleImageView;
import com.pelrilix.xltx.model.WinWorldUserInfo;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.UserInfoUtil;

/**
 * 我的
 */
public class WinWorldMeFragment extends BaseFragment {

    @Bind(R.id.civ_photo)
    CircleImageView circleImageView;
    @Bind(R.id.tv_Phone)
    TextView tvPhone;

    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.tv_message_number)
    TextView tvMessageNumber;

    public static WinWorldMeFragment newInstance() {
        return new WinWorldMeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_win_world_me, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding uses getView(), the view returned by onCreateView, which exists by the time
        // onActivityCreated runs.
        ButterKnife.bind(this, getView());
    }

    /**
     * isvip is a string parsed as an int, so a non-numeric value throws NumberFormatException out
     * of the success callback. A value of 1 hides the VIP badge and 2 shows it; any other number
     * leaves the badge as it was.
     */
    private void initData(WinWorldUserInfo data) {
        ImageLoader.load(getActivity(), data.head, circleImageView);
        if (Integer.parseInt(data.isvip)==1) {
            ivVip.setVisibility(View.GONE);
        } else if (Integer.parseInt(data.isvip)==2) {

            ivVip.setVisibility(View.VISIBLE);
        }
        tvPhone.setText(data.nick);
    }

    @OnClick({R.id.civ_photo, R.id.iv_setting, R.id.layout_member_Gift, R.id.layout_exchange_zone, R.id.layout_message,
            R.id.ll_lv, R.id.ll_sc, R.id.ll_dh, R.id.ll_xj, R.id.ll_b, R.id.ll_jf, R.id.ll_yq, R.id.ll_hy, R.id.ll_td
    })
    void OnClick(View view) {
        // Each case only starts an activity; no result is expected back.
        switch (view.getId()) {
            case R.id.civ_photo:
                startActivity(new Intent(getActivity(), WinWorldPersonalInfoActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), WinWorldSettingActivity.class));
                break;
            case R.id.layout_member_Gift:
                startActivity(new Intent(getActivity(), WinWorldGiftBagActivity.class));
                break;
            case R.id.layout_exchange_zone:
                startActivity(new Intent(getActivity(), WinWorldExchangeZoneActivity.class));
                break;
            case R.id.layout_message:
                startActivity(new Intent(getActivity(), WinWorldMessageCenterCenterActivity.class));
                break;
            case R.id.ll_lv:
                startActivity(new Intent(getActivity(), WinWorldTourismOrderListActivity.class));
                break;
            case R.id.ll_sc:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.ll_dh:
                startActivity(new Intent(getActivity(), WinWorldExchangeZoneListActivity.class));
                break;
            case R.id.ll_xj:
                startActivity(new Intent(getActivity(), WinWorldMyWalletActivity.class));
                break;
            case R.id.ll_b:
                startActivity(new Intent(getActivity(), WinWorldCoinWalletActivity.class));
                break;
            case R.id.ll_jf:
                startActivity(new Intent(getActivity(), WinWorldRedPacketShareActivity.class));
                break;
            case R.id.ll_yq:
                startActivity(new Intent(getActivity(), WinWorldInvitationQrCodeActivity.class));
                break;
            // Friends and team open the same activity and differ only in the title and value
            // extras: 0 here, 1 for ll_td below.
            case R.id.ll_hy:
                Intent intent = new Intent(getActivity(), WinWorldInvitationFriendsActivity.class);
                intent.putExtra("title", "我的好友");
                intent.putExtra("value", 0);
                startActivity(intent);
                break;
            case R.id.ll_td:
                Intent intent1 = new Intent(getActivity(), WinWorldInvitationFriendsActivity.class);
                intent1.putExtra("title", "我的团队");
                intent1.putExtra("value", 1);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header is refreshed after returning from any screen this
        // fragment opened. The views are bound by then because onActivityCreated precedes
        // onResume.
        UserInfoUtil.getInstance().postUserInfo(getActivity(), new UserInfoUtil.HttpConfig() {
            @Override
            public void success(WinWorldUserInfo winWorldUserInfo) {
                initData(winWorldUserInfo);
            }

            // A failed fetch is ignored, and the header keeps whatever it showed before.
            @Override
            public void Error(Exception e) {
            }
        });
    }
}
