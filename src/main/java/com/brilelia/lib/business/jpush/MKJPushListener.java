/*
 * Callback contract for a heartbeat: an accepted response, a refused response, or a transport
 * error.
 */
package com.brilelia.lib.business.jpush;

import com.brilelia.lib.business.base.MKBaseObject;

public interface MKJPushListener {

    void onSuccess(MKBaseObject response);

    void onFail(MKBaseObject response);

    void onError();
}
