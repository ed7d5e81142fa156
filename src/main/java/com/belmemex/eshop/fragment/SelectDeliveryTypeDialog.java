/*
 * Bottom dialog that lets the user pick a delivery method and reports the choice to a Listener as
 * an integer code. newInstance stores the flags, shop type and comment string in the fragment
 * arguments. onCreateView inflates and injects the views, then initView reads those arguments to
 * decide which options show and what each click does. When store delivery is not supported, its
 * option opens a hint dialog instead. The hint dialog can in turn open an explanation dialog that
 * loads the comment string in a WebView. Both extra dialogs are built on first use and kept in
 * fields.
 */
package com.belmemex.eshop.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;

public class SelectDeliveryTypeDialog extends PopupDialog {

    /**
     * Set in onCreateView before initView runs; both extra dialogs are built with it.
     */
    private Context context;
    private Dialog dialog;// fast_send 说明弹窗
    private Dialog couponDialog;// fast_send 提示Dialog
    private static final String KEY_EXPRESS_BY_STORE = "EXPRESS_BY_STORE";
    private static final String KEY_PICKUP = "PICKUP";
    private static final String KEY_SHOP_TYPE = "SHOPTYPE";
    private static final String SHANSONG_COMMENT = "SHANSONGCOMMENT";
    @ViewInject(R.id.expressByStore)
    private View expressByStore;
    @ViewInject(R.id.express)
    private View express;
    @ViewInject(R.id.pickupSelf)
    private View pickupSelf;
    @ViewInject(R.id.cancel)
    private View cancel;
    private Listener mListener;

    /**
     * @param expressByStore 是否支持门店配送
     * @param pickup         是否支持门店自提
     * @return SelectDeliveryTypeDialog
     */
    public static SelectDeliveryTypeDialog newInstance(boolean expressByStore, boolean pickup,String shopType,String comments) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_EXPRESS_BY_STORE, expressByStore);
        arguments.putBoolean(KEY_PICKUP, pickup);
        arguments.putString(KEY_SHOP_TYPE, shopType);
        arguments.putString(SHANSONG_COMMENT, comments);
        SelectDeliveryTypeDialog instance = new SelectDeliveryTypeDialog();
        instance.setArguments(arguments);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.popup_select_delivery_type, container, false);
        InjectUtils.injectViews(this, view);
        context =getActivity();
        initView();
        return view;
    }

    /**
     * Each option dismisses this dialog before calling the listener, which may be null; in that
     * case a click only closes the dialog. Codes sent: 0 for express, 1 for pickup, 2 for store
     * delivery.
     */
    public void initView() {
        boolean isExpressByStore = getArguments().getBoolean(KEY_EXPRESS_BY_STORE);
        final String shopType = getArguments().getString(KEY_SHOP_TYPE);
        final String shansongComment = getArguments().getString(SHANSONG_COMMENT);
        // Shop type "1" hides the express option; any other value, including null, shows it.
        if (TextUtils.equals("1", shopType)) {
            express.setVisibility(View.GONE);
        } else {
            express.setVisibility(View.VISIBLE);
            express.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(0);
                    }
                }
            });
        }

        if (isExpressByStore) {
            expressByStore.setVisibility(View.VISIBLE);
            expressByStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(2);
                    }
                }
            });
        } else {
            //不支持门店配送时，显示闪送提示
            expressByStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    showCouponDialog(shopType, shansongComment);
                }
            });
        }

        // Pickup is the only option fully hidden when unsupported.
        boolean isPickup = getArguments().getBoolean(KEY_PICKUP);
        if (isPickup) {
            pickupSelf.setVisibility(View.VISIBLE);
            pickupSelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onSelected(1);
                    }
                }
            });
        } else {
            pickupSelf.setVisibility(View.GONE);
        }

        // Cancel only closes the dialog and never notifies the listener.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Must be called before the user taps an option; otherwise choices are dropped silently.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }


    public interface Listener {
        void onSelected(int operateId);
    }

    /**
     * 显示 门店配送不可达 提示框
     */
    private void showCouponDialog(String type, String shansongComment) {
        if (couponDialog == null) {
            couponDialog = new Dialog(context, R.style.DialogStyleShow);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_fast_send_hint, null);
            TextView fast_send_explain = (TextView) view.findViewById(R.id.fast_send_explain);
            TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            TextView fastText = (TextView) view.findViewById(R.id.fast_send_explain_text);
            // 下划线
            fast_send_explain.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            fast_send_explain.getPaint().setAntiAlias(true);// 抗锯齿
            // Tapping the underlined text swaps this dialog for the explanation dialog, passing
            // the comment string through.
            fast_send_explain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    couponDialog.dismiss();
                    showFastSendDialogExplain(shansongComment);
                }
            });
            // Type "0" and "1" each set their own message; any other value keeps the layout's
            // default text.
            switch (type) {
                case "0":
                    fastText.setText("抱歉该商家暂不支持闪送服务！");
                    break;
                case "1":
                    fastText.setText("抱歉该商家不在闪送范围内！");
                    break;
                default:
                    break;
            }

            couponDialog.setContentView(view);
            couponDialog.setCancelable(true);
            couponDialog.setCanceledOnTouchOutside(true);
            tv_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    couponDialog.dismiss();
                }
            });
        }
        couponDialog.show();
    }

    /**
     * 显示 fast_send 说明弹窗
     */
    private void showFastSendDialogExplain(String s) {
        String url = s;
        if (dialog == null) {
            dialog = new Dialog(context, R.style.DialogStyleShow);
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_fast_send_explain, null);
            view.findViewById(R.id.tv_ok).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            WebView myWebView = (WebView) view.findViewById(R.id.web_View_Container);
            // 垂直滚动条不显示
            myWebView.setVerticalScrollBarEnabled(false);
            myWebView.loadUrl(url);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

}
