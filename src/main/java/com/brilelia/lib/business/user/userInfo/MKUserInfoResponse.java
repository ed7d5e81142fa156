/*
 * Response type whose data holds a User wrapper with the profile and a saler pop-up tip.
 */
package com.brilelia.lib.business.user.userInfo;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKUserInfoResponse extends MKBaseResponse{
    private User data;

    /**
     * Returns User, so callers get the wrapper without a cast.
     */
    @Override
    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each User instance is tied to an enclosing response object.
     */
    public class User{
        private MKUserInfo user;
        private String salerPopTip;

        public String getSalerPopTip() {
            return salerPopTip;
        }

        public void setSalerPopTip(String salerPopTip) {
            this.salerPopTip = salerPopTip;
        }

        public MKUserInfo getUser() {
            return user;
        }

        public void setUser(MKUserInfo user) {
            this.user = user;
        }
    }

}
