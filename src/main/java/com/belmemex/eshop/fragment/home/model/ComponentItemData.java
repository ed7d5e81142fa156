/*
 * Holds one component entry: a main image and link, text and description, and a right-hand image
 * with its own link. Two entries count as equal when their image and target links match.
 */
package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

public class ComponentItemData extends JSONModel implements Serializable{

	private String imageUrl;

	private String targetUrl;

	private String text;

	private String description;
	
	private String rightImageUrl; //右边图片
	
	private String rightTargetUrl;//右边图片跳转链接

	public String getRightImageUrl() {
		return rightImageUrl;
	}

	public void setRightImageUrl(String rightImageUrl) {
		this.rightImageUrl = rightImageUrl;
	}

	public String getRightTargetUrl() {
		return rightTargetUrl;
	}

	public void setRightTargetUrl(String rightTargetUrl) {
		this.rightTargetUrl = rightTargetUrl;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns an empty string instead of null, so callers need no null check.
	 */
	public String getImageUrl() {
		return imageUrl==null?"":imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Prints the link to standard output on every call, including the calls made from equals.
	 */
	public String getTargetUrl() {
		System.out.print("跳转到的url" +targetUrl);
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Besides the inherited equality, this matches any instance of this class or a subclass
		// with equal, non-null image and target links. The other side's getImageUrl turns null
		// into "", so an entry with imageUrl "" equals one whose imageUrl is null.
		return super.equals(o) || (getClass().isInstance(o)
				&& imageUrl != null
				&& imageUrl.equals(((ComponentItemData) o).getImageUrl())
				&& targetUrl != null
				&& targetUrl.equals(((ComponentItemData) o).getTargetUrl()));
	}

}
