/*
 * Holds a divider line's style as a type string, four int paddings and a background color string.
 * Each has a getter and setter and no validation.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 分隔线：线型、四边留白与背景色。
 */
public class DividerLineValue extends JSONModel implements Serializable {

	/**
	 * type is a free string, and nothing here limits it to a set of known values.
	 */
	private String type;
	/**
	 * The paddings default to 0 when never set, and their unit is not fixed here.
	 */
	private int topPadding;
	private int bottomPadding;
	private int leftPadding;
	private int rightPadding;
	private String bgColor;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getTopPadding() {
		return topPadding;
	}

	public void setTopPadding(int topPadding) {
		this.topPadding = topPadding;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public int getLeftPadding() {
		return leftPadding;
	}

	public void setLeftPadding(int leftPadding) {
		this.leftPadding = leftPadding;
	}

	public int getRightPadding() {
		return rightPadding;
	}

	public void setRightPadding(int rightPadding) {
		this.rightPadding = rightPadding;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

}
