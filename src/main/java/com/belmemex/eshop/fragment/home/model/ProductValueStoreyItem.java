/*
 * Model for floor navigation: value lists one Value per floor, and each Value holds only its
 * display name in text. The list stays null until set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

import java.util.List;

/**
 * 楼层导航：每个楼层一项，text 为楼层名。
 */
public class ProductValueStoreyItem extends JSONModel implements Serializable {

	private List<Value> value;

	public List<Value> getValue() {
		return value;
	}

	public void setValue(List<Value> value) {
		this.value = value;
	}

	/**
	 * 一个楼层。
	 */
	public static class Value implements Serializable {

		private String text;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

	}
}
