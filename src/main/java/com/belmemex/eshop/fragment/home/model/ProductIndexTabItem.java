/*
 * Model for a time-slot product tab component. The outer object holds display strings shared by
 * all tabs: backcolor, ontab, bordercolor, rush, text and timeouttext. value holds one Value per
 * tab, and each Value carries its time, title and goodslist of Product entries. Every setting is
 * kept as the received String, so readers compare or parse the strings themselves.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

import java.util.List;

/**
 * 分时段商品页签（rush 为 "1" 时为抢购模式）：颜色与每个页签的时间、标题和商品。
 */
public class ProductIndexTabItem extends JSONModel implements Serializable {

	/**
	 * One Value per tab. It is null when the JSON has no such array, so readers must check before
	 * iterating.
	 */
	private List<Value> value;
	private String backcolor;
	private String ontab;
	private String bordercolor;
	private String rush;
	private String text;
	private String timeouttext;

	public List<Value> getValue() {
		return value;
	}

	public void setValue(List<Value> value) {
		this.value = value;
	}

	public String getBackcolor() {
		return backcolor;
	}

	public void setBackcolor(String backcolor) {
		this.backcolor = backcolor;
	}

	public String getOntab() {
		return ontab;
	}

	public void setOntab(String ontab) {
		this.ontab = ontab;
	}

	public String getBordercolor() {
		return bordercolor;
	}

	public void setBordercolor(String bordercolor) {
		this.bordercolor = bordercolor;
	}

	public String getRush() {
		return rush;
	}

	public void setRush(String rush) {
		this.rush = rush;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTimeouttext() {
		return timeouttext;
	}

	public void setTimeouttext(String timeouttext) {
		this.timeouttext = timeouttext;
	}

	/**
	 * 一个页签：时间（HH:mm）、标题与商品。
	 */
	public static class Value implements Serializable {

		/**
		 * Kept unparsed, for example "10:00"; turning it into a clock time is up to the reader.
		 */
		private String time;
		private String title;
		/**
		 * Value implements Serializable because it sits inside a Serializable outer object;
		 * without that, serializing the outer object would throw NotSerializableException.
		 */
		private List<Product> goodslist;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<Product> getGoodslist() {
			return goodslist;
		}

		public void setGoodslist(List<Product> goodslist) {
			this.goodslist = goodslist;
		}

	}
}
