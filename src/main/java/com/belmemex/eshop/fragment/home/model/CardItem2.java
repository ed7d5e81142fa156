/*
 * Wraps a CardItem with a valueType string; the card is reached only through getValue and
 * setValue, while valueType is also a public field.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

public class CardItem2 extends JSONModel implements Serializable{

	 private CardItem value;
	 public String valueType;
	 
	 public String getValueType() {
		 return valueType;
	 }
	
	 public void setValueType(String type) {
		 this.valueType = type;
	 }

	public CardItem getValue() {
		return value;
	}

	public void setValue(CardItem value) {
		this.value = value;
	}

    
}
