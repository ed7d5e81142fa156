/*
 * Opens a customer-service chat screen for the current user, optionally preloaded with a goods or
 * order card. A caller builds an instance around an activity, may set a GoodsMsg or OrderMsg, then
 * calls toChat. toChat clears the unread count, shows loading and makes sure chat credentials
 * exist in MKStorage, fetching them through MKUserCenter when either is blank. goNext then logs
 * in, creating the account first when the client has no earlier login, and goIn builds the chat
 * intent on the UI thread. The credential fields are shared by these steps, so toChat must run
 * first to fill them.
 */
package com.belmemex.eshop.utils.easeuihelper;

import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.userInfo.MKUserInfo;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.activity.BaseFragmentActivity;
import com.belmemex.eshop.event.MessageNumEvent;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.DataUtil;
import com.belmemex.eshop.utils.UIUtil;
import com.belmemex.eshop.utils.easeuihelper.bean.GoodsMsg;
import com.belmemex.eshop.utils.easeuihelper.bean.OrderMsg;

import org.jsoup.helper.StringUtil;

public class ChatHelper {

    private BaseFragmentActivity activity;
    /**
     * Filled in toChat or in its fetch callback, then read by goNext, createAccount and login;
     * they must be set before goNext runs.
     */
    private String easemob_name;
    private String easemob_pwd;
    private GoodsMsg goodsMsg;
    private OrderMsg orderMsg;

    private ChatHelper(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public static ChatHelper build(BaseFragmentActivity activity) {
        return new ChatHelper(activity);
    }

    public ChatHelper setGoodsMsg(GoodsMsg goodsMsg) {
        this.goodsMsg = goodsMsg;
        return this;
    }

    public ChatHelper setOrderMsg(OrderMsg orderMsg) {
        this.orderMsg = orderMsg;
        return this;
    }

    public void toChat() {

        // The unread count is reset and MessageNumEvent(0) is posted before any login attempt, so
        // the badge clears even if the chat screen never opens.
        DataUtil.setMsgNum(0);
        EventBus.getDefault().post(new MessageNumEvent(0));

        activity.showLoading(false);

        easemob_name = MKStorage.getStringValue("easemob_name", "");
        easemob_pwd = MKStorage.getStringValue("easemob_pwd", "");

        // A blank name or password triggers a server fetch. The success callback re-reads both
        // keys from MKStorage rather than from the response object, so the fetch is relied on to
        // store them there.
        if (StringUtil.isBlank(easemob_name) || StringUtil.isBlank(easemob_pwd)) {
            MKUserCenter.getEasemobUserInfo(new BusinessListener(activity){
                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    easemob_name = MKStorage.getStringValue("easemob_name", "");
                    easemob_pwd = MKStorage.getStringValue("easemob_pwd", "");
                    goNext();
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
        } else {
            goNext();
        }
    }

    private void goNext() {

        // An earlier login skips both account creation and login and goes straight to the chat
        // screen.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            goIn();
        } else {
            // Account creation is tried first and login follows on success; error paths post
            // hideLoading and the toast through runOnUiThread so views are touched only on the UI
            // thread.
            ChatClient.getInstance().createAccount(easemob_name, easemob_pwd, new Callback() {
                @Override
                public void onSuccess() {
                    login();
                }

                @Override
                public void onError(int errorCode, final String errorMsg) {
                    // 203: the account already exists, so just log in
                    if (errorCode == 203) {
                        login();
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.hideLoading();
                                UIUtil.toast(activity, errorMsg);
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    private void login() {
        ChatClient.getInstance().login(easemob_name, easemob_pwd, new Callback() {
            @Override
            public void onSuccess() {
                goIn();
            }

            @Override
            public void onError(int errorCode, final String errorMsg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                        UIUtil.toast(activity, errorMsg);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private void goIn() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message stays null when neither bean was set. When both are set, the order
                // card is built second and replaces the goods card.
                Message message = null;
                if (goodsMsg != null) {
                    message = MessageHelper.createGoodsMessage(goodsMsg);
                }
                if (orderMsg != null) {
                    message = MessageHelper.createOrderMessage(orderMsg);
                }

                // The global user is read without a null check, so a logged-in app user is a
                // precondition for opening chat.
                MKUserInfo userInfo = BrileliaLib.getInstance().getGlobalUser();

                // The service number must match the recipient MessageHelper uses. The visitor
                // description is filled only for third-party logins and embeds the user id; other
                // users get an empty description.
                Intent intent = new IntentBuilder(activity)
                        .setServiceIMNumber("support_im")
                        .setShowUserNick(true)
                        .setMessage(message)
                        .setVisitorInfo(new VisitorInfo()
                                .nickName(userInfo.getUser_name())
                                .phone(userInfo.getMobile())
                                .description(userInfo.isThirdPartyLogin() ? "用户第三方登录,用户ID为" + userInfo.getId() : ""))
                        .build();

                activity.startActivity(intent);

                // Loading is hidden only after startActivity, so the indicator stays up until the
                // chat screen has been launched.
                activity.hideLoading();
            }
        });
    }
}
