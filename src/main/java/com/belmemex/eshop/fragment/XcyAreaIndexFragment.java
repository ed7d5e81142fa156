/*
 * Shows a paged list of spread coupons in a RecyclerView inside a SpringView that supports
 * pull-to-refresh and load-more. onCreateView binds the views and configures them, and
 * onViewCreated starts the first page request. initData asks MKUserCenter for page pageNo and
 * appends the results to mList, the list the adapter reads. After each non-empty page it advances
 * pageNo; when a page comes back empty it sets isLastPage. Every response ends the spring
 * animation and notifies the optional earnFragmentRefreshListener. Each factory method chooses one
 * setup: title visible, or pull-to-refresh disabled with a refresh listener attached.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.MKXcySpreadCoupon;
import com.brilelia.lib.business.user.MKXcySpreadCouponResponse;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.XcyAreaIndexAdapter;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.earn.EarnFragmentRefreshListener;
import com.belmemex.eshop.listeners.BusinessListener;

import java.util.ArrayList;
import java.util.List;

public class XcyAreaIndexFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * The adapter reads this same list object, so it is changed in place, and every change is
     * followed by notifyDataSetChanged.
     */
    private List<MKXcySpreadCoupon> mList = new ArrayList<>();
    private XcyAreaIndexAdapter xcyAreaIndexAdapter;
    /**
     * The next page to request, counted from 1. A refresh resets it to 1, and it is incremented
     * after each non-empty page: after pages 1 and 2 load, it is 3.
     */
    private int pageNo = 1;
    /**
     * Cleared only by a successful response, so after a failed first request a recreated view
     * tries the load again.
     */
    private boolean firstLoad = true;
    /**
     * Set when a response carries no coupons; load-more then only ends the animation instead of
     * sending another request.
     */
    private boolean isLastPage = false;
    private boolean needShowTitle;
    /**
     * When true, only the bottom load-more gesture is enabled and onRefresh does nothing.
     */
    boolean disableRefresh;
    /**
     * Null unless the third factory method supplied it; it is told when each request completes.
     */
    private EarnFragmentRefreshListener earnFragmentRefreshListener;
    public static XcyAreaIndexFragment newInstance() {
        return new XcyAreaIndexFragment();
    }
    public static XcyAreaIndexFragment newInstance(boolean needShowTitles) {
        XcyAreaIndexFragment xcyAreaIndexFragment = new XcyAreaIndexFragment();
        xcyAreaIndexFragment.needShowTitle = needShowTitles;
        return xcyAreaIndexFragment;
    }
    public static XcyAreaIndexFragment newInstance(boolean disableRefresh,EarnFragmentRefreshListener earnFragmentRefreshListener) {
        XcyAreaIndexFragment view = new XcyAreaIndexFragment();
        view.disableRefresh=disableRefresh;
        view.earnFragmentRefreshListener=earnFragmentRefreshListener;
        return view;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xcy_area_index, null);
        // Binding must come before initView, which uses titleBar, springView and listView.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            initData(true);
        }
    }

    private void initView() {
        // The title bar is only ever made visible here; otherwise it keeps the visibility the
        // layout gives it.
        if (needShowTitle) {
            titleBar.setVisibility(View.VISIBLE);
        }
        if(disableRefresh){
            // BOTTOM allows only the load-more gesture, so this setup installs no refresh header.
            springView.setGive(SpringView.Give.BOTTOM);
        }else {
            springView.setGive(SpringView.Give.BOTH);
            springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        }
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if(!disableRefresh) {
                    // A fresh default footer replaces the end-of-list footer that an earlier empty
                    // page may have installed.
                    springView.setFooter(new DefaultFooter());
                    initData(true);
                    // Ends the refresh animation 5000 ms later, whether or not the response has
                    // arrived by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onLoadmore() {
                if (!isLastPage) {
                    initData(false);
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });
        springView.setFooter(new DefaultFooter());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        listView.setLayoutManager(layoutManager);
        listView.setNestedScrollingEnabled(true);
        listView.setHasFixedSize(true);
        // The adapter receives mList itself rather than a copy of its contents at this moment.
        xcyAreaIndexAdapter = new XcyAreaIndexAdapter(mContext, mList);
        listView.setAdapter(xcyAreaIndexAdapter);
    }

    /**
     * With isRefresh true, page 1 is requested and the results replace the list; with false, the
     * next page is appended.
     */
    public void initData(final boolean isRefresh) {
        showLoading(false);
        if (isRefresh) {
            pageNo = 1;
        }

        MKUserCenter.requestXcySpreadCoupon(pageNo, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);

                firstLoad = false;

                MKXcySpreadCouponResponse response = (MKXcySpreadCouponResponse) baseObject;
                // A null data object, a null list and an empty list are all treated as having no
                // more pages.
                if (response.getData() != null && response.getData().getLstSpreadCoupon() != null && response.getData().getLstSpreadCoupon().size() > 0) {

                    // Only a refresh clears the list, so load-more pages accumulate behind the
                    // rows already shown.
                    if (isRefresh) {
                        mList.clear();
                    }

                    mList.addAll(response.getData().getLstSpreadCoupon());
                    xcyAreaIndexAdapter.notifyDataSetChanged();
                    pageNo++;
                    isLastPage = false;
                } else {
                    // An empty refresh still clears the old rows so that stale coupons do not
                    // remain on screen.
                    if (isRefresh) {
                        mList.clear();
                        xcyAreaIndexAdapter.notifyDataSetChanged();
                    }
                    isLastPage = true;
                    // The end-of-list footer replaces the default one until the next refresh puts
                    // the default back.
                    springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                }
                springView.onFinishFreshAndLoad();
                if (earnFragmentRefreshListener != null) {
                    earnFragmentRefreshListener.onFinishRefresh();
                }
            }

            @Override
            public void onError() {
                // Errors and failures leave pageNo and mList unchanged, so the next load-more asks
                // for the same page again.
                super.onError();
                springView.onFinishFreshAndLoad();
                if (earnFragmentRefreshListener != null) {
                    earnFragmentRefreshListener.onFinishRefresh();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                springView.onFinishFreshAndLoad();
                if (earnFragmentRefreshListener != null) {
                    earnFragmentRefreshListener.onFinishRefresh();
                }
            }
        });

    }


}
