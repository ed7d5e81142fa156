/*
 * Fetches unread message counts for the signed-in user and broadcasts them as a MessageCenterEvent
 * so listeners can update badges. The two-argument form first opens the message center when given
 * a message type from a push; the query itself is asynchronous and runs only while logged in.
 */
package com.belmemex.eshop.utils;

import android.content.Context;
import android.text.TextUtils;

import com.belmemex.eshop.activity.SecondActivity;
import com.belmemex.eshop.event.MessageCenterEvent;
import com.belmemex.eshop.fragment.FragmentManager;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.message.MKMessageCenter;
import com.brilelia.lib.business.message.MKMessageUnreadCountResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.foundation.event.EventBus;

/**
 * 查询各类未读消息数，发 MessageCenterEvent 更新小红点
 */
public class QueryMessageUtil {

    public static void hasUnreadMessage(Context context) {
        hasUnreadMessage(context, null);
    }

    /**
     * @param messageType 从推送点进来时的消息类型，不为空时打开消息中心
     */
    public static void hasUnreadMessage(Context context, String messageType) {
        // Navigation comes before the login check, so the message center opens even for a
        // logged-out user.
        if (context != null && !TextUtils.isEmpty(messageType)) {
            SecondActivity.start(context, FragmentManager.FGT_MESSAGE_CENTER);
        }
        if (!MKUserCenter.isLogin()) {
            return;
        }
        // The callback fires later; this method returns before any count is known.
        MKMessageCenter.messageUnreadCount(new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                MKMessageUnreadCountResponse response = (MKMessageUnreadCountResponse) baseObject;
                // Without data no event is posted; onFail and onError do nothing either, so badges
                // keep their previous state.
                if (response.getData() != null) {
                    MKMessageUnreadCountResponse.Data data = response.getData();
                    EventBus.getDefault().post(new MessageCenterEvent(data.getExpress(), data.getMarket(),
                            data.getSys(), data.getXcy(), data.getCylm()));
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
            }

            @Override
            public void onError() {
            }
        });
    }
}
