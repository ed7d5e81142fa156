// Stand-in for the Hyphenate (Easemob) helpdesk UI library, written from this project's callers.
package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

/** 自定义消息行：类型 id 从 1 开始，须小于 getCustomChatRowTypeCount；-1 与 null 表示用默认行 */
public interface CustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(Message message);

    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);
}
