/*
 * Adds one level of nesting, so a title object stored under the key value is read as a whole.
 * getValue is null until it is set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * Wraps one ComponentTitleData under the key value.
 */
public class ComponentTitleData2 extends JSONModel implements Serializable {

	private ComponentTitleData value;

	public ComponentTitleData getValue() {
		return value;
	}

	public void setValue(ComponentTitleData value) {
		this.value = value;
	}

}
