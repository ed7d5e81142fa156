/*
 * Integer codes that name which fragment to show, plus the key "frg_type" under which such a code
 * is passed.
 */
package com.belmemex.eshop.fragment;

public class FragmentManager {

    public final static int FGT_CHOOSE_BIRTH = 1;
    public final static int FGT_PROXY_INFO = 2;
    public final static int FGT_GROUP_BUYING = 3;
    public final static int FGT_MESSAGE_CENTER = 4;
    public final static int FGT_MESSAGE_COUPON = 5;
    public final static int FGT_JSON = 6;
    public final static int FGT_XCY_AREA_INDEX = 7;
    public final static String INT_EXTRA = "frg_type";
}
