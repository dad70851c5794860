/*
 * Full-screen image browser: a ViewPager pages through the URLs in the string-list extra
 * "strImages", starting at the index in "value", while a label tracks "current/total". Pages are
 * plain ImageViews built on demand, and tapping any image closes the screen. The list is kept in a
 * field because both the adapter and showIndex read its size.
 */
package com.pelrilix.xltx.activity.home;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.base.BaseActivity;
import com.pelrilix.xltx.util.ImageLoader;
import com.pelrilix.xltx.util.StatusBarUtil;

import java.util.List;

/**
 * 大图浏览：参数"strImages"为图片列表，"value"为先显示的图片位置；点图片关闭
 */
public class ImageShowActivity extends BaseActivity {

    /**
     * Set once in onCreate before the adapter is attached, because getCount reads it.
     */
    private List<String> mImages;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.main_default));
        mImages = getIntent().getStringArrayListExtra("strImages");
        tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its view by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageShowActivity.this);
                ImageLoader.loadWithFit(ImageShowActivity.this, mImages.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The start index defaults to 0. showIndex is called directly because selecting the page
        // that is already current, such as 0, does not fire onPageSelected.
        int value = getIntent().getIntExtra("value", 0);
        viewPager.setCurrentItem(value);
        showIndex(value);
    }

    private void showIndex(int position) {
        // Positions are zero-based, so position 2 of 5 images shows "3/5".
        tvIndex.setText((position + 1) + "/" + mImages.size());
    }
}
