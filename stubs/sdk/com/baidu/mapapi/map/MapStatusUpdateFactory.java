// Stand-in for the Baidu map SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
