/* Stand-in for the Baidu Map SDK's SearchResult and its error numbers. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, ST_EN_TOO_NEAR, NOT_SUPPORT_BUS, NOT_SUPPORT_BUS_2CITY }

    public ERRORNO error;
}
