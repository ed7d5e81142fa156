// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 发出的消息按会话（客服 IM 号）保存在本进程内，供会话界面显示 */
public class ChatManager {

    private final Map<String, List<Message>> conversations = new HashMap<>();

    ChatManager() {
    }

    /** 已登录时保存消息并回调 onSuccess，否则回调 onError */
    public void sendMessage(Message message, Callback callback) {
        // Sent messages reach no agent and no incoming message is ever stored, so a conversation
        // holds only what this process sent.
        if (!ChatClient.getInstance().isLoggedInBefore()) {
            if (callback != null) {
                callback.onError(201, "not logged in");
            }
            return;
        }
        synchronized (conversations) {
            List<Message> list = conversations.get(message.getTo());
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(message.getTo(), list);
            }
            message.setStatus(Message.Status.SUCCESS);
            list.add(message);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** 与 toChatUsername 的会话中的消息，按发送顺序 */
    public List<Message> getMessages(String toChatUsername) {
        synchronized (conversations) {
            List<Message> list = conversations.get(toChatUsername);
            return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        }
    }
}
