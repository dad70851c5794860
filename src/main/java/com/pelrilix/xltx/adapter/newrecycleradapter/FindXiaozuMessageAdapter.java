/*
 * Binds group message entries to adapter_item_find_xiaozu_message rows. On every bind it rebuilds
 * an image grid inside a FlowLayout, then fills in name, time, content and icon. The grid width is
 * the screen width minus 70dp, kept in the flowWidth field, which fillData rewrites on each bind
 * that has images. A single image fills that width at a fixed aspect ratio. Two or more images get
 * cells sized so that two cells and one Line divider fill flowWidth. getViewParams and setImages
 * form a second path that reads flowWidth, or waits for a layout pass to measure it, before adding
 * image views.
 */
package com.pelrilix.xltx.adapter.newrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.RecyclerViewAdapter;
import com.pelrilix.xltx.adapter.newrecycleradapter.base.ViewHolderHelper;
import com.pelrilix.xltx.customui.FlowLayout;
import com.pelrilix.xltx.customui.charlesui.Line;
import com.pelrilix.xltx.customui.charlesui.ShapeImageView;
import com.pelrilix.xltx.model.XiaoZuMessageListResponse;
import com.pelrilix.xltx.util.DateUtil;
import com.pelrilix.xltx.util.DisplayUtil;
import com.pelrilix.xltx.util.ImageLoader;

public class FindXiaozuMessageAdapter extends RecyclerViewAdapter<XiaoZuMessageListResponse.ListBean> {
    /**
     * Pixel width available to the image grid. It is shared by fillData, getViewParams and
     * setImages, and stays 0 until fillData binds an entry with images or a layout pass measures
     * it.
     */
    private int flowWidth;
    public FindXiaozuMessageAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_item_find_xiaozu_message);
    }

    @Override
    public void fillData(ViewHolderHelper helper, int position, XiaoZuMessageListResponse.ListBean model) {
        FlowLayout flowLayout = helper.getView(R.id.flow);
        // A recycled row still holds the previous entry's image views, so all children are cleared
        // before any are added.
        flowLayout.removeAllViews();
        // getImgList() must be non-null because size() is called on it directly. An empty list
        // leaves the FlowLayout empty.
        if (model.getImgList().size()!=0){
            // For example, a 1080px-wide screen gives 1080 minus dip2px(70).
            flowWidth = DisplayUtil.getWidth()- DisplayUtil.dip2px(70);
            if (model.getImgList().size()==1){
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                // The height keeps a 490:300 ratio to flowWidth, so a flowWidth of 980 gives
                // (int)(980/490*300) = 600.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, (int) ((flowWidth)*1.0f /490*300));
                flowLayout.addView(imageView,marginLayoutParams);
                ImageLoader.loadWithFit(mContext,model.getImgList().get(0),imageView);
            }else {
                // Each cell gets half of what remains after one line_height divider. With a
                // flowWidth of 980 and a 2px divider the width is 489, and two cells plus the
                // divider fill 980.
                float width = (flowWidth- mContext.getResources().getDimensionPixelSize(R.dimen.line_height))*1.0f/2;
                // The height keeps a 250:200 ratio to the width, so 489 gives 391.2, which becomes
                // 391 when the params are built.
                float height = width*1.0f/250*200;
                for (int i = 0 ;i<model.getImgList().size();i++){
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams((int) width, (int) height);
                    imageView.setLayoutParams(marginLayoutParams);
                    flowLayout.addView(imageView);
                    ImageLoader.loadWithFit(mContext,model.getImgList().get(i),imageView);
                    // a divider line after every image in the left column
                    if (i%2==0){
                        Line line = new Line(mContext);
                        // The divider is line_height wide and as tall as an image cell, so it runs
                        // the full height of the row between the two images.
                        ViewGroup.MarginLayoutParams lineMarginLayoutParams = new ViewGroup.MarginLayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.line_height), (int) height);
                        line.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
                        line.setLayoutParams(lineMarginLayoutParams);
                        flowLayout.addView(line);
                    }
                }
            }
        }
        // Text and icon are set whatever the image count, after the grid has been rebuilt.
        helper.setText(R.id.tv1,model.getName());
        // The create time is divided by 1000 and formatted with DateUtil.sdf1.
        helper.setText(R.id.tv2,DateUtil.stamp2string(model.getCreateTime() / 1000,DateUtil.sdf1));
        helper.setText(R.id.tv3,model.getContent());
        ShapeImageView image =  helper.getView(R.id.image);
        ImageLoader.loadWithFit(mContext,model.getIcon(),image);
    }

    private void getViewParams(final FlowLayout view, final XiaoZuMessageListResponse.ListBean model) {

        // A positive flowWidth, from an earlier fillData or layout pass, lets images be added at
        // once without waiting for layout.
        if (flowWidth > 0) {
            setImages(view, model);
        } else {
            // wait for layout to learn the measured width
            final ViewTreeObserver vto = view.getViewTreeObserver();
            final FlowLayout finalView = view;
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so it runs once. Otherwise it would fire
                    // on every later layout pass and add the images again.
                    finalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The measured width overwrites the shared field, so later calls and
                    // fillData's next overwrite both act on it.
                    flowWidth = finalView.getMeasuredWidth();
                    setImages(finalView, model);
                }
            });
        }

    }

    private void setImages(FlowLayout view, XiaoZuMessageListResponse.ListBean model) {
        if (model.getImgList().size()!=0){
            if (model.getImgList().size()==1){
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                view.addView(imageView,marginLayoutParams);
            }else {
                float width = (flowWidth- mContext.getResources().getDimensionPixelSize(R.dimen.line_height))*1.0f/2;
                for (int i = 0 ;i<model.getImgList().size();i++){
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Cells here are square, width by width, unlike the 250:200 cells built in
                    // fillData.
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams((int) width, (int) width);
                    imageView.setLayoutParams(marginLayoutParams);
                    view.addView(imageView);
                    if (i%2==0){
                        Line line = new Line(mContext);
                        ViewGroup.MarginLayoutParams lineMarginLayoutParams = new ViewGroup.MarginLayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.line_height), (int) width);
                        line.setLayoutParams(lineMarginLayoutParams);
                        view.addView(line);
                    }
                }
            }
        }


    }
}
