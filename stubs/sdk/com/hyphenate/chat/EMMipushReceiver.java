// Stand-in for the Hyphenate (Easemob) SDK's Xiaomi push receiver: a plain MiPush
// PushMessageReceiver (there is no push server here to forward the token to).
package com.hyphenate.chat;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class EMMipushReceiver extends PushMessageReceiver {
}
