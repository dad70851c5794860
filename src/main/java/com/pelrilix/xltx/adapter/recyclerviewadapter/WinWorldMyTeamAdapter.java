/*
 * Fills each layout_my_team_item row from a WinworldMyTeamResponse.ListBean: it loads
 * headSculpture into the photo view through ImageLoader and shows customerName plus a team-size
 * line.
 */
package com.pelrilix.xltx.adapter.recyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.model.WinworldMyTeamResponse;
import com.pelrilix.xltx.util.ImageLoader;

public class WinWorldMyTeamAdapter extends BGARecyclerViewAdapter<WinworldMyTeamResponse.ListBean> {

    public WinWorldMyTeamAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.layout_my_team_item);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, WinworldMyTeamResponse.ListBean model) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        ImageLoader.load(mContext, model.headSculpture, imageView);

        helper.setText(R.id.tv_name, model.customerName);
        // teamNumber is concatenated between the label and the unit, so a value of 5 reads "团队人数:
        // 5人".
        helper.setText(R.id.tv_number, "团队人数: " + model.teamNumber + "人");
    }

}
