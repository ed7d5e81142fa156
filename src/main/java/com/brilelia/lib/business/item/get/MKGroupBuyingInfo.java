/*
 * Holds group-buying data for one product: the team's product info, the buyers who joined, a list
 * of products, the team's buy info and a short goods summary. All access is through plain getters
 * and setters with no defaults, so any field may be null. JoinMember and GoodsInfo are non-static
 * inner classes, so creating them in code needs an enclosing instance, for example info.new
 * JoinMember(). Unlike MKItem, this class does not implement Serializable.
 */
package com.brilelia.lib.business.item.get;

import java.util.List;

public class MKGroupBuyingInfo {

    /**
     * teamBuyProductInfo : {"goodsImg":"","goodsName":"","productSpec":"","teamBuyMemberList":[],"teamId":"","teamNum":"","teamPrice":""}
     * buyersList : [{"flag":"0","joinTime":"2分钟前参团","teamId":"3"}]
     */

    private MKItemTeamProductInfo teamBuyProductInfo;

    /**
     * Each entry is a JoinMember; the sample gives joinTime as relative text rather than a
     * timestamp, so it cannot be sorted or compared as a time.
     */
    private List<JoinMember> buyersList;
    /**
     * products and teamBuyProductInfo share the MKItemTeamProductInfo type, one as a list and one
     * as a single entry, and each is set on its own.
     */
    private List<MKItemTeamProductInfo> products;
    /**
     * A single MKItemTeamMemberInfo, while MKItem keeps a list of the same type.
     */
    private MKItemTeamMemberInfo teamBuyInfo;
    private GoodsInfo productInfo;

    public List<MKItemTeamProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<MKItemTeamProductInfo> products) {
        this.products = products;
    }

    public MKItemTeamMemberInfo getTeamBuyInfo() {
        return teamBuyInfo;
    }

    public void setTeamBuyInfo(MKItemTeamMemberInfo teamBuyInfo) {
        this.teamBuyInfo = teamBuyInfo;
    }

    public MKItemTeamProductInfo getTeamBuyProductInfo() {
        return teamBuyProductInfo;
    }

    public void setTeamBuyProductInfo(MKItemTeamProductInfo teamBuyProductInfo) {
        this.teamBuyProductInfo = teamBuyProductInfo;
    }

    public GoodsInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(GoodsInfo productInfo) {
        this.productInfo = productInfo;
    }

    public List<JoinMember> getBuyersList() {
        return buyersList;
    }

    public void setBuyersList(List<JoinMember> buyersList) {
        this.buyersList = buyersList;
    }

    /**
     * One buyer who joined a team. Every field is a String, including flag and teamId whose sample
     * values are digits, so compare them with equals.
     */
    public class JoinMember {
        /**
         * flag : 0
         * joinTime : 2分钟前参团
         * teamId : 3
         */

        private String flag;
        private String joinTime;
        /**
         * nickName, userId and customerImg are not in the sample above and stay null unless set.
         */
        private String nickName;
        private String teamId;
        private String userId;
        private String customerImg;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }
    }

    /**
     * A product summary for the group buy. num is a String even though the sample value is 1, so
     * arithmetic on it needs parsing, and Integer.parseInt throws NumberFormatException for null
     * or non-numeric text.
     */
    public class GoodsInfo {
        /**
         * productId : 18937
         * specString : xxxxxxxxxxxx
         * goodsInfoImg : xxxxxxxxxxxxxxxx
         * num : 1
         * goodsInfoName : xxxxxxxxxxxxxxx
         */

        private String productId;
        private String specString;
        private String goodsInfoImg;
        private String num;
        private String goodsInfoName;
        /**
         * Not in the sample above; stays null unless set.
         */
        private String goodsInfoSubtitle;

        public String getGoodsInfoImg() {
            return goodsInfoImg;
        }

        public void setGoodsInfoImg(String goodsInfoImg) {
            this.goodsInfoImg = goodsInfoImg;
        }

        public String getGoodsInfoName() {
            return goodsInfoName;
        }

        public void setGoodsInfoName(String goodsInfoName) {
            this.goodsInfoName = goodsInfoName;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSpecString() {
            return specString;
        }

        public void setSpecString(String specString) {
            this.specString = specString;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsInfoSubtitle() {
            return goodsInfoSubtitle;
        }

        public void setGoodsInfoSubtitle(String goodsInfoSubtitle) {
            this.goodsInfoSubtitle = goodsInfoSubtitle;
        }
    }

}
