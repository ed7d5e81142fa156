/*
 * Shows the user's browsing history as a paged list with pull-to-refresh, load-more, a select-all
 * toggle and a delete confirmation dialog. The first page is fetched through getHistoryData(true)
 * on every resume and on pull-to-refresh. Later pages are fetched through getHistoryData(false)
 * while isLastPage is false. The pageIndex and isLastPage fields carry paging state between those
 * calls. Selection changes are reported back through the event bus, and onEventMainThread
 * recomputes the select-all icon from the items.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKHistoryItemResponse;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.HistoryAdapter;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.HistoryEvent;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;

public class MyHistoryActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.select_layout)
    RelativeLayout selectLayout;
    @BindView(R.id.history_delete)
    TextView delete;
    @BindView(R.id.all_select)
    ImageView allSelect;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;

    private HistoryAdapter adapter;
    private Dialog deleteDialog;
    /**
     * Mirrors the icon shown on allSelect; flipped by its click handler and recomputed from item
     * selections in onEventMainThread.
     */
    private boolean isAllSelect = false;
    /**
     * One-based number of the next page to request: reset to 1 on refresh and advanced only after
     * a non-empty page arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Set once a page comes back shorter than pageSize or empty, which makes load-more end the
     * animation without a request.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_history);
        // Binding must come first because initView and initListener dereference the bound views.
        ButterKnife.bind(this);
        initView();
        // Must follow initView, which creates the adapter that this attaches its item click
        // listener to; otherwise adapter is null.
        initListener();
        // Registers for HistoryEvent delivery to onEventMainThread; unregistered in onDestroy.
        initEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first page is reloaded on every resume, including the first one, so onCreate fetches
        // nothing itself.
        getHistoryData(true);
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getHistoryData(true);
            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    // Even with nothing to load, the footer's loading state must be finished or
                    // the view stays pulled.
                    onRefreshComplete();
                } else {
                    getHistoryData(false);
                }
            }
        });
        springView.setHeader(new UpdateHeader(mContext, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        selectLayout.setVisibility(View.GONE);
        // Builds the confirmation dialog only once; its first button just dismisses it.
        if (deleteDialog == null) {
            deleteDialog = new Dialog(this, R.style.DialogStyleShow);
            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.dialog_choose, null);
            ((TextView) v.findViewById(R.id.pay_type_label)).setText("确定删除吗？");
            deleteDialog.setContentView(v);
            deleteDialog.setCancelable(true);
            deleteDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });
            buttonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        adapter = new HistoryAdapter(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * With isRefresh true the paging state resets to page 1 before the request; otherwise the
     * current pageIndex is requested and results are appended.
     */
    private void getHistoryData(final boolean isRefresh) {
        if (isRefresh) {
            showLoading(false);
            isLastPage = false;
            pageIndex = 1;
        }
        MKItemCenter.getMyHistory(pageIndex, pageSize, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                if (isRefresh) {
                    // The old list is cleared only inside the success callback, so a failed
                    // refresh leaves the previous items on screen.
                    adapter.getList().clear();
                }
                MKHistoryItemResponse historyItemResponse = (MKHistoryItemResponse) mkBaseObject;
                // A null data object, a null list and an empty list all count as no more pages.
                if (historyItemResponse.getData() != null && historyItemResponse.getData().getLstGoodsBean() != null && historyItemResponse.getData().getLstGoodsBean().size() > 0) {
                    pageIndex++;
                    // With pageSize 8, a page of 5 items marks the last page and swaps in the
                    // UpdateFooter, while a full page of 8 keeps the DefaultFooter. If the final
                    // page has exactly 8 items, the next load returns nothing and the else branch
                    // ends paging.
                    if (historyItemResponse.getData().getLstGoodsBean().size() < pageSize) {
                        isLastPage = true;
                        springView.setFooter(new UpdateFooter(MyHistoryActivity.this, UiUtils.loadingAnimSrcs));
                    } else {
                        isLastPage = false;
                        springView.setFooter(new DefaultFooter());
                    }
                    adapter.getList().addAll(historyItemResponse.getData().getLstGoodsBean());
                } else {
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(MyHistoryActivity.this, UiUtils.loadingAnimSrcs));
                }
                adapter.notifyDataSetChanged();
                // Swaps between the empty-state layout and the list layout based on the total item
                // count after merging.
                if (adapter.getList().size() == 0) {
                    findViewById(R.id.no_history_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.have_history_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.no_history_layout).setVisibility(View.GONE);
                    findViewById(R.id.have_history_layout).setVisibility(View.VISIBLE);
                }
                // Success, failure and error each end the spring animation, so the view never
                // stays in its loading state.
                onRefreshComplete();
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                super.onFail(mkBaseObject);
                onRefreshComplete();
            }

            @Override
            public void onError() {
                super.onError();
                onRefreshComplete();
            }
        });
    }

    private void onRefreshComplete() {
        // Guards against the view being unavailable when a late callback arrives.
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }

    private void initListener() {
        allSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag, the icon and every loaded item's selection together, then
                // redraws the whole list.
                if (isAllSelect) {
                    isAllSelect = false;
                    allSelect.setImageResource(R.drawable.unselect);
                    for (MKHistoryItemResponse.HistoryItemList.HistoryItem item : adapter.getList()) {
                        item.setHistorySelect(false);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    isAllSelect = true;
                    allSelect.setImageResource(R.drawable.selected);
                    for (MKHistoryItemResponse.HistoryItemList.HistoryItem item : adapter.getList()) {
                        item.setHistorySelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteDialog.show();
            }
        });

        adapter.setItemClickListener(new HistoryAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's list, whose goods id is passed to the detail
                // screen.
                DetailActivity.start(MyHistoryActivity.this, new PageExtras().setItemUid(adapter.getList().get(position).getGoodsId()));
            }
        });

        //没有历史记录的时候  返回首页按钮监听
        findViewById(R.id.history_go_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.start(MyHistoryActivity.this, HomeFragment.TAG);
            }
        });
    }

    public void onEventMainThread(HistoryEvent event) {
        // Only selection events are handled. The first unselected item found sets the icon to
        // unselected and stops the scan. If every item is selected, including the case of an empty
        // list, the icon becomes selected.
        if (event.isSelect) {
            for (MKHistoryItemResponse.HistoryItemList.HistoryItem item : adapter.getList()) {
                if (!item.isHistorySelect()) {
                    isAllSelect = false;
                    allSelect.setImageResource(R.drawable.unselect);
                    return;
                }
            }
            isAllSelect = true;
            allSelect.setImageResource(R.drawable.selected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initEventBus in onCreate so this activity stops receiving events once
        // destroyed.
        destroyEventBus(this);
    }
}
