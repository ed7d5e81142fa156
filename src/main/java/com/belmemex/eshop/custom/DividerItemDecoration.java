/*
 * Adds nothing to the support library class; the constructor passes the context and orientation
 * straight through.
 */
package com.belmemex.eshop.custom;

import android.content.Context;

/**
 * RecyclerView 分隔线，orientation 1 为竖直列表（同支持库的 VERTICAL）。
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
