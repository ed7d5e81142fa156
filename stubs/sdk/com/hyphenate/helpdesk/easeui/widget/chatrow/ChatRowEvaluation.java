// Stand-in for the Hyphenate (Easemob) helpdesk UI library, written from this project's callers.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;

/** 评价邀请消息行（只由客服发来），按文本显示 */
public class ChatRowEvaluation extends ChatRowText {

    /**
     * Shows only the text; the library's row adds an action that opens the satisfaction rating
     * screen.
     */
    public ChatRowEvaluation(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }
}
