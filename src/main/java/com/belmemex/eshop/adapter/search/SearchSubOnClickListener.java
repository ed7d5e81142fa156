/*
 * Callbacks through which the filter tab adapter reports opened tabs and filter values picked or
 * cleared.
 */
package com.belmemex.eshop.adapter.search;

public interface SearchSubOnClickListener {

    void onSubItemClick(int position, boolean isClick);

    void onSubItemDismissed(String filed);

    void onSubItemSelected(String filed, String value);

    void onSubViewDismissed();


}
