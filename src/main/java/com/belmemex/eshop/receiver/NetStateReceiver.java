/*
 * Handles connectivity broadcasts: it reads the current network state, stores it in the shared
 * BrileliaLib.networkAviliable flag, and posts a NetworkEvent on the default EventBus.
 */
package com.belmemex.eshop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belmemex.eshop.event.NetworkEvent;
import com.belmemex.eshop.utils.NetStateUtil;
import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.event.EventBus;

/**
 * 网络变化：更新 BrileliaLib.networkAviliable 并发 NetworkEvent
 */
public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean available = NetStateUtil.getNetState(context);
        // The flag is written before the event is posted, so a subscriber that reads it from its
        // handler already sees the new value.
        BrileliaLib.networkAviliable = available;
        EventBus.getDefault().post(new NetworkEvent(available));
    }
}
