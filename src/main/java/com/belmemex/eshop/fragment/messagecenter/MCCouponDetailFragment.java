package com.belmemex.eshop.fragment.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.item.get.MKItemSimple;
import com.brilelia.lib.business.message.MKMessageCenter;
import com.brilelia.lib.business.message.MKMessageCouponDetailResponse;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.CouponManageActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.adapter.GridItemRecyclerAdapter;
import com.belmemex.eshop.adapter.MKCouponAdapter;
import com.belmemex.eshop.event.CertEvent;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.CountlyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * 优惠券详情（消息中心）
 */

public class MCCouponDetailFragment extends BaseFragment implements View.OnClickListener {
    private ListView listView;
    private TextView tv_msg;
    private TextView tv_btn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;

    @BindView(R.id.springview)
    SpringView springView;
    private SecondActivity activity;
    private GridItemRecyclerAdapter gridItemAdapter;
    private MKCouponAdapter listViewAdapter;
    private List<MKItemSimple> goodsProductList = new ArrayList<>();
    private boolean isLastPage = false;
    private int offset = 1;
    private View mView;
    Unbinder unbinder;
    private String couponId, couponNo;
    private MKMessageCouponDetailResponse response;
    private View guessYouLikeHead;
    private static final int SHOW_BACK_POSITION = 16;

    public static MCCouponDetailFragment getInstance(String couponId, String couponNo) {
        MCCouponDetailFragment couponDetailFragment = new MCCouponDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("couponId", couponId);
        bundle.putString("couponNo", couponNo);
        couponDetailFragment.setArguments(bundle);
        return couponDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_mc_coupon_detail, container, false);
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (SecondActivity) getActivity();
        ButterKnife.bind(this, mView);
        initView();
        initEventBus();
        initData();
        initListener();
    }

    private void initListener() {
        tv_btn.setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });
        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);//设置支持上下
        springView.setGive(SpringView.Give.BOTTOM);//设置footer背景填充
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    springView.onFinishFreshAndLoad();
                    return;
                }
                getGuessYouLikeData(false);
            }
        });
        springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
        springView.setEnable(false);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(gridItemAdapter = new GridItemRecyclerAdapter(mContext));
        gridItemAdapter.setPageType(32);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_mc_coupon_detail_head, recyclerView, false);
        listView = (ListView) headView.findViewById(R.id.listView);
        tv_msg = (TextView) headView.findViewById(R.id.tv_msg);
        tv_btn = (TextView) headView.findViewById(R.id.tv_btn);
        guessYouLikeHead = headView.findViewById(R.id.guess_you_like_head);
        gridItemAdapter.setHeaderView(headView);
    }

    /**
     * @param isFirst 是否是第一次
     */
    private void getGuessYouLikeData(final boolean isFirst) {
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject object) {
                super.onSuccess(object);
                MKItemListResponse response = (MKItemListResponse) object;
                MKItem[] itemList = response.getData().getItem_list();
                springView.onFinishFreshAndLoad();
                if (itemList == null || itemList.length <= 0) {
                    if (isFirst) {
                        guessYouLikeHead.setVisibility(View.GONE);
                    } else {
                        springView.setEnable(true);
                    }
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                    return;
                }

                springView.setEnable(true);
                //新刷新
                if (isFirst) {
                    gridItemAdapter.getData().clear();
                    guessYouLikeHead.setVisibility(View.VISIBLE);
                }
                offset += 1;

                isLastPage = false;

                springView.setFooter(new DefaultFooter());
                gridItemAdapter.addDatas(Arrays.asList(itemList));
            }

            @Override
            public void onFail(MKBaseObject object) {
                super.onFail(object);
                springView.onFinishFreshAndLoad();
                if (isFirst) {
                    guessYouLikeHead.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                super.onError();
                springView.onFinishFreshAndLoad();
                if (isFirst) {
                    guessYouLikeHead.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onEventMainThread(CertEvent response) {
        initData();
    }

    private void initData() {
        if (getArguments() != null) {
            couponId = getArguments().getString("couponId");
            couponNo = getArguments().getString("couponNo");
        }

        showLoading(false);
        MKMessageCenter.messageCouponDetail(couponId, couponNo, new BusinessListener(mContext) {

            @Override
            public void onSuccess(MKBaseObject object) {
                if (activity == null) {
                    return;
                }
                super.onSuccess(object);
                CountlyUtil.recordTrackView(7, couponId);
                response = (MKMessageCouponDetailResponse) object;
                if (response.getData() == null) {
                    return;
                }
                if (response.getData().getCoupon_list() != null && response.getData().getCoupon_list().size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    tv_msg.setVisibility(View.GONE);
                    tv_btn.setText("前往我的优惠券中心 >>");
                    //优惠券列表类型(1:未使用 2:已使用 3:已过期 4:使用中)

                    if ("1".equals(response.getData().getCoupon_list().get(0).getCodeStaus())) {
                        listViewAdapter = new MKCouponAdapter(activity, response.getData().getCoupon_list(), 30);
                    } else if ("2".equals(response.getData().getCoupon_list().get(0).getCodeStaus())) {
                        listViewAdapter = new MKCouponAdapter(activity, response.getData().getCoupon_list(), 50);
                    } else {
                        // Expired (3), in use (4) or another code: greyed without the used stamp,
                        // as it can't be used now.
                        listViewAdapter = new MKCouponAdapter(activity, response.getData().getCoupon_list(), 60);
                    }
                    listView.setAdapter(listViewAdapter);

                } else {
                    listView.setVisibility(View.GONE);
                    tv_msg.setVisibility(View.VISIBLE);
                    tv_btn.setText("更多优惠券,去领券中心看看 >>");
                }
                tv_btn.setVisibility(View.VISIBLE);
                springView.setEnable(false);
                getGuessYouLikeData(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                if (listView.getVisibility() == View.GONE) {
                    if (response != null && response.getData() != null && !StringUtil.isBlank(response.getData().getAcCouponUrl())){
                        Nav.from(getActivity()).toUri(response.getData().getAcCouponUrl());
                    }
                } else {
                    activity.startActivity(new Intent(activity, CouponManageActivity.class));
                }
                break;
        }
    }
}
