/*
 * Models the reply used when editing a refund. MKRefundUpdateBean groups the current BackOrder
 * (return flag, reason, remark), an int extendsTotal, a long orderPrice and the order's goods
 * lines. Each goods line carries ids, name, image, quantity, two long prices and spec remarks.
 * Each line also has two mutable fields that app code sets after reading the reply.
 */
package com.brilelia.lib.business.order.returngoodsdetail;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 修改退款
 */
public class MKRefundUpdateResponse extends MKBaseResponse {
    private MKRefundUpdateBean data;

    @Override
    public MKRefundUpdateBean getData() {
        return data;
    }

    /**
     * The beans are nested three levels deep as non-static inner classes, so each instance holds a
     * reference to the object that encloses it.
     */
    public class MKRefundUpdateBean {
        private BackOrder backOrder;
        private int extendsTotal;
        private long orderPrice;
        private List<OrderGoodsListBean> orderGoodsList;

        public BackOrder getBackOrder() {
            return backOrder;
        }

        public int getExtendsTotal() {
            return extendsTotal;
        }

        public long getOrderPrice() {
            return orderPrice;
        }

        public List<OrderGoodsListBean> getOrderGoodsList() {
            return orderGoodsList;
        }

        public class BackOrder {
            /**
             * isBack is a String flag, not a boolean, so callers compare text values.
             */
            private String isBack;
            private String backReason;
            private String backRemark;

            public String getIsBack() {
                return isBack;
            }

            public String getBackReason() {
                return backReason;
            }

            public String getBackRemark() {
                return backRemark;
            }
        }

        public class OrderGoodsListBean {
            private long orderGoodsId;
            private String goodsId;
            private long goodsInfoId;
            private String goodsInfoName;
            private String goodsImg;
            private int goodsInfoNum;
            private long goodsInfoPreferPrice;
            private long goodsFinalTotalPrice;
            private List<GoodsProductReleSpecVoListBean> goodsProductReleSpecVoList;
            /**
             * select and selectNum are the only fields in this reply with setters, so they hold
             * state that app code sets per goods line. Nothing here ties selectNum to
             * goodsInfoNum, so any limit on it must be enforced by the caller.
             */
            private boolean select;
            private int selectNum;

            public long getOrderGoodsId() {
                return orderGoodsId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public long getGoodsInfoId() {
                return goodsInfoId;
            }

            public String getGoodsInfoName() {
                return goodsInfoName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public int getGoodsInfoNum() {
                return goodsInfoNum;
            }

            public long getGoodsInfoPreferPrice() {
                return goodsInfoPreferPrice;
            }

            public long getGoodsFinalTotalPrice() {
                return goodsFinalTotalPrice;
            }

            public List<GoodsProductReleSpecVoListBean> getGoodsProductReleSpecVoList() {
                return goodsProductReleSpecVoList;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getSelectNum() {
                return selectNum;
            }

            public void setSelectNum(int selectNum) {
                this.selectNum = selectNum;
            }

            /**
             * Holds only a specValueRemark string, one per spec attached to the goods line.
             */
            public class GoodsProductReleSpecVoListBean {
                private String specValueRemark;

                public String getSpecValueRemark() {
                    return specValueRemark;
                }
            }
        }
    }
}
