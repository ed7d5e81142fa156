/*
 * Holds the string names of home page component kinds as public constants, so code that branches
 * on a component's kind shares one spelling. Matching with String.equals is case-sensitive, so
 * values such as "fiveItemNav" and "louceng" must be used exactly as written.
 */
package com.belmemex.eshop.fragment.home;

public final class HomeStyle {
    public static final String LOUNAME = "louname";
    public static final String PRODUCT = "product";
    public static final String FIVEITEMNAV = "fiveItemNav";
    public static final String GUESSYOULIKE_HEAD = "guessyoulike_head";
    public static final String GUESSYOULIKE = "guessyoulike";
    public static final String SEARCH_BAR = "searchBar";
    public static final String MARQUEE = "marquee";
    public static final String COMPONENT_TITLE = "componentTitle";
    public static final String KEY_VALUE_TYPE = "valueType";
    public static final String IMAGE = "image";
    public static final String CARD = "card";
    public static final String DIVIDER_LINE = "dividerLine";
    public static final String DIVIDER_BLANK = "dividerBlank";
    public static final String IMAGE_BANNER = "imageBanner";
    public static final String SHARE_INFO = "shareinfo";
    public static final String STOREY = "louceng";
    public static final String QIANGGOU_TIME = "qianggoutime";
    public static final String INDEX_TAB = "indexTab";
    public static final String FOUR_ITEM_NAV = "fourItemNav";
}
