// Stand-in for the Hyphenate (Easemob) helpdesk UI library, written from this project's callers:
// builds the intent that opens the stand-in ChatActivity.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {

    private final Context context;
    private String serviceIMNumber;
    private boolean showUserNick;
    private Message message;
    private VisitorInfo visitorInfo;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    /** 进入会话时带入、待用户发送的卡片消息（可为 null） */
    public IntentBuilder setMessage(Message message) {
        this.message = message;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public Intent build() {
        return new Intent(context, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_IM_NUMBER, serviceIMNumber)
                .putExtra(ChatActivity.EXTRA_SHOW_NICK, showUserNick)
                .putExtra(ChatActivity.EXTRA_MESSAGE, message)
                .putExtra(ChatActivity.EXTRA_VISITOR_INFO, visitorInfo);
    }
}
