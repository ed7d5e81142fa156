/*
 * Serializable record of one identity document for a customer: its type, holder name, number and
 * picture, with a baby's name and birthday kept alongside. Every field is a plain getter and
 * setter pair with no validation.
 */
package com.brilelia.lib.business.user.certificate;

import java.io.Serializable;

public class MKCertificate implements Serializable {
	/**
	 * These type codes are Strings, while MKCoupon.cert_type is an int that uses the same 2 and 3.
	 * Comparing the two therefore needs a conversion, for example
	 * String.valueOf(coupon.getCert_type()).equals(CERT_TYPE_2).
	 */
	public static String CERT_TYPE_2 = "2";//身份证
	public static String CERT_TYPE_3 = "3";//护照

	private long customer_id;

	private int cert_id;//外键（关联宝宝，证件表只会有一条数据）
	private String cert_type;//证件类型（身份证、护照）
	private String cert_name;//姓名
	private String cert_no;//证件号码
	private String cert_pic;//证件照图片

	private String baby_name;//宝宝姓名
	/**
	 * The birthday stays a String, and no format is checked.
	 */
	private String baby_birth;//宝宝生日

	public String getCert_type() {
		return cert_type;
	}

	public void setCert_type(String cert_type) {
		this.cert_type = cert_type;
	}

	public String getBaby_birth() {
		return baby_birth;
	}

	public void setBaby_birth(String baby_birth) {
		this.baby_birth = baby_birth;
	}

	public String getBaby_name() {
		return baby_name;
	}

	public void setBaby_name(String baby_name) {
		this.baby_name = baby_name;
	}

	public int getCert_id() {
		return cert_id;
	}

	public void setCert_id(int cert_id) {
		this.cert_id = cert_id;
	}

	public String getCert_name() {
		return cert_name;
	}

	public void setCert_name(String cert_name) {
		this.cert_name = cert_name;
	}

	public String getCert_no() {
		return cert_no;
	}

	public void setCert_no(String cert_no) {
		this.cert_no = cert_no;
	}

	public String getCert_pic() {
		return cert_pic;
	}

	public void setCert_pic(String cert_pic) {
		this.cert_pic = cert_pic;
	}

	public long getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}
}
