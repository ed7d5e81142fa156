/*
 * Callback contract for business requests: a parsed success, a parsed failure, or an error with no
 * payload.
 */
package com.brilelia.lib.business.base;

public interface MKBusinessListener {
    void onSuccess(MKBaseObject object);
    void onFail(MKBaseObject object);
    void onError();
}
