// Stand-in for the Hyphenate (Easemob) helpdesk UI library: the chat list adapter. It shows the
// messages kept for the conversation and then the card brought into the chat (if any); rows come
// from the project's CustomChatRowProviderImpl, else the default text row.
package com.hyphenate.helpdesk.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProviderImpl;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRowText;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private static final int TYPE_SENT_TEXT = 0;
    private static final int TYPE_RECV_TEXT = 1;

    private final Context context;
    private final String toChatUsername;
    private final Message draft;
    private final CustomChatRowProvider provider;
    private final List<Message> messages = new ArrayList<>();

    public MessageAdapter(Context context, String toChatUsername, Message draft) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.draft = draft;
        this.provider = new CustomChatRowProviderImpl(context);
        load();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /** 重新读取会话中的消息并刷新列表 */
    public void refresh() {
        load();
        notifyDataSetChanged();
    }

    private void load() {
        messages.clear();
        messages.addAll(ChatClient.getInstance().chatManager().getMessages(toChatUsername));
        if (draft != null) {
            messages.add(draft);
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This stub has only two built-in row types, sent and received text, so any message
        // without a custom row type is drawn as text, whereas the library's adapter also has
        // built-in rows for other message kinds such as images, voice and files.
        return 2 + provider.getCustomChatRowTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = getItem(position);
        int custom = provider.getCustomChatRowType(message);
        if (custom > 0) {
            return 1 + custom;
        }
        return message.direct() == Message.Direct.RECEIVE ? TYPE_RECV_TEXT : TYPE_SENT_TEXT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message message = getItem(position);
        ChatRow row;
        if (convertView instanceof ChatRow) {
            row = (ChatRow) convertView;
        } else {
            row = provider.getCustomChatRow(message, position, this);
            if (row == null) {
                row = new ChatRowText(context, message, position, this);
            }
        }
        row.setUpView(message, position);
        return row;
    }
}
