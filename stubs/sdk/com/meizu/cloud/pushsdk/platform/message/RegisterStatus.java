// Stand-in for the Meizu push SDK, written from this project's callers.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    /**
     * Only the push id is kept; the Meizu SDK's status also carries a result code and message.
     */
    private final String pushId;

    public RegisterStatus(String pushId) {
        this.pushId = pushId;
    }

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId=" + pushId + "}";
    }
}
