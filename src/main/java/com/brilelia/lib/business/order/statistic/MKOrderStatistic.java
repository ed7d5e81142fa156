/*
 * Holds four order counts, one per order stage, as a plain bean that MKOrderStatisticResponse
 * exposes as its data payload; it has no logic beyond getters and setters.
 */
package com.brilelia.lib.business.order.statistic;

public class MKOrderStatistic {

	/**
	 * 待支付的按下数目
	 */
	private int initial_order_num;

	/**
	 * 已支付的订单数目
	 */
	private int payed_order_num;

	/**
	 * 已经发货的订单数目
	 */
	private int delivered_order_num;

	/**
	 * 已经收货了的订单数目
	 */
	private int receipted_order_num;


	/**
	 * The counts are independent ints with no check that they add up or stay non-negative, and
	 * each stays 0 until it is set.
	 */
	public int getInitial_order_num() {
		return initial_order_num;
	}

	public void setInitial_order_num(int initial_order_num) {
		this.initial_order_num = initial_order_num;
	}

	public int getPayed_order_num() {
		return payed_order_num;
	}

	public void setPayed_order_num(int payed_order_num) {
		this.payed_order_num = payed_order_num;
	}

	public int getDelivered_order_num() {
		return delivered_order_num;
	}

	public void setDelivered_order_num(int delivered_order_num) {
		this.delivered_order_num = delivered_order_num;
	}

	public int getReceipted_order_num() {
		return receipted_order_num;
	}

	public void setReceipted_order_num(int receipted_order_num) {
		this.receipted_order_num = receipted_order_num;
	}
}
