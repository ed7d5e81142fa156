/*
 * Plain data holder with four string fields, each exposed by a getter and setter. All fields start
 * as null, and nothing here checks their format.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 组件标题：标题（可含 html）、描述、背景色与跳转链接。
 */
public class ComponentTitleData extends JSONModel implements Serializable {

	private String title;
	private String description;
	/**
	 * The color is kept as a string, and nothing here parses it.
	 */
	private String bgColor;
	private String targetUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

}
