/*
 * Bean tree for a return-goods detail response: data is one MKReturnGoodsDetail holding the return
 * order header, a list of returned goods lines and a list of log entries. Each goods line carries
 * its own list of spec links, and each link repeats that line's goodsInfoId. Every nested class is
 * static, so instances can be built without an enclosing object, unlike the inner classes in the
 * other response types. Fields are plain values with pass-through accessors; nothing validates or
 * derives them.
 */
package com.brilelia.lib.business.order.returngoodsdetail;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKOrderReturnGoodsDetailResponse extends MKBaseResponse{

    /**
     * Null until set or populated; callers should check it before reading nested fields.
     */
    private MKReturnGoodsDetail data;

    /**
     * Returns the stored reference, so changes made through it affect this response.
     */
    public MKReturnGoodsDetail getData() {
        return data;
    }

    public void setData(MKReturnGoodsDetail data) {
        this.data = data;
    }

    /**
     * Holds two display flags (notShowCxtd, showWl) alongside the return record itself; the flags
     * are Strings, so their values are passed through as text and not interpreted here.
     */
    public static class MKReturnGoodsDetail {
        private String notShowCxtd;

        public String getNotShowCxtd() {
            return notShowCxtd;
        }

        public void setNotShowCxtd(String notShowCxtd) {
            this.notShowCxtd = notShowCxtd;
        }

        /**
         * showWl itself is declared just below these accessors, after notShowCxtd's.
         */
        public String getShowWl() {
            return showWl;
        }

        public void setShowWl(String showWl) {
            this.showWl = showWl;
        }

        private String showWl;

        /**
         * orderId and backPrice are int, so missing values read as 0 rather than null; backPrice
         * is integral while the goods prices further down are double.
         */
        private int orderId;
        private String backOrderCode;
        private String backReason;
        private String backCheck;
        private String backTime;
        private int backPrice;
        /**
         * isBack is kept as a String flag, like notShowCxtd and showWl, not as a boolean.
         */
        private String isBack;
        /**
         * Both lists stay null when absent; iterate only after a null check.
         */
        private List<OrderGoodslistVoBean> orderGoodslistVo;
        private List<BackOrderLogsBean> backOrderLogs;

        /**
         * Returns isBack exactly as held, possibly null.
         */
        public String getIsBack() {
            return isBack;
        }

        public void setIsBack(String isBack) {
            this.isBack = isBack;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getBackOrderCode() {
            return backOrderCode;
        }

        public void setBackOrderCode(String backOrderCode) {
            this.backOrderCode = backOrderCode;
        }

        public String getBackReason() {
            return backReason;
        }

        public void setBackReason(String backReason) {
            this.backReason = backReason;
        }

        public String getBackCheck() {
            return backCheck;
        }

        public void setBackCheck(String backCheck) {
            this.backCheck = backCheck;
        }

        public String getBackTime() {
            return backTime;
        }

        public void setBackTime(String backTime) {
            this.backTime = backTime;
        }

        /**
         * Returns the int price unchanged; no scaling is applied.
         */
        public int getBackPrice() {
            return backPrice;
        }

        public void setBackPrice(int backPrice) {
            this.backPrice = backPrice;
        }

        /**
         * Returns the live list, not a copy; edits made through it change this record.
         */
        public List<OrderGoodslistVoBean> getOrderGoodslistVo() {
            return orderGoodslistVo;
        }

        public void setOrderGoodslistVo(List<OrderGoodslistVoBean> orderGoodslistVo) {
            this.orderGoodslistVo = orderGoodslistVo;
        }

        /**
         * Also the live list; entries keep whatever order they were stored in.
         */
        public List<BackOrderLogsBean> getBackOrderLogs() {
            return backOrderLogs;
        }

        public void setBackOrderLogs(List<BackOrderLogsBean> backOrderLogs) {
            this.backOrderLogs = backOrderLogs;
        }

        /**
         * One returned goods line; in the example below every specVo entry repeats this line's
         * goodsInfoId (216), so each spec link points back to its owning line.
         */
        public static class OrderGoodslistVoBean {
            /**
             * goodsInfoId : 216
             * goodsInfoItemNo : 200067001103
             * goodsInfoName : 逐浪羽绒大衣（春夏季） 男 DASD 灰色 L无发票
             * goodsInfoPreferPrice : 59999
             * goodsInfoCostPrice : 10000.0
             * goodsInfoMarketPrice : 39900.0
             * goodsInfoImgId : guid://A6470813-FA6C-88C8-A90A-FDDEF4FEBBAC.jpg
             * goodsCount : 1
             * specVo : [{"releSpecDetailId":1022,"goodsInfoId":216,"specDetailId":434,"specId":1},{"releSpecDetailId":1023,"goodsInfoId":216,"specDetailId":435,"specId":3},{"releSpecDetailId":1024,"goodsInfoId":216,"specDetailId":436,"specId":2}]
             */

            private int goodsInfoId;
            /**
             * The item number is a String, so a long digit code like the example's keeps its exact
             * digits and any leading zeros.
             */
            private String goodsInfoItemNo;
            private String goodsInfoName;
            /**
             * The three prices are double, so a whole number such as 59999 in the example is held
             * as 59999.0; no unit or rounding is applied here.
             */
            private double goodsInfoPreferPrice;
            private double goodsInfoCostPrice;
            private double goodsInfoMarketPrice;
            /**
             * Image reference kept as the raw string from the payload; no URL resolution happens
             * in this class.
             */
            private String goodsInfoImgId;
            private int goodsCount;
            private List<SpecVoBean> specVo;

            public int getGoodsInfoId() {
                return goodsInfoId;
            }

            public void setGoodsInfoId(int goodsInfoId) {
                this.goodsInfoId = goodsInfoId;
            }

            public String getGoodsInfoItemNo() {
                return goodsInfoItemNo;
            }

            public void setGoodsInfoItemNo(String goodsInfoItemNo) {
                this.goodsInfoItemNo = goodsInfoItemNo;
            }

            public String getGoodsInfoName() {
                return goodsInfoName;
            }

            public void setGoodsInfoName(String goodsInfoName) {
                this.goodsInfoName = goodsInfoName;
            }

            public double getGoodsInfoPreferPrice() {
                return goodsInfoPreferPrice;
            }

            public void setGoodsInfoPreferPrice(double goodsInfoPreferPrice) {
                this.goodsInfoPreferPrice = goodsInfoPreferPrice;
            }

            public double getGoodsInfoCostPrice() {
                return goodsInfoCostPrice;
            }

            public void setGoodsInfoCostPrice(double goodsInfoCostPrice) {
                this.goodsInfoCostPrice = goodsInfoCostPrice;
            }

            public double getGoodsInfoMarketPrice() {
                return goodsInfoMarketPrice;
            }

            public void setGoodsInfoMarketPrice(double goodsInfoMarketPrice) {
                this.goodsInfoMarketPrice = goodsInfoMarketPrice;
            }

            public String getGoodsInfoImgId() {
                return goodsInfoImgId;
            }

            public void setGoodsInfoImgId(String goodsInfoImgId) {
                this.goodsInfoImgId = goodsInfoImgId;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            /**
             * Returns the stored list directly; null unless specVo was set.
             */
            public List<SpecVoBean> getSpecVo() {
                return specVo;
            }

            public void setSpecVo(List<SpecVoBean> specVo) {
                this.specVo = specVo;
            }

            /**
             * Join record of four int ids; in the example each link of goods 216 has its own
             * releSpecDetailId (1022 to 1024) and a distinct specId and specDetailId pair.
             */
            public static class SpecVoBean {
                /**
                 * releSpecDetailId : 1022
                 * goodsInfoId : 216
                 * specDetailId : 434
                 * specId : 1
                 */

                private int releSpecDetailId;
                /**
                 * Repeats the owning line's goodsInfoId; nothing here checks that the two match.
                 */
                private int goodsInfoId;
                private int specDetailId;
                private int specId;

                public int getReleSpecDetailId() {
                    return releSpecDetailId;
                }

                public void setReleSpecDetailId(int releSpecDetailId) {
                    this.releSpecDetailId = releSpecDetailId;
                }

                public int getGoodsInfoId() {
                    return goodsInfoId;
                }

                public void setGoodsInfoId(int goodsInfoId) {
                    this.goodsInfoId = goodsInfoId;
                }

                public int getSpecDetailId() {
                    return specDetailId;
                }

                public void setSpecDetailId(int specDetailId) {
                    this.specDetailId = specDetailId;
                }

                public int getSpecId() {
                    return specId;
                }

                public void setSpecId(int specId) {
                    this.specId = specId;
                }
            }
        }

        /**
         * One step in the return's history; unlike LstRefundLogList it also carries a person, two
         * ids and two time fields.
         */
        public static class BackOrderLogsBean {

            private String backLogStatus;
            private String backLogPerson;
            /**
             * backLogTime and strBackLogTime are separate String fields, both passed through
             * unchanged; this class does no conversion between them.
             */
            private String backLogTime;
            private String strBackLogTime;
            /**
             * option and backRemark share field names with LstRefundLogList, but the two classes
             * share no type.
             */
            private String option;
            /**
             * backOrderId and logId are int, so absent values read as 0.
             */
            private int backOrderId;
            private int logId;

            public String getBackRemark() {
                return backRemark;
            }

            public void setBackRemark(String backRemark) {
                this.backRemark = backRemark;
            }

            private String backRemark;
            public int getLogId() {
                return logId;
            }

            public void setLogId(int logId) {
                this.logId = logId;
            }

            public String getBackLogPerson() {
                return backLogPerson;
            }

            public void setBackLogPerson(String backLogPerson) {
                this.backLogPerson = backLogPerson;
            }

            public String getBackLogTime() {
                return backLogTime;
            }

            public void setBackLogTime(String backLogTime) {
                this.backLogTime = backLogTime;
            }

            public String getStrBackLogTime() {
                return strBackLogTime;
            }

            public void setStrBackLogTime(String strBackLogTime) {
                this.strBackLogTime = strBackLogTime;
            }

            /**
             * Status is a String; no set of allowed values is enforced here.
             */
            public String getBackLogStatus() {
                return backLogStatus;
            }

            public void setBackLogStatus(String backLogStatus) {
                this.backLogStatus = backLogStatus;
            }

            /**
             * Reads 0 until set, since an int cannot hold null.
             */
            public int getBackOrderId() {
                return backOrderId;
            }

            public void setBackOrderId(int backOrderId) {
                this.backOrderId = backOrderId;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }
        }
    }

}
