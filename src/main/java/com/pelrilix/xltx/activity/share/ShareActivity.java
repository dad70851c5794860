/*
 * Shows a ShareEntity passed in through the intent and hands it to the system share chooser.
 * onCreate reads the entity once into mEntity and fills the title, content, url and image views
 * from it. The share button's listener later reads the same field to build a plain-text
 * ACTION_SEND intent.
 */
package com.pelrilix.xltx.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.customui.CommonTitleBar;
import com.pelrilix.xltx.model.ShareEntity;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;

/**
 * 分享：显示传来的ShareEntity(标题、内容、图片、链接)，点分享交给系统的分享选择框
 * (imageData是Bitmap，不能随Intent传，调用方都不设置)
 */
public class ShareActivity extends BaseActivity {

    private ShareEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ((CommonTitleBar) findViewById(R.id.title_bar)).setCenterText("分享");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        // The caller must put the entity under exactly this extra key as a Serializable, because
        // the lines below read its fields directly.
        mEntity = (ShareEntity) getIntent().getSerializableExtra("com.example.taojinzi_seller.EXTRA_POST_DATA1");
        ((TextView) findViewById(R.id.tv_title)).setText(mEntity.title);
        ((TextView) findViewById(R.id.tv_content)).setText(mEntity.content);
        ((TextView) findViewById(R.id.tv_url)).setText(mEntity.url);
        ImageLoader.load(this, mEntity.imageUrl, (ImageView) findViewById(R.id.iv_image));
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, mEntity.title);
                // The shared text is the content and the url joined by one space; for example,
                // content "abc" and url "u" give "abc u".
                intent.putExtra(Intent.EXTRA_TEXT, mEntity.content + " " + mEntity.url);
                startActivity(Intent.createChooser(intent, "分享到"));
                // The activity closes right after the chooser starts, so returning from the share
                // lands on the caller, not on this page.
                finish();
            }
        });
    }
}
