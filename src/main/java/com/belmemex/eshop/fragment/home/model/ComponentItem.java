/*
 * getValue returns the array reference as stored, so callers share it and must handle null when no
 * value was set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 首页组件（导航、轮播）：value 为组件的各项。
 */
public class ComponentItem extends JSONModel implements Serializable {

	private ComponentItemData[] value;

	public ComponentItemData[] getValue() {
		return value;
	}

	public void setValue(ComponentItemData[] value) {
		this.value = value;
	}

}
