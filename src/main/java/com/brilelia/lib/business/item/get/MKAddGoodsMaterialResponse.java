/*
 * Models a response payload in three nested layers: the response holds a Data, Data holds one
 * material record, and that record holds a list of image entries. Every class here only stores and
 * returns fields through plain getters and setters, with no checks and no derived values. Data,
 * MyMaterialBean and GoodsInfoMaterialImageListBean are non-static inner classes, so creating one
 * in code needs an instance of the class that encloses it, for example response.new Data().
 */
package com.brilelia.lib.business.item.get;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

/**
 * 功能：商品分享，添加商品素材
 */

public class MKAddGoodsMaterialResponse extends MKBaseResponse {

    /**
     * Stays null until setData is called, and getData returns it as is, so callers must check for
     * null before reaching the material.
     */
    private Data data;

    /**
     * Declares Data as the return type of the base accessor, so callers holding this class get the
     * nested payload without a cast.
     */
    @Override
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Wraps a single material record rather than a list; the sample below shows one material
     * carrying two images.
     */
    public class Data {

        /**
         * createtime : 18小时前
         * asynFlag : 2
         * showFlag : 1
         * materialContext : 分享的文字
         * materialId : 1
         * materialType : 1
         * goodsInfoId : 16923
         * delFlag : 0
         * goodsInfoMaterialImageList : [{"createtime":"18小时前","materialImageSort":1,"materialImageUrl":"26916/goods/image_86095a5c-ce93-4bdd-97c8-842059dc8402","materialImageId":1,"materialId":1,"delFlag":"0"},{"createtime":"18小时前","materialImageSort":2,"materialImageUrl":"26916/goods/image_86095a5c-ce93-4bdd-97c8-842059dc8402","materialImageId":2,"materialId":1,"delFlag":"0"}]
         */

        private MyMaterialBean myMaterial;

        public MyMaterialBean getMyMaterial() {
            return myMaterial;
        }

        public void setMyMaterial(MyMaterialBean myMaterial) {
            this.myMaterial = myMaterial;
        }

        /**
         * Holds one material. asynFlag, showFlag, materialType and delFlag are Strings even though
         * the sample shows digits, so compare them with equals, for example "0".equals(delFlag),
         * never with ==.
         */
        public class MyMaterialBean {
            private String createtime;
            private String asynFlag;
            /**
             * customerId does not appear in the sample; as an int it reads 0 when never set, which
             * cannot be told apart from a real value of 0.
             */
            private int customerId;
            private String showFlag;
            private String materialContext;
            /**
             * Like goodsInfoId below, an int that defaults to 0 when unset rather than null.
             */
            private int materialId;
            private String materialType;
            private int goodsInfoId;
            private String delFlag;
            /**
             * Null until set; the getter returns this same list object, so changes made through it
             * change this record.
             */
            private List<GoodsInfoMaterialImageListBean> goodsInfoMaterialImageList;

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getAsynFlag() {
                return asynFlag;
            }

            public void setAsynFlag(String asynFlag) {
                this.asynFlag = asynFlag;
            }

            public int getCustomerId() {
                return customerId;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public String getShowFlag() {
                return showFlag;
            }

            public void setShowFlag(String showFlag) {
                this.showFlag = showFlag;
            }

            public String getMaterialContext() {
                return materialContext;
            }

            public void setMaterialContext(String materialContext) {
                this.materialContext = materialContext;
            }

            public int getMaterialId() {
                return materialId;
            }

            public void setMaterialId(int materialId) {
                this.materialId = materialId;
            }

            public String getMaterialType() {
                return materialType;
            }

            public void setMaterialType(String materialType) {
                this.materialType = materialType;
            }

            public int getGoodsInfoId() {
                return goodsInfoId;
            }

            public void setGoodsInfoId(int goodsInfoId) {
                this.goodsInfoId = goodsInfoId;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public List<GoodsInfoMaterialImageListBean> getGoodsInfoMaterialImageList() {
                return goodsInfoMaterialImageList;
            }

            public void setGoodsInfoMaterialImageList(List<GoodsInfoMaterialImageListBean> goodsInfoMaterialImageList) {
                this.goodsInfoMaterialImageList = goodsInfoMaterialImageList;
            }

            /**
             * One image of a material. In the sample each image's materialId is 1, the same as its
             * parent material's materialId, which ties an image to its material when the list is
             * handled on its own.
             */
            public class GoodsInfoMaterialImageListBean {
                /**
                 * createtime : 18小时前
                 * materialImageSort : 1
                 * materialImageUrl : 26916/goods/image_86095a5c-ce93-4bdd-97c8-842059dc8402
                 * materialImageId : 1
                 * materialId : 1
                 * delFlag : 0
                 */

                private String createtime;
                /**
                 * Position of the image among its siblings; the sample numbers the two images 1
                 * and 2. The list is kept in the order it was set and nothing here sorts it by
                 * this value.
                 */
                private int materialImageSort;
                /**
                 * In the sample this is a path with no scheme or host, so it is not a complete URL
                 * on its own.
                 */
                private String materialImageUrl;
                private int materialImageId;
                private int materialId;
                /**
                 * A String like the parent's delFlag; the sample value is "0".
                 */
                private String delFlag;

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public int getMaterialImageSort() {
                    return materialImageSort;
                }

                public void setMaterialImageSort(int materialImageSort) {
                    this.materialImageSort = materialImageSort;
                }

                public String getMaterialImageUrl() {
                    return materialImageUrl;
                }

                public void setMaterialImageUrl(String materialImageUrl) {
                    this.materialImageUrl = materialImageUrl;
                }

                public int getMaterialImageId() {
                    return materialImageId;
                }

                public void setMaterialImageId(int materialImageId) {
                    this.materialImageId = materialImageId;
                }

                public int getMaterialId() {
                    return materialId;
                }

                public void setMaterialId(int materialId) {
                    this.materialId = materialId;
                }

                public String getDelFlag() {
                    return delFlag;
                }

                public void setDelFlag(String delFlag) {
                    this.delFlag = delFlag;
                }
            }
        }
    }
}
