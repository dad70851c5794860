// Stand-in for BGABaseAdapter 1.0.x (not served by any registry here): row click of a BGARecyclerViewAdapter.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemClickListener {
    void onRVItemClick(ViewGroup parent, View itemView, int position);
}
