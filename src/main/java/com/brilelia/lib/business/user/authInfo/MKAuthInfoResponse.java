/*
 * Response wrapper that nests an MKAuthInfo one level down, read as getData().getAuth_info().
 * Either step returns null when nothing was set.
 */
package com.brilelia.lib.business.user.authInfo;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKAuthInfoResponse extends MKBaseResponse {
    private AuthInfoClass data;
    @Override
    public AuthInfoClass getData() {
        return data;
    }

    public void setData(AuthInfoClass data) {
        this.data = data;
    }

    /**
     * AuthInfoClass is non-static, so each instance belongs to an enclosing MKAuthInfoResponse.
     */
    public class AuthInfoClass{
        private MKAuthInfo auth_info;

        public MKAuthInfo getAuth_info() {
            return auth_info;
        }

        public void setAuth_info(MKAuthInfo auth_info) {
            this.auth_info = auth_info;
        }
    }
}
