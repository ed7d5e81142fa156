/*
 * Maps customer-service messages to custom chat row types and builds the matching row views for a
 * list adapter. The adapter asks for a count of custom types, then for a type per message, then
 * for a row. The type check looks at location messages and at text messages that carry an
 * evaluation request, order info, a visitor track or a form, and splits each by sent or received
 * direction.
 */
package com.hyphenate.helpdesk.easeui.provider;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowEvaluation;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowForm;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowOrder;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowTrack;
import com.hyphenate.helpdesk.model.MessageHelper;

public class CustomChatRowProviderImpl implements CustomChatRowProvider {

    /**
     * The ten type constants run from 1 to 10, each sent value followed by its received value; a
     * message that matches none of them gets -1.
     */
    public final static int MESSAGE_TYPE_SENT_MAP = 1;
    public final static int MESSAGE_TYPE_RECV_MAP = MESSAGE_TYPE_SENT_MAP + 1;
    public final static int MESSAGE_TYPE_SENT_ORDER = MESSAGE_TYPE_RECV_MAP + 1;
    public final static int MESSAGE_TYPE_RECV_ORDER = MESSAGE_TYPE_SENT_ORDER + 1;
    public final static int MESSAGE_TYPE_SENT_EVAL = MESSAGE_TYPE_RECV_ORDER + 1;
    public final static int MESSAGE_TYPE_RECV_EVAL = MESSAGE_TYPE_SENT_EVAL + 1;
    public final static int MESSAGE_TYPE_SENT_TRACK = MESSAGE_TYPE_RECV_EVAL + 1;
    public final static int MESSAGE_TYPE_RECV_TRACK = MESSAGE_TYPE_SENT_TRACK + 1;
    public final static int MESSAGE_TYPE_SENT_FORM = MESSAGE_TYPE_RECV_TRACK + 1;
    public final static int MESSAGE_TYPE_RECV_FORM = MESSAGE_TYPE_SENT_FORM + 1;

    private Context context;

    public CustomChatRowProviderImpl(Context context) {
        this.context = context;
    }

    /**
     * The returned count of 11 spans the values 0 through 10, which includes every type constant
     * above.
     */
    @Override
    public int getCustomChatRowTypeCount() {
        //地图(发送，接收)， 订单(发送，接收)， 评价(发送，接收)， 足迹(发送，接收)， 表单(发送，接收)，共10种自定义消息类型
        return 11;
    }

    @Override
    public int getCustomChatRowType(Message message) {
        if (message.getType() == Message.Type.LOCATION) {
            return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_MAP : MESSAGE_TYPE_SENT_MAP;
        } else if (message.getType() == Message.Type.TXT) {
            // Checks run in a fixed order: evaluation, then order, then track, then form. A text
            // message that holds more than one of these is typed by the first match, and
            // getCustomChatRow uses the same order so the type and the row class agree.
            if (MessageHelper.getEvalRequest(message) != null) {
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EVAL : MESSAGE_TYPE_SENT_EVAL;
            } else if (MessageHelper.getOrderInfo(message) != null) {
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ORDER : MESSAGE_TYPE_SENT_ORDER;
            } else if (MessageHelper.getVisitorTrack(message) != null) {
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TRACK : MESSAGE_TYPE_SENT_TRACK;
            } else if (MessageHelper.isFormMessage(message)) {
                return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FORM : MESSAGE_TYPE_SENT_FORM;
            }
        }
        return -1;
    }

    @Override
    public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
        // Only text messages get a row here; any other type, location included, falls through to
        // null.
        if (message.getType() == Message.Type.TXT) {
            if (MessageHelper.getEvalRequest(message) != null) {
                return new ChatRowEvaluation(context, message, position, adapter);
            } else if (MessageHelper.getOrderInfo(message) != null) {
                return new ChatRowOrder(context, message, position, adapter);
            } else if (MessageHelper.getVisitorTrack(message) != null) {
                return new ChatRowTrack(context, message, position, adapter);
            } else if (MessageHelper.isFormMessage(message)) {
                return new ChatRowForm(context, message, position, adapter);
            }
        }

        return null;
    }

}
