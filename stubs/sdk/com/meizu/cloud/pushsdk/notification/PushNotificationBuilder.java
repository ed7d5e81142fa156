// Stand-in for the Meizu push SDK, written from this project's callers.
package com.meizu.cloud.pushsdk.notification;

/** 通知栏图标设置 */
public class PushNotificationBuilder {
    /**
     * Stored but never read in this stub; the Meizu SDK uses these icons for the notification it
     * posts.
     */
    private int largIcon;
    private int statusbarIcon;

    public void setmLargIcon(int largIcon) {
        this.largIcon = largIcon;
    }

    public void setmStatusbarIcon(int statusbarIcon) {
        this.statusbarIcon = statusbarIcon;
    }
}
