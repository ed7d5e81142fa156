/*
 * Holds one team member's state: a team id, a fig string, the remaining number and remaining time,
 * a nickname and an isRaffle flag. All six fields are private and have plain accessors, with no
 * checks and no derived values.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemTeamMemberInfo implements Serializable{
    private int teamId;
    private String fig;
    private int remainNumber;
    private int remainTime;
    private String nickName;
    /**
     * A String rather than a boolean, so callers compare its text; null means it was never set.
     */
    private String isRaffle;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getFig() {
        return fig;
    }

    public void setFig(String fig) {
        this.fig = fig;
    }

    public String getIsRaffle() {
        return isRaffle;
    }

    public void setIsRaffle(String isRaffle) {
        this.isRaffle = isRaffle;
    }
}
