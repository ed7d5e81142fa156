/*
 * Holds a real name and ID card number. There are setters only, so app code fills it and nothing
 * here reads it back.
 */
package com.brilelia.lib.business.user.authInfo;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class MKAuthInfo implements Serializable {
    private String info_realname;
    private String info_cardid;

    public void setInfo_realname(String info_realname) {
        this.info_realname = info_realname;
    }

    public void setInfo_cardid(String info_cardid) {
        this.info_cardid = info_cardid;
    }
}
