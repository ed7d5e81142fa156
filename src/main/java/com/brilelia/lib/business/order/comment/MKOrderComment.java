/*
 * Collects a user's review of one ordered item: goods display data, a title, content, a score
 * defaulting to 5, local photo paths picked by the user, and uploaded photo URLs. toString does
 * not describe the object for logging. Instead it builds an MKOrderCommentReq from the uids, text,
 * score and photo URLs and turns that into JSON through JSONUtil. Photo URLs must therefore be
 * added with setPhotoUrl before toString for any image to be sent. Local paths and goods display
 * fields are never included.
 */
package com.brilelia.lib.business.order.comment;

import com.brilelia.lib.utils.JSONUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MKOrderComment implements Serializable {
    /**
     * Public, static and not final, so assigning it changes the default score of every comment
     * created afterwards.
     */
    public static int SCORE_GOOD = 5;
    private String goodsImg;
    private String goodName;
    private long goodsPrice;
    /**
     * Title and content start as empty strings, so the request carries null text only if a setter
     * passes null.
     */
    private String title = "";
    private String content = "";
    private String order_uid;
    private String item_uid;
    /**
     * Local paths are kept in insertion order without duplicates, while photoUrl holds upload
     * results.
     */
    private List<String> photoPath = new ArrayList<String>();
    private List<String> photoUrl = new ArrayList<String>();
    private int score = SCORE_GOOD;
    private String sku_uid;
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder_uid() {
        return order_uid;
    }

    public void setOrder_uid(String order_uid) {
        this.order_uid = order_uid;
    }

    public String getItem_uid() {
        return item_uid;
    }

    public void setItem_uid(String item_uid) {
        this.item_uid = item_uid;
    }

    public void addPhoto(String path) {
        // The contains check keeps paths unique, so adding the same path twice leaves one entry.
        // Each call scans the whole list.
        if (!photoPath.contains(path)) {
            photoPath.add(path);
        }
    }

    public void removePhoto(String path) {
        if (photoPath.contains(path)) {
            // remove(Object) drops the first equal entry; because addPhoto keeps paths unique,
            // that is the only one.
            photoPath.remove(path);
        }
    }

    public void setPhotoUrl(List<String> url) {
        // This appends rather than replaces: calls with [a] and then [b] leave [a, b], and
        // duplicates are kept. A null list makes addAll throw NullPointerException.
        photoUrl.addAll(url);
    }

    public List<String> getPhotoPath() {
        return photoPath;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public List<String> getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String toString() {
        // Serializes a request copy rather than this object, so the JSON reflects
        // MKOrderCommentReq's fields.
        return JSONUtil.objectToJson(new MKOrderCommentReq(this));
    }

    public String getPhoto(int position) {
        // Indexes the local paths; an out-of-range position throws IndexOutOfBoundsException.
        return photoPath.get(position);
    }

    public void setSku_uid(String sku_uid) {
        this.sku_uid = sku_uid;
    }

    public String getSku_uid() {
        return sku_uid;
    }

    /**
     * Static nested, so it can be built without an enclosing MKOrderComment.
     */
    public static class MKOrderCommentReq {
        private List<CommentImage> comment_image_list;
        private String order_uid;
        private String item_uid;
        private String title = "";
        private String content = "";
        private int score = MKOrderComment.SCORE_GOOD;
        private String sku_uid;

        /**
         * Copies the uids, text, score and sku uid by reference and wraps each photo URL in a
         * CommentImage, keeping their order. For example, photoUrl [u1, u2] gives two entries with
         * image_url u1 and u2. An empty photoUrl gives an empty list, not null.
         */
        public MKOrderCommentReq(MKOrderComment item) {
            this.order_uid = item.order_uid;
            this.item_uid = item.item_uid;
            this.title = item.title;
            this.content = item.content;
            this.score = item.score;
            this.sku_uid = item.sku_uid;
            comment_image_list = new ArrayList<CommentImage>();
            for (String url : item.photoUrl) {
                comment_image_list.add(new CommentImage(url));
            }
        }
    }

    /**
     * One image entry of the comment request, holding a single uploaded URL.
     */
    public static class CommentImage {
        private String image_url;

        public CommentImage(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
