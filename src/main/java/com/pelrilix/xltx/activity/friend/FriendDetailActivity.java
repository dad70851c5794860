/*
 * Shows one neighbour's details from a FriendEntity passed as a serializable extra under the
 * EXTRA_POST_DATA1 key: a round avatar, the nickname, the phone number and the join time. Nothing
 * is fetched, and the fields are read without a null check, so callers are expected to pass the
 * entity.
 */
package com.pelrilix.xltx.activity.friend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.FriendEntity;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.ImageLoader;

/**
 * 友邻详情：显示列表传来的FriendEntity(头像、昵称、手机号、加入时间)
 */
public class FriendDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("友邻详情");
        // The cast requires a FriendEntity under this key; any other serializable type throws
        // ClassCastException.
        FriendEntity entity = (FriendEntity) getIntent()
                .getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        ImageLoader.loadWithCircleHeadView(this, entity.headSculpture, (ImageView) findViewById(R.id.image));
        ((TextView) findViewById(R.id.name)).setText(entity.nickname);
        ((TextView) findViewById(R.id.tv_phone)).setText("手机号：" + entity.cellphone);
        // createTime为毫秒，stamp2string取秒
        ((TextView) findViewById(R.id.time)).setText("加入时间："
                + DateUtil.stamp2string(entity.createTime / 1000, DateUtil.sdf1));
    }
}
