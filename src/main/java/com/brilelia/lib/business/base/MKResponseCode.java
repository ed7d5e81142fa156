/*
 * String status codes that callers compare with equals against a parsed response's code;
 * MKBbsCenter treats only SUCCESS as success and every other code as failure.
 */
package com.brilelia.lib.business.base;

public class MKResponseCode {
    public static String SUCCESS = "10000";
    public static String SUCCESS_NULL = "10002";

    public static String SESSION_TOKEN_MISS = "50001";
    public static String SESSION_TOKEN_INVALID = "50002";
    public static String ACCESS_TOKEN_MISS = "50003";
    public static String ACCESS_TOKEN_INVALID = "50004";
    public static String REFRESH_TOKEN_MISS = "50005";
    public static String REFRESH_TOKEN_INVALID = "50006";

}
