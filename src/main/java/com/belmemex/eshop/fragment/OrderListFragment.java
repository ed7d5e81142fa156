/*
 * Shows one tab of the user's order list. It fetches pages of orders for a fixed type code from
 * MKOrderCenter, splits each parent order into one row per child order, and renders the rows
 * through the inner OrderAdapter with action buttons chosen by tab and order status. getData
 * drives paging through offset, loadedOrderCount and isLastPage, and runs on pull-to-refresh, on
 * load-more, and after each successful cancel, receipt or delete. For unpaid orders, a Handler
 * re-posts a Runnable every second that lowers the remaining payment time and repaints the
 * matching visible row; a row whose countdown reaches zero calls cancelOrder. The pay button
 * chains a marketing check, a payment-method fetch and an order re-read before it adds a
 * PayTypeFragment to the hosting MyOrderActivity.
 */
package com.belmemex.eshop.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.add.MKCheckOrderMarketingResponse;
import com.brilelia.lib.business.order.get.MKOrder;
import com.brilelia.lib.business.order.get.MKOrderResponse;
import com.brilelia.lib.business.order.list.MKOrderListResponse;
import com.brilelia.lib.business.order.list.MKOrderPaymentListResponse;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.ConfirmDialog;
import com.brilelia.uikit.component.springView.DefaultFooter;
import com.brilelia.uikit.component.springView.SpringView;
import com.brilelia.uikit.component.springView.UpdateFooter;
import com.brilelia.uikit.component.springView.UpdateHeader;
import com.brilelia.uikit.utils.UiUtils;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.activity.ExpressActivity;
import com.belmemex.eshop.activity.MyOrderActivity;
import com.belmemex.eshop.activity.OrderCommentActivity;
import com.belmemex.eshop.activity.OrderDetailActivity;
import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.adapter.OrderProductAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.custom.ChildListView;
import com.belmemex.eshop.custom.ShowRushDialog;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;
import com.belmemex.eshop.utils.easeuihelper.bean.OrderMsg;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class OrderListFragment extends BaseFragment {

    /**
     * Rows shown by the adapter. The adapter holds this same list object, so getData changes it in
     * place and then calls notifyDataSetChanged. Each entry is either a standalone order or one
     * child of a parent that has several child orders.
     */
    public List<MKOrder> mList = new ArrayList<>();
    private ListView listView;
    public OrderAdapter adapter;
    private LinearLayout nullOrderList;
    /**
     * Order type code sent to orderList. getView also switches on it to pick the buttons; per the
     * code's own comment, 0 is the all-orders tab and 10 the awaiting-payment tab.
     */
    private int mType;
    private Dialog deleteDialog, cancelOrderDialog;
    private SpringView springView;
    private View mView;
    /**
     * Counts retries made when a response arrives before the list view and adapter exist. It is
     * reset to 0 once a page is rendered.
     */
    private int requestCount = 0;
    /**
     * Sent to orderList with count as the page size. It is reset to 0 on refresh and raised by one
     * after each rendered page, so it counts pages, not rows.
     */
    private int offset = 0;
    private int count = 15;
    /**
     * Once true, load-more only stops the spinner and sends no request. A refresh that returns
     * fewer orders than total_count sets it back to false.
     */
    private boolean isLastPage = false;
    /**
     * Parent orders received since the last refresh. It is compared with the server's total_count
     * to detect the end of the list.
     */
    private int loadedOrderCount = 0;
    private ShowRushDialog showRushDialog;

    /**
     * The only factory shown here. The type code is stored straight into mType through setType,
     * not into an arguments Bundle.
     */
    public static OrderListFragment getInstance(int type) {
        OrderListFragment orderListFragment = new OrderListFragment();
        orderListFragment.setType(type);
        return orderListFragment;
    }

    private void setType(int type) {
        mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in mView because initView looks its children up later, from
        // onActivityCreated.
        mView = inflater.inflate(R.layout.fragment_order_list, null, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView depends on mView from onCreateView. It sends no request itself: the first page
        // comes from the refresh listener or from an outside call to the public getData.
        initView();
    }

    private void initView() {
        springView = (SpringView) mView.findViewById(R.id.springView);
        // The pull header is an animated UpdateHeader. The footer starts as DefaultFooter, and
        // getData swaps it depending on whether the last page has been reached.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new UpdateHeader(getActivity(), UiUtils.pullAnimSrcs, UiUtils.refreshAnimSrcs));
        springView.setFooter(new DefaultFooter());
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }

            @Override
            public void onLoadmore() {
                // Once the end of the list is known, the load-more gesture only ends the spring
                // animation. Otherwise getData(false) fetches the page at the current offset and
                // appends it.
                if (isLastPage) {
                    springView.onFinishFreshAndLoad();
                } else {
                    getData(false);
                }
            }
        });
        listView = (ListView) mView.findViewById(R.id.listView);
        // The adapter gets mList itself, not a copy, so every later change to mList shows up after
        // notifyDataSetChanged.
        adapter = new OrderAdapter(mContext, mList);
        listView.setAdapter(adapter);
        nullOrderList = (LinearLayout) mView.findViewById(R.id.null_order_list);
        // The delete and cancel confirmation dialogs are built once here and reused. The click
        // listeners rebind each dialog's confirm button to the tapped order every time.
        initDialog();
    }


    /**
     * When isFirst is true, offset goes back to 0 and a loading indicator is shown. mList is
     * cleared only inside onSuccess, so the old rows stay on screen until the first page arrives.
     */
    public void getData(final boolean isFirst) {
        if (isFirst) {
            offset = 0;
            showLoading(false);
        }
        MKOrderCenter.orderList(mType, offset, count, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                // Responses for a tab that is not MyOrderActivity's current page are dropped
                // whole: super.onSuccess is skipped, and mList and offset stay unchanged.
                if (MyOrderActivity.getIndexByType(mType) == MyOrderActivity.current_item) {
                    super.onSuccess(baseObject);
                    MKOrderListResponse mkOrderListResponse = (MKOrderListResponse) baseObject;
                    if (isFirst) {
                        mList.clear();
                        loadedOrderCount = 0;
                    }
                    int pageOrderCount = 0;
                    // Example: a parent with child A (items of 1 and 2 pieces) and child B (one
                    // item of 3 pieces) gives two rows. A gets total_product_count 3, and B gets 6
                    // with the bottom view and the parent's payTip. Both rows carry the parent's
                    // total amount.
                    for (MKOrder order : mkOrderListResponse.getData().getOrder_list()) {
                        pageOrderCount++;
                        // This counter is declared once per parent and not reset per child. Each
                        // child row therefore stores the running sum, and the last child holds the
                        // full product count for the parent.
                        int product_count = 0;
                        if (order.getChildOrderList() != null && order.getChildOrderList().size() > 0) {
                            int length = order.getChildOrderList().size();
                            for (int i = 0; i < length; i++) {
                                MKOrder mkOrder = order.getChildOrderList().get(i);
                                for (MKOrder.OrderItem item : mkOrder.getOrder_item_list()) {
                                    product_count += item.getNumber();
                                }
                                //每个订单中最后一个子订单显示订单金额
                                if (i == length - 1) {
                                    // Only the last child row of a parent shows the price, buttons
                                    // and countdown area. The earlier child rows show just their
                                    // products.
                                    mkOrder.setShowBottomView(true);
                                    mkOrder.setPayTip(order.getPayTip());
                                } else
                                    mkOrder.setShowBottomView(false);

                                mkOrder.setTotal_amount_parent(order.getTotal_amount());
                                mkOrder.setTotal_product_count(product_count);
                                // This flag marks child rows of a multi-child parent. On unpaid
                                // rows it switches the cancel button to the cancel-all label.
                                mkOrder.setMulityOrder(true);
                                mList.add(mkOrder);
                            }
                        } else {
                            // A parent with no child list becomes one row. Its product count is
                            // the sum of its own items, and its parent total is its own total.
                            for (MKOrder.OrderItem item : order.getOrder_item_list()) {
                                product_count += item.getNumber();
                            }
                            order.setTotal_product_count(product_count);
                            order.setTotal_amount_parent(order.getTotal_amount());
                            order.setMulityOrder(false);
                            mList.add(order);
                        }
                    }

                    // adapter and listView are null until initView has run. A response that comes
                    // earlier falls into the retry branch below.
                    if (adapter != null && listView != null) {
                        requestCount = 0;
                        adapter.notifyDataSetChanged();
                        springView.onFinishFreshAndLoad();
                        // offset moves forward only after a page has been rendered. Pages dropped
                        // by the tab check, or that fail, leave it unchanged.
                        offset++;
                        // The list is treated as complete once the parent orders loaded reach the
                        // server's total_count; flattened child rows are not counted.
                        loadedOrderCount += pageOrderCount;
                        // Example: total_count 32 with a page size of 15 gives loaded counts of
                        // 15, 30 and 32. The third page sets isLastPage, and the footer becomes
                        // the UpdateFooter animation. The getActivity checks keep both footers
                        // from being built without a context.
                        if (loadedOrderCount >= mkOrderListResponse.getData().getTotal_count()) {
                            isLastPage = true;
                            if (getActivity() != null)
                                springView.setFooter(new UpdateFooter(getActivity(), UiUtils.loadingAnimSrcs));
                        } else {
                            isLastPage = false;
                            if (getActivity() != null)
                                springView.setFooter(new DefaultFooter());
                        }
                        // This shows the empty-list placeholder when the refreshed list has no
                        // rows, and hides it otherwise.
                        reFreshView();
                        // The all and awaiting-payment tabs store the server's order timeout under
                        // ORDER_TIME_OUT. They start the countdown if any row is unpaid (status
                        // 10) with time left. removeCallbacks runs before post so that only one
                        // self-reposting chain ticks at a time; other tab types stop the
                        // countdown.
                        if (mType == 10 || mType == 0) { // 待支付、全部 订单
                            MKStorage.setLongValue("ORDER_TIME_OUT", mkOrderListResponse.getData().getOrderTimeOut());
                            for (MKOrder mkorder : mList) {
                                if (mkorder.getOrder_status() == 10 && mkorder.getOrderPaymentTime() > 0) {
                                    if (runnable != null) {
                                        handler.removeCallbacks(runnable);
                                        handler.post(runnable);
                                    }
                                    // One Runnable covers every row, so the scan stops at the
                                    // first row that needs a countdown.
                                    break;
                                }
                            }
                        } else {
                            if (runnable != null)
                                handler.removeCallbacks(runnable);
                        }
                    } else {
                        // Trace: requestCount 0 becomes 1 and retries, 1 becomes 2 and retries,
                        // then 2 returns. That gives at most two repeat requests, 200 ms apart,
                        // each a fresh network call. The counter is cleared only by a rendered
                        // page.
                        if (requestCount > 1) {
                            return;
                        }
                        requestCount++;
                        // This local Handler hides the fragment's countdown handler field and is
                        // used only to schedule this retry.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData(isFirst);
                            }
                        }, 200);
                    }
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                // On a failure or error, the spinner is stopped and the empty-view state is
                // refreshed. mList, offset and isLastPage are left unchanged.
                super.onFail(baseObject);
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                    reFreshView();
                }
            }

            @Override
            public void onError() {
                super.onError();
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                    reFreshView();
                }
            }
        });
    }

    /**
     * Opens SecondActivity on fragment type 3 for the order's team and the first product. The team
     * id must be a decimal integer string, because Integer.parseInt throws NumberFormatException
     * on anything else, including null.
     */
    private void goGroupBuying(MKOrder order) {
        Intent in = new Intent(mContext, SecondActivity.class);
        in.putExtra("frg_type", 3);
        in.putExtra("team_id", Integer.parseInt(order.getTeamId()));
        in.putExtra("product_id", order.getOrder_item_list()[0].getItem_uid());
        mContext.startActivity(in);
    }

    /**
     * Binds each row of mList to the item_my_order layout. It owns the per-button click listeners
     * and repaints single rows in place for the payment countdown.
     */
    public class OrderAdapter extends BaseAdapter {
        private List<MKOrder> list;

        public OrderAdapter(Context context, List<MKOrder> list) {
            this.list = list;
        }

        /**
         * Handler created on the thread that builds the adapter, which is the UI thread in
         * initView. Each message carries a row index in arg1, and the handler repaints that row.
         */
        @SuppressLint("HandlerLeak")
        private Handler han = new Handler() {
            public void handleMessage(android.os.Message msg) {
                updateItem(msg.arg1);
            }
        };

        /**
         * Finds the order's row by order uid. The loop does not break, so the last match wins. It
         * stores the given object at that index and then queues a repaint of that single row on
         * the UI handler.
         */
        public void updateItemData(MKOrder item) {
            Message msg = Message.obtain();
            int ids = -1;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getOrder_uid(), item.getOrder_uid())) {
                    ids = i;
                }
            }
            msg.arg1 = ids;
            list.set(ids, item);
            han.sendMessage(msg);
        }

        //更新listView
        private void updateItem(int idx) {
            if (listView == null)
                return;
            int visiblePosition = listView.getFirstVisiblePosition();
            View view = listView.getChildAt(idx - visiblePosition);
            if (view != null) {
                TextView txt = (TextView) view.findViewById(R.id.tv_remain_time);
                // Only rows whose countdown text is visible are updated. getView makes it visible
                // only for unpaid orders that have payment time left.
                if (txt != null && txt.getVisibility() == View.VISIBLE) {
                    MKOrder mOrder = (MKOrder) getItem(idx);
                    // A countdown that reaches 0 on an unpaid order requests cancellation.
                    // cancelOrder itself does nothing unless this tab is MyOrderActivity's current
                    // page.
                    if (mOrder.getOrderPaymentTime() == 0 && mOrder.getOrder_status() == 10) {
                        cancelOrder(mOrder);
                    }
                    if (mOrder.getOrderPaymentTime() > 0 && mOrder.getOrder_status() == 10) {
                        txt.setText(AndroidUtil.convertTimeNew(mOrder.getOrderPaymentTime()));
                    } else
                        view.findViewById(R.id.ll_un_pay).setVisibility(View.GONE);
                }
            }
        }


        /**
         * Opens customer chat with an order card. The card link is built from the configured host
         * and the order number, and the card uses the first item's name and icon. The number text
         * joins the order number and the product count with a dash. The host activity must be a
         * BaseFragmentActivity for the cast to succeed.
         */
        private void toChat(MKOrder order) {
            String url = "http://" + CompanyConfiguration.getInstance().getHost() + "/boss/orderlist.htm?orderCode=" + order.getOrder_sn();
            MKOrder.OrderItem orderItem = order.getOrder_item_list()[0];
            ChatHelper.build((BaseFragmentActivity) getActivity())
                    .setOrderMsg(
                            new OrderMsg()
                                    .setTitle(orderItem.getItem_name())
                                    .setDesc(orderItem.getItem_name())
                                    .setImageUrl(orderItem.getIcon_url())
                                    .setItemUrl(url)
                                    .setNumber("订单号:" + order.getOrder_sn() + "-" + order.getTotal_product_count())
                                    .setPrice("￥" + NumberUtil.getFormatPrice(order.getTotal_price()))
                    )
                    .toChat();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Nullable
        @Override
        public MKOrder getItem(int position) {
            return list.get(position);
        }

        /**
         * Row ids are not used by this list, so every row reports 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Views are recycled, so every bind first hides all action buttons and the unpaid strip.
         * It then shows only what this row's tab and status call for, which stops a reused view
         * from keeping another order's buttons.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MKOrder mOrder = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_order, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.orderSNView = (TextView) convertView.findViewById(R.id.order_num);
                holder.leftButton = (TextView) convertView.findViewById(R.id.btn_left);
                holder.centerButton = (TextView) convertView.findViewById(R.id.btn_center);
                holder.rightButton = (TextView) convertView.findViewById(R.id.btn_right);
                holder.moreButton = (TextView) convertView.findViewById(R.id.btn_more);
                holder.llUnPay = (LinearLayout) convertView.findViewById(R.id.ll_un_pay);
                holder.tvRemainTime = (TextView) convertView.findViewById(R.id.tv_remain_time);
                holder.numView = (TextView) convertView.findViewById(R.id.good_num);
                holder.childListView = (ChildListView) convertView.findViewById(R.id.list);
                holder.totalView = (TextView) convertView.findViewById(R.id.total_money_value);
                holder.payStatus = (TextView) convertView.findViewById(R.id.pay_status);
                holder.bottom_layout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);
                holder.price_layout = (RelativeLayout) convertView.findViewById(R.id.price_layout);
                holder.ll_line2 = (LinearLayout) convertView.findViewById(R.id.ll_line2);
                holder.view_line_bottom = convertView.findViewById(R.id.view_line_bottom);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The center button's width goes back to 68 dp on every bind, because the cancel-all
            // case widens it for its longer label.
            ViewGroup.LayoutParams lp = holder.centerButton.getLayoutParams();
            lp.width = AndroidUtil.dpToPx(68, mContext);
            holder.centerButton.setLayoutParams(lp);
            holder.rightButton.setVisibility(View.GONE);
            holder.centerButton.setVisibility(View.GONE);
            holder.leftButton.setVisibility(View.GONE);
            holder.llUnPay.setVisibility(View.GONE);

            // The divider below the row is hidden only for the last row of the list.
            if (position == list.size() - 1) {
                holder.ll_line2.setVisibility(View.GONE);
            } else
                holder.ll_line2.setVisibility(View.VISIBLE);

            if (!list.isEmpty()) {
                if (mOrder != null && mOrder.getOrder_item_list() != null && mOrder.getOrder_item_list().length > 0) {
                    // A new product adapter is built on each bind. Tapping any product opens
                    // OrderDetailActivity for this row's order uid, not for the single product.
                    OrderProductAdapter adapter = new OrderProductAdapter(mContext, mOrder.getOrder_item_list(),
                            new OrderProductAdapter.ItemOnClick() {
                                @Override
                                public void onClick(MKOrder.OrderItem orderItem) {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("order_uid", mOrder.getOrder_uid());
                                    startActivity(intent);
                                }
                            });
                    adapter.setAllowExpand(true);
                    adapter.setShowBottomLine(mOrder.isShowBottomView());
                    // The expanded state is copied from the OrderProductAdapter that the recycled
                    // child list held before. This keeps a product list open across rebinds of the
                    // same view.
                    if (holder.childListView.getAdapter() != null && holder.childListView.getAdapter() instanceof OrderProductAdapter) {
                        adapter.setCurrentExpand(((OrderProductAdapter) holder.childListView.getAdapter()).isCurrentExpand());
                    }
                    holder.childListView.setAdapter(adapter);
                    // Example: 3 products and a delivery fee of 0 give "共 3 件商品  运费: 包邮". A fee
                    // above 0 is formatted by NumberUtil instead.
                    holder.numView.setText("共 " + mOrder.getTotal_product_count() + " 件商品  "
                            + "运费: " + (mOrder.getDelivery_fee() > 0 ? NumberUtil.getFormatPrice(mOrder.getDelivery_fee()) : "包邮"));
                }


                if (mOrder.getOrder_sn() != null) {
                    holder.orderSNView.setText(mOrder.getOrder_sn());
                }
                // Shows the parent's total, which getData copied to every child row, not this
                // child's own total.
                holder.totalView.setText("￥" + NumberUtil.getFormatPrice(mOrder.getTotal_amount_parent()));
                // A status string from the server takes priority. Without one, raffle orders use
                // their team status table, team orders with team status 1 get a combined label,
                // and the rest use getOrderStatus.
                if (!TextUtils.isEmpty(mOrder.getStrOrderStatus())) {
                    holder.payStatus.setText(mOrder.getStrOrderStatus());
                } else {
                    // 1 抽奖订单
                    if (TextUtils.equals("1", mOrder.getIsRaffle())) {
                        switch (mOrder.getTeamOrderStatus()) {
                            case 3:
                                holder.payStatus.setText("已成团");
                                break;
                            case 61:
                                holder.payStatus.setText("未成团，已退款");
                                break;
                            case 62:
                                holder.payStatus.setText("已成团，等待抽奖");
                                break;
                            case 63:
                                holder.payStatus.setText("未中奖，已退款");
                                break;
                            case 64:
                                holder.payStatus.setText("已成团，已中奖");
                                break;
                            case 65:
                                holder.payStatus.setText("未中奖，退款中");
                                break;
                            default:
                                holder.payStatus.setText("未成团");
                                break;
                        }
                    } else if (!StringUtil.isBlank(mOrder.getTeamId()) && mOrder.getTeamOrderStatus() == 1) {
                        holder.payStatus.setText("未成团" + "  " + "已支付");
                    } else {
                        holder.payStatus.setText(getOrderStatus(mOrder.getOrder_status()));
                    }
                }
            }
            // getData sets the bottom-view flag on child rows, and only the last child of each
            // parent gets true. Rows without it hide the price, buttons and divider.
            if (mOrder.isShowBottomView()) {
                holder.bottom_layout.setVisibility(View.VISIBLE);
                holder.view_line_bottom.setVisibility(View.VISIBLE);
                holder.price_layout.setVisibility(View.VISIBLE);
                // The buttons depend on the tab type, not on the order status, except on tab 0,
                // where showOrderButton decides by status. Tab types not listed here show no
                // buttons.
                switch (mType) {
                    case 0:
                        showOrderButton(mOrder, holder, (mOrder.getOrderPaymentTime()));
                        break;
                    case 10:
                        setButtonText("立即付款", holder.rightButton, mOrder);
                        if (mOrder.isMulityOrder() && mOrder.isShowBottomView()) {
                            setButtonText("取消所有订单", holder.centerButton, mOrder);
                            // The cancel-all label is wider than 68 dp, so the width becomes the
                            // measured text plus 18 dp of padding.
                            lp.width = getTextWidth(holder.centerButton) + AndroidUtil.dpToPx(18, mContext);
                            holder.centerButton.setLayoutParams(lp);
                        } else {
                            setButtonText("取消订单", holder.centerButton, mOrder);
                        }
                        // The awaiting-payment tab shows the countdown strip only while payment
                        // time is above 0.
                        if (mOrder.getOrderPaymentTime() > 0) {
                            holder.llUnPay.setVisibility(View.VISIBLE);
                            holder.tvRemainTime.setText(AndroidUtil.convertTimeNew(mOrder.getOrderPaymentTime()));
                        }
                        break;
                    case 30:

                        setButtonText("联系客服", holder.rightButton, mOrder);
                        // The logistics button appears only when the order's logistics flag is 1;
                        // otherwise the center slot stays hidden.
                        if (mOrder.getIsShippingShowLogisticBt() == 1) {
                            setButtonText("查看物流", holder.centerButton, mOrder);
                        } else
                            holder.centerButton.setVisibility(View.GONE);
                        break;
                    case 40:
                        setButtonText("确认收货", holder.rightButton, mOrder);
                        setButtonText("查看物流", holder.centerButton, mOrder);
                        break;
                    case 50:

                        setButtonText("评价订单", holder.rightButton, mOrder);
                        setButtonText("联系客服", holder.centerButton, mOrder);
                        if (TextUtils.equals("1", mOrder.getCan_del()))
                            setButtonText("删除订单", holder.leftButton, mOrder);
                        break;
                }
            } else {
                holder.bottom_layout.setVisibility(View.GONE);
                holder.view_line_bottom.setVisibility(View.GONE);
                holder.price_layout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Returns the pixel width the current text takes when drawn, including the left bearing
         * from getTextBounds. A null view gives 0.
         */
        private int getTextWidth(TextView textView) {
            int width = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                width = bounds.left + bounds.width();
            }
            return width;
        }

        /**
         * The visible label is also the dispatch key: each exact label maps to a listener code,
         * and the code attaches the matching listener. A label must match one of these cases, with
         * a code handled in the second switch, for the button to get a click listener here.
         */
        private void setButtonText(String buttonText, TextView button, final MKOrder mOrder) {
            int onClickListener = -1;
            button.setVisibility(View.VISIBLE);
            button.setText(buttonText);
            switch (buttonText) {
                case "更多":
                    onClickListener = 8;
                    break;
                case "取消订单":
                    onClickListener = 1;
                    break;
                case "取消所有订单":
                    onClickListener = 1;
                    break;
                case "立即付款":
                    onClickListener = 2;
                    break;
                case "联系客服":
                    onClickListener = 3;
                    break;
                case "查看物流":
                    onClickListener = 4;
                    break;
                case "评价订单":
                    onClickListener = 5;
                    break;
                case "确认收货":
                    onClickListener = 6;
                    break;
                case "删除订单":
                    onClickListener = 7;
                    break;
            }

            // Both cancel labels map to code 1. Cancel-all uses the same listener, so what it
            // cancels depends on the order's old code that the listener sends.
            switch (onClickListener) {
                case 0:
                case 1:
                    button.setOnClickListener(new OnCancelListener(mOrder));
                    break;
                case 2:
                    button.setOnClickListener(new OnPayListener(mOrder));
                    break;
                case 3:
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toChat(mOrder);
                        }
                    });
                    break;
                case 4:
                    button.setOnClickListener(new OnDeliveryListener(mOrder));
                    break;
                case 5:
                    button.setOnClickListener(new OnCommentListener(mOrder));
                    break;
                case 6:
                    button.setOnClickListener(new OnReceiveListener(mOrder));
                    break;
                case 7:
                    button.setOnClickListener(new OnDeleteListener(mOrder));
                    break;
            }
        }

        /**
         * Opens the review screen and passes the whole order object as an intent extra.
         */
        private class OnCommentListener implements View.OnClickListener {
            private MKOrder order;

            public OnCommentListener(MKOrder order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OrderCommentActivity.class);
                intent.putExtra("order", order);
                startActivity(intent);
            }
        }

        /**
         * Asks for confirmation, then sends receiptOrder with a one-element uid array. On success
         * the list reloads from the first page.
         */
        private class OnReceiveListener implements View.OnClickListener {
            private MKOrder order;

            public OnReceiveListener(MKOrder order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(mContext, "", "确认收货吗？");
                dialog.setListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmOk() {
                        showLoading(false);
                        String[] Order_uids = {order.getOrder_uid()};
                        MKOrderCenter.receiptOrder(Order_uids, new BusinessListener(mContext) {
                            @Override
                            public void onSuccess(MKBaseObject baseObject) {
                                super.onSuccess(baseObject);
                                getData(true);
                            }
                        });
                    }
                });
                dialog.show();
            }
        }

        /**
         * Opens the logistics screen for this order.
         */
        private class OnDeliveryListener implements View.OnClickListener {
            private MKOrder order;

            public OnDeliveryListener(MKOrder order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                ExpressActivity.start(getActivity(), order);
            }
        }

        /**
         * Uses the one shared delete dialog. Each tap rebinds its confirm button to this order, so
         * the dialog always acts on the row tapped last. It closes on success, failure or error,
         * and only success reloads the list.
         */
        private class OnDeleteListener implements View.OnClickListener {
            private MKOrder order;

            public OnDeleteListener(MKOrder order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                Button ok = (Button) deleteDialog.findViewById(R.id.method_two);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading(false);
                        MKOrderCenter.deleteOrder(order.getOrder_uid(), new BusinessListener(mContext) {
                            @Override
                            public void onSuccess(MKBaseObject baseObject) {
                                super.onSuccess(baseObject);
                                deleteDialog.dismiss();
                                getData(true);
                            }

                            @Override
                            public void onFail(MKBaseObject baseObject) {
                                super.onFail(baseObject);
                                deleteDialog.dismiss();
                            }

                            @Override
                            public void onError() {
                                super.onError();
                                deleteDialog.dismiss();
                            }
                        });
                    }
                });
                deleteDialog.show();
            }
        }

        /**
         * Payment flow: a marketing check, then a payment-method fetch, then a re-read of the
         * order to detect a price change, then PayTypeFragment. orderNew holds the re-read order
         * so the price dialog can switch to it.
         */
        private class OnPayListener implements View.OnClickListener {
            private MKOrder order;
            private MKOrder orderNew;

            public OnPayListener(MKOrder order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                showLoading(true);
                // The check is keyed on the first product and the order's old code. Its success
                // path skips super.onSuccess and goes straight to fetching payment methods.
                MKOrderCenter.checkOrderMarketing(order.getOrder_item_list()[0].getItem_uid(), null, order.getOrderOldCode(), new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        getOrderPayment();
                    }

                    @Override
                    public void onFail(MKBaseObject baseObject) {
                        super.onFail(baseObject);
                        // Code 1001 shows the rush dialog with the goods names from the response,
                        // or with an empty list when the response carries none.
                        if ("1001".equals(baseObject.getCode())) {
                            MKCheckOrderMarketingResponse response = ((MKCheckOrderMarketingResponse) baseObject);
                            if (showRushDialog == null)
                                showRushDialog = new ShowRushDialog(mContext);
                            if (response.getData() != null && response.getData().getGoodsNames() != null) {
                                showRushDialog.show(response.getData().getGoodsNames());
                            } else {
                                List<String> list = new ArrayList<>();
                                showRushDialog.show(list);
                            }
                        } else {
                            // Two codes still go on to payment, and four codes open the
                            // group-buying screen. Any other code only gets the base listener's
                            // onFail handling.
                            switch (baseObject.getCode()) {
                                case "71002":
                                case "71007":
                                    getOrderPayment();
                                    break;
                                case "71003":
                                case "71004":
                                case "71005":
                                case "71006":
                                    goGroupBuying(order);
                                    break;
                            }
                        }
                    }
                });
            }

            /**
             * The response from getOrderPament is passed to pay, which casts it to
             * MKOrderPaymentListResponse.
             */
            private void getOrderPayment() {
                //校验其他信息，进行支付接口
                MKOrderCenter.getOrderPament(new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        pay(baseObject);
                    }
                });
            }

            /**
             * Re-reads the order by its old code and compares the server total with the total
             * shown in the row. Example: the row shows 1000 and the server returns 900, so the
             * price dialog offers 900. Equal totals, or a null order, pay with the row's order as
             * it is.
             */
            private void pay(final MKBaseObject baseObject0) {
                final MKOrderPaymentListResponse response = (MKOrderPaymentListResponse) baseObject0;
                //获取下订单的信息
                MKOrderCenter.getOrder(null, order.getOrderOldCode(), new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        MKOrderResponse mkOrderResponse = (MKOrderResponse) baseObject;
                        orderNew = mkOrderResponse.getData().getOrder();
                        if (orderNew != null && orderNew.getTotal_amount() != order.getTotal_amount_parent()) {
                            orderNew.setTotal_amount_parent(orderNew.getTotal_amount());
                            showUpdatePrinceDialog(orderNew.getTotal_amount(), response, order.getPayTip());
                        } else {
                            gotoPay(response, order.getPayTip());
                        }
                    }

                });
            }

            /**
             * A dialog that can only be left through its buttons. The first button closes it and
             * reloads the list without paying. The second button switches to the re-read order and
             * pays.
             */
            private void showUpdatePrinceDialog(long price, final MKOrderPaymentListResponse response, final String payTip) {
                final Dialog updatePriceDialog = new Dialog(mContext, R.style.dialog_loaing);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hint, null);
                ((TextView) view.findViewById(R.id.tv_tietle)).setText("提示");
                ((TextView) view.findViewById(R.id.tv_type_label)).setText("当前订单的价格已经发生修改，修改后的金额为" + NumberUtil.getFormatPrice(price) + "元，是否以最新的价格进行支付？");
                updatePriceDialog.setContentView(view);
                updatePriceDialog.setCancelable(false);
                updatePriceDialog.setCanceledOnTouchOutside(false);
                Button buttonOne = (Button) updatePriceDialog.findViewById(R.id.method_one);
                Button buttonTwo = (Button) updatePriceDialog.findViewById(R.id.method_two);
                buttonTwo.setText("确定");
                buttonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePriceDialog.dismiss();
                        getData(true);
                    }
                });
                buttonTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePriceDialog.dismiss();
                        // From here on, gotoPay uses the re-read order and its new total, which
                        // pay already copied into the parent total field.
                        OnPayListener.this.order = orderNew;
                        gotoPay(response, payTip);
                    }
                });
                updatePriceDialog.show();
            }

            /**
             * Needs a live context that is the MyOrderActivity host, and a response with data. The
             * fragment is added only when no pay fragment exists or the current one is hidden.
             * commitAllowingStateLoss lets the commit go through after network callbacks that may
             * arrive once state has been saved.
             */
            private void gotoPay(MKOrderPaymentListResponse response, String payTip) {
                if (mContext != null && response.getData() != null) {
                    if (((MyOrderActivity) mContext).payTypeFragment == null || ((MyOrderActivity) mContext).payTypeFragment.isHidden()) {
                        ((MyOrderActivity) mContext).backLayout.setVisibility(View.VISIBLE);
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
                        // For a parent with children, the first child supplies the product, team
                        // and order number, and the parent's total amount is carried over as the
                        // amount to pay.
                        if (order.getChildOrderList() != null && order.getChildOrderList().size() > 0) {
                            long total_price = order.getTotal_amount();
                            order = order.getChildOrderList().get(0);
                            order.setTotal_amount_parent(total_price);
                        }
                        ((MyOrderActivity) mContext).payTypeFragment = PayTypeFragment.getInstance(
                                order.getOrder_item_list()[0].getItem_uid(),
                                order.getTeamId(), order.getOrder_sn(), null, order.getOrderOldCode(), order.getTotal_amount_parent(), response.getData(), payTip);
                        fragmentTransaction.add(R.id.pay_type_fragment_layout, ((MyOrderActivity) mContext).payTypeFragment, "pay_type").commitAllowingStateLoss();
                    }
                }
            }
        }

        /**
         * Shares one cancel dialog in the same way as delete: the confirm button is rebound to
         * this order on every tap, and it dismisses the dialog before cancelling.
         */
        private class OnCancelListener implements View.OnClickListener {
            private MKOrder order;

            public OnCancelListener(MKOrder order) {
                this.order = order;
            }

            @Override
            public void onClick(View v) {
                Button ok = (Button) cancelOrderDialog.findViewById(R.id.method_two);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrderDialog.dismiss();
                        cancelOrder(order);
                    }
                });
                cancelOrderDialog.show();
            }
        }

        /**
         * Holds the row views, looked up once when a row is inflated and reused on every later
         * bind of that view.
         */
        private class ViewHolder {
            private TextView orderSNView;
            private TextView numView;
            private TextView totalView;
            private TextView payStatus;
            private TextView leftButton, centerButton, rightButton;
            private TextView moreButton;
            private LinearLayout llUnPay;
            private TextView tvRemainTime;
            private ChildListView childListView;
            private RelativeLayout bottom_layout, price_layout;
            private LinearLayout ll_line2;
            private View view_line_bottom;
        }

        /**
         * Picks the buttons for the all-orders tab by order status. Unpaid orders with time left
         * also show the countdown strip. Delete appears only when can_del is "1", and its slot
         * depends on which other buttons the status uses.
         */
        private void showOrderButton(MKOrder order, ViewHolder holder, long orderPaymentTime) {
            if (order.getOrder_status() == 10 && orderPaymentTime > 0) {
                holder.llUnPay.setVisibility(View.VISIBLE);
                holder.tvRemainTime.setText(AndroidUtil.convertTimeNew(orderPaymentTime));
            }
            switch (order.getOrder_status()) {
                case 10://未支付
                    setButtonText("立即付款", holder.rightButton, order);
                    if (order.isMulityOrder() && order.isShowBottomView()) {
                        setButtonText("取消所有订单", holder.centerButton, order);
                        ViewGroup.LayoutParams lp = holder.centerButton.getLayoutParams();
                        lp.width = getTextWidth(holder.centerButton) + AndroidUtil.dpToPx(18, mContext);
                        holder.centerButton.setLayoutParams(lp);
                    } else {
                        setButtonText("取消订单", holder.centerButton, order);
                    }
                    if (TextUtils.equals("1", order.getCan_del())) {
                        setButtonText("删除订单", holder.leftButton, order);
                    }
                    break;
                case 20:
                case 60:
                case 80:
                case 81:
                    // In this group, statuses 60 and 80 get contact plus an optional delete in the
                    // center. Statuses 20 and 81 get only the optional delete on the right.
                    if (order.getOrder_status() == 60 || order.getOrder_status() == 80) {
                        setButtonText("联系客服", holder.rightButton, order);
                        if (TextUtils.equals("1", order.getCan_del()))
                            setButtonText("删除订单", holder.centerButton, order);
                    } else {
                        if (TextUtils.equals("1", order.getCan_del()))
                            setButtonText("删除订单", holder.rightButton, order);
                    }
                    break;
                case 21:
                    if (TextUtils.equals("1", order.getCan_del()))
                        setButtonText("删除订单", holder.rightButton, order);
                    break;
                case 30:
                case 51:
                case 70:
                case 72:
                case 73:
                case 74:
                case 75:
                case 82:
                    // For this group the final state is contact on the right, the left button
                    // hidden, and the center button showing delete only when can_del is "1".
                    setButtonText("联系客服", holder.rightButton, order);
                    if (order.getOrder_status() == 30
                            && order.getIsShippingShowLogisticBt() == 1) {
                        setButtonText("查看物流", holder.centerButton, order);
                    } else
                        holder.centerButton.setVisibility(View.GONE);

                    holder.centerButton.setVisibility(View.GONE);
                    holder.leftButton.setVisibility(View.GONE);
                    if (TextUtils.equals("1", order.getCan_del()))
                        setButtonText("删除订单", holder.centerButton, order);
                    break;
                case 40://已发货 确认收货，查看物流
                    setButtonText("确认收货", holder.rightButton, order);
                    setButtonText("查看物流", holder.centerButton, order);
                    if (TextUtils.equals("1", order.getCan_del()))
                        setButtonText("删除订单", holder.leftButton, order);
                    break;
                case 50:
                    setButtonText("评价订单", holder.rightButton, order);
                    setButtonText("联系客服", holder.centerButton, order);
                    if (TextUtils.equals("1", order.getCan_del()))
                        setButtonText("删除订单", holder.leftButton, order);
                    break;
                case 71:
                    setButtonText("联系客服", holder.rightButton, order);
                    if (TextUtils.equals("1", order.getCan_del()))
                        setButtonText("删除订单", holder.centerButton, order);
                    break;
            }
        }

        /**
         * Reached both from the cancel dialog and from a countdown that reached zero. It runs only
         * when this tab is the current page, cancels by the order's old code, and reloads the list
         * on success.
         */
        private void cancelOrder(MKOrder order) {
            if (MyOrderActivity.current_item == MyOrderActivity.getIndexByType(mType)) {
                showLoading(true);
                MKOrderCenter.cancelOrder(null, order.getOrderOldCode(), new BusinessListener(mContext) {
                    @Override
                    public void onSuccess(MKBaseObject baseObject) {
                        super.onSuccess(baseObject);
                        getData(true);
                    }
                });
            }
        }


        /**
         * Maps a numeric order status to its display label. Unlisted codes give an empty string.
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
                case 75:
                    status = "卖家待收货";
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
            }
            return status;
        }
    }


    /**
     * Shows the empty-list placeholder when mList has no rows. The null check covers calls that
     * come before initView has found the view.
     */
    public void reFreshView() {
        if (mList.isEmpty()) {
            if (nullOrderList != null) {
                nullOrderList.setVisibility(View.VISIBLE);
            }
        } else {
            if (nullOrderList != null) {
                nullOrderList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the two shared confirmation dialogs only once. The first button just closes them, and
     * the second button is bound by the listeners each time a dialog is shown.
     */
    private void initDialog() {
        if (deleteDialog == null) {
            deleteDialog = new Dialog(mContext, R.style.DialogStyleShow);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose, null);
            TextView payTypeLabel = (TextView) view.findViewById(R.id.pay_type_label);
            payTypeLabel.setText("确定删除吗？");
            deleteDialog.setContentView(view);
            deleteDialog.setCancelable(true);
            deleteDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteDialog.findViewById(R.id.method_one);
            buttonOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                }
            });
        }
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new Dialog(mContext, R.style.DialogStyleShow);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose, null);
            TextView payTypeLabel = (TextView) view.findViewById(R.id.pay_type_label);
            payTypeLabel.setText("确定取消吗？");
            cancelOrderDialog.setContentView(view);
            cancelOrderDialog.setCancelable(true);
            cancelOrderDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) cancelOrderDialog.findViewById(R.id.method_one);
            buttonOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelOrderDialog.dismiss();
                }
            });
        }
    }


    /**
     * Set again on each countdown tick. It stays true when at least one row was still counting
     * down, which decides whether the tick reposts itself.
     */
    boolean needNotifyRun = false;
    /**
     * Once set in onDestroy, the countdown stops rescheduling. A tick that is already queued still
     * runs once.
     */
    boolean isDestroy = false;

    @Override
    public void onDestroy() {
        if (runnable != null)
            isDestroy = true;
        super.onDestroy();
    }

    /**
     * Runs the countdown ticks on the thread that created the fragment.
     */
    Handler handler = new Handler();

    // Counts down the remaining payment time of unpaid orders once per second
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            needNotifyRun = false;
            for (MKOrder mkorder : mList) {
                // Only rows with the bottom view are counted down, which is one row per parent.
                // Example: 120 seconds left becomes 119, and updateItemData repaints that visible
                // row.
                if (mkorder.getOrder_status() == 10 && mkorder.getOrderPaymentTime() > 0 && mkorder.isShowBottomView()) {
                    needNotifyRun = true;
                    long time = mkorder.getOrderPaymentTime() - 1;
                    mkorder.setOrderPaymentTime(time);
                    adapter.updateItemData(mkorder);
                }
            }
            // The tick posts itself again one second later while any row is still counting and the
            // fragment has not been destroyed.
            if (!isDestroy && needNotifyRun) {
                handler.postDelayed(this, 1000);
            }
        }
    };
}
