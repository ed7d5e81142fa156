/*
 * Holds a blank divider's settings in the nested Value. getValue is null until it is set, so
 * callers must check it before reading the color or height.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 空白分隔：背景色与高度。
 */
public class DividerBlankDTO extends JSONModel implements Serializable {

	private Value value;

	public Value getValue() {
		return value;
	}

	public void setValue(Value value) {
		this.value = value;
	}

	/**
	 * 背景色与高度（dp）。
	 */
	public static class Value implements Serializable {

		private String bgColor;
		/**
		 * An unset height reads as 0.
		 */
		private int height;

		public String getBgColor() {
			return bgColor;
		}

		public void setBgColor(String bgColor) {
			this.bgColor = bgColor;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

	}
}
