// Stand-in for the Baidu map search SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** 地点详情结果（替身不提供详情检索） */
public class PoiDetailResult extends SearchResult {
}
