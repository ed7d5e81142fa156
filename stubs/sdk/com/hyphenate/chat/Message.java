// Stand-in for the Hyphenate (Easemob) customer-service SDK (its service can't be reached here), written from this project's callers.
package com.hyphenate.chat;

import java.io.Serializable;

/** 一条会话消息；文本消息可另带一张卡片（OrderInfo 或 VisitorTrack，见 MessageHelper） */
public class Message implements Serializable {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Type {
        /**
         * Only TXT messages can be created here; the SDK also has IMAGE, VOICE, FILE and other
         * types.
         */
        TXT, LOCATION
    }

    /** CREATE：还未发送（如进入会话时带入的卡片）；SUCCESS：已发送 */
    public enum Status {
        /**
         * The SDK's INPROGRESS and FAIL states do not exist here; sending turns CREATE into
         * SUCCESS at once.
         */
        CREATE, SUCCESS
    }

    private final Type type;
    private final Direct direct;
    private final EMTextMessageBody body;
    private final String to;
    private Status status = Status.CREATE;
    private Object content;

    private Message(Type type, Direct direct, EMTextMessageBody body, String to) {
        this.type = type;
        this.direct = direct;
        this.body = body;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String toChatUsername) {
        return new Message(Type.TXT, Direct.SEND, new EMTextMessageBody(content), toChatUsername);
    }

    /** 附带卡片（OrderInfo、VisitorTrack） */
    public void addContent(Object content) {
        this.content = content;
    }

    /** 所带卡片，没有时为 null（helpdesk.model.MessageHelper 按类型读取） */
    public Object getContent() {
        return content;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public Status getStatus() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    String getTo() {
        return to;
    }
}
