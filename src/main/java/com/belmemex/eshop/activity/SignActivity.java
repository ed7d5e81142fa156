/*
 * Shows a daily check-in screen: a header with the user's point total, a check-in button and a row
 * of check-in progress nodes, above a two-column grid of recommended items that loads more pages
 * as the user pulls up. onCreate binds the views, builds the header as the grid adapter's header
 * and wires pull-to-refresh. It then requests the point summary and the first recommendation page.
 * requestIndex fills the header and runs again on refresh, after a successful check-in, after one
 * specific check-in failure code, and on each UpdatePointsEvent. getGuessYouLikeData and the
 * load-more listener share the offset and isLastPage fields to page through recommendations.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.point.MKPointCenter;
import com.brilelia.lib.business.point.MKPointIndexResponse;
import com.brilelia.lib.business.point.MKPointSignResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GridItemRecyclerAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.UpdatePointsEvent;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.Arrays;
import java.util.List;

public class SignActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TitleBar titlebar;
    /**
     * These header views are not bound by ButterKnife; initHeadView looks them up in the inflated
     * header, so they stay null until initView has run.
     */
    TextView tv_point_num;
    TextView tv_btn_sign;
    TextView tv_role;

    private LinearLayout llSignProgress;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;

    private GridItemRecyclerAdapter gridItemAdapter;
    private View guessYouLikeHead;

    /**
     * Set when a recommendation page comes back empty; load-more then only closes the footer and
     * sends no request.
     */
    private boolean isLastPage = false;
    /**
     * Next recommendation page to request, starting at 1. It advances only after a non-empty page,
     * so a failed or empty request leaves it unchanged and the next load asks for the same page
     * again.
     */
    private int offset = 1;

    /**
     * Opens the screen only for a logged-in user; otherwise it routes to login, passing a tag
     * string to LoginActivity.
     */
    public static void start(Activity context) {
        if (MKUserCenter.isLogin()) {
            Intent i = new Intent(context, SignActivity.class);
            context.startActivity(i);
        } else {
            LoginActivity.start(context, "OPEN_SIGN_ACTIVITY");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        // Binding must come before initView, and initView before the requests, because the request
        // callbacks write into header views that exist only after initHeadView.
        ButterKnife.bind(this);
        initView();
        initListener();
        requestIndex();
        getGuessYouLikeData(true);
    }

    private void initListener() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Both requests run in parallel, and each calls onFinishFreshAndLoad when it
                // completes, so the refresh header closes at the first response.
                requestIndex();
                getGuessYouLikeData(true);
            }

            @Override
            public void onLoadmore() {
                // With no further pages, the pull is closed straight away rather than requesting
                // the same empty offset again.
                if (isLastPage) {
                    springView.onFinishFreshAndLoad();
                } else {
                    getGuessYouLikeData(false);
                }
            }
        });
    }

    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTH);
        springView.setHeader(new UpdateHeader(this, UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(gridItemAdapter = new GridItemRecyclerAdapter(mContext));
        // The value 47 is passed through to the adapter as is.
        gridItemAdapter.setPageType(47);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_sign_header, recyclerView, false);
        initHeadView(headView);
        // The header sits inside the adapter rather than above the list, so it scrolls away with
        // the grid.
        gridItemAdapter.setHeaderView(headView);
    }

    private void initHeadView(View headView) {
        llSignProgress = (LinearLayout) headView.findViewById(R.id.ll_sign_progress);
        tv_role = (TextView) headView.findViewById(R.id.tv_role);
        tv_point_num = (TextView) headView.findViewById(R.id.tv_point_num);
        tv_btn_sign = (TextView) headView.findViewById(R.id.tv_btn_sign);
        headView.findViewById(R.id.tv_points_mall).setOnClickListener(this);
        tv_btn_sign.setOnClickListener(this);
        tv_role.setOnClickListener(this);
        headView.findViewById(R.id.tv_point_detail).setOnClickListener(this);
        guessYouLikeHead = headView.findViewById(R.id.guess_you_like_head);
    }

    @Override
    public void onClick(View v) {
        // The detail and sign buttons check login again at click time; the rules page and points
        // mall open without a check.
        switch (v.getId()) {
            case R.id.tv_point_detail:
                if (MKUserCenter.isLogin()) {
                    PointRecordActivity.start(this);
                } else {
                    LoginActivity.start(this, "");
                }
                break;
            case R.id.tv_role:
                // Builds the rules page URL from the host held by CompanyConfiguration and hands
                // it to Nav.
                Nav.from(this).toUri("https://" + CompanyConfiguration.getInstance().getHost()
                        + "/mobile/point/readme.htm");
                break;
            case R.id.tv_points_mall:
                PointsMallActivity.start(mContext, "1");
                break;
            case R.id.tv_btn_sign:
                if (MKUserCenter.isLogin()) {
                    requestSign();
                } else {
                    LoginActivity.start(this, "");
                }
                break;
        }
    }

    private void getGuessYouLikeData(final boolean isFirst) {
        // A first load, from onCreate or a refresh, restarts paging at page 1.
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                // Callbacks do no work when mContext is null.
                if (mContext != null) {
                    MKItemListResponse response = (MKItemListResponse) mkBaseObject;
                    MKItem[] items = response.getData().getItem_list();
                    springView.onFinishFreshAndLoad();
                    if (items != null && items.length > 0) {
                        springView.setEnable(true);
                        if (isFirst) {
                            // Old items are cleared only once a non-empty first page has arrived,
                            // so the grid is not emptied before new data is in hand.
                            gridItemAdapter.getData().clear();
                            guessYouLikeHead.setVisibility(View.VISIBLE);
                        }
                        // For example, after page 1 succeeds the offset becomes 2, which the next
                        // load-more requests.
                        offset++;
                        isLastPage = false;
                        springView.setFooter(new DefaultFooter());
                        gridItemAdapter.addDatas(Arrays.asList(items));

                    } else {
                        // An empty first page hides the recommendation heading. An empty later
                        // page marks the end, and the footer is swapped to UpdateFooter.
                        if (isFirst) {
                            guessYouLikeHead.setVisibility(View.GONE);
                        } else {
                            springView.setEnable(true);
                        }
                        isLastPage = true;
                        springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                super.onFail(mkBaseObject);
                // On failure, offset and isLastPage are left as they were, so pulling again
                // retries the same page.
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

    private void requestIndex() {
        // The loading indicator is shown here, while every outcome of the request ends with
        // onRefreshComplete.
        showLoading(false);
        MKPointCenter.pointIndex(new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                if (mContext != null) {
                    final MKPointIndexResponse response = (MKPointIndexResponse) mkBaseObject;
                    if (response.getData() != null) {
                        tv_point_num.setText(String.valueOf(response.getData().getTotal_point()));
                        // 0:今天未签到，按钮可点击  其他:按钮置灰不可点击并显示连续签到天数
                        int hasSigned = response.getData().getHas_sign();
                        if (hasSigned == 0) {
                            tv_btn_sign.setClickable(true);
                            tv_btn_sign.setBackgroundResource(R.drawable.shape_full_sign_bg);
                            tv_btn_sign.setText("签到");
                        } else {
                            // For a serial number of 1 the button shows a plain signed label;
                            // higher counts show the day count, e.g. 3 gives a three-day streak
                            // label.
                            if (response.getData().getSerialNo() == 1) {
                                tv_btn_sign.setText("已签到");
                            } else {
                                tv_btn_sign.setText("连续签到" + response.getData().getSerialNo() + "天");
                            }
                            tv_btn_sign.setClickable(false);
                            tv_btn_sign.setBackgroundResource(R.drawable.shape_full_gray_d8_corner_4);
                        }
                        // The progress row is rebuilt on every successful summary, even when the
                        // list is empty.
                        setSignProgressView(response.getData().getSignPointList());
                    }
                    onRefreshComplete();
                }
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


    /**
     * Builds one node per entry. Each node's left segment turns gold when that entry is signed,
     * and its right segment turns gold when the next entry is signed, so consecutive signed days
     * form one unbroken gold line.
     */
    public void setSignProgressView(final List<MKPointIndexResponse.Data.MKSignPointList> signPointList) {
        if (llSignProgress.getVisibility() != View.VISIBLE) {
            llSignProgress.setVisibility(View.VISIBLE);
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        llSignProgress.removeAllViews();
        if (signPointList != null && signPointList.size() > 0) {
            for (int i = 0; i < signPointList.size(); i++) {
                View itemSignProgress = getLayoutInflater().inflate(R.layout.item_sign_progress, llSignProgress, false);
                View viewSignLeft = itemSignProgress.findViewById(R.id.view_sign_left);
                View viewSignRight = itemSignProgress.findViewById(R.id.view_sign_right);
                TextView tvSignTime = (TextView) itemSignProgress.findViewById(R.id.tv_sign_time);
                ImageView ivSignStatus = (ImageView) itemSignProgress.findViewById(R.id.iv_sign_status);
                ImageView ivGift = (ImageView) itemSignProgress.findViewById(R.id.iv_gift);
                tvSignTime.setText(signPointList.get(i).getTxt());
                //是否有礼包
                if(TextUtils.equals("1",signPointList.get(i).getHasPackage())){
                    ivGift.setVisibility(View.VISIBLE);
                }else{
                    ivGift.setVisibility(View.INVISIBLE);
                }
                // The last node has no following entry, so its right segment is always white; the
                // index check also keeps get(i+1) in range.
                if(i<signPointList.size()-1
                        && TextUtils.equals("1",signPointList.get(i+1).getHasSign())) {
                    viewSignRight.setBackgroundColor(mContext.getResources().getColor(R.color.default_gold_fa));
                }else{
                    viewSignRight.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                if(TextUtils.equals("1",signPointList.get(i).getHasSign())) {
                    viewSignLeft.setBackgroundColor(mContext.getResources().getColor(R.color.default_gold_fa));
                    tvSignTime.setTextColor(mContext.getResources().getColor(R.color.default_gold_fa));
                    ivSignStatus.setImageResource(R.drawable.ic_has_sign);
                    ivGift.setImageResource(R.drawable.ic_sign_gift_open);
                }else{
                    viewSignLeft.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    tvSignTime.setTextColor(mContext.getResources().getColor(R.color.white));
                    ivSignStatus.setImageResource(R.drawable.ic_has_not_sign);
                    ivGift.setImageResource(R.drawable.ic_sign_gift);
                }
                // The divisor is the number of gaps between nodes, and never less than one; with 7
                // entries on a 1080px screen minus 80dp margins, each
                // of the first six nodes gets one sixth of the remaining width.
                int itemWidth = (AndroidUtil.getScreenWidth(mContext) - AndroidUtil.dpToPx(80, mContext)) / Math.max(1, signPointList.size() - 1);
                // A single-entry list takes this branch because i is both 0 and the last index:
                // only the right segment is hidden, and the node keeps its layout width.
                if(i == signPointList.size() - 1){
                    viewSignRight.setVisibility(View.GONE);
                }else if(i == 0){
                    viewSignLeft.setVisibility(View.GONE);
                    // The first node hides its left segment and, like the middle nodes, gets the
                    // computed width; the last node keeps the width from its layout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemSignProgress.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemSignProgress.setLayoutParams(layoutParams);
                }else{
                    viewSignRight.setVisibility(View.VISIBLE);
                    viewSignLeft.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemSignProgress.getLayoutParams();
                    layoutParams.width = itemWidth;
                    itemSignProgress.setLayoutParams(layoutParams);
                }
                llSignProgress.addView(itemSignProgress);
            }
        }
    }

    private void requestSign() {
        showLoading(false);
        MKPointCenter.pointSign(new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                if (mContext != null) {
                    // The summary is reloaded so the button text, point total and progress row
                    // reflect the new check-in.
                    requestIndex();
                    final MKPointSignResponse response = (MKPointSignResponse) mkBaseObject;
                    if (response.getData() != null) {
                        if (!TextUtils.isEmpty(response.getData().getShowTip())) {
                            UIUtil.toast(SignActivity.this, response.getData().getShowTip());
                        } else {
                            UIUtil.toast(SignActivity.this, "签到成功 +" + response.getData().getPoint());
                        }
                        // The button is disabled at once so further taps cannot send another sign
                        // request before the reloaded summary arrives.
                        tv_btn_sign.setClickable(false);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject mkBaseObject) {
                super.onFail(mkBaseObject);
                // Only this one failure code triggers a summary reload; other failures are left to
                // BusinessListener's own handling.
                if ("30830".equals(mkBaseObject.getCode())) {
                    requestIndex();
                }
            }
        });
    }

    /**
     * Reloads the point summary whenever an UpdatePointsEvent is delivered to this handler.
     */
    public void onEventMainThread(UpdatePointsEvent event) {
        requestIndex();
    }

    private void onRefreshComplete() {
        // The null check makes this callable even if a response arrives when springView is not
        // set.
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }


}
