// Stand-in for the Meizu push SDK, written from this project's callers.
package com.meizu.cloud.pushsdk.handler;

/** 通知栏消息；selfDefineContentString 为自定义 JSON（如 URI、messageType） */
public class MzPushMessage {
    /**
     * Holds only the self-defined content; the Meizu SDK's message also carries the notification's
     * title and text.
     */
    private final String selfDefineContentString;

    public MzPushMessage(String selfDefineContentString) {
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    @Override
    public String toString() {
        return "MzPushMessage{" + selfDefineContentString + "}";
    }
}
