package com.belmemex.eshop.fragment.messagecenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.message.MKMessageCenter;
import com.brilelia.lib.business.message.MKMessageItem;
import com.brilelia.lib.business.message.MKMessageItemListResponse;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.db.MessageRecordUtil;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for a paged message-center list. Subclasses supply the title and the message type that is
 * requested and cleared in the home badge counts.
 */
public abstract class MCBaseFragment extends BaseFragment {

    protected List<MKMessageItem> mData = new ArrayList<>();

    private SpringView springView;
    private ListView listView;
    private MCAdapter mcAdapter;
    /**
     * Page numbers start at 0; every request asks for 15 items.
     */
    private int pageIndex = 0;
    private boolean isLastPage = false;
    private View mView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mc_list, null);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(mView);
    }

    private void initView(View mView) {
        ((TitleBar)mView.findViewById(R.id.title_bar)).setTitle(provideTitle());
        springView = (SpringView) mView.findViewById(R.id.springview);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and the success handler then replaces mData
                // instead of appending to it.
                MCBaseFragment.this.pageIndex = 0;
                MCBaseFragment.this.syncHttpData(MCBaseFragment.this.pageIndex);
            }

            @Override
            public void onLoadmore() {
                // A page shorter than 15 marks the end of the list. Further load-more gestures
                // just show a toast and close the footer without a request.
                if(isLastPage){
                    UIUtil.toast(getActivity(),"暂时没有更多消息了");
                    springView.onFinishFreshAndLoad();
                }else {
                    MCBaseFragment.this.pageIndex++;
                    MCBaseFragment.this.syncHttpData(MCBaseFragment.this.pageIndex);
                }
            }
        });

        listView = (ListView) mView.findViewById(R.id.listView);
        listView.setAdapter(mcAdapter = new MCAdapter(mData, getActivity()));

        pageIndex = 0;
        syncHttpData(pageIndex);
    }

    private void setEmptyView() {
        // The tag marks that the empty view has already been added, so the notify view is inserted
        // into the parent only once.
        if (springView.getTag() == null && mContext != null) {
            View view = View.inflate(mContext, R.layout.view_notify_empty, null);
            view.setVisibility(View.GONE);
            ((ViewGroup) springView.getParent()).addView(view);
            listView.setEmptyView(view);
            springView.setTag(1);
        }
    }

    protected abstract int provideMessageType();

    protected abstract String provideTitle();

    private void syncHttpData(final int pageIndex) {
        // mContext may not be set yet when this is first called. The request is retried every 100
        // ms until it is, keeping the same pageIndex.
        if (mContext == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncHttpData(pageIndex);
                }
            }, 100);
        }else {
            showLoading(false);
            MKMessageCenter.messageCenterList(pageIndex, 15, provideMessageType(), new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    // Clearing before adding makes page 0 replace the list. Clearing happens even
                    // when the response has no list, which leaves it empty.
                    if(pageIndex == 0){
                        mData.clear();
                    }
                    if(HomeFragment.messageCenterEvent != null) {
                        // Type codes 1 to 5 each zero one unread counter in the home badge event,
                        // and the change is then broadcast. Other types leave the counts
                        // unchanged.
                        switch (provideMessageType()) {
                            case 1:
                                HomeFragment.messageCenterEvent.sys = 0;
                                break;
                            case 2:
                                HomeFragment.messageCenterEvent.market = 0;
                                break;
                            case 3:
                                HomeFragment.messageCenterEvent.express = 0;
                                break;
                            case 4:
                                HomeFragment.messageCenterEvent.xcy = 0;
                                break;
                            case 5:
                                HomeFragment.messageCenterEvent.cylm = 0;
                                break;
                        }
                        MessageUtil.sendMessage(HomeFragment.messageCenterEvent);
                    }
                    super.onSuccess(baseObject);
                    MKMessageItemListResponse response = (MKMessageItemListResponse) baseObject;
                    if (response.getData() != null && response.getData().getSitePushMessageRecordList() != null) {

                        for (MKMessageItem item : response.getData().getSitePushMessageRecordList()) {
                            // Only broadcast types "1" and "2" are recorded locally by record id
                            // and message type.
                            if ("2".equals(item.getBroadcastType()) || "1".equals(item.getBroadcastType())) {
                                MessageRecordUtil.addValue(getActivity(), item.getPushMessageRecordId(), item.getMessageType());
                            }
                        }

                        mData.addAll(response.getData().getSitePushMessageRecordList());

                        // A full page of 15 means more may follow; fewer ends paging, so an exact
                        // multiple of 15 needs one more empty load to detect the end.
                        if (response.getData().getSitePushMessageRecordList().size() < 15) {
                            isLastPage = true;
                            if(getActivity() != null)
                            springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                        } else {
                            isLastPage = false;
                            if(getActivity() != null)
                            springView.setFooter(new DefaultFooter());
                        }

                        // The empty view is attached only when the first load, or a refresh, comes
                        // back with no items at all.
                        if (mData.size() == 0) {
                            setEmptyView();
                        }
                    }
                    mcAdapter.notifyDataSetChanged();
                    springView.onFinishFreshAndLoad();
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    super.onFail(baseObject);
                    // Failure and error only close the refresh or load animation; pageIndex stays
                    // incremented even if the load failed.
                    springView.onFinishFreshAndLoad();
                }

                @Override
                public void onError() {
                    super.onError();
                    springView.onFinishFreshAndLoad();
                }
            });
        }
    }
}
