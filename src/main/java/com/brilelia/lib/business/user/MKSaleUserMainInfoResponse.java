/*
 * Response wrapper for a sale user's main page: its inner Data carries account and role details,
 * VIP status, link and image strings for promotion entries, a fan count and several earnings
 * totals. The outer class exposes getData with no setter, so data stays null unless the private
 * field is set reflectively. Inside Data each setter stores its argument unchanged and each getter
 * returns it, with no cross-field checks.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKSaleUserMainInfoResponse extends MKBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so code that builds one needs an enclosing
     * MKSaleUserMainInfoResponse instance, as in response.new Data().
     */
    public class Data {
        /**
         * String fields default to null when no value is supplied, so callers that render links or
         * images need to handle null.
         */
        private String saleUserAdvImg; // 首页幻灯图片
        private String saleUserAdvImgLink; // 首页幻灯图片链接
        private String saleNo; // 分销商账号
        /**
         * saleRoleType and saleRoleName are independent strings; nothing here keeps the type
         * consistent with the name.
         */
        private String saleRoleType; // 分销商等级类型
        private String saleRoleName; // 分销商等级名称
        private String renewVipLink; // VIP续费链接
        private String vipDetailAddress; // 查看vip详情链接
        private String linkAddress; // 学习页面连接
        private String warnVip; // vip 提醒
        /**
         * Each invite entry is split into a link and an image field that are set separately, so
         * one can be present without the other.
         */
        private String inviteSalerLink; // 邀请分销商的显示与连接{H5地址}
        private String inviteSalerImg; // 邀请分销商的图片
        private String inviteFansLink; // 邀请粉丝显示链接
        private String inviteFansImg; // 邀请粉丝图片  
        /**
         * fansNumber and the flags below are primitive ints, so an absent value reads as 0 and
         * cannot be told apart from a real zero.
         */
        private int fansNumber; // 粉丝数量
        /**
         * isVip and isOutDateVip are two independent ints, so any combination can be stored and
         * callers must read both to judge VIP state.
         */
        private int isVip; // 是否是vip
        private int isOutDateVip; // 是否是过期
        /**
         * endTime is kept as text, so any date comparison needs the caller to parse it first.
         */
        private String endTime; // 结束时间
        /**
         * The earnings and cash totals are 32-bit ints with no unit stated here, so each holds
         * values only up to 2147483647.
         */
        private int todayBenifit; // 今日收益
        private int monthBenifit; // 本月收益
        private int totalBenifit; // 累计收益
        private int availableCashTotal; // 可提现
        private int preGainTotal; // 预收益
        private String tipString; // 成为有销客文字提示，字符串
        public int getIsVip() {
            return isVip;
        }
        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }
        public int getIsOutDateVip() {
            return isOutDateVip;
        }
        public void setIsOutDateVip(int isOutDateVip) {
            this.isOutDateVip = isOutDateVip;
        }
        public String getSaleNo() {
            return saleNo;
        }
        public void setSaleNo(String saleNo) {
            this.saleNo = saleNo;
        }
        public int getTodayBenifit() {
            return todayBenifit;
        }
        public void setTodayBenifit(int todayBenifit) {
            this.todayBenifit = todayBenifit;
        }
        public int getMonthBenifit() {
            return monthBenifit;
        }
        public void setMonthBenifit(int monthBenifit) {
            this.monthBenifit = monthBenifit;
        }
        public int getTotalBenifit() {
            return totalBenifit;
        }
        public void setTotalBenifit(int totalBenifit) {
            this.totalBenifit = totalBenifit;
        }
        public int getAvailableCashTotal() {
            return availableCashTotal;
        }
        public void setAvailableCashTotal(int availableCashTotal) {
            this.availableCashTotal = availableCashTotal;
        }
        public int getPreGainTotal() {
            return preGainTotal;
        }
        public void setPreGainTotal(int preGainTotal) {
            this.preGainTotal = preGainTotal;
        }
        public String getEndTime() {
            return endTime;
        }
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTipString() {
            return tipString;
        }

        public void setTipString(String tipString) {
            this.tipString = tipString;
        }

        public String getLinkAddress() {
            return linkAddress;
        }
        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }
        public String getSaleRoleName() {
            return saleRoleName;
        }
        public void setSaleRoleName(String saleRoleName) {
            this.saleRoleName = saleRoleName;
        }
        public String getSaleRoleType() {
            return saleRoleType;
        }
        public void setSaleRoleType(String saleRoleType) {
            this.saleRoleType = saleRoleType;
        }
        public String getSaleUserAdvImg() {
            return saleUserAdvImg;
        }
        public void setSaleUserAdvImg(String saleUserAdvImg) {
            this.saleUserAdvImg = saleUserAdvImg;
        }
        public String getSaleUserAdvImgLink() {
            return saleUserAdvImgLink;
        }
        public void setSaleUserAdvImgLink(String saleUserAdvImgLink) {
            this.saleUserAdvImgLink = saleUserAdvImgLink;
        }
        public String getRenewVipLink() {
            return renewVipLink;
        }
        public void setRenewVipLink(String renewVipLink) {
            this.renewVipLink = renewVipLink;
        }
        public String getVipDetailAddress() {
            return vipDetailAddress;
        }
        public void setVipDetailAddress(String vipDetailAddress) {
            this.vipDetailAddress = vipDetailAddress;
        }
        public String getWarnVip() {
            return warnVip;
        }
        public void setWarnVip(String warnVip) {
            this.warnVip = warnVip;
        }
        public String getInviteSalerImg() {
            return inviteSalerImg;
        }
        public void setInviteSalerImg(String inviteSalerImg) {
            this.inviteSalerImg = inviteSalerImg;
        }
        public String getInviteFansImg() {
            return inviteFansImg;
        }
        public void setInviteFansImg(String inviteFansImg) {
            this.inviteFansImg = inviteFansImg;
        }
        public String getInviteSalerLink() {
            return inviteSalerLink;
        }
        public void setInviteSalerLink(String inviteSalerLink) {
            this.inviteSalerLink = inviteSalerLink;
        }
        public String getInviteFansLink() {
            return inviteFansLink;
        }
        public void setInviteFansLink(String inviteFansLink) {
            this.inviteFansLink = inviteFansLink;
        }
        public int getFansNumber() {
            return fansNumber;
        }
        public void setFansNumber(int fansNumber) {
            this.fansNumber = fansNumber;
        }

    }

}
