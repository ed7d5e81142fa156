/*
 * Serializable row model for one list entry, holding its id, two image sources, a note, a time
 * hint and the name, image and type of its style. Accessors read and write fields directly with no
 * validation.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;

/**
 * 店招列表行模型
 * 
 */
public class MKPlacardPage implements Serializable{
	/**
	 * Primitive long, so a row without an id reads as 0 rather than null, and 0 cannot be told
	 * apart from a real id of 0.
	 */
	private long salePlacardId; // 店招id
	private String tinyImage; // 图面下小图
	private String bigImage; // 图片上面的大图
	private String placardNote;// 店招描述
	private String timeTip;// 时间提示
	private String typeName;// 店招样式名字
	private String typeImage;// 店招样式图
	/**
	 * placardType is kept as a string, so type checks compare text values.
	 */
	private String placardType;// 店招样式类型

	public String getPlacardType() {
		return placardType;
	}

	public void setPlacardType(String placardType) {
		this.placardType = placardType;
	}

	public String getTypeImage() {
		return typeImage;
	}

	public void setTypeImage(String typeImage) {
		this.typeImage = typeImage;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTimeTip() {
		return timeTip;
	}

	public void setTimeTip(String timeTip) {
		this.timeTip = timeTip;
	}



	public String getPlacardNote() {
		return placardNote;
	}

	public void setPlacardNote(String placardNote) {
		this.placardNote = placardNote;
	}

	public long getSalePlacardId() {
		return salePlacardId;
	}

	public void setSalePlacardId(long salePlacardId) {
		this.salePlacardId = salePlacardId;
	}

	public String getTinyImage() {
		return tinyImage;
	}

	public void setTinyImage(String tinyImage) {
		this.tinyImage = tinyImage;
	}

	public String getBigImage() {
		return bigImage;
	}

	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
}
