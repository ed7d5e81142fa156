// Stand-in for the Baidu map SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
