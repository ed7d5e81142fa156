/*
 * Callback interface with one method, onFinishRefresh, which takes no arguments and returns
 * nothing.
 */
package com.belmemex.eshop.fragment.earn;

public interface EarnFragmentRefreshListener {
    void onFinishRefresh();
}
