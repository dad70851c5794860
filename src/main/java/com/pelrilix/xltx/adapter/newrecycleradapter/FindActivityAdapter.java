/*
 * Binds each activity entry to an adapter_item_find_activity row. Sign-up count, type, start time,
 * description and title are set as text, and a banner image and a head image are loaded through
 * ImageLoader. The banner's height and the head's top margin are both derived from
 * DisplayUtil.getWidth(), so the two stay in step on any screen width.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.ActivityListResponse;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

import java.text.SimpleDateFormat;

public class FindActivityAdapter extends RecyclerViewAdapter<ActivityListResponse.ListBean> {
    public FindActivityAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_activity);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, ActivityListResponse.ListBean model) {
        helper.setText(R.id.tv1,model.getApplyPerson()+"人已报名");
        helper.setText(R.id.tv2,model.getActivityTypeValue());
        // The begin time is divided by 1000 before DateUtil.stamp2string formats it as month/day
        // hour:minute with a SimpleDateFormat built on each bind.
        helper.setText(R.id.tv3, DateUtil.stamp2string(model.getBeginTime()/1000,new SimpleDateFormat("MM/dd HH:mm")));
        helper.setText(R.id.tv4,model.getDescription());
        helper.setText(R.id.title,model.getTitle());
        ShapeImageView head = helper.getView(R.id.head);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) head.getLayoutParams();
        // Half the screen width plus 30dp, matching the banner height set below; on a 1080px-wide
        // screen the margin is 540px plus dip2px(30).
        layoutParams.topMargin=DisplayUtil.getWidth()/2+ DisplayUtil.dip2px(30);
        ImageView image = helper.getView(R.id.image);
        image.getLayoutParams().height=DisplayUtil.getWidth()/2;
        ImageLoader.loadWithFit(mContext, model.getImgUrl(), image);
        ImageLoader.loadWithFit(mContext, model.getHeadSculpture(), head);
    }
}
