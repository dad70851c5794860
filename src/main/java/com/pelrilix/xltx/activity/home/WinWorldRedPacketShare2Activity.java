/*
 * Confirms a prepared red packet by showing the double extra "amount" and the title of the
 * RedPacketResponse passed as "redPacket". On Share, it builds a ShareEntity from that packet and
 * opens ShareActivity with it under EXTRA_POST_DATA1. The packet is kept in a field because the
 * click listener reads it after onCreate returns.
 */
package com.pelrilix.xltx.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.share.ShareActivity;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.RedPacketResponse;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 红包已塞好：显示金额"amount"和红包"redPacket"，点分享把红包链接交给分享页
 */
public class WinWorldRedPacketShare2Activity extends BaseActivity {

    private RedPacketResponse mRedPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_world_red_packet_share2);
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("发红包");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.x_red_packet));
        // Its fields are read without a null check, so callers are expected to pass "redPacket".
        // The amount is joined to "￥" as a raw double, so 5 shows as "￥5.0".
        mRedPacket = (RedPacketResponse) getIntent().getSerializableExtra("redPacket");
        ((TextView) findViewById(R.id.tv_amount)).setText("￥" + getIntent().getDoubleExtra("amount", 0));
        ((TextView) findViewById(R.id.tv_title)).setText(mRedPacket.title);
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity copies title, shareContent, shareImage and url from the packet, and
                // shareType is fixed at 1.
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.shareType = 1;
                shareEntity.title = mRedPacket.title;
                shareEntity.content = mRedPacket.shareContent;
                shareEntity.imageUrl = mRedPacket.shareImage;
                shareEntity.url = mRedPacket.url;
                startActivity(new Intent(WinWorldRedPacketShare2Activity.this, ShareActivity.class)
                        .putExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1", shareEntity));
            }
        });
    }
}
