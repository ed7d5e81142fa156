/*
 * A navigation bar whose NavigationItem children come from group_navigation and can be selected by
 * tag or view id. A click on an item calls select(tag), which first asks the tag listener. If it
 * allows the switch, items whose tag matches become selected and disabled, and the rest become
 * unselected and enabled. notify forwards badge counts by tag. setDebug adds a long-press on the
 * last item that opens a debug dialog.
 */
package com.belmemex.eshop.custom;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.DebugUrlDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏按钮组
 */

public class NavigationGroup extends LinearLayout {
    private String logTag = NavigationGroup.class.getSimpleName();
    private boolean debug;
    private int mSelectedItemId = -1;
    private String mSelectedItemTag;
    private final List<NavigationItem> navigationItems = new ArrayList<>();

    public NavigationGroup(Context context, AttributeSet attrs) {
        // In the layout editor nothing is inflated, so navigationItems stays empty.
        super(context, attrs);
        if (!this.isInEditMode()) {
            initView();
        }
    }

    /**
     * Each child of this group after inflation is cast to NavigationItem, so the layout may hold
     * only those. Each child must carry a tag, because clicks and lookups call toString on it.
     */
    private void initView() {
        ViewGroup view = (ViewGroup) View.inflate(getContext(), R.layout.group_navigation, this);
        int count = view.getChildCount();
        if (count <= 0) {
            if (debug) Log.e(logTag, "没有子条目");
        } else {
            for (int i = 0; i < count; i++) {
                final NavigationItem item = (NavigationItem) view.getChildAt(i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(item.getTag().toString());
                    }
                });

                navigationItems.add(item);
            }
        }
    }

    /**
     * Does nothing if the tag is empty, no listener is set, or the listener returns false. With no
     * listener set, clicks never change the selection.
     */
    public void select(String tag) {
        if (TextUtils.isEmpty(tag) || tagListener == null || !tagListener.onSelected(tag)) {
            return;
        }

        for (NavigationItem navigationItem : navigationItems) {

            select(navigationItem, tag.equals(navigationItem.getTag().toString()));

        }
    }

    /**
     * Selecting by id bypasses the empty-tag and listener checks.
     */
    public void select(@IdRes int id) {
        for (NavigationItem navigationItem : navigationItems) {

            select(navigationItem, id == navigationItem.getId());

        }
    }

    /**
     * Passes the count to every item whose tag text equals the given tag; with no match, nothing
     * happens.
     */
    public void notify(String navigationItemTag, int num) {
        for (NavigationItem item : navigationItems) {
            if (TextUtils.equals(item.getTag().toString(), navigationItemTag)) {
                item.notify(num);
            }
        }
    }

    /**
     * The XOR skips items already in the wanted state. A selected item is disabled so clicking it
     * does nothing, and deselecting re-enables it. mSelectedItemTag only changes when an item
     * becomes selected, so it is never cleared.
     */
    private void select(NavigationItem navigationItem, boolean select) {
        boolean isSelect = navigationItem.isSelected();
        if (select ^ isSelect) {
            navigationItem.setSelected(select);
            navigationItem.setEnabled(!select);
            if (select) {
                mSelectedItemTag = navigationItem.getTag().toString();
            }
        }
    }

    public int getSelectedItemId() {
        return mSelectedItemId;
    }

    public String getSelectedItemTag() {
        return mSelectedItemTag;
    }

    private OnNavigationItemSelectedTagListener tagListener;

    public OnNavigationItemSelectedTagListener getOnNavigationItemSelectedTagListener() {
        return tagListener;
    }

    public void setOnNavigationItemSelectedTagListener(OnNavigationItemSelectedTagListener listener) {
        this.tagListener = listener;
    }

    public Boolean getDebug() {
        return debug;
    }

    /**
     * Enabling puts a long-click on the last item, so the item list must not be empty. Disabling
     * does not remove an existing long-click.
     */
    public void setDebug(Boolean debug) {
        this.debug = debug;

        if (debug) {
            NavigationItem item = navigationItems.get(navigationItems.size() - 1);
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new DebugUrlDialog(getContext()).show();
                    return Boolean.TRUE;
                }
            });
        }

    }

    public interface OnNavigationItemSelectedTagListener {
        /**
         * @param tag
         * @return false - 拦截栏目切换
         */
        boolean onSelected(String tag);
    }
}
