/*
 * Holds one wealth record for an account: an integer type code, a long amount, an exchange rate
 * and an upper limit. It exposes these through getters and setters and provides a clone.
 */
package com.brilelia.lib.business.user.wealth;

import java.io.Serializable;

public class MKWealth implements Serializable, Cloneable{

	public static final int TYPE_ALL = 0;
	public static final int TYPE_BALANCE = 1;
	public static final int TYPE_SHOP_INTEGRAL = 2;
	public static final int TYPE_BRAND_INTEGRAL = 3;
	
	private String wealth_account_uid;
	private int wealth_type;
	private long amount;
	private double exchange_rate;
	private double upper_limit;

	public String getWealth_account_uid() {
		return wealth_account_uid;
	}

	public void setWealth_account_uid(String wealth_account_uid) {
		this.wealth_account_uid = wealth_account_uid;
	}

	public int getWealth_type() {
		return wealth_type;
	}

	public void setWealth_type(int wealth_type) {
		this.wealth_type = wealth_type;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public double getExchange_rate() {
		return exchange_rate;
	}

	public void setExchange_rate(double exchange_rate) {
		this.exchange_rate = exchange_rate;
	}

	public double getUpper_limit() {
		return upper_limit;
	}

	public void setUpper_limit(double upper_limit) {
		this.upper_limit = upper_limit;
	}
	
	/**
	 * Copies the fields shallowly through Object.clone, so the uid String is shared, not
	 * duplicated. Clone exceptions are printed and swallowed rather than thrown.
	 */
	public MKWealth clone() {
		MKWealth obj = null;

		try {
			obj = (MKWealth) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		// Reached only when super.clone failed. It builds a fresh instance from the amount,
		// exchange rate, uid and type, so callers never receive null.
		if (obj == null) {
			obj = new MKWealth();
			obj.setAmount(this.amount);
			obj.setExchange_rate(this.exchange_rate);
			obj.setWealth_account_uid(this.wealth_account_uid);
			obj.setWealth_type(this.wealth_type);
		}

		return obj;
	}
}
