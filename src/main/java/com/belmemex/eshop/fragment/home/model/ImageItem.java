/*
 * Model for a home-page image component whose one image entry is held in value as a
 * ComponentItemData; value stays null until set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 首页图片组件（含抢购图）：value 为单张图片项。
 */
public class ImageItem extends JSONModel implements Serializable {

	private ComponentItemData value;

	public ComponentItemData getValue() {
		return value;
	}

	public void setValue(ComponentItemData value) {
		this.value = value;
	}

}
