/*
 * A GridView that shows header views above the adapter's items, each header filling a full row.
 * addHeaderView wraps each header in a FrameLayout measured to the grid's inner width. setAdapter
 * then wraps the adapter in HeaderAdapter, which reserves headers × columns positions in front of
 * the real items. Within those positions the first cell of each row returns the header and the
 * rest return invisible spacers as tall as the header.
 */
package com.pelrilix.xltx.customui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的 GridView. 每个头部独占一行: 占该行第一格并撑满整行宽度, 同行其余格子为同高的空白占位,
 * 所以条目的 position 从 头部数 x 列数 开始.
 */
public class HeaderGridView extends GridView {
    /**
     * Holds the FrameLayout containers rather than the views passed in; index i is header row i.
     */
    private List<View> mHeaders = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 须在 setAdapter 之前调用.
     */
    public void addHeaderView(View v) {
        // The container ignores the column width the grid offers and takes the grid width less
        // padding, so the header spans all columns; before the grid is measured this is 0.
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 按整个 GridView 的宽度测量
                int width = Math.max(0, HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight());
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        };
        container.addView(v);
        mHeaders.add(container);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // With no headers or a null adapter, the adapter is set unchanged, so positions match the
        // caller's adapter directly.
        super.setAdapter(mHeaders.isEmpty() || adapter == null ? adapter : new HeaderAdapter(adapter));
    }

    private int getColumns() {
        // Clamped to at least 1 so that the division and modulo in getView never see a zero or
        // negative column count.
        return Math.max(getNumColumns(), 1);
    }

    private class HeaderAdapter implements ListAdapter {
        private ListAdapter mAdapter;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        private int headerCount() {
            // Positions taken by headers; e.g. 2 headers in a 3-column grid use positions 0-5, and
            // the first item sits at 6.
            return mHeaders.size() * getColumns();
        }

        @Override
        public int getCount() {
            return headerCount() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCount() ? null : mAdapter.getItem(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCount() ? -1 : mAdapter.getItemId(position - headerCount());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCount()) {
                return mAdapter.getView(position - headerCount(), convertView, parent);
            }
            // Maps the position to a header row by division; e.g. with 3 columns, position 4 is
            // row 1, column 1, a spacer for the second header.
            final View header = mHeaders.get(position / getColumns());
            if (position % getColumns() == 0) {
                return header;
            }
            // 占位格子, 高度与头部一致
            View space = new View(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Takes the offered cell width but the header's current measured height, so
                    // the row is as tall as the header.
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            // INVISIBLE still takes space in the row but draws nothing.
            space.setVisibility(INVISIBLE);
            return space;
        }

        @Override
        public int getItemViewType(int position) {
            // Header and spacer cells report IGNORE_ITEM_VIEW_TYPE, so the grid does not keep them
            // for reuse, and the same container is handed back every time.
            return position < headerCount() ? IGNORE_ITEM_VIEW_TYPE : mAdapter.getItemViewType(position - headerCount());
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Headers are always present, so the grid is never treated as empty, even with no
            // items.
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header positions are disabled and so cannot be clicked or selected; other positions
            // defer to the wrapped adapter after the shift.
            return position >= headerCount() && mAdapter.isEnabled(position - headerCount());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go to the wrapped adapter, so its change notifications reach the grid
            // directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
