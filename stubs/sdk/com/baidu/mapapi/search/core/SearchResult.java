// Stand-in for the Baidu map search SDK (it needs native code and the vendor service), written from this project's callers.
package com.baidu.mapapi.search.core;

/** 检索结果基类；error 为 NO_ERROR 时结果可用 */
public class SearchResult {

    public enum ERRORNO {
        /**
         * Only two of the SDK's error codes; NETWORK_ERROR and the rest never arise.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
