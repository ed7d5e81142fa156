/*
 * Shows a row of search filter tabs built from MKItemListSelector items. A tab is either checked,
 * meaning a value was picked and its checkedName is shown, or plain, and a plain tab may be
 * selected (opened). Taps, and values picked through update(String, int), change these flags in
 * the shared list. update then re-sorts the list by show index, redraws, and reports through
 * SearchSubOnClickListener. Checked tabs get a negative show index to sort ahead, and unchecking
 * restores the original index.
 */
package com.belmemex.eshop.adapter.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKItemListSelector;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.AndroidUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 筛选条件
 */
public class SearchSubAdapter extends RecyclerView.Adapter<SearchSubAdapter.ViewHolder> {

    private List<MKItemListSelector> mList;
    private Context context;
    private SearchSubOnClickListener searchSubOnClickListener;


    /**
     * checkedDrable backs checked tabs, while selectedDrable is what unselected plain tabs get;
     * selected tabs have no background.
     */
    private Drawable checkedDrable;
    private Drawable selectedDrable;
    private int checkedAndSelectedColor;
    private int defaultColor;
    /**
     * itemWidth assumes every tab is 75dp wide; with screenWidth it sizes the filler line after
     * the last tab.
     */
    private int itemWidth;
    private int screenWidth;

    public SearchSubAdapter(Context context, List<MKItemListSelector> mList, SearchSubOnClickListener searchSubOnClickListener) {
        this.context = context;
        this.mList = mList;
        this.searchSubOnClickListener = searchSubOnClickListener;

        checkedDrable = context.getResources().getDrawable(R.drawable.bg_search_sub_grid);
        selectedDrable = context.getResources().getDrawable(R.drawable.shape_search_white_3);
        checkedAndSelectedColor = context.getResources().getColor(R.color.theme_gold);
        defaultColor = context.getResources().getColor(R.color.default_gray_6);

        screenWidth = AndroidUtil.getScreenWidth(context);
        itemWidth = AndroidUtil.dpToPx(75, context);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_sub, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MKItemListSelector selector = mList.get(position);
        holder.position = position;
        // Checked wins over selected: a checked tab always shows its picked value in the checked
        // style.
        if (selector.isChecked()) {
            holder.tv_text.setText(selector.getCheckedName());
            holder.check();
        } else {
            holder.tv_text.setText(selector.getcName());
            holder.selecte(selector.isSelected());
        }

        // The first tab gets a left spacer and the last a right one. With a single tab, position 0
        // is also the last, but the first branch runs, so only the left spacer shows.
        if (position == 0) {
            holder.view_space_r.setVisibility(View.GONE);
            holder.view_space_l.setVisibility(View.VISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.view_space_r.setVisibility(View.VISIBLE);
            holder.view_space_l.setVisibility(View.GONE);
        } else {
            holder.view_space_r.setVisibility(View.GONE);
            holder.view_space_l.setVisibility(View.GONE);
        }

        // Extend the bottom line to fill the remaining screen width after the last item
        if (position == getItemCount() - 1 && screenWidth > itemWidth * getItemCount()) {
            // Example: with screenWidth 1080px, itemWidth 225px and 4 tabs, the tabs span 900px
            // and this 1px-high line is 180px wide.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth - itemWidth * getItemCount(), 1);
            lp.gravity = Gravity.BOTTOM;
            holder.view_line_extra.setLayoutParams(lp);
            holder.view_line_extra.setVisibility(View.VISIBLE);
        } else {
            holder.view_line_extra.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind and read by onClick; notifyDataSetChanged in update rebinds it after
         * re-sorting.
         */
        int position;

        @BindView(R.id.tv_text)
        public TextView tv_text;
        @BindView(R.id.view_line_bottom)
        public View view_line_bottom;
        @BindView(R.id.view_line_top)
        public View view_line_top;
        @BindView(R.id.view_line_l)
        public View view_line_l;
        @BindView(R.id.view_line_r)
        public View view_line_r;
        @BindView(R.id.view_space_r)
        public View view_space_r;
        @BindView(R.id.view_space_l)
        public View view_space_l;
        @BindView(R.id.view_line_extra)
        public View view_line_extra;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_text)
        public void onClick() {
            MKItemListSelector selector = mList.get(position);

            // Tapping a checked tab clears its value. The listener gets the field's eName, and the
            // original index sends the tab back to its place on the next sort.
            if (selector.isChecked()) {
                selector.setChecked(false);
                searchSubOnClickListener.onSubItemDismissed(selector.geteName());
                selector.setShowIndex(selector.getOrgIndex());

                update();

            } else {
                // A plain tab toggles open or closed and every other tab is closed, so at most one
                // tab is selected after a tap.
                mList.get(position).setSelected(!mList.get(position).isSelected());
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setSelected(false);
                    }
                }
                update();
            }
        }


        /**
         * Selected draws top, left and right lines with no bottom line or background, in gold;
         * unselected shows only the bottom line over selectedDrable, in gray. setBackground needs
         * API 16, hence the setBackgroundDrawable fallback.
         */
        private void selecte(boolean selecte) {

            view_line_top.setVisibility(selecte ? View.VISIBLE : View.GONE);
            view_line_l.setVisibility(selecte ? View.VISIBLE : View.GONE);
            view_line_r.setVisibility(selecte ? View.VISIBLE : View.GONE);
            view_line_bottom.setVisibility(selecte ? View.GONE : View.VISIBLE);
            if (selecte) {
                if (Build.VERSION.SDK_INT >= 16) {
                    tv_text.setBackground(null);
                } else {
                    tv_text.setBackgroundDrawable(null);
                }
                tv_text.setTextColor(checkedAndSelectedColor);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    tv_text.setBackground(selectedDrable);
                } else {
                    tv_text.setBackgroundDrawable(selectedDrable);
                }
                tv_text.setTextColor(defaultColor);
            }

        }

        private void check() {

            view_line_top.setVisibility(View.GONE);
            view_line_l.setVisibility(View.GONE);
            view_line_r.setVisibility(View.GONE);
            view_line_bottom.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= 16) {
                tv_text.setBackground(checkedDrable);
            } else {
                tv_text.setBackgroundDrawable(checkedDrable);
            }
            tv_text.setTextColor(checkedAndSelectedColor);
        }


    }

    /**
     * Reports the first selected tab's index in the sorted list with true, or 0 with false when
     * none is selected, so each call produces exactly one onSubItemClick.
     */
    public void update() {

        resetList();
        notifyDataSetChanged();

        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelected()) {
                searchSubOnClickListener.onSubItemClick(i, true);
                return;
            }
        }
        searchSubOnClickListener.onSubItemClick(0, false);
    }

    /**
     * position indexes the list as currently sorted. The value becomes checkedName, the tab is
     * closed, and the listener gets the field's eName and value before the re-sort.
     */
    public void update(String str, int position) {

        MKItemListSelector selector = mList.get(position);
        selector.setSelected(false);
        selector.setChecked(true);
        selector.setCheckedName(str);
        searchSubOnClickListener.onSubItemSelected(selector.geteName(), str);
        // A negative timestamp places the tab ahead of every non-negative index.
        selector.setShowIndex(0 - System.currentTimeMillis());
        update();

    }

    /**
     * Built on the first resetList call and reused afterwards.
     */
    private Comparator<MKItemListSelector> comparator;

    // Checked items carry a negative show index and come first, most recently checked first
    private void resetList() {
        if (comparator == null) {
            comparator = new Comparator<MKItemListSelector>() {
                @Override
                public int compare(MKItemListSelector o1, MKItemListSelector o2) {
                    long index1 = o1.getShowIndex();
                    long index2 = o2.getShowIndex();
                    // Traced order: negatives precede non-negatives, non-negatives sort ascending,
                    // and among negatives the one nearer zero comes first. Example: indexes 2,
                    // -1000, 0, -2000 sort to -1000, -2000, 0, 2, so a tab checked at time 1000
                    // precedes one checked at 2000.
                    if (index1 >= 0 || index2 < 0) {
                        if (index1 < 0 && index2 < 0) {
                            if (index2 - index1 > 0) {
                                return 1;
                            }
                        } else if (index1 - index2 > 0) {
                            return 1;
                        } else if (index1 - index2 == 0) {
                            return 0;
                        }
                    }
                    return -1;
                }
            };
        }
        // Sorts mList in place, so the list passed to the constructor is reordered as well.
        Collections.sort(mList, comparator);
    }
}
