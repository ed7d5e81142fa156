/*
 * Starts a payment in one of three external channels, Alipay, WeChat or UnionPay, each through its
 * own static method. Only aliPay reports back, through a PayServiceListener: a worker thread runs
 * the blocking Alipay call and posts the result map to a Handler on the caller's thread, which
 * picks success or failure. weixinPay and unionPay only launch their SDK and return; their results
 * do not come back through this class.
 */
package com.brilelia.lib.business.order.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.brilelia.lib.foundation.alipay.PayResult;
import com.brilelia.lib.utils.UIUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.Map;

public class MKPay {

    /**
     * Channel codes for callers; no method in this class reads them.
     */
    public final static int ALIPAY = 1;
    public final static int WEIXIN = 2;
    public final static int UNIONPAY = 3;

    /**
     * 支付宝支付业务
     */
    public static void aliPay(final Activity context, final String param, final PayServiceListener payServiceListener) {
        // The no-argument Handler binds to the calling thread's Looper, so aliPay must be called
        // from a thread that has one, such as the main thread, and the listener callbacks run on
        // that thread.
        try {
            //支付宝支付业务实现
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // With no listener the parsed result is dropped.
                    if (payServiceListener != null) {
                        if (((msg == null) || (msg.obj == null))) {
                            payServiceListener.onFail(payResult);
                            return;
                        }
                        switch (msg.what) {
                            case SDK_PAY_FLAG:
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    payServiceListener.onSuccess(payResult);
                                } else {
                                    payServiceListener.onFail(payResult);
                                }
                                break;
                            // The worker below posts only SDK_PAY_FLAG, so this toast branch is
                            // not reached from aliPay's own flow.
                            case SDK_CHECK_FLAG:
                                UIUtil.toast(context, "检查结果为：" + msg.obj);
                                break;
                            default:
                                payServiceListener.onFail(payResult);
                                break;
                        }
                    }
                }
            };

            Runnable payRunnable = new Thread() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(context);
                    // 调用支付接口，获取支付结果
                    Log.e("param",param+"------------------------------");
                    // payV2 blocks until the Alipay flow finishes, which is why it runs on the
                    // worker thread rather than the caller's.
                    Map<String, String> result = alipay.payV2(param, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Posting through the handler moves the result map back to the caller's Looper
                    // thread before any listener method runs.
                    handler.sendMessage(msg);
                }
            };
            // 在子线程中调用
            new Thread(payRunnable).start();
        } catch (Exception ex) {
            // Only setup errors on the calling thread land here; exceptions thrown inside the
            // worker thread are not caught by this block.
            ex.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    public static void weixinPay(Activity context, MKPaymentResponse.MKPayment.MKParam wxiParam, String wx_app_id) {
        // The app id is registered before the request is sent; the payment result is not delivered
        // to this method.
        IWXAPI wx_api = WXAPIFactory.createWXAPI(context, wx_app_id);
        wx_api.registerApp(wx_app_id);
        PayReq req = new PayReq();
        if (wxiParam != null) {
            // Each empty or null field is sent as the string "0"; if wxiParam is null the request
            // goes out with every field unset.
            req.appId = TextUtils.isEmpty(wxiParam.getAppid()) ? "0" : wxiParam.getAppid();
            //商家id
            req.partnerId = TextUtils.isEmpty(wxiParam.getPartnerid()) ? "0" : wxiParam.getPartnerid();
            //预支付订单
            req.prepayId = TextUtils.isEmpty(wxiParam.getPrepayid()) ? "0" : wxiParam.getPrepayid();
            //时间戳
            req.timeStamp = TextUtils.isEmpty(wxiParam.getTimestamp()) ? "0" : wxiParam.getTimestamp();
            req.packageValue = TextUtils.isEmpty(wxiParam.getmPackage()) ? "0" : wxiParam.getmPackage();
            //随机字符串
            req.nonceStr = TextUtils.isEmpty(wxiParam.getNoncestr()) ? "0" : wxiParam.getNoncestr();
            //签名
            req.sign = TextUtils.isEmpty(wxiParam.getSign()) ? "0" : wxiParam.getSign();
        }
        wx_api.sendReq(req);
    }

    /**
     * 银联支付
     */
    public static void unionPay(Activity context, String tn, String mMode) {
        // The trade number and mode go straight to the UnionPay assistant, with null for the two
        // other arguments; its result is not returned here.
        UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, tn, mMode);
    }

    public interface PayServiceListener {
        /**
         * 支付成功
         */
         void onSuccess(PayResult payResult);

        /**
         * 支付失败
         */
         void onFail(PayResult payResult);
    }

    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_CHECK_FLAG = 2;
}
