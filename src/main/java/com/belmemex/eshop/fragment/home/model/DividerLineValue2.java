/*
 * Nests one DividerLineValue under the key value. getValue is null until it is set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * Wraps one DividerLineValue under the key value.
 */
public class DividerLineValue2 extends JSONModel implements Serializable {

	private DividerLineValue value;

	public DividerLineValue getValue() {
		return value;
	}

	public void setValue(DividerLineValue value) {
		this.value = value;
	}

}
