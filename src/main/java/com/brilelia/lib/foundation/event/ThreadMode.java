/*
 * Names the four thread modes an event handler may be delivered on.
 */
package com.brilelia.lib.foundation.event;

public enum ThreadMode {
    PostThread,
    MainThread,
    BackgroundThread,
    Async


}
