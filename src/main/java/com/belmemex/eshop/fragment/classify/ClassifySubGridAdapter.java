/*
 * Builds grid cells in code and fills them from a list of Category items. Each cell is a vertical
 * LinearLayout with an icon on top and a single-line name below. getView creates a cell only when
 * there is no convertView to reuse, then rebinds both children on every call.
 */
package com.belmemex.eshop.fragment.classify;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilelia.lib.business.classify.Category;
import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级分类宫格：图标和名称。列表为 null 时不显示任何格子；点击由 ClassifySubFragment 处理。
 */
public class ClassifySubGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Category> list;

    public ClassifySubGridAdapter(Context context, List<Category> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0. Any other list is kept by
        // reference, not copied, so the caller's later edits show in getCount and getView.
        this.list = list == null ? new ArrayList<Category>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Category getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view is a cell built below.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = AndroidUtil.dpToPx(6, context);
            cell.setPadding(padding, padding, padding, padding);
            int size = AndroidUtil.dpToPx(56, context);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.DKGRAY);
            name.setGravity(Gravity.CENTER);
            name.setSingleLine();
            cell.addView(name);
        }
        Category category = list.get(position);
        // Child 0 is the icon and child 1 the name, in the order they were added; reordering the
        // addView calls would break these casts. Both are set on every call, so a reused cell
        // never keeps the previous category's image or name.
        MKImage.getInstance().getImage(category.getImage_url(), MKImage.ImageSize.SIZE_250, (ImageView) cell.getChildAt(0));
        ((TextView) cell.getChildAt(1)).setText(category.getCate_name());
        return cell;
    }
}
