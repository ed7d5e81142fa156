package com.belmemex.eshop.fragment.messagecenter;

import com.brilelia.lib.foundation.event.EventBus;
import com.belmemex.eshop.event.MessageCenterEvent;

public class MessageUtil {
    public static void sendMessage(MessageCenterEvent rsp) {
        EventBus.getDefault().post(rsp);
    }
}
