// Stand-in for the Baidu location SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
