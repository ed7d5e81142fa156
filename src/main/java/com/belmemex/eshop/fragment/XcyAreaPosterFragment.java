/*
 * Shows posters grouped by placard type: a horizontal strip of type tabs (rvHead) above a paged
 * vertical list inside a SpringView. getTabData loads the types first, selects the first type, and
 * then calls initData, which requests pages of 10 for the current placardTypeId. Tapping a tab
 * changes placardTypeId, resets paging and reloads the list. When the type has changed while a
 * request was in flight, the reply is dropped on arrival. The root view is cached, so a repeated
 * onCreateView returns it without binding or configuring the views again.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKPlacardPage;
import com.brilelia.lib.business.user.MKPlacardPageResponse;
import com.brilelia.lib.business.user.MKPlacardTypeResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.XcyAreaPosterAdapter;
import com.belmemex.eshop.adapter.XcyAreaPosterHeadAdapter;
import com.belmemex.eshop.fragment.earn.EarnFragmentRefreshListener;
import com.belmemex.eshop.listeners.BusinessListener;

import java.util.ArrayList;
import java.util.List;

public class XcyAreaPosterFragment extends BaseFragment {
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * The adapter reads this same list object; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<MKPlacardPage> mList = new ArrayList<>();
    private XcyAreaPosterAdapter xcyAreaPosterAdapter;
    /**
     * The next page to request, counted from 0. A refresh resets it to 0, and each non-empty page
     * adds one: after pages 0 and 1 load, it is 2.
     */
    private int pageNo = 0;
    /**
     * Cleared only when the type request succeeds, even if the list it returns is empty.
     */
    private boolean firstLoad = true;
    private boolean isLastPage = false;
    /**
     * Holds the last non-empty type list; onSelect maps a tab position to a type id through it.
     */
    private MKPlacardTypeResponse.Data mTabData;
    private XcyAreaPosterHeadAdapter xcyAreaPosterHeadAdapter;
    /**
     * -1 means no type is known yet; initData and onRefresh then request the type list instead of
     * a page.
     */
    private int placardTypeId = -1;
    /**
     * Cached root view; once it is set, binding and initView are not repeated.
     */
    private View view;
    boolean disableRefresh;
    private EarnFragmentRefreshListener earnFragmentRefreshListener;

    public static XcyAreaPosterFragment newInstance() {
        return new XcyAreaPosterFragment();
    }

    public static XcyAreaPosterFragment newInstance(boolean disableRefresh, EarnFragmentRefreshListener earnFragmentRefreshListener) {
        XcyAreaPosterFragment xcyAreaPosterFragment = new XcyAreaPosterFragment();
        xcyAreaPosterFragment.disableRefresh = disableRefresh;
        xcyAreaPosterFragment.earnFragmentRefreshListener = earnFragmentRefreshListener;
        return xcyAreaPosterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            // Passing the container with attachToRoot false lets the layout's parameters apply
            // without adding the view to the container here.
            view = inflater.inflate(R.layout.fragment_xcy_area_poster, container, false);
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays true until the type request succeeds, so each view creation before that tries
        // again.
        if (firstLoad) {
            getTabData();

        }
    }


    private void initView() {
        if (disableRefresh) {
            // BOTTOM allows only the load-more gesture, so this setup installs no refresh header.
            springView.setGive(SpringView.Give.BOTTOM);
        } else {
            springView.setGive(SpringView.Give.BOTH);
            springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        }
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (!disableRefresh) {
                    // With no tab known, a pull asks for the tabs again, and the 5 second timer
                    // still finishes it.
                    if (placardTypeId != -1) {
                        pageNo = 0;
                        springView.setFooter(new DefaultFooter());
                        initData(true);
                    } else {
                        getTabData();
                    }

                    // Ends the refresh animation 5000 ms later, whether or not any response has
                    // arrived.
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
                // While no type is known, initData goes back to getTabData, which is why the
                // no-type paths below set isLastPage.
                if (!isLastPage) {
                    initData(false);
                } else {
                    springView.onFinishFreshAndLoad();
                }
            }
        });

        springView.setFooter(new DefaultFooter());

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a vertical divider between poster rows.
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        listView.setNestedScrollingEnabled(true);
        listView.setHasFixedSize(true);
        xcyAreaPosterAdapter = new XcyAreaPosterAdapter(mContext, mList);
        listView.setAdapter(xcyAreaPosterAdapter);

        // The type tabs scroll horizontally and have their own adapter, separate from the poster
        // list.
        rvHead.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        xcyAreaPosterHeadAdapter = new XcyAreaPosterHeadAdapter(getActivity());
        rvHead.setAdapter(xcyAreaPosterHeadAdapter);

        xcyAreaPosterHeadAdapter.setListener(new XcyAreaPosterHeadAdapter.XcyAreaPosterHeadListener() {
            @Override
            public void onSelect(int position) {
                // Positions outside the loaded type list are ignored.
                if (mTabData.getList() != null && position < mTabData.getList().size()) {
                    xcyAreaPosterHeadAdapter.setSelectPosition(position);
                    // The new type id is set before the request, so that replies still pending for
                    // the old type fail the check in onSuccess and are dropped.
                    placardTypeId = mTabData.getList().get(position).getPlacardTypeId();

                    pageNo = 0;
                    // Restores the default footer in case the old type had reached its last page.
                    springView.setFooter(new DefaultFooter());
                    initData(true);
                }
            }
        });
    }

    /**
     * Requests the type list. When the list is non-empty, it fills the tabs, picks the first type
     * and loads that type's first page; otherwise it marks the list as finished.
     */
    private void getTabData() {
        showLoading(false);
        MKUserCenter.requestPlacardType(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);

                firstLoad = false;

                MKPlacardTypeResponse response = (MKPlacardTypeResponse) baseObject;
                if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {

                    mTabData = response.getData();
                    xcyAreaPosterHeadAdapter.setList(mTabData.getList());

                    // Defaults to the first type; this method does not change the tab adapter's
                    // selected position.
                    placardTypeId = response.getData().getList().get(0).getPlacardTypeId();
                    initData(true);
                } else {
                    // With no types, placardTypeId stays -1. Setting isLastPage keeps load-more
                    // from calling initData, which would only repeat the type request.
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                    if (earnFragmentRefreshListener != null) {
                        earnFragmentRefreshListener.onFinishRefresh();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                // An error has the same effect as an empty type list: load-more stops, and a pull
                // to refresh can ask for the types again.
                isLastPage = true;
                springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                if (earnFragmentRefreshListener != null) {
                    earnFragmentRefreshListener.onFinishRefresh();
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                isLastPage = true;
                springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                if (earnFragmentRefreshListener != null) {
                    earnFragmentRefreshListener.onFinishRefresh();
                }
            }
        });

    }

    /**
     * Delegates to getTabData while no type is known; getTabData calls back here with a refresh
     * once a type is chosen.
     */
    public void initData(final boolean isRefresh) {
        if (placardTypeId == -1) {
            getTabData();
        } else {
            showLoading(false);
            if (isRefresh) {
                pageNo = 0;
            }
            // Captures the type this request is for. If the user moves from type 3 to type 5
            // before type 3's page returns, that reply is dropped and never mixes into type 5's
            // list.
            final int requestTypeId = placardTypeId;
            // Requests a page of 10 posters of the current type.
            MKUserCenter.requestPlacardPage(pageNo, 10, placardTypeId, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    if (requestTypeId != placardTypeId) {
                        // A dropped reply neither ends the animation nor notifies the listener;
                        // the request for the newer type does both.
                        return;
                    }

                    MKPlacardPageResponse response = (MKPlacardPageResponse) baseObject;
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {

                        if (isRefresh) {
                            mList.clear();
                        }

                        mList.addAll(response.getData().getList());
                        xcyAreaPosterAdapter.notifyDataSetChanged();
                        pageNo++;
                        isLastPage = false;
                        // A non-empty page puts the default footer back, in case an earlier empty
                        // reply had installed the end-of-list footer.
                        springView.setFooter(new DefaultFooter());
                    } else {
                        if (isRefresh) {
                            mList.clear();
                            xcyAreaPosterAdapter.notifyDataSetChanged();
                        }
                        isLastPage = true;
                        // An empty page shows the end-of-list footer, and load-more then stops
                        // sending requests.
                        springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                    }
                    springView.onFinishFreshAndLoad();
                    if (earnFragmentRefreshListener != null) {
                        earnFragmentRefreshListener.onFinishRefresh();
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    // Errors leave pageNo and mList unchanged, so the next load-more retries the
                    // same page.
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
}
