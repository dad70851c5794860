// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (not served by any registry here):
// makes the plain text header and footer the layout shows while pulling, refreshing and loading more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BGANormalRefreshViewHolder {
    final Context mContext;
    /** 是否具有上拉加载更多功能 */
    final boolean mIsLoadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    TextView newTipView(String text) {
        TextView tv = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }
}
