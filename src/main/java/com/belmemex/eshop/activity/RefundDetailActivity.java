/*
 * Shows one order's return or refund detail and lets the user act on it from a row of bottom
 * buttons. Each resume calls initData, which fetches the detail and passes it to showRefundDetail;
 * that method fills the text views and log list and decides which buttons appear. setButtonText
 * ties each button's click to an action through its label. Modify and cancel first go through
 * queryOrderStatus, which may block them with a server tip. A successful cancel or logistics
 * submission calls initData again, so the screen and buttons are redrawn from fresh data.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.MKOrderCenter;
import com.brilelia.lib.business.order.returngoodsdetail.MKOrderReturnGoodsDetailResponse;
import com.brilelia.lib.business.order.returngoodsdetail.MKQueryOrderStatusResponse;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.ReturnGoodsDetailAdapter;
import com.belmemex.eshop.fragment.OrderExpressDialog;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.NumberUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.easeuihelper.ChatHelper;
import com.belmemex.eshop.utils.easeuihelper.bean.OrderMsg;

public class RefundDetailActivity extends BaseFragmentActivity implements OrderExpressDialog.GetEditTextListener {

    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_center)
    Button btnCenter;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_more)
    TextView btnMore;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_refund_service)
    TextView tvRefundService;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_goods)
    TextView tvRefundGoods;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.lv_refund)
    ListView lvRefund;

    private String order_id;
    private PopupWindow mPopWindow;
    private Dialog cancelRefundDialog;
    private Dialog tipDialog;
    private MKOrderReturnGoodsDetailResponse.MKReturnGoodsDetail refundDetail;
    private ReturnGoodsDetailAdapter returnGoodsAdapter;

    /**
     * Opens the screen with only the order id, so queryOrderStatus later reads order_status as -1.
     */
    public static void start(Context context, String order_id) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * Also passes order_status, which is forwarded unchanged to RefundFragmentActivity when the
     * user modifies the request.
     */
    public static void start(Context context, String order_id, int order_status) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_status", order_status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
    }

    /**
     * The detail is fetched on every resume, not only in onCreate. Returning from the modify
     * screen therefore shows current data. The fetch is skipped while
     * BrileliaLib.needLoginFromMineFragment is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!BrileliaLib.needLoginFromMineFragment) {
            initData();
        }
    }

    private void initData() {
        // 查询订单退货/退款详情
        showLoading(false);
        // If the response carries null data, refundDetail is still overwritten with null, but the
        // views keep whatever they showed before.
        MKOrderCenter.getReturnGoodsDetail(order_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                super.onSuccess(mkBaseObject);
                refundDetail = (MKOrderReturnGoodsDetailResponse.MKReturnGoodsDetail) mkBaseObject.getData();
                if (refundDetail != null) {
                    showRefundDetail();
                }
            }
        });
    }

    /**
     * The order list is read without a null check here, unlike in toChat.
     */
    private void showRefundDetail() {
        tvRefundNum.setText(refundDetail.getBackOrderCode());
        tvRefundTime.setText(refundDetail.getBackTime());
        tvRefundStatus.setText(refundDetail.getBackCheck());
        tvRefundReason.setText(refundDetail.getBackReason());
        tvRefundService.setText(refundDetail.getIsBack());

        // Each item adds a name line and an "x" count line. For items A×2 and B×1 this gives
        // "A\nx2\nB\nx1\n", and the substring drops only that final "\n".
        StringBuilder goodsStr = new StringBuilder();
        for (int i = 0; i < refundDetail.getOrderGoodslistVo().size(); i++) {
            goodsStr.append(refundDetail.getOrderGoodslistVo().get(i).getGoodsInfoName()).append("\n")
                    .append("x").append(refundDetail.getOrderGoodslistVo().get(i).getGoodsCount()).append("\n");
        }
        // 去掉末尾的换行符
        tvRefundGoods.setText(goodsStr.length() > 0
                ? goodsStr.toString().substring(0, goodsStr.toString().length() - 1) : "");

        tvRefundMoney.setText("￥" + NumberUtil.getFormatPrice(refundDetail.getBackPrice()));

        // 退换货列表日志
        if (refundDetail.getBackOrderLogs() != null && refundDetail.getBackOrderLogs().size() > 0) {
            returnGoodsAdapter = new ReturnGoodsDetailAdapter(mContext, refundDetail.getBackOrderLogs());
            lvRefund.setAdapter(returnGoodsAdapter);
        }

        // 按钮显示 状态 等
        setButtonText("联系客服", btnRight);

        // A "1" in getShowWl puts the logistics action on the center button, and modify and cancel
        // move to the left button and the "more" popup. A "1" in getNotShowCxtd hides the modify
        // and cancel slots in either layout. Buttons made visible again by setButtonText recover
        // from an earlier GONE on refresh.
        if (TextUtils.equals("1", refundDetail.getShowWl())) {
            setButtonText("填写物流", btnCenter);
            if (TextUtils.equals("1", refundDetail.getNotShowCxtd())) {
                btnLeft.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);
            } else {
                setButtonText("修改申请", btnLeft);
                setButtonText("更多", btnMore);
            }
        } else {
            if (TextUtils.equals("1", refundDetail.getNotShowCxtd())) {
                btnCenter.setVisibility(View.GONE);
                btnLeft.setVisibility(View.GONE);
            } else {
                setButtonText("修改申请", btnCenter);
                setButtonText("撤销申请", btnLeft);
            }
            btnMore.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the view visible, then dispatches on the label string, so a label must match one of
     * the cases exactly. An unmatched label gets text but no click listener. Each call replaces
     * the view's previous listener.
     */
    private void setButtonText(String name, TextView textView) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(name);
        switch (name) {
            case "联系客服":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toChat();
                    }
                });
                break;
            case "修改申请":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryOrderStatus(true);
                    }
                });
                break;
            case "撤销申请":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryOrderStatus(false);
                    }
                });
                break;
            case "填写物流":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog reports the entered values back through onGetEditText on this
                        // activity.
                        OrderExpressDialog orderExpressDialog = new OrderExpressDialog();
                        orderExpressDialog.show(getSupportFragmentManager(), "填写物流");
                    }
                });
                break;
            case "更多":
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is built once and reused, and its cancel entry closes it
                        // before running the status check. The background drawable together with
                        // outside-touchable lets a touch outside dismiss it.
                        if (mPopWindow == null) {
                            View popupView = getLayoutInflater().inflate(R.layout.popup_option, null);
                            ((TextView) popupView.findViewById(R.id.tv_content)).setText("撤销申请");
                            mPopWindow = new PopupWindow(popupView,
                                    AndroidUtil.dpToPx(68, mContext), AndroidUtil.dpToPx(39, mContext));
                            mPopWindow.setContentView(popupView);
                            mPopWindow.setFocusable(true);
                            mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                            mPopWindow.setOutsideTouchable(true);
                            ((TextView) popupView.findViewById(R.id.tv_content)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mPopWindow.dismiss();
                                    queryOrderStatus(false);
                                }
                            });
                        }
                        // Centers the popup under the button. For a 200 px button and a 136 px
                        // popup (68 dp at density 2), xPos = 100 - 68 = 32.
                        int xPos = textView.getWidth() / 2 - mPopWindow.getWidth() / 2;
                        mPopWindow.showAsDropDown(textView, xPos, 0);
                    }
                });
                break;
        }
    }

    /**
     * Asks the server whether the request may still change before either action runs. isModify
     * true opens the edit screen and false asks to confirm cancellation.
     */
    private void queryOrderStatus(final boolean isModify) {
        MKOrderCenter.queryOrderStatus(order_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                MKQueryOrderStatusResponse.MKQueryOrderStatusBean queryOrderStatusBean = (MKQueryOrderStatusResponse.MKQueryOrderStatusBean) mkBaseObject.getData();
                // The callback may arrive after the screen is gone, so it stops when the context
                // is null.
                if (mContext == null) {
                    return;
                }
                // A non-empty tip blocks the action entirely and is only shown to the user.
                if (queryOrderStatusBean != null && !TextUtils.isEmpty(queryOrderStatusBean.getTip())) {
                    showTipDialog(queryOrderStatusBean.getTip());
                } else {
                    if (isModify) {
                        RefundFragmentActivity.start(mContext, order_id, true, getIntent().getIntExtra("order_status", -1));
                    } else {
                        showCancelRefundDialog();
                    }
                }
            }
        });
    }

    /**
     * Built on first use and reused afterward. method_one only closes it, while method_two closes
     * it and then sends the cancellation.
     */
    private void showCancelRefundDialog() {
        if (cancelRefundDialog == null) {
            cancelRefundDialog = new Dialog(this, R.style.DialogStyleShow);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView) view.findViewById(R.id.pay_type_label)).setText("确定要撤销申请吗?");
            cancelRefundDialog.setContentView(view);
            cancelRefundDialog.setCancelable(true);
            cancelRefundDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) cancelRefundDialog.findViewById(R.id.method_one);
            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelRefundDialog.dismiss();
                }
            });
            Button buttonTwo = (Button) cancelRefundDialog.findViewById(R.id.method_two);
            buttonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelRefundDialog.dismiss();
                    cancelRefund();
                }
            });
        }
        cancelRefundDialog.show();
    }

    private void cancelRefund() {
        MKOrderCenter.cancelRefund(order_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                // The reload redraws the buttons, because a cancelled request may now carry
                // different flags.
                UIUtil.toast(RefundDetailActivity.this, "撤销完成");
                // refresh
                initData();
            }
        });
    }

    /**
     * Built once, then the message is replaced on each call. The two full-width spaces indent the
     * first line.
     */
    private void showTipDialog(String tip) {
        if (tipDialog == null) {
            tipDialog = new Dialog(mContext, R.style.DialogConfirm);
            tipDialog.setContentView(R.layout.dialog_refund_tip);
            tipDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.dismiss();
                }
            });
        }
        ((TextView) tipDialog.findViewById(R.id.tv_msg)).setText("　　" + tip);
        tipDialog.show();
    }

    @Override
    public void onGetEditText(String code, String company) {
        MKOrderCenter.getOrderExpress(order_id, code, company, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject mkBaseObject) {
                UIUtil.toast(RefundDetailActivity.this, "提交完成");
                // refresh
                initData();
            }

            // These overrides do not call super, so whatever failure or error handling
            // BusinessListener has is skipped.
            @Override
            public void onFail(MKBaseObject mkBaseObject) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void toChat() {
        // Does nothing until a detail with at least one item has loaded.
        if (refundDetail != null && refundDetail.getOrderGoodslistVo() != null && refundDetail.getOrderGoodslistVo().size() > 0) {
            MKOrderReturnGoodsDetailResponse.MKReturnGoodsDetail.OrderGoodslistVoBean goodslistVoBean = refundDetail.getOrderGoodslistVo().get(0);
            String orderDetailUrl = "http://www.shop.example/boss/backorderlist.htm";

            // The card's title, description and image come from the first item only. The number
            // joins the refund code and the item count, so code R1 with 3 items gives "退单号:R1-3".
            ChatHelper.build(this).setOrderMsg(new OrderMsg()
                    .setTitle(goodslistVoBean.getGoodsInfoName())
                    .setDesc(goodslistVoBean.getGoodsInfoName())
                    .setImageUrl(goodslistVoBean.getGoodsInfoImgId())
                    .setItemUrl(orderDetailUrl)
                    .setNumber("退单号:" + refundDetail.getBackOrderCode() + "-" + refundDetail.getOrderGoodslistVo().size())
                    .setPrice("￥" + NumberUtil.getFormatPrice(refundDetail.getBackPrice())))
                    .toChat();
        }
    }

}
