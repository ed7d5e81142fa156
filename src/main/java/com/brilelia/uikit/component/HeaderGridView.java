/*
 * GridView that shows full-width header views above the items of a wrapped adapter. setAdapter
 * wraps the given adapter in HeaderAdapter, which puts one block of cells per header in front of
 * the real items and passes later positions, shifted past that block, to the wrapped adapter. The
 * cells per header depend on the column count, so onMeasure re-notifies the adapter whenever that
 * count changes. FullWidthLayout lets each header span the whole row from its first cell.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部的 GridView：每个头部占满一整行（第一格放头部，其余格留空），
 * 头部所在格的 id 为 -1，商品格的 id 取自被包装的 Adapter。
 */
public class HeaderGridView extends GridView {
    /**
     * Each header is stored already wrapped in a FullWidthLayout; list order is display order.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;
    /**
     * Column count seen at the last measure. It starts at 0, which columns() never returns, so the
     * first measure always notifies.
     */
    private int mMeasuredColumns;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeaderView(View v) {
        FrameLayout container = new FullWidthLayout(getContext());
        // Headers can be added before or after setAdapter; before it they are only stored, and
        // they are counted once the adapter exists.
        container.addView(v);
        mHeaderViews.add(container);
        if (mHeaderAdapter != null) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The given adapter is always wrapped, even when null, so getAdapter returns the wrapper
        // and getWrappedAdapter gives the original.
        mHeaderAdapter = new HeaderAdapter(adapter);
        super.setAdapter(mHeaderAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列数（如 auto_fit）在测量后才确定，头部占的格数随之变化
        if (mHeaderAdapter != null && columns() != mMeasuredColumns) {
            mMeasuredColumns = columns();
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    private int columns() {
        int n = getNumColumns();
        // getNumColumns reports a negative value such as AUTO_FIT before the column count is
        // resolved. Treating anything below 1 as 1 keeps header positions and the modulo below
        // from dividing by zero or going negative.
        return n > 0 ? n : 1;
    }

    /**
     * 宽度取整个 GridView 的宽度，而不是单格宽度
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the grid's measured width minus its padding, EXACTLY, in place of the cell
            // width spec, so the header covers the whole row from its first cell.
            int w = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            if (adapter != null) {
                // Forwards the wrapped adapter's changes so the grid, which observes only the
                // wrapper, refreshes.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }
        }

        private int headerCells() {
            // Each header takes a whole row. Two headers in 3 columns use positions 0 to 5, and
            // position 6 maps to item 0 of the wrapped adapter.
            return mHeaderViews.size() * columns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + (mAdapter == null ? 0 : mAdapter.getCount());
        }

        @Override
        public Object getItem(int position) {
            int adj = position - headerCells();
            // Header and filler cells have no item: getItem gives null and getItemId gives -1.
            return adj < 0 ? null : mAdapter.getItem(adj);
        }

        @Override
        public long getItemId(int position) {
            int adj = position - headerCells();
            return adj < 0 ? -1 : mAdapter.getItemId(adj);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter != null && mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Filler cells beside headers are disabled, so not every item is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int adj = position - headerCells();
            // Within the header block only the first cell of each row, which holds the header
            // itself, is enabled.
            return adj >= 0 ? mAdapter.isEnabled(adj) : position % columns() == 0;
        }

        @Override
        public int getViewTypeCount() {
            // One type more than the wrapped adapter's count is declared; header cells report
            // ITEM_VIEW_TYPE_IGNORE, so their views are not recycled.
            return (mAdapter == null ? 1 : mAdapter.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int adj = position - headerCells();
            if (adj < 0) {
                // 头部与空格不参与复用
                return ITEM_VIEW_TYPE_IGNORE;
            }
            return mAdapter.getItemViewType(adj);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int adj = position - headerCells();
            if (adj >= 0) {
                return mAdapter.getView(adj, convertView, parent);
            }
            // With 3 columns, position 3 returns header 1 itself and position 4, its row's column
            // 1, gets a filler. The same header View object is returned every time that header is
            // shown.
            View header = mHeaderViews.get(position / columns());
            if (position % columns() == 0) {
                return header;
            }
            // 同一行的其余格：与头部同高的空 View
            View empty = new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            // The header's height is 0 until it has been laid out, so fillers built before then
            // have no minimum height.
            empty.setMinimumHeight(header.getHeight());
            return empty;
        }
    }
}
