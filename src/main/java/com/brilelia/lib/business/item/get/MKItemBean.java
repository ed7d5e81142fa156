/*
 * Collects six separately delivered parts of one item's detail into one serializable bean: basic
 * attributes, suggestions, coupon, SKU, comments and marketing. Each part's setter stores the
 * value and raises that part's completed flag, even when the value is null. isAllCompleted reports
 * true only once all six flags are raised. The clear methods lower a flag but keep the stored
 * part, so a getter can still return earlier data while its flag reads false.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;

public class MKItemBean implements Serializable {

	// 基本内容
	private String item_uid;
	/**
	 * 基本商品属性
	 */
	private MKItemBasic mkItemBasic;
	/***
	 * 用户推荐
	 */
	private MKItemSuggest mkItemSuggest;
	/**
	 * 优惠券
	 */
	private MKItemCoupon mkItemCoupon;

	/**
	 * SKU 及价格相关
	 */
	private MKItemSkuBean mkItemSkuBean;
	/**
	 * 评论相关
	 */
	private MKItemComment mkItemComment;

	/**
	 * 营销中心相关
	 */
	private MKItemMarket mkItemMarket;

	/**
	 * Each flag starts false. Only the matching setter makes it true, and only the matching clear
	 * method makes it false again.
	 */
	private boolean isBasicCompleted = false;

	private boolean isSuggestCompleted = false;

	private boolean isSkuCompleted = false;

	private boolean isCouponCompleted = false;
	private boolean isMarketCompleted = false;

	private boolean isCommentCompleted = false;

	/**
	 * Example: after all six setters have run it returns true. A later clearComment makes it false
	 * until setMkItemComment is called again.
	 */
	public boolean isAllCompleted() {
		return isBasicCompleted && isSuggestCompleted && isSkuCompleted
				&& isCouponCompleted && isMarketCompleted && isCommentCompleted;
	}

	public String getItem_uid() {
		return item_uid;
	}

	public void setItem_uid(String item_uid) {
		this.item_uid = item_uid;
	}

	public MKItemBasic getMkItemBasic() {
		return mkItemBasic;
	}

	public void setMkItemBasic(MKItemBasic mkItemBasic) {
		this.mkItemBasic = mkItemBasic;
		// The part counts as loaded even when mkItemBasic is null, so the flag records that the
		// setter ran, not that data arrived.
		isBasicCompleted = true;
	}

	public MKItemSuggest getMkItemSuggest() {
		return mkItemSuggest;
	}

	public void setMkItemSuggest(MKItemSuggest mkItemSuggest) {
		this.mkItemSuggest = mkItemSuggest;
		isSuggestCompleted = true;
	}

	public MKItemCoupon getMkItemCoupon() {
		return mkItemCoupon;
	}

	public void setMkItemCoupon(MKItemCoupon mkItemCoupon) {
		this.mkItemCoupon = mkItemCoupon;
		isCouponCompleted = true;
	}

	public MKItemSkuBean getMkItemSkuBean() {
		return mkItemSkuBean;
	}

	public void setMkItemSkuBean(MKItemSkuBean mkItemSkuBean) {
		this.mkItemSkuBean = mkItemSkuBean;
		isSkuCompleted = true;
	}

	public MKItemComment getMkItemComment() {
		return mkItemComment;
	}

	public void setMkItemComment(MKItemComment mkItemComment) {
		this.mkItemComment = mkItemComment;
		isCommentCompleted = true;
	}
	public MKItemMarket getMkItemMarket() {
		return mkItemMarket;
	}

	public void setMkItemMarket(MKItemMarket mkItemMarket) {
		this.mkItemMarket = mkItemMarket;
		isMarketCompleted = true;
	}

	public synchronized boolean isBasicCompleted() {
		return isBasicCompleted;
	}

	public synchronized boolean isSuggestCompleted() {
		return isSuggestCompleted;
	}

	public synchronized boolean isSkuCompleted() {
		return isSkuCompleted;
	}

	public synchronized boolean isCouponCompleted() {
		return isCouponCompleted;
	}

	public synchronized boolean isMarketCompleted() {
		return isMarketCompleted;
	}

	public synchronized boolean isCommentCompleted() {
		return isCommentCompleted;
	}

	/**
	 * Only the flag is reset. The stored MKItemBasic stays, and getMkItemBasic keeps returning it
	 * until it is replaced.
	 */
	public void clearBasic() {
		this.isBasicCompleted = false;
	}

	public void clearSuggest() {
		this.isSuggestCompleted = false;
	}

	public void clearSku() {
		this.isSkuCompleted = false;
	}

	public void clearCoupon() {
		this.isCouponCompleted = false;
	}

	public void clearMarket() {
		this.isMarketCompleted = false;
	}

	public void clearComment() {
		this.isCommentCompleted = false;
	}

}
