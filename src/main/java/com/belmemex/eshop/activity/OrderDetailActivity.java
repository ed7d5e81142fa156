/*
 * Shows the detail screen for one order and lets the user act on it. The order uid comes from the
 * query of a VIEW intent or from an extra, and the order is fetched again on every resume. The
 * result fills a header view placed at position 0 of a two-column recommendation grid with status,
 * prices, delivery, pickup and group-buy details. initButton rebuilds a bottom bar of up to four
 * buttons from the order status, and setButtonText binds each button's click action by its label
 * text, so labels and actions must change together. Refunds go through applyRefund, which builds
 * an MKBackOrder from the checked product rows; paying runs a marketing check, fetches payment
 * methods and opens an overlay fragment.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.item.MKItemCenter;
import com.brilelia.lib.business.item.get.MKItem;
import com.brilelia.lib.business.item.get.MKItemListResponse;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKCheckOrderMarketingResponse;
import com.brilelia.lib.business.order.backorder.BackOrderItemList;
import com.brilelia.lib.business.order.backorder.MKBackOrder;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.get.MKOrderResponse;
import com.brilelia.lib.business.order.list.MKOrderPaymentListResponse;
import com.brilelia.uikit.component.IconFontTextView;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.GridItemRecyclerAdapter;
import com.belmemex.eshop.adapter.OrderDetailProductAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.ChildListView;
import com.belmemex.eshop.custom.ShowRushDialog;
import com.belmemex.eshop.custom.ShowSimpleDialog;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.fragment.DistributionExpressFragment;
import com.belmemex.eshop.fragment.OrderExpressDialog;
import com.belmemex.eshop.fragment.PayTypeFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.model.PageExtras;
import com.belmemex.eshop.nav.Nav;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.QRCodeUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;
import com.belmemex.eshop.utils.easeuihelper.bean.OrderMsg;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailActivity extends BaseFragmentActivity
        implements OrderExpressDialog.GetEditTextListener, View.OnClickListener {
    /**
     * Compared with getCanbeRefund(). When equal, status 40 puts the chat button where the refund
     * button would go, and statuses 50 and 60 offer no refund button at all.
     */
    private final static String CANT_BE_REFUND = "2";
    /**
     * Request code for both map screens opened from the pickup rows. onActivityResult never checks
     * it and looks only at the pay_result extra of whatever data comes back.
     */
    private final static int REQUEST_CODE_LL = 1;
    /**
     * First visible adapter position past which the go-to-top arrow shows. The header is position
     * 0, so the arrow appears once position 17 or later is the first visible one.
     */
    private final static int SHOW_BACK_POSITION = 16;
    /**
     * Product rows inside the header. applyRefund reads its child views by index and pairs child i
     * with order item i.
     */
    ChildListView listView;
    LinearLayout ll_place;
    LinearLayout shop;
    /**
     * Header widgets. initView looks them up in the inflated header rather than binding them with
     * ButterKnife, because the header belongs to the grid adapter and not to the activity layout.
     */
    TextView daTextView, staff, fast_send_time, tv_self_lift_time, tv_self_lift_shop,
            numView, statusView, coupon, totalView, goods_price, remarkView, expressView, refundView;
    RelativeLayout rlExpress, coupon_rl, fast_send_rl, overseas_shop_rl, pickup_rl, rl_pick_up,
            rl_self_lift, rl_self_lift_coupon_no;
    TextView type, taxes, tv_pickup_place, tv_detail_pickup_place, tv_pickup_staff, tv_pickup_time, tv_pay_type,
            tv_order_time, tv_pay_time, tv_shopname;
    //拼团
    RelativeLayout rl_group_buy_info, rl_raffle;
    TextView tv_group_buy_t, tv_group_buy_time, btn_group_buy_detail, tv_status_2_content, tv_raffle_no, tv_raffle_time;
    /**
     * ButterKnife fills the annotated fields in onCreate, after setContentView, so they are null
     * before that call.
     */
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.black_background)
    FrameLayout backLayout;
    /**
     * initListener gives this button a listener that dispatches on its current text. setButtonText
     * replaces that listener whenever initButton assigns the button a label.
     */
    @BindView(R.id.btn_left_detail)
    TextView leftButton;
    @BindView(R.id.btn_right_detail)
    TextView rightButton;
    @BindView(R.id.btn_center_detail)
    TextView centerButton;
    /**
     * Bottom-bar slot that initButton fills with either the delete label or the label that opens
     * the delete popup.
     */
    @BindView(R.id.btn_more_detail)
    TextView moreButton;
    @BindView(R.id.iv_goto_top)
    ImageView iv_goto_top;
    IconFontTextView range;
    //中奖
    TextView tv_winner_type;
    TextView btn_raffle_rule;
    TextView btn_raffle_winner;
    private OrderDetailProductAdapter adapter;
    /**
     * Latest order from getOrderDetail. It stays null until the first successful fetch, and most
     * click handlers dereference it.
     */
    private MKOrder order;
    /**
     * Item array captured when refund mode starts. The confirm handler indexes it in parallel with
     * the list's child views.
     */
    private MKOrder.OrderItem[] orderItems;
    /**
     * Refund request assembled on confirm in refund mode and handed to one of the refund screens.
     */
    private MKBackOrder mkBackOrder;
    /**
     * Refund lines, cleared and rebuilt on every confirm tap so repeated taps do not accumulate.
     */
    private List<BackOrderItemList> items;
    private Dialog cancelOrderDialog;
    private Dialog deleteOrderDialog;
    /**
     * Read from the intent again on every getOrderDetail call, then reused by the cancel, delete,
     * express and refund calls.
     */
    private String order_uid;
    /**
     * Taken from the "fragmentTag" extra. When it is positive, the back key opens MyOrderActivity
     * with this value as order_type before finishing.
     */
    private int fragmentTag = -1;
    /**
     * Refund amount accumulator in the order's integer price unit, the same unit as total_amount.
     * It is reset at the start of each confirm.
     */
    private long totalPrice = 0;
    private PopupWindow mPopWindow;
    private Dialog showQRCodeDialog;

    /**
     * Payment overlay. While it is non-null and visible, a tap on the dark background or the back
     * key removes it.
     */
    private PayTypeFragment payTypeFragment;

    private GridItemRecyclerAdapter gridItemAdapter;

    /**
     * Set when a page comes back empty. After that, a load-more pull only closes the footer and
     * sends no request.
     */
    private boolean isLastPage = false;    //是否为最后一页

    /**
     * Page number for the next recommendation request. A first load resets it to 1, and each
     * non-empty page increments it.
     */
    private int offset = 1;

    /**
     * Title block inside the header. It is hidden when the first page fails or comes back empty.
     */
    private View guessYouLikeHead;

    /**
     * From the order response. The value "1" sends refunds to the service choice screen; any other
     * value marks the request with is_back 2 and opens the refund form directly.
     */
    private String hasCargo;//是否能退货
    /**
     * Widgets of the pickup code dialog. They are assigned once, when that dialog is first built,
     * and refreshed on each show.
     */
    private ImageView iv_qrcode_1;
    private ImageView iv_qrcode_2;
    private TextView tv_qrcode_1;
    private TextView tvGoodsSku;
    private TextView tvGoodsName;
    private TextView tvGoodsNum;
    /**
     * Created on the first successful load only, so later reloads keep the fragment built from the
     * first consignee.
     */
    private DistributionExpressFragment addressFragment;
    /**
     * Created lazily the first time the marketing check fails with code "1001".
     */
    private ShowRushDialog showRushDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView runs, and initView must run before initListener because
        // the raffle buttons that initListener wires live in the header it inflates. The order
        // itself is not loaded here; onResume loads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent, and 0 fails the positive check in
            // onKeyDown, so no order list is opened on back.
            fragmentTag = getIntent().getExtras().getInt("fragmentTag");
        }

        initDialog();

        initListener();

        getGuessYouLikeData(true);
    }

    /**
     * Sets up the pull-to-load grid, inflates the order header and looks up its views, then
     * installs the header as the adapter's header view so it scrolls with the recommendations.
     */
    private void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.BOTTOM);

        // onRefresh is left empty; pulling is used only to load more recommendations.
        SpringView.OnFreshListener springViewListener = new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // Once the last page has been reached, the footer is simply closed so the pull
                // does not stay open.
                if (isLastPage) {
                    springView.onFinishFreshAndLoad();
                } else {
                    getGuessYouLikeData(false);
                }
            }
        };
        springView.setListener(springViewListener);
        springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
        // Pulling stays off until a recommendation page with items arrives.
        springView.setEnable(false);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        gridItemAdapter = new GridItemRecyclerAdapter(mContext);
        recyclerView.setAdapter(gridItemAdapter);
        gridItemAdapter.setPageType(31);

        // Inflated against the RecyclerView without attaching, so layout params come from the
        // grid. setHeaderView then places it at position 0.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_head, recyclerView, false);
        guessYouLikeHead = headView.findViewById(R.id.guess_you_like_head);

        remarkView = (TextView) headView.findViewById(R.id.tv_remark);
        statusView = (TextView) headView.findViewById(R.id.status);
        numView = (TextView) headView.findViewById(R.id.num);
        daTextView = (TextView) headView.findViewById(R.id.date);
        refundView = (TextView) headView.findViewById(R.id.total_refund);
        rlExpress = (RelativeLayout) headView.findViewById(R.id.rl_express);
        expressView = (TextView) headView.findViewById(R.id.express);
        totalView = (TextView) headView.findViewById(R.id.total);
        listView = (ChildListView) headView.findViewById(R.id.list);
        // Keeps the nested product list from taking focus away from the grid.
        listView.setFocusable(false);

        type = (TextView) headView.findViewById(R.id.type);
        tv_pay_type = (TextView) headView.findViewById(R.id.tv_pay_type);

        fast_send_rl = (RelativeLayout) headView.findViewById(R.id.fast_send_rl);
        staff = (TextView) headView.findViewById(R.id.staff);
        fast_send_time = (TextView) headView.findViewById(R.id.fast_send_time);

        overseas_shop_rl = (RelativeLayout) headView.findViewById(R.id.overseas_shop_rl);
        taxes = (TextView) headView.findViewById(R.id.taxes);

        goods_price = (TextView) headView.findViewById(R.id.goods_price);
        coupon_rl = (RelativeLayout) headView.findViewById(R.id.coupon_rl);
        coupon = (TextView) headView.findViewById(R.id.coupon);

        tv_order_time = (TextView) headView.findViewById(R.id.tv_order_time);
        tv_pay_time = (TextView) headView.findViewById(R.id.tv_pay_time);

        shop = (LinearLayout) headView.findViewById(R.id.shop);
        tv_shopname = (TextView) headView.findViewById(R.id.tv_shopname);

        pickup_rl = (RelativeLayout) headView.findViewById(R.id.pickup_rl);
        rl_pick_up = (RelativeLayout) headView.findViewById(R.id.rl_pick_up);
        rl_self_lift = (RelativeLayout) headView.findViewById(R.id.rl_self_lift);
        rl_self_lift_coupon_no = (RelativeLayout) headView.findViewById(R.id.rl_self_lift_coupon_no);

        tv_self_lift_time = (TextView) headView.findViewById(R.id.tv_self_lift_time);
        tv_self_lift_shop = (TextView) headView.findViewById(R.id.tv_self_lift_shop);

        tv_pickup_place = (TextView) headView.findViewById(R.id.tv_pickup_place);
        tv_detail_pickup_place = (TextView) headView.findViewById(R.id.tv_detail_pickup_place);
        tv_pickup_staff = (TextView) headView.findViewById(R.id.tv_pickup_staff);
        tv_pickup_time = (TextView) headView.findViewById(R.id.tv_pickup_time);
        range = (IconFontTextView) headView.findViewById(R.id.range);
        ll_place = (LinearLayout) headView.findViewById(R.id.ll_place);
        //拼团
        rl_group_buy_info = (RelativeLayout) headView.findViewById(R.id.rl_group_buy_info);
        tv_group_buy_t = (TextView) headView.findViewById(R.id.tv_group_buy_t);
        tv_group_buy_time = (TextView) headView.findViewById(R.id.tv_group_buy_time);
        tv_status_2_content = (TextView) headView.findViewById(R.id.tv_status_2_content);
        btn_group_buy_detail = (TextView) headView.findViewById(R.id.btn_group_buy_detail);

        rl_raffle = (RelativeLayout) headView.findViewById(R.id.rl_raffle);
        tv_raffle_no = (TextView) headView.findViewById(R.id.tv_raffle_no);
        tv_raffle_time = (TextView) headView.findViewById(R.id.tv_raffle_time);

        //中奖信息
        tv_winner_type = (TextView) headView.findViewById(R.id.tv_winner_type);
        btn_raffle_rule = (TextView) headView.findViewById(R.id.btn_raffle_rule);
        btn_raffle_winner = (TextView) headView.findViewById(R.id.btn_raffle_winner);

        gridItemAdapter.setHeaderView(headView);
    }

    @Override
    protected void onResume() {
        // Reloading here also refreshes the screen after returning from the pay, refund, comment
        // or express screens, which can change the order's status.
        super.onResume();
        //在onResume中校正订单
        getOrderDetail();
    }

    /**
     * Loads one page of recommendations. Example: a first call sends offset 1; a page of 10 items
     * makes offset 2 and appends the items; a later empty page sets isLastPage, and further pulls
     * stop requesting.
     */
    private void getGuessYouLikeData(final boolean isFirst) {
        if (isFirst) {
            offset = 1;
        }
        MKItemCenter.getGuessYouLike(offset, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                final MKItemListResponse response = (MKItemListResponse) baseObject;
                MKItem[] items = response.getData().getItem_list();

                // The footer animation is closed in every outcome, including an empty page.
                springView.onFinishFreshAndLoad();

                if (items != null && items.length > 0) {
                    springView.setEnable(true);
                    if (isFirst) {
                        // A first load drops earlier items so that reloading does not duplicate
                        // the grid.
                        gridItemAdapter.getData().clear();
                        guessYouLikeHead.setVisibility(View.VISIBLE);
                    }
                    offset++;
                    isLastPage = false;
                    // The default footer is shown while more pages may follow; the
                    // loading-animation footer replaces it after the last page.
                    springView.setFooter(new DefaultFooter());
                    gridItemAdapter.addDatas(Arrays.asList(items));
                } else {
                    // An empty first page leaves pulling disabled, as initView set it. An empty
                    // later page keeps pulling enabled.
                    if (isFirst) {
                        guessYouLikeHead.setVisibility(View.GONE);
                    } else {
                        springView.setEnable(true);
                    }
                    isLastPage = true;
                    springView.setFooter(new UpdateFooter(mContext, UiUtils.loadingAnimSrcs));
                }
            }

            // A failure leaves offset and isLastPage unchanged, so the next pull asks for the same
            // page again.
            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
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

    /**
     * Builds the cancel and delete confirmation dialogs once each from the same layout. In both,
     * method_one only dismisses; method_two performs the action. The null checks make repeat calls
     * do nothing.
     */
    private void initDialog() {
        /* 取消订单的dialog */
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new Dialog(this,
                    R.style.DialogStyleShow);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView) view.findViewById(R.id.pay_type_label)).setText("确定要取消吗？");
            cancelOrderDialog.setContentView(view);
            cancelOrderDialog.setCancelable(true);
            cancelOrderDialog.setCanceledOnTouchOutside(true);

            Button buttonOne = (Button) cancelOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) cancelOrderDialog.findViewById(R.id.method_two);
            // The shared dismiss listener closes both dialogs, whichever one is showing.
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnDialogCancelOrderListener());
        }

        if (deleteOrderDialog == null) {
            deleteOrderDialog = new Dialog(this,
                    R.style.DialogStyleShow);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView) view.findViewById(R.id.pay_type_label)).setText("确定要删除吗？");
            deleteOrderDialog.setContentView(view);
            deleteOrderDialog.setCancelable(true);
            deleteOrderDialog.setCanceledOnTouchOutside(true);

            Button buttonOne = (Button) deleteOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new OnDialogCancelListener());
            buttonTwo.setOnClickListener(new OnDialogDeleteListener());
        }
    }

    /**
     * Handles the two raffle buttons by opening pages on the configured host. A marketing id of 0
     * opens nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_raffle_rule:
                if (order.getMarketingId() != 0) {
                    Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/lottery/luckyNumRules.htm?marketingId=" + order.getMarketingId());
                }
                break;
            case R.id.btn_raffle_winner:
                // The winner page also needs a team id and at least one item; the first item's uid
                // is sent as the product id.
                if (order.getMarketingId() != 0 && !TextUtils.isEmpty(order.getTeamId()) && order.getOrder_item_list() != null
                        && order.getOrder_item_list().length > 0) {
                    MKOrder.OrderItem item = order.getOrder_item_list()[0];
                    Nav.from(mContext).toUri("https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/lottery/lotteryWinner.htm?marketingId=" + order.getMarketingId() + "&teamId=" + order.getTeamId() + "&productId=" + item.getItem_uid() + "&orderId=" + order.getOrder_uid());
                }
                break;
        }
    }

    /**
     * Wires the raffle buttons, the payment overlay's background, the left button, the group-buy
     * detail button and the go-to-top arrow.
     */
    private void initListener() {
        btn_raffle_rule.setOnClickListener(this);
        btn_raffle_winner.setOnClickListener(this);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dark background acts only while the payment overlay is shown.
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved.
                if (payTypeFragment != null && payTypeFragment.isVisible()) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                            .remove(payTypeFragment).commitAllowingStateLoss();
                    backLayout.setVisibility(View.GONE);
                }
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the label text. Any label other than the express or chat labels
                // starts refund mode.
                if (leftButton.getText().toString().equals("填写物流")) {
                    OrderExpressDialog orderExpressDialog = new OrderExpressDialog();
                    orderExpressDialog.show(getSupportFragmentManager(), "填写物流");
                } else if (leftButton.getText().toString().equals("联系客服")) {
                    toChat();
                } else {
                    applyRefund();
                }
            }
        });
        //前往拼团详情
        btn_group_buy_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goGroupBuying();
            }
        });

        // Shows or hides the arrow on each scroll by comparing the first visible position with
        // SHOW_BACK_POSITION.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > SHOW_BACK_POSITION) {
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
     * Switches the screen into refund selection. The adapter shows selectors, the right button
     * becomes confirm and the center button becomes cancel, and the other buttons hide. The
     * confirm listener then turns the selected rows into a refund request.
     */
    private void applyRefund() {
        // 若订单在清关中，点击退款只提示不跳转
        if (order.getIsHideDrawbackBt() == 1) {
            new ShowSimpleDialog(mContext).show("抱歉，订单正在清关中，不能退款");
        } else {
            adapter.setApplyRefund(true);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("确定");
            centerButton.setVisibility(View.VISIBLE);
            centerButton.setText("取消");
            leftButton.setVisibility(View.GONE);
            if (moreButton.getVisibility() == View.VISIBLE) {
                moreButton.setVisibility(View.GONE);
            }
            // Cancel leaves refund mode. initButton then reassigns every bottom label and
            // listener, replacing the temporary confirm and cancel handlers.
            centerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    centerButton.setVisibility(View.GONE);
                    adapter.setApplyRefund(false);
                    initButton();
                }
            });
            // The request carries the current order status as its flag.
            mkBackOrder = new MKBackOrder();
            mkBackOrder.setFlag(order.getOrder_status());
            items = new ArrayList<BackOrderItemList>();
            orderItems = order.getOrder_item_list();
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For each row i, sum adds item i's full quantity. For a selected row, the
                    // chosen quantity is added to selectNum, and the row's tag, an order item uid,
                    // is matched against the items to add a refund line and its price.
                    int count = listView.getChildCount();
                    int sum = 0;
                    int selectNum = 0;
                    totalPrice = 0;
                    items.clear();
                    for (int i = 0; i < count; i++) {
                        sum += orderItems[i].getNumber();
                        View childView = listView.getChildAt(i);
                        CheckButton box = (CheckButton) childView.findViewById(R.id.item_goods_select);
                        TextView tvSelectNum = (TextView) childView.findViewById(R.id.tv_select_num);
                        LinearLayout item_cart_select_lay = (LinearLayout) childView.findViewById(R.id.item_cart_select_lay);

                        if (item_cart_select_lay.isSelected()) {
                            selectNum += Integer.valueOf(tvSelectNum.getText().toString());
                            String order_item_uid = (String) box.getTag();
                            for (int index = 0, length = orderItems.length; index < length; index++) {
                                MKOrder.OrderItem item = orderItems[index];
                                if (order_item_uid.equals(item.getOrder_item_uid())) {
                                    BackOrderItemList temp = new BackOrderItemList();
                                    temp.setItem_uid(item.getItem_uid());
                                    temp.setNumber(Integer.valueOf(tvSelectNum.getText().toString()));
                                    temp.setOrder_item_uid(item.getOrder_item_uid());
                                    items.add(temp);
                                    // Line amount is price times quantity minus the item's coupon
                                    // and marketing discounts. Example: price 5000, quantity 2,
                                    // coupon 300, marketing 200 gives 9500.
                                    totalPrice += item.getPrice() * temp.getNumber()
                                            - item.getGoods_coupon_price()
                                            - item.getGoods_marketing_price();
                                }
                            }
                        }
                    }

                    // Nothing is sent when no quantity is selected.
                    if (selectNum == 0) {
                        UIUtil.toast(OrderDetailActivity.this, "请选择商品");
                    } else {
                        totalPrice += order.getDelivery_fee() + order.getAddTax();
                        if (selectNum == sum) {
                            mkBackOrder.setBackprice(order.getTotal_amount());
                        } else {
                            mkBackOrder.setBackprice(totalPrice > order.getTotal_amount() ? order.getTotal_amount() : totalPrice);
                        }
                        // Discounts can push the amount below zero, so the refund is floored at 0.
                        if (mkBackOrder.getBackprice() < 0) {
                            mkBackOrder.setBackprice(0L);
                        }
                        mkBackOrder.setBackOrderItemList(items);
                        mkBackOrder.setOrder_uid(order_uid);
                        mkBackOrder.setApply_credentials(1);
                        mkBackOrder.setBack_way(0);
                        //是否能退货
                        if (TextUtils.equals("1",hasCargo)) {
                            RefundServiceChooseActivity.start(OrderDetailActivity.this, mkBackOrder);
                        } else {
                            mkBackOrder.setIs_back(2);
                            RefundFragmentActivity.start(OrderDetailActivity.this, mkBackOrder);
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens customer chat with an order card built from the first item: its name and icon, a link
     * on the configured host keyed by order sn, the sn joined with the item count, and total_price
     * formatted as currency.
     */
    private void toChat() {
        MKOrder.OrderItem orderItem = order.getOrder_item_list()[0];

        String url = "http://" + CompanyConfiguration.getInstance().getHost() + "/boss/orderlist.htm?orderCode=" + order.getOrder_sn() ;

        OrderMsg orderMsg = new OrderMsg()
                .setTitle(orderItem.getItem_name())
                .setDesc(orderItem.getItem_name()).setImageUrl(orderItem.getIcon_url())
                .setItemUrl(url)
                .setNumber("订单号:" + order.getOrder_sn() + "-" + order.getOrder_item_list().length)
                .setPrice("￥" + NumberUtil.getFormatPrice(order.getTotal_price()));

        ChatHelper.build(this)
                .setOrderMsg(orderMsg)
                .toChat();
    }

    /**
     * The team id is parsed with Integer.parseInt, so it must be a numeric string; a non-numeric
     * value throws NumberFormatException.
     */
    private void goGroupBuying() {
        Intent in = new Intent(this, SecondActivity.class);
        in.putExtra("frg_type", 3);//1团购列表 2团详情 3拼团组页，4拼团详情
        in.putExtra("team_id", Integer.parseInt(order.getTeamId()));
        in.putExtra("product_id", order.getOrder_item_list()[0].getItem_uid());
        startActivity(in);
    }

    /**
     * Fetches the order and rebuilds the screen from it. A null order in the response leaves the
     * previous order and views as they were.
     */
    private void getOrderDetail() {
        if (getIntent() != null) {
            // Deep links carry the uid as the "order_uid" query parameter; other launches pass it
            // as an extra of the same name.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    order_uid = uri.getQueryParameter("order_uid");
                }
            } else {
                order_uid = getIntent().getStringExtra("order_uid");
            }
        }
        showLoading(false);

        MKOrderCenter.getOrder(order_uid, null, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKOrderResponse mkOrderResponse = (MKOrderResponse) baseObject;
                // hasCargo is stored before the order so that it is current when refund mode is
                // next confirmed.
                hasCargo = mkOrderResponse.getData().getHasCargo();
                order = mkOrderResponse.getData().getOrder();
                if (order != null) {
                    // A new adapter is made on each load from the fresh item list. Tapping a row
                    // opens the product page only while the adapter is not in refund mode.
                    adapter = new OrderDetailProductAdapter(OrderDetailActivity.this, order.getOrder_item_list(), new OrderDetailProductAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(MKOrder.OrderItem orderItem) {
                            if (!adapter.isApplyRefund()) {
                                // 跳转商品详情
                                DetailActivity.start(OrderDetailActivity.this, new PageExtras().setItemUid(orderItem.getItem_uid()));
                            }
                        }
                    });
                    adapter.setOrder(order);
                    adapter.setIsDetailActivity(true);
                    listView.setAdapter(adapter);
                    showOrderInfo();
                }
            }
        });
    }

    /**
     * Fills the header and bottom bar from order. The isDestroyed check skips the update when the
     * response arrives after the activity's fragment manager has been torn down.
     */
    private void showOrderInfo() {
        //get order info  success and update the views

        if (!getSupportFragmentManager().isDestroyed()) {
            remarkView.setText(order.getUser_memo());
            numView.setText(order.getOrder_sn());
            daTextView.setText(order.getOrder_time());

            // The status text sent by the server wins. Otherwise getOrderStatus maps the code, and
            // an unknown code shows an empty label.
            if (!TextUtils.isEmpty(order.getStrOrderStatus())) {
                statusView.setText(order.getStrOrderStatus());
            } else {
                statusView.setText(getOrderStatus(order.getOrder_status()));
            }

            // A delivery fee of 0 shows the free-shipping label instead of a price.
            if (0 == order.getDelivery_fee()) {
                expressView.setText("包邮");
            } else {
                expressView.setText(
                        "￥" + NumberUtil.getFormatPrice(order.getDelivery_fee())
                );
            }

            // The tax is in hundredths. Example: 1234 is shown as ￥12.34. This method only makes
            // this row visible and never hides it.
            if (order.getAddTax() != 0) {
                overseas_shop_rl.setVisibility(View.VISIBLE);
                taxes.setText("￥" + new DecimalFormat("0.00").format(Double.valueOf(order.getAddTax()) / 100));
            }
            int payment_id = order.getPayment_id();
            // Only the three listed payment ids set a label; any other id leaves the text
            // unchanged.
            switch (payment_id) {

                case 25:
                    tv_pay_type.setText("支付宝支付");
                    break;
                case 37:
                    tv_pay_type.setText("微信支付");
                    break;
                case 49:
                    tv_pay_type.setText("银联支付");
                    break;
            }
            if (order.getDiscount_amount() > 0) {
                coupon_rl.setVisibility(View.VISIBLE);
                coupon.setText(
                        "-￥" + NumberUtil.getFormatPrice(order.getDiscount_amount())
                );
            }

            goods_price.setText(
                    "￥" + NumberUtil.getFormatPrice(order.getTotal_price())
            );

            if (order.getOrder_time() != null && order.getOrder_time().length() > 0) {
                tv_order_time.setVisibility(View.VISIBLE);
                tv_order_time.setText("下单时间： " + order.getOrder_time());
            }

            if (order.getPay_time() != null && order.getPay_time().length() > 0) {
                tv_pay_time.setVisibility(View.VISIBLE);
                tv_pay_time.setText("付款时间： " + order.getPay_time());
            }

            //shop
            if (order.getShop_id() != null) {
                // Shop id "0" gets a fixed own-shop label; other ids show the shop name when one
                // is present.
                if ("0".equals(order.getShop_id())) {
                    tv_shopname.setText("示例自营");

                } else {
                    if (order.getShop_name() != null) {
                        tv_shopname.setText(order.getShop_name());
                    }
                }
            }

            totalView.setText(
                    "￥" + NumberUtil.getFormatPrice(order.getTotal_amount())
            );
            // Delivery id 1 is pickup at a shop, 2 is fast delivery, 3 is in-store pickup at a
            // third-party point, and any other id is courier express. Each case sets which header
            // rows are visible.
            switch (order.getDelivery_id()) {
                case 1:
                    //自提，快递不显示，收货人显示提货人，地址是自提点，物流是无物流，地址带有定位，点击跳转到地图页面
                    rlExpress.setVisibility(View.GONE);
                    pickup_rl.setVisibility(View.VISIBLE);

                    rl_pick_up.setVisibility(View.VISIBLE);
                    rl_self_lift.setVisibility(View.GONE);
                    rl_self_lift_coupon_no.setVisibility(View.GONE);

                    type.setText("自提");
                    tv_pickup_place.setText(order.getShop_name() != null ? order.getShop_name() : "");
                    tv_detail_pickup_place.setText(order.getShopDetailAddr() != null ? order.getShopDetailAddr() : "");
                    tv_pickup_staff.setText(order.getConsignee().getConsignee() != null ? order.getConsignee().getConsignee() : "");
                    tv_pickup_time.setText(order.getRequireTimeShow() != null ? order.getRequireTimeShow() : "");
                    ll_place.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The coordinates arrive as strings and go through Double.parseDouble,
                            // which throws on non-numeric text. No map opens when either one is
                            // null.
                            if (order.getLat() != null && order.getLng() != null) {
                                Intent i = new Intent(OrderDetailActivity.this, AddressMapFastSendActivity.class);
                                i.putExtra("ll", new LatLng(Double.parseDouble(order.getLat()), Double.parseDouble(order.getLng())));
                                i.addFlags(1);
                                startActivityForResult(i, REQUEST_CODE_LL);
                            }

                        }
                    });
                    break;
                case 2:
                    rlExpress.setVisibility(View.VISIBLE);
                    fast_send_rl.setVisibility(View.VISIBLE);
                    type.setText("闪送");
                    fast_send_time.setText(order.getRequireTimeShow());
                    if (order.getDelivery_man() != null && order.getDelivery_man().length() > 0) {
                        staff.setText(order.getDelivery_man());
                    }
                    break;
                case 3:
                    //自营点自提，快递不显示
                    rlExpress.setVisibility(View.GONE);
                    pickup_rl.setVisibility(View.VISIBLE);

                    rl_pick_up.setVisibility(View.GONE);
                    rl_self_lift.setVisibility(View.VISIBLE);

                    type.setText("到店自提");
                    tv_self_lift_shop.setText(TextUtils.isEmpty(order.getPickThirdName()) ? "" : order.getPickThirdName());
                    tv_detail_pickup_place.setText(TextUtils.isEmpty(order.getPickThirdAddr()) ? "" : order.getPickThirdAddr());
                    tv_self_lift_time.setText(TextUtils.isEmpty(order.getPickupTime()) ? "" : order.getPickupTime());
                    ll_place.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same map launch as pickup, using the third-party point's
                            // coordinates. Empty strings skip the launch.
                            if (!TextUtils.isEmpty(order.getPickThirdLat()) && !TextUtils.isEmpty(order.getPickThirdLng())) {
                                Intent i = new Intent(OrderDetailActivity.this, AddressMapFastSendActivity.class);
                                i.putExtra("ll", new LatLng(Double.parseDouble(order.getPickThirdLat()), Double.parseDouble(order.getPickThirdLng())));
                                i.addFlags(1);
                                startActivityForResult(i, REQUEST_CODE_LL);
                            }

                        }
                    });
                    // The pickup code row is shown only when a coupon number exists; tapping it
                    // opens the barcode and QR dialog.
                    if (!TextUtils.isEmpty(order.getPickCouponNo())){
                        rl_self_lift_coupon_no.setVisibility(View.VISIBLE);
                        rl_self_lift_coupon_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showQRCodeDialog();
                            }
                        });
                    }else {
                        rl_self_lift_coupon_no.setVisibility(View.GONE);
                    }

                    break;
                default:
                    rlExpress.setVisibility(View.VISIBLE);
                    type.setText("快递配送");
                    break;
            }

            // Later reloads skip this, so the address shown is always the consignee from the first
            // load.
            if (addressFragment == null) {
                addressFragment = DistributionExpressFragment.newInstance(order.getConsignee());
                getSupportFragmentManager().beginTransaction().replace(R.id.addressContainer, addressFragment).commitAllowingStateLoss();
            }

            //show the button below
            initButton();

            //拼团订单
            if (order.getTeamOrderStatus() != 0) {
                rl_group_buy_info.setVisibility(View.VISIBLE);
                showGroupBuyInfo();
            } else {
                rl_raffle.setVisibility(View.GONE);
                rl_group_buy_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the pickup code dialog. The QR link is URL-decoded as UTF-8, and the raw value is kept
     * if decoding throws. The dialog and its views are built once and refreshed from the first
     * item on each show. Any exception while generating the codes is printed and the dialog is
     * still shown.
     */
    private void showQRCodeDialog() {
        if (order == null || mContext == null) {
            return;
        }
        showLoading(false);

        String url = "";

        try {
            if (order.getPickQCodeUrl() != null) {
                url = URLDecoder.decode(order.getPickQCodeUrl(), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = order.getPickQCodeUrl();
        }

        if (showQRCodeDialog == null) {
            showQRCodeDialog = new Dialog(mContext,
                    R.style.DialogConfirm);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_qrcode, null);
            view.findViewById(R.id.ll_self_lift).setVisibility(View.VISIBLE);
            iv_qrcode_1 = (ImageView) view.findViewById(R.id.iv_qrcode_1);
            iv_qrcode_2 = (ImageView) view.findViewById(R.id.iv_qrcode_2);
            tv_qrcode_1 = (TextView) view.findViewById(R.id.tv_qrcode_1);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvGoodsSku = (TextView) view.findViewById(R.id.tv_goods_sku);
            tvGoodsNum = (TextView) view.findViewById(R.id.tv_goods_num);
            TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showQRCodeDialog.dismiss();
                }
            });

            showQRCodeDialog.setContentView(view);
            showQRCodeDialog.setCancelable(true);
            showQRCodeDialog.setCanceledOnTouchOutside(true);
        }
        //生成二维码
        try {
            if (order.getOrder_item_list() != null && order.getOrder_item_list().length > 0
                    && order.getOrder_item_list()[0] != null) {
                tvGoodsName.setText(order.getOrder_item_list()[0].getItem_name());
                tvGoodsNum.setText("x" + order.getOrder_item_list()[0].getNumber());
                tvGoodsSku.setText(order.getOrder_item_list()[0].getSku_snapshot());
            }
            if (!TextUtils.isEmpty(order.getPickCouponNo())) {
                // The barcode is drawn 300 by 60 dp from the coupon number, and only when that
                // number is present.
                iv_qrcode_1.setImageBitmap(QRCodeUtil.creatBarcode(mContext, order.getPickCouponNo(),
                        QRCodeUtil.dip2px(mContext, 300), QRCodeUtil.dip2px(mContext, 60), false));
            }

            tv_qrcode_1.setText(order.getPickCouponNo());

            // The QR code is 126 dp square, drawn from the decoded URL, or from an empty string
            // when there is no URL.
            iv_qrcode_2.setImageBitmap(QRCodeUtil.qr_code_2(url, QRCodeUtil.dip2px(mContext, 126),
                    QRCodeUtil.dip2px(mContext, 126), 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mContext != null)
            hideLoading();
        showQRCodeDialog.show();
    }

    /**
     * Fills the group-buy block: the join label, the raffle details, the team status text and the
     * detail button. It then adjusts the left button for the order status.
     */
    private void showGroupBuyInfo() {

        // Parent id 0 marks the order that started the team; other orders show the join label.
        if (order.getParentId() == 0) {
            tv_group_buy_t.setText("起团时间：");
        } else {
            tv_group_buy_t.setText("参团时间：");
        }
        tv_group_buy_time.setText(order.getJoin_time());

        //中奖信息
        if ("1".equals(order.getIsRaffle())) {
            btn_raffle_winner.setVisibility(View.VISIBLE);
            rl_raffle.setVisibility(View.VISIBLE);
            tv_raffle_no.setText(order.getRaffleNo());
            tv_raffle_time.setText(order.getOpenTime());
            tv_winner_type.setText(order.getWinner());
            //未开奖时不展示中奖名单按钮
            if (TextUtils.isEmpty(order.getWinner()) || TextUtils.equals("未开奖", order.getWinner())) {
                btn_raffle_winner.setVisibility(View.GONE);
            }

        }
        // 拼团状态
        switch (order.getTeamOrderStatus()) {
            case 3:
                tv_status_2_content.setText("已成团");
                break;
            case 61:
                tv_status_2_content.setText("未成团，已退款");
                break;
            case 62:
                tv_status_2_content.setText("已成团，等待抽奖");
                break;
            case 63:
                tv_status_2_content.setText("未中奖，已退款");
                break;
            case 64:
                tv_status_2_content.setText("已成团，已中奖");
                break;
            case 65:
                tv_status_2_content.setText("未中奖，退款中");
                break;
            default:
                tv_status_2_content.setText("未成团");
                break;
        }

        // The team detail link is hidden for statuses 10, 20, 70, 80 and 82.
        switch (order.getOrder_status()) {
            case 10:
            case 20:
            case 70:
            case 80:
            case 82:
                btn_group_buy_detail.setVisibility(View.GONE);
                break;
            default:
                btn_group_buy_detail.setVisibility(View.VISIBLE);
        }
        // Statuses 50 and 60 keep the left button as initButton set it. Status 74 shows the
        // express label. Every other status hides the left button for group-buy orders, even when
        // initButton had filled it.
        if (50 == order.getOrder_status() || 60 == order.getOrder_status()) {
            // visibility stays as initButton set it
        } else if (order.getOrder_status() == 74) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText("填写物流");
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all four buttons, then fills them by status, generally starting at the right. Example:
     * status 30 with the logistics flag at 1 and can_del "1" gives chat, logistics, refund and
     * delete. Statuses with no case, such as 21, leave the bar empty.
     */
    private void initButton() {
        //initialize the show the order's buttons
        rightButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);

        // can_del equal to "1" adds the delete action at the next free slot in each status.
        switch (order.getOrder_status()) {
            case 10:
                //未支付
                setButtonText("立即付款", rightButton);
                setButtonText("取消订单", centerButton);
                if (TextUtils.equals("1", order.getCan_del())) {
                    setButtonText("删除订单", leftButton);
                }
                break;
            case 20:
                //已取消
                setButtonText("联系客服", rightButton);
                if (TextUtils.equals("1", order.getCan_del())) {
                    setButtonText("删除订单", centerButton);
                }
                break;
            case 30:
                //已支付
                setButtonText("联系客服", rightButton);
                if (order.getIsShippingShowLogisticBt() == 1) {
                    setButtonText("查看物流", centerButton);
                    setButtonText("申请退款", leftButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", moreButton);
                    }
                } else {
                    setButtonText("申请退款", centerButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", leftButton);
                    }
                }
                break;
            case 40:
                //已发货
                setButtonText("确认收货", rightButton);
                setButtonText("查看物流", centerButton);
                if (TextUtils.equals(CANT_BE_REFUND, order.getCanbeRefund())) {
                    setButtonText("联系客服", leftButton);
                } else {
                    setButtonText("申请退款", leftButton);
                }
                if (TextUtils.equals("1", order.getCan_del())) {
                    // When the left slot is already taken, delete is offered through the "更多"
                    // popup rather than a direct button.
                    setButtonText("更多", moreButton);
                }
                break;
            case 50:
                //已签收
                setButtonText("评价订单", rightButton);
                setButtonText("联系客服", centerButton);
                if (TextUtils.equals(CANT_BE_REFUND, order.getCanbeRefund())) {
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", leftButton);
                    }
                } else {
                    setButtonText("申请退款", leftButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("更多", moreButton);
                    }
                }
                break;
            case 51:
                setButtonText("联系客服", rightButton);
                if (TextUtils.equals("1", order.getCan_del())) {
                    setButtonText("删除订单", centerButton);
                }
                break;
            case 60:
                // 已评价
                setButtonText("联系客服", rightButton);

                if (TextUtils.equals(CANT_BE_REFUND, order.getCanbeRefund())) {
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", centerButton);
                    }
                } else {
                    setButtonText("申请退款", centerButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", leftButton);
                    }
                }
                break;
            case 70:
                // 退款中
                setButtonText("联系客服", rightButton);
                if (TextUtils.equals("1", order.getIsCustomCancel())) {
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", centerButton);
                    }
                } else {
                    setButtonText("查看退款申请", centerButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", leftButton);
                    }
                }
                break;
            case 71:
            case 72:
                //卖家拒绝退款/退货
                setButtonText("联系客服", rightButton);
                // For rejected refunds, back_status "1" allows a new refund application.
                // isCustomCancel "1" hides the link to the old refund request.
                if (TextUtils.equals("1", order.getIsCustomCancel())) {
                    if (TextUtils.equals("1", order.getBack_status())) {
                        setButtonText("重新申请退款", centerButton);
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", leftButton);
                        }
                    } else {
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", centerButton);
                        }
                    }
                } else {
                    setButtonText("查看退款申请", centerButton);
                    if (TextUtils.equals("1", order.getBack_status())) {
                        setButtonText("重新申请退款", leftButton);
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", moreButton);
                        }
                    } else {
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", leftButton);
                        }
                    }
                }
                break;
            case 73:
            case 75:
            case 82:
                setButtonText("联系客服", rightButton);
                if (TextUtils.equals("1", order.getIsCustomCancel())) {
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", centerButton);
                    }
                } else {
                    setButtonText("查看退款申请", centerButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", leftButton);
                    }
                }
                break;
            case 74:
                setButtonText("联系客服", rightButton);
                if (TextUtils.equals("1", order.getIsCustomCancel())) {
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", centerButton);
                    }
                } else {
                    setButtonText("查看退款申请", centerButton);
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", leftButton);
                    }
                }
                break;
            case 80:
            case 81:
                //退款完成 / 退货结束
                if (order.getOrder_status() == 80) {
                    setButtonText("联系客服", rightButton);
                    if (TextUtils.equals("1", order.getIsCustomCancel())) {
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", centerButton);
                        }
                    } else {
                        setButtonText("查看退款申请", centerButton);
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", leftButton);
                        }
                    }
                } else {
                    if (TextUtils.equals("1", order.getIsCustomCancel())) {
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", rightButton);
                        }
                    } else {
                        setButtonText("查看退款申请", rightButton);
                        if (TextUtils.equals("1", order.getCan_del())) {
                            setButtonText("删除订单", centerButton);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Makes the button visible, sets its text and binds the click action matching that text. A
     * label not listed among the cases only changes the text and keeps whatever listener the
     * button already had.
     */
    private void setButtonText(String text, TextView textView) {
        // 显示按钮，并按文案绑定对应的点击事件
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        switch (text) {
            case "立即付款":
                textView.setOnClickListener(new OnPayListener());
                break;
            case "确认收货":
                textView.setOnClickListener(new OnReceiveListener());
                break;
            case "评价订单":
                textView.setOnClickListener(new OnCommentListener());
                break;
            case "取消订单":
                textView.setOnClickListener(new OnCancelOrderListener());
                break;
            case "联系客服":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toChat();
                    }
                });
                break;
            case "查看物流":
                textView.setOnClickListener(new OnDeliveryListener());
                break;
            case "申请退款":
            case "重新申请退款":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolls the grid back to the header so the product rows are on screen
                        // before refund mode starts.
                        recyclerView.scrollToPosition(0);
                        applyRefund();
                    }
                });
                break;
            case "查看退款申请":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefundDetailActivity.start(mContext, order_uid, order.getOrder_status());
                    }
                });
                break;
            case "填写物流":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OrderExpressDialog orderExpressDialog = new OrderExpressDialog();
                        orderExpressDialog.show(getSupportFragmentManager(), "填写物流");
                    }
                });
                break;
            case "删除订单":
                textView.setOnClickListener(new OnDeleteListener());
                break;
            case "更多":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is built on the first tap and reused afterwards. Its single
                        // entry closes it and opens the delete confirmation.
                        if (mPopWindow == null) {
                            View view = getLayoutInflater().inflate(R.layout.popup_option, null);
                            ((TextView) view.findViewById(R.id.tv_content)).setText("删除订单");
                            mPopWindow = new PopupWindow(view, AndroidUtil.dpToPx(68, mContext), AndroidUtil.dpToPx(39, mContext));
                            mPopWindow.setContentView(view);
                            mPopWindow.setFocusable(true);
                            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                            mPopWindow.setOutsideTouchable(true);
                            view.findViewById(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPopWindow.dismiss();
                                    deleteOrderDialog.show();
                                }
                            });
                        }
                        // 在按钮下方居中弹出
                        int xPos = textView.getWidth() / 2 - mPopWindow.getWidth() / 2;
                        mPopWindow.showAsDropDown(textView, xPos, 0);

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Callback from OrderExpressDialog with a tracking code and carrier name, sent for this order.
     * On success, the left button is hidden without reloading the order; failures and errors are
     * ignored.
     */
    @Override
    public void onGetEditText(String code, String company) {
        MKOrderCenter.getOrderExpress(order_uid, code, company, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                UIUtil.toast(OrderDetailActivity.this, "提交完成");
                leftButton.setVisibility(View.GONE);
            }

            @Override
            public void onFail(MKBaseObject baseObject) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Opens the cancel confirmation; the cancel itself runs only from that dialog's second button.
     */
    private class OnCancelOrderListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cancelOrderDialog.show();
        }
    }

    private class OnDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            deleteOrderDialog.show();

        }
    }

    /**
     * Pay flow: check marketing rules for the first item, then fetch payment methods, then show
     * the payment overlay. Codes "71002" and "71007" still lead to payment, and "71003" to "71006"
     * open the group page. Any other failure code gets only the base listener's handling.
     */
    private class OnPayListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //立即付款
            showLoading(true);
            MKOrderCenter.checkOrderMarketing(order.getOrder_item_list()[0].getItem_uid(), order.getOrder_uid(), null, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    getOrderPayment();
                }

                @Override
                public void onFail(MKBaseObject baseObject) {
                    super.onFail(baseObject);
                    // Code "1001" opens the rush dialog, which lists the goods names from the
                    // response or an empty list when there are none.
                    if ("1001".equals(baseObject.getCode())) {
                        MKCheckOrderMarketingResponse response = (MKCheckOrderMarketingResponse) baseObject;
                        if (showRushDialog == null) {
                            showRushDialog = new ShowRushDialog(OrderDetailActivity.this);
                        }
                        if (response.getData() != null && response.getData().getGoodsNames() != null) {
                            showRushDialog.show(response.getData().getGoodsNames());
                        } else {
                            showRushDialog.show(new ArrayList<String>());
                        }
                    } else switch (baseObject.getCode()) {
                        case "71002":
                        case "71007":
                            getOrderPayment();
                            break;
                        case "71003":
                        case "71004":
                        case "71005":
                        case "71006":
                            goGroupBuying();
                            break;
                    }
                }
            });
        }

        /**
         * Fetches the available payment methods and hands the response to pay.
         */
        private void getOrderPayment() {
            MKOrderCenter.getOrderPament(new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    pay(baseObject);
                }
            });
        }

        /**
         * Shows the dark background and adds the overlay under the tag "pay_type", passing the
         * order details and the method list. With no data nothing is shown. Each call adds a new
         * fragment, and the field keeps the latest one.
         */
        private void pay(MKBaseObject baseObject) {
            MKOrderPaymentListResponse response = (MKOrderPaymentListResponse) baseObject;
            if (response.getData() != null) {
                backLayout.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in,
                        R.anim.push_bottom_out);
                payTypeFragment = PayTypeFragment
                        .getInstance(order.getOrder_item_list()[0].getItem_uid(), order.getTeamId(), order.getOrder_sn(), order.getOrder_uid(), null, order.getTotal_amount(), response.getData(), order.getPayTip());
                fragmentTransaction.add(R.id.pay_type_fragment_layout, payTypeFragment, "pay_type")
                        .commitAllowingStateLoss();
            }
        }
    }

    /* 确认收货 */
    private class OnReceiveListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showLoading(false);
            String[] Order_uids = new String[1];
            Order_uids[0] = order.getOrder_uid();
            // The receipt call takes an array, so this single order is wrapped in a one-element
            // array. On success the order is reloaded so the bar moves to the signed-for buttons.
            MKOrderCenter.receiptOrder(Order_uids, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    getOrderDetail();
                }
            });
        }
    }

    /* 确认删除订单 */
    private class OnDialogDeleteListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            deleteOrderDialog.dismiss();
            showLoading(false);
            // On success the screen closes, since the order no longer exists.
            MKOrderCenter.deleteOrder(order_uid, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    UIUtil.toast(OrderDetailActivity.this, "删除成功");
                    finish();
                }
            });
        }
    }

    /* 关闭dialog */
    private class OnDialogCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Dismisses both dialogs because one listener serves both of them; dismissing a dialog
            // that is not showing has no effect.
            cancelOrderDialog.dismiss();
            deleteOrderDialog.dismiss();
        }
    }

    /* 确认取消订单 */
    private class OnDialogCancelOrderListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cancelOrderDialog.dismiss();
            showLoading(false);
            // On success the order is reloaded, which moves the bar to the cancelled-order
            // buttons.
            MKOrderCenter.cancelOrder(order_uid, null, new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    super.onSuccess(baseObject);
                    getOrderDetail();
                }
            });
        }
    }

    /* 查看物流 */
    private class OnDeliveryListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ExpressActivity.start(OrderDetailActivity.this, order);
        }
    }

    /* 评价订单 */
    private class OnCommentListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(OrderDetailActivity.this,
                    OrderCommentActivity.class);
            // The order is passed whole as an intent extra, so MKOrder travels as a Serializable
            // or Parcelable value.
            intent.putExtra("order", order);
            startActivity(intent);
        }
    }

    /**
     * Fallback labels used only when the server sends no status text. Unlisted codes return an
     * empty string.
     */
    private String getOrderStatus(int status_no) {
        String status = "";
        switch (status_no) {
            case 10:
                status = "未支付";
                break;
            case 20:
                status = "已取消";
                break;
            case 21:
                status = "卖家已取消";
                break;
            case 30:
                status = "已支付";
                break;
            case 40:
                status = "已发货";
                break;
            case 50:
                status = "已签收";
                break;
            case 51:
                status = "收货失败";
                break;
            case 60:
                status = "已评价";
                break;
            case 70:
                status = "退款中";
                break;
            case 71:
                status = "卖家拒绝退款";
                break;
            case 72:
                status = "卖家拒绝退货";
                break;
            case 73:
                status = "卖家同意退款";
                break;
            case 74:
                status = "卖家同意退货";
                break;
            case 80:
                status = "退款完成";
                break;
            case 81:
                status = "退货结束";
                break;
            case 82:
                status = "退款失败";
                break;
            case 75:
                status = "卖家待收货";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Handles a payment result carried in the pay_result extra of any returned data. Success opens
     * the success screen with the uid, the total_amount as a string and the union payment label;
     * fail or cancel reloads the order. Data without that extra does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String union_result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(union_result)) {
                if (union_result.equalsIgnoreCase("success")) {
                    Intent intent = new Intent(this, PaySuccessActivity.class);
                    intent.putExtra("order_uid", order_uid);
                    intent.putExtra("sum_money", String.valueOf(order.getTotal_amount()));
                    intent.putExtra("fragmentTag", 2);
                    intent.putExtra("pay_type", "银联支付");
                    startActivity(intent);
                } else if (union_result.equalsIgnoreCase("fail")) {
                    getOrderDetail();
                } else if (union_result.equalsIgnoreCase("cancel")) {
                    getOrderDetail();
                }
            }
        }
    }

    /**
     * The back key first closes the payment overlay and consumes the event. Otherwise it opens the
     * order list when fragmentTag is positive, finishes this screen and still passes the key to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (payTypeFragment != null && payTypeFragment.isVisible()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in,
                        R.anim.push_bottom_out);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                        .remove(payTypeFragment).commitAllowingStateLoss();
                backLayout.setVisibility(View.GONE);
                return true;
            } else {
                if (fragmentTag > 0) {
                    Intent intent = new Intent(OrderDetailActivity.this, MyOrderActivity.class);
                    intent.putExtra("order_type", String.valueOf(fragmentTag));
                    startActivity(intent);
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
