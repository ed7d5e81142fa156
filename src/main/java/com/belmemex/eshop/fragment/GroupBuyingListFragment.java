/*
 * Shows the group-buying items for one tab in a pull-to-refresh list. newInstance stores the tab
 * id in the arguments, and onViewCreated reads it back. Then initView sets up SpringView and the
 * RecyclerView, and initData runs the request until one load succeeds. The request callbacks
 * refill the shared mList in place, notify the adapter, switch the empty and no-network views and
 * end the refresh animation. The host activity's sticky_layout gives SpringView the scroll offsets
 * it needs.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.marketing.MKMarketingCenter;
import com.brilelia.lib.business.marketing.groupBuying.MKGetSpellGroupResponse;
import com.brilelia.lib.business.marketing.groupBuying.MKSpellGroupItem;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.SpringViewDataListener;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.RecycleGroupBuyingItemAdapter;
import com.belmemex.eshop.custom.StickyNavLayout;
import com.belmemex.eshop.listeners.BusinessListener;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingListFragment extends BaseFragment{
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @BindView(R.id.rl_no_net)
    RelativeLayout rl_no_net;
    /**
     * Not bound by Butter Knife; initView looks it up in the host activity, so that layout must
     * contain this id or SpringView's scroll queries fail on null.
     */
    StickyNavLayout sticky_layout;

    private long tabId;

    /**
     * The adapter holds this same list object, so it is only cleared and refilled; assigning a new
     * list would leave the adapter showing stale data.
     */
    private List<MKSpellGroupItem> mList = new ArrayList<MKSpellGroupItem>();
    private RecycleGroupBuyingItemAdapter recycleGroupBuyingItemAdapter;
    /**
     * Turns false only in onSuccess, so a recreated view skips reloading after a good load. After
     * an error or failure, the next onViewCreated tries again.
     */
    private boolean firstLoad=true;

    /**
     * Putting the id in the arguments Bundle lets it survive when the system recreates the
     * fragment, unlike a constructor field.
     */
    public static GroupBuyingListFragment newInstance(long tabId) {
        GroupBuyingListFragment fragment = new GroupBuyingListFragment();
        Bundle arg = new Bundle();
        arg.putLong("tabId", tabId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_buying_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before initData, since the request is keyed by tabId.
        tabId = getArguments().getLong("tabId");
        initView();
        if(firstLoad) {
            initData();
        }
    }

    private void initView() {
        sticky_layout=(StickyNavLayout)getActivity().findViewById(R.id.sticky_layout);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Refresh simply reruns the same request, which replaces the whole list.
                initData();
                // Fallback that stops the refresh animation after 5000 ms even if no callback
                // arrives; after a normal response the finish call runs twice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 5000);
            }

            @Override
            public void onLoadmore() {
                // No paging: pulling up ends the load-more animation at once without fetching
                // anything.
                springView.onFinishFreshAndLoad();
            }
        });
        // SpringView decides when a pull may start from the sticky layout's current scroll
        // position and top-view height.
        springView.setSpringViewDataListener(new SpringViewDataListener() {
            @Override
            public int getTopScrollY() {
                return sticky_layout.getTopScrollY();
            }

            @Override
            public int getTopViewHeight() {
                return sticky_layout.getTopViewHeight();
            }
        });


        springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(true);
        listView.setHasFixedSize(true);
        // The adapter is created once, around mList, and kept so the callbacks can notify it.
        listView.setAdapter(recycleGroupBuyingItemAdapter = new RecycleGroupBuyingItemAdapter(mContext,mList));

    }


    private void initData() {
        showLoading(false);
        MKMarketingCenter.getSpellGroupItem(tabId,new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                firstLoad=false;
                MKGetSpellGroupResponse md = (MKGetSpellGroupResponse) baseObject;
                // If the response has no data or no group list, mList keeps its old contents, and
                // the visibility checks below use those contents.
                if (md.getData() != null &&md.getData().getGroupList()!=null) {
                    mList.clear();
                    mList.addAll(md.getData().getGroupList());
                    recycleGroupBuyingItemAdapter.notifyDataSetChanged();
                }
                //异常页面的处理
                rl_no_net.setVisibility(View.GONE);
                // For example, a response with zero groups leaves mList empty, so the empty view
                // shows while the no-network view stays hidden.
                if(mList.size() == 0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                }
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onError() {
                super.onError();
                springView.onFinishFreshAndLoad();
                // An error shows both the empty and no-network views, while onFail below shows
                // only the empty view. Both clear the list.
                ll_empty_view.setVisibility(View.VISIBLE);
                rl_no_net.setVisibility(View.VISIBLE);
                mList.clear();
                recycleGroupBuyingItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                springView.onFinishFreshAndLoad();
                ll_empty_view.setVisibility(View.VISIBLE);
                rl_no_net.setVisibility(View.GONE);
                mList.clear();
                recycleGroupBuyingItemAdapter.notifyDataSetChanged();
            }
        });
    }

}
