/*
 * Serializable value object for one placard layout: image sources, a description, position and
 * size data for the two codes drawn on it, and font settings. Each accessor reads or writes one
 * field directly with no checks. The list getters return the stored list itself, so a caller that
 * changes it changes this object too. Java serialization of an instance also needs the List
 * objects stored here to be serializable.
 */
package com.brilelia.lib.business.user;

import java.io.Serializable;
import java.util.List;

/**
 * 分销商首页店招和二维码
 * 
 */
public class MKPlacardMain implements Serializable{
    // -----------------店招和二维码-------------------
    private String placardNote;// 店招描述
    private String placard_id; // 店招Id
    private String bg_src; // 背景图码
    private String qcode_src;// 二维码地址
    private String min_src;// 分享可用小程序码地址
    /**
     * Readers take the two values by position in the order the comment gives, e.g. a list [20, 30]
     * means a right margin of 20 and a bottom margin of 30; list size is not checked on set.
     */
    private List<Integer> qcode_bottom_right;// 二维码右下角定点(右边距,底边距）
    private List<Integer> qcode_width_height;// 二维码宽高(单位px）
    private List<Integer> min_width_height;// 分享可用小程序码（单位px）
    private String qcode_desc; // 二维码描述内容
    /**
     * No units are stated for the font fields; font_size and font_height are primitive ints, so
     * unset values read as 0.
     */
    private String font_color;
    private int font_size;
    private int font_height;

	public String getPlacardNote() {
		return placardNote;
	}

	public void setPlacardNote(String placardNote) {
		this.placardNote = placardNote;
	}

	public String getPlacard_id() {
		return placard_id;
	}

	public void setPlacard_id(String placard_id) {
		this.placard_id = placard_id;
	}

	public String getBg_src() {
		return bg_src;
	}

	public void setBg_src(String bg_src) {
		this.bg_src = bg_src;
	}

	public String getQcode_src() {
		return qcode_src;
	}

	public void setQcode_src(String qcode_src) {
		this.qcode_src = qcode_src;
	}

	public String getMin_src() {
		return min_src;
	}

	public void setMin_src(String min_src) {
		this.min_src = min_src;
	}

	public List<Integer> getQcode_bottom_right() {
		return qcode_bottom_right;
	}

	public void setQcode_bottom_right(List<Integer> qcode_bottom_right) {
		this.qcode_bottom_right = qcode_bottom_right;
	}

	public List<Integer> getQcode_width_height() {
		return qcode_width_height;
	}

	public void setQcode_width_height(List<Integer> qcode_width_height) {
		this.qcode_width_height = qcode_width_height;
	}

	public List<Integer> getMin_width_height() {
		return min_width_height;
	}

	public void setMin_width_height(List<Integer> min_width_height) {
		this.min_width_height = min_width_height;
	}

	public String getQcode_desc() {
		return qcode_desc;
	}

	public void setQcode_desc(String qcode_desc) {
		this.qcode_desc = qcode_desc;
	}

	public String getFont_color() {
		return font_color;
	}

	public void setFont_color(String font_color) {
		this.font_color = font_color;
	}

	public int getFont_size() {
		return font_size;
	}

	public void setFont_size(int font_size) {
		this.font_size = font_size;
	}

	public int getFont_height() {
		return font_height;
	}

	public void setFont_height(int font_height) {
		this.font_height = font_height;
	}



}
