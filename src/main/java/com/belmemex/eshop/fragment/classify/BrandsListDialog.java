/*
 * Shows every brand in a dialog as a list sorted by first letter, with a side letter bar, a
 * floating section header and shortcut views that open other screens. The constructor builds the
 * dialog and binds its views, flattens the brand map into the sorted names list, then wires the
 * listeners. The adapter, scroll listener, letter bar and item clicks all read that one names list
 * by position. The header letter, the bar selection and the letter jumps all depend on names being
 * grouped by the first character of each pinyin.
 */
package com.belmemex.eshop.fragment.classify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.brand.MKBrandClassify;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BrandActivity;
import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.SearchActivity;
import com.belmemex.eshop.custom.stickylistview.bean.BrandItem;
import com.belmemex.eshop.custom.stickylistview.view.QuickIndexBar;
import com.belmemex.eshop.fragment.BbsFragment;
import com.belmemex.eshop.fragment.MineFragment;
import com.belmemex.eshop.fragment.cart.ShopCartFragment;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.utils.JSONUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BrandsListDialog {

    @BindView(R.id.list)
    ListView listview;

    @BindView(R.id.bar)
    QuickIndexBar mBar;

    @BindView(R.id.tv_index_layout)
    TextView mIndexLayout;

    @BindView(R.id.tv_index)
    TextView tv_index;

    @BindView(R.id.ll_float)
    LinearLayout ll_float;

    /**
     * Flattened and sorted brand entries; list rows, adapter positions and letter lookups all
     * index into this list.
     */
    private ArrayList<BrandItem> names;

    /**
     * First visible row seen on the previous scroll callback. It starts at -1 so the first
     * callback always refreshes the header letter and the bar.
     */
    private int preIndex = -1;
    /**
     * Posts the delayed hide of the large index letter. It is bound to the looper of the thread
     * that builds the dialog.
     */
    private Handler mHandler = new Handler();
    private Map<String, List<MKBrandClassify>> mData;   // 所有品牌信息
    private Context context;
    private Dialog dialog;
    @BindView(R.id.tv_cancle)
    IconFontTextView tv_cancle;
    @BindView(R.id.view_bottom_home)
    View view_bottom_home;
    @BindView(R.id.view_bottom_bbs)
    View view_bottom_bbs;
    @BindView(R.id.view_bottom_cart)
    View view_bottom_cart;
    @BindView(R.id.view_bottom_mine)
    View view_bottom_mine;
    @BindView(R.id.view_top_search)
    View view_top_search;
    @BindView(R.id.view_top)
    View view_top;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Shows only when the dialog exists and is not already on screen, so repeated calls do nothing
     * extra.
     */
    public void showDialog() {
        if ( null != dialog && !dialog.isShowing() ) {
            dialog.show();
        }
    }

    /**
     * Dismisses only while showing. A dismissal also fires the listener passed to the constructor.
     */
    public void dismissDialog() {
        if ( null != dialog && dialog.isShowing() ) {
            dialog.dismiss();
        }
    }

    public BrandsListDialog(Context context, Map<String, List<MKBrandClassify>> data, DialogInterface.OnDismissListener dismissListener) {
        this.context = context;
        this.mData = data;
        this.dismissListener = dismissListener;
        initDialog();
        initData();
        initView();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.DialogBrandList);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_quick_index, null);
        // Binding happens here, before setContentView, so every annotated field and the @OnClick
        // handler are ready once initDialog returns.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.getWindow().setWindowAnimations(R.style.AnimBrandList);  // 添加动画
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);//点击屏幕时是否取消 默认true

        dialog.setOnDismissListener(dismissListener);
    }

    private void initData() {
        names = new ArrayList<BrandItem>();
        // Every brand from every map entry goes into names. The map keys are not kept, because
        // grouping is rebuilt from each name's pinyin after sorting.
        for (Map.Entry<String, List<MKBrandClassify>> entry : mData.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                // Round-trips each element through JSON into an MKBrandClassify, so the loop gets
                // a typed object whatever concrete type the map's values hold.
                MKBrandClassify brand = JSONUtil.parseModel(JSONUtil.objectToJson(entry.getValue().get(i)),
                        MKBrandClassify.class);
                BrandItem item = new BrandItem(brand.getBrandName(), brand.getBrandId());
                names.add(item);
            }
        }

        // 将数据按A-Z排序
        Collections.sort(names);
    }

    private void initView() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        listview.setAdapter(new BrandItemListAdapter());

        // 设置监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the dialog first, then opens the brand page for the tapped row. position
                // maps straight into names because the adapter's rows are names in order.
                dismissDialog();
                BrandActivity.start((Activity) context, names.get(position).getName(),String.valueOf(names.get(position).getBrandId()));
            }
        });

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // There is nothing to index when there are no brands.
                if ( names.isEmpty() ) {
                    return;
                }
                // now is the letter of the top row, and next is the letter of the row below it, or
                // 0 when the top row is the last one.
                char now = names.get(firstVisibleItem).getPinyin().charAt(0);

                char next;

                if ( firstVisibleItem + 1 < names.size() ) {
                    next = names.get(firstVisibleItem + 1).getPinyin().charAt(0);
                } else {
                    next = 0;
                }

                // Runs only when the top row changed. It highlights the letter on the bar, where
                // subtracting 65 turns 'A' into 0 and 'C' into 2. It also resets the floating
                // header to its place and shows the new letter.
                if ( preIndex != firstVisibleItem ) {
                    int index = names.get(firstVisibleItem).getPinyin().charAt(0) - 65;
                    mBar.setCurrentSelectedIndex(index);

                    // 上滑时把float恢复原位
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_float.getLayoutParams();
                    params.topMargin = 0;
                    ll_float.setLayoutParams(params);

                    tv_index.setText("" + now);
                }

                // When the top row is the last of its letter group, the next group's header pushes
                // the floating one up. With a header 40 px tall and the top row's bottom at 25 px,
                // topMargin becomes 25 - 40 = -15. Once the row's bottom is back at or below the
                // header height, a non-zero margin is reset to 0.
                if ( next != now ) {
                    View v = view.getChildAt(0);
                    if ( v != null ) {
                        int floatHeight = ll_float.getHeight();
                        int offset = v.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll_float.getLayoutParams();
                        if ( offset < floatHeight ) {
                            float pushedDistance = v.getBottom() - floatHeight;
                            params.topMargin = (int)pushedDistance;
                            ll_float.setLayoutParams(params);
                        } else if ( params.topMargin != 0 ) {
                            params.topMargin = 0;
                            ll_float.setLayoutParams(params);
                        }
                    }
                }
                // Stored for the next callback's change check.
                preIndex = firstVisibleItem;
            }
        });
        mBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

            @Override
            public void onUpdate(String letter) {
                // Finds the first row whose pinyin starts with the touched letter. position stays
                // -1 when no brand starts with it.
                int position = -1;

                for (int i = 0; i < names.size(); i++) {
                    // 遍历所有名称, 获取的首字母和当前字母对比
                    if ( letter.equals("" + names.get(i).getPinyin().charAt(0)) ) {
                        position = i;
                        break;
                    }
                }
                listview.setSelection(position);

                showIndexLayout(letter);
            }
        });
    }

    /**
     * view_top_search opens search. Each bottom view starts MainActivity with a "tag" extra naming
     * the fragment to show. view_top has no case, so it only closes the dialog. The dialog is
     * dismissed after every click.
     */
    @OnClick({R.id.view_top, R.id.view_top_search, R.id.view_bottom_home, R.id.view_bottom_bbs, R.id.view_bottom_cart,
            R.id.view_bottom_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_top_search:
                SearchActivity.start(context);
                break;
            case R.id.view_bottom_home:
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("tag", HomeFragment.TAG);
                context.startActivity(intent);
                break;
            case R.id.view_bottom_bbs:
                Intent intent1 = new Intent(context, MainActivity.class);
                intent1.putExtra("tag", BbsFragment.TAG);
                context.startActivity(intent1);
                break;
            case R.id.view_bottom_cart:
                Intent intent2 = new Intent(context, MainActivity.class);
                intent2.putExtra("tag", ShopCartFragment.TAG);
                context.startActivity(intent2);
                break;
            case R.id.view_bottom_mine:
                Intent intent3 = new Intent(context, MainActivity.class);
                intent3.putExtra("tag", MineFragment.TAG);
                context.startActivity(intent3);
                break;
        }

        dismissDialog();
    }

    /**
     * Shows the touched letter large and hides it 2000 ms later. Clearing the handler's queue
     * first means rapid letter changes restart the two-second timer instead of letting an older
     * hide fire early.
     */
    private void showIndexLayout(String letter) {
        mIndexLayout.setVisibility(View.VISIBLE);
        mIndexLayout.setText(letter);

        mHandler.removeCallbacksAndMessages(null);    // 删除队列中所有的消息
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mIndexLayout.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    /**
     * Row adapter over names. Item ids are just positions.
     */
    private class BrandItemListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates the row and caches its two text views only for a new row. Recycled rows
            // reuse the holder stored in the tag.
            if ( convertView == null ) {
                // 布局优化
                convertView = View.inflate(context, R.layout.item_quickindex, null);

                holder = new ViewHolder();
                holder.tv_Index = (TextView) convertView.findViewById(R.id.tv_index);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The first row hides its letter but keeps its space with INVISIBLE. Later rows show
            // the letter only where it differs from the previous row's letter; otherwise GONE
            // collapses it. For example, pinyins starting A, A, B show a letter only on the third
            // row.
            if ( position == 0 ) {
                holder.tv_Index.setVisibility(View.INVISIBLE);
            } else {
                // 和上一条数据的首字母比较, 如果不同, 显示索引字母
                holder.tv_Index.setVisibility(names.get(position).getPinyin().charAt(0) !=
                        names.get(position - 1).getPinyin().charAt(0) ? View.VISIBLE : View.GONE);
            }

            BrandItem brandItem = names.get(position);
            holder.tv_Index.setText("" + brandItem.getPinyin().charAt(0));
            holder.tv_name.setText(brandItem.getName());
            return convertView;
        }
    }

    private class ViewHolder {
        TextView tv_Index;
        TextView tv_name;
    }
}
