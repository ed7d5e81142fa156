/*
 * A Serializable bean holding a higo mark flag and its HigoInfo. peekIsHigoMark reports the flag
 * as set only when it equals exactly 1, so 0 or any other value reads as false.
 */
package com.brilelia.lib.business.session;

import com.brilelia.lib.business.shared.HigoInfo;

import java.io.Serializable;

public class BizInfo implements Serializable {
	private int higo_mark;
	private HigoInfo higo_info;
	
	public int getHigo_mark() {
		return higo_mark;
	}

	public void setHigo_mark(int higo_mark) {
		this.higo_mark = higo_mark;
	}

	public HigoInfo getHigo_info() {
		return higo_info;
	}

	public void setHigo_info(HigoInfo higo_info) {
		this.higo_info = higo_info;
	}

	public boolean peekIsHigoMark() {
		return higo_mark == 1;
	}
}
