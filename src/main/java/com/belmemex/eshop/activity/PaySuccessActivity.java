/*
 * Shows a payment-success screen: a header with order number, amount and pay method taken from
 * intent extras, then a paged two-column recommendation list. onCreate binds the views, schedules
 * a delayed coupon check, wires the listeners and loads page 1 of the list. Later pages load on
 * pull-up through offset and isLastPage. Tapping order detail asks the server for the order's type
 * and opens either the group-buying screen or the order list, then finishes. The back key and the
 * title bar's left button also go to the order list and finish.
 */
package com.belmemex.eshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKCheckOrderDetailMarketingResponse;
import com.brilelia.lib.business.order.add.MKCheckOrderTypeActionResponse;
import com.brilelia.lib.multiple.order.MKMultiOrderCenter;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GridItemRecyclerAdapter;
import com.belmemex.eshop.custom.ShowCouponListDialog;
import com.belmemex.eshop.custom.ShowPhotoDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.home.HomeFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.NumberUtil;

import java.util.Arrays;
import java.util.List;

public class PaySuccessActivity extends BaseFragmentActivity {

    /**
     * Minimum gap in milliseconds between accepted order-detail taps.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Static, so the time of the last accepted tap is shared by every instance of this screen, not
     * kept per screen.
     */
    private static long lastClickTime = 0;
    private TextView orderDetail;//订单详情
    /**
     * Starts from the "team_id" extra, default 0, and is overwritten by the server reply before
     * goGroupBuying runs.
     */
    private int teamId;
    private int productId;
    private String order_sn;//订单编号
    private String order_uid;//订单UID
    private String sumOfMoney;
    /**
     * When non-empty, shown in place of order_sn. It is sent together with order_uid in both
     * server requests.
     */
    private String order_old_code;
    private TextView payMoney;
    private TextView payType;
    private TextView tv_order_sn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private GridItemRecyclerAdapter gridItemAdapter;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;

    @BindView(R.id.springview)
    SpringView springView;

    /**
     * Set once a page comes back empty; load-more then only ends the pull animation.
     */
    private boolean isLastPage = false;

    /**
     * Page number of the next recommendation request. Reset to 1 on the first load and raised by
     * one after each non-empty page.
     */
    private int offset = 1;
    /**
     * The back-to-top button appears once the first visible adapter position is past 16.
     */
    private static final int SHOW_BACK_POSITION = 16;
    private View guessYouLikeHead;
    private TextView goto_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initView();
        checkOrderMarketing();
        initListener();
        getGuessYouLikeData(true);
    }

    private void initView() {
        ButterKnife.bind(this);

        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                if (isLastPage) {
                    springView.onFinishFreshAndLoad();
                } else {
                    getGuessYouLikeData(false);
                }
            }
        });
        springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
        // Pulling stays disabled until a page returns items.
        springView.setEnable(false);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(gridItemAdapter = new GridItemRecyclerAdapter(mContext));
        gridItemAdapter.setPageType(35);
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_success_head, recyclerView, false);
        orderDetail = (TextView) headView.findViewById(R.id.pay_success_order);
        goto_home = (TextView) headView.findViewById(R.id.goto_home);
        payMoney = (TextView) headView.findViewById(R.id.pay_money);
        payType = (TextView) headView.findViewById(R.id.pay_type);
        tv_order_sn = (TextView) headView.findViewById(R.id.order_uid);
        guessYouLikeHead = headView.findViewById(R.id.guess_you_like_head);
        // The order summary and recommendation heading scroll with the grid as its header view.
        gridItemAdapter.setHeaderView(headView);

        order_uid = getIntent().getStringExtra("order_uid");
        order_sn = getIntent().getStringExtra("order_sn");
        order_old_code = getIntent().getStringExtra("order_old_code");
        sumOfMoney = getIntent().getStringExtra("sum_money");
        teamId = getIntent().getIntExtra("team_id", 0);
        productId = getIntent().getIntExtra("product_id", 0);

        // The old order code takes precedence over the order number when both exist.
        if (!TextUtils.isEmpty(order_old_code)) {
            tv_order_sn.setText("订单编号：" + order_old_code);
        } else {
            tv_order_sn.setText("订单编号：" + order_sn);
        }

        payMoney.setText("订单金额：￥" + NumberUtil.getFormatPrice(sumOfMoney));
        payType.setText("支付方式：" + getIntent().getStringExtra("pay_type"));

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        // The left button behaves like the back key: open the order list, then finish.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                MyOrderActivity.sendOrder(PaySuccessActivity.this);
                finish();
            }
        });
    }

    /**
     * isFirst restarts paging from offset 1 and clears the list once data arrives. Example: page 1
     * non-empty sets offset to 2; load-more asks for 2; an empty page then sets isLastPage.
     */
    private void getGuessYouLikeData(boolean isFirst) {
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKItemListResponse response = (MKItemListResponse) baseObject;
                MKItem[] items = response.getData().getItem_list();
                // The pull animation is ended before branching, so it stops on empty pages too.
                springView.onFinishFreshAndLoad();
                if (items != null && items.length > 0) {
                    springView.setEnable(true);
                    if (isFirst) {
                        // Old items are cleared only when the new first page has items, so an
                        // empty first reply keeps what was shown.
                        gridItemAdapter.getData().clear();
                        guessYouLikeHead.setVisibility(View.VISIBLE);
                    }

                    offset++;
                    isLastPage = false;
                    springView.setFooter(new DefaultFooter());
                    gridItemAdapter.addDatas(Arrays.asList(items));
                } else {
                    if (isFirst) {
                        // An empty first page hides the recommendation heading and leaves pulling
                        // disabled.
                        guessYouLikeHead.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps pulling enabled, but isLastPage makes further
                        // pulls only end the animation.
                        springView.setEnable(true);
                    }
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                springView.onFinishFreshAndLoad();
                // Failures leave offset and isLastPage unchanged, so the next pull asks for the
                // same page again.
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


    /**
     * 是否触发优惠券功能
     */

    private void checkOrderMarketing() {
        // The loading indicator is raised at once, before the delayed check starts.
        showLoading(true);
        // The check runs 1500 ms after the screen is created. A screen finished by then asks
        // nothing, and one finished before the answer shows no coupon dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                MKOrderCenter.checkOrderDetailMarketing(order_uid, order_old_code, new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        if (isFinishing()) {
                            return;
                        }
                        MKCheckOrderDetailMarketingResponse response = (MKCheckOrderDetailMarketingResponse) baseObject;
                        String sendCoupon = response.getData().getSendCoupon();
                        List<MKCheckOrderDetailMarketingResponse.CouponDes> sendCouponNames = response.getData().getSendCouponNames();
                        // With sendCoupon "1", two or more coupon names open the list dialog,
                        // while one name or a null list opens the single-photo dialog. Any other
                        // sendCoupon shows nothing.
                        if ("1".equals(sendCoupon) && sendCouponNames != null && sendCouponNames.size() > 1) {
                            new ShowCouponListDialog(mContext).show(sendCouponNames);
                        } else if ("1".equals(sendCoupon)) {
                            new ShowPhotoDialog(mContext).show();
                        }
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);

                    }

                    @Override
                    public void onError() {
                        super.onError();
                    }
                });
            }
        }, 1500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the order list and finishes, then still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyOrderActivity.sendOrder(this);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initListener() {
        orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // Example: the first tap passes because lastClickTime starts at 0. After an
                // accepted tap at time t, a tap at t+1500 is ignored and a tap at t+2100 passes.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                } else {
                    return;
                }

                final PaySuccessActivity mActivity = (PaySuccessActivity) mContext;
                mActivity.showLoading(true);
                MKMultiOrderCenter.tradeCheckordertypeaction(order_uid, order_old_code, new BusinessListener(mContext) {

                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        MKCheckOrderTypeActionResponse.MKOrderTypeAction data = ((MKCheckOrderTypeActionResponse.MKOrderTypeAction) baseObject.getData());
                        // Result code 2 sends the user to group buying. The team and product ids
                        // are turned into text and parsed back to int.
                        if (data != null && data.getResultCode() == 2) {
                            teamId = Integer.parseInt("" + data.getTeamId());
                            productId = Integer.parseInt("" + data.getProductId());
                            goGroupBuying();
                        } else {
                            MyOrderActivity.sendOrder(PaySuccessActivity.this);
                        }
                        // The screen finishes after either branch, so the order list or the
                        // group-buying screen replaces it.
                        finish();


                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                        // A failed check falls back to the order list, as a non-group order does.
                        MyOrderActivity.sendOrder(PaySuccessActivity.this);
                        finish();
                    }
                });


            }
        });


        goto_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the home tab without finishing this screen.
                MainActivity.start(mContext, HomeFragment.TAG);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Re-evaluated on every scroll, so the button hides again once the user scrolls
                // back to position 16 or above.
                if (layoutManager.findFirstVisibleItemPosition() > SHOW_BACK_POSITION) {
                    iv_goto_top.setVisibility(View.VISIBLE);
                } else {
                    iv_goto_top.setVisibility(View.GONE);
                }
            }
        });

        iv_goto_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Opens the group-buying screen as fragment type 3. The product id is passed as a string while
     * the team id stays an int.
     */
    private void goGroupBuying() {
        Intent in = new Intent(this, SecondActivity.class);
        in.putExtra("frg_type", 3);
        in.putExtra("team_id",teamId);
        in.putExtra("order_id",order_uid);
        in.putExtra("product_id",String.valueOf(productId));
        startActivity(in);

    }
}
