/*
 * Holds one home-page card: a type string, whether to draw a border, and the products it shows.
 * Each value can be read through its public field or through the matching getter and setter.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

public class CardItem extends JSONModel implements Serializable{

	 public String type;
	 public boolean needBorder;//是否需要边框显示
	 public Product[] itemList;
	 
	 public String getType() {
		 return type;
	 }
	
	 public void setType(String type) {
		 this.type = type;
	 }

	public boolean isNeedBorder() {
		return needBorder;
	}

	public void setNeedBorder(boolean needBorder) {
		this.needBorder = needBorder;
	}

	public Product[] getItemList() {
		return itemList;
	}

	public void setItemList(Product[] itemList) {
		this.itemList = itemList;
	}

    
}
