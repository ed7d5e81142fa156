/*
 * Adds one level of nesting, so a component's JSON reads as value then MarqueeItem; value stays
 * null until set.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * Wraps one MarqueeItem under the key value.
 */
public class MarqueeItem2 extends JSONModel implements Serializable {

	private MarqueeItem value;

	public MarqueeItem getValue() {
		return value;
	}

	public void setValue(MarqueeItem value) {
		this.value = value;
	}

}
