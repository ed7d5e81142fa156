/*
 * Response wrapper whose Data payload holds only text fields: flags such as needShow, showClicktip
 * and needMobileScene, a sale number, a default value and a set of numbered tip strings. Every
 * field is a String, so flags arrive as text and callers compare string values rather than test
 * booleans. The outer class has getData but no setter, so data stays null unless the private field
 * is set reflectively.
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKGetSalernoNeedShowResponse extends MKBaseResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Non-static inner class, so constructing it in code needs an enclosing
	 * MKGetSalernoNeedShowResponse instance, as in outer.new Data().
	 */
	public class Data {
		private String defaultXcy;

		/**
		 * Signal strings exist for indices 1, 2 and 4 only, while the plain tip strings below
		 * cover 1 through 4, so a lookup by index must not assume a signal for every tip.
		 */
		private String xcyInfoTipSignal1;
		private String xcyInfoTipSignal2;
		private String xcyInfoTipSignal4;

		private String xcyInfoTip1;
		private String xcyInfoTip2;
		/**
		 * xcyInfoTip2App and xcyInfoTip2AppSubfix sit beside xcyInfoTip2 as two further strings
		 * for the same index; nothing here joins them, so any combining happens in the caller.
		 */
		private String xcyInfoTip2App;
		private String xcyInfoTip2AppSubfix;
		private String xcyInfoTip3;
		private String xcyInfoTip4;
		private String xcyInfoClicktip;
		private String showClicktip;
		/**
		 * needMobileScene and mobileScene are separate fields, and no code here ties one to the
		 * other.
		 */
		private String needMobileScene;
		private String tip;
		private String needShow;
		private String saleNo;
		private String mobileScene;

		public String getXcyInfoTip2App() {
			return xcyInfoTip2App;
		}

		public void setXcyInfoTip2App(String xcyInfoTip2App) {
			this.xcyInfoTip2App = xcyInfoTip2App;
		}

		public String getXcyInfoTipSignal4() {
			return xcyInfoTipSignal4;
		}

		public void setXcyInfoTipSignal4(String xcyInfoTipSignal4) {
			this.xcyInfoTipSignal4 = xcyInfoTipSignal4;
		}

		public String getXcyInfoTip2AppSubfix() {
			return xcyInfoTip2AppSubfix;
		}

		public void setXcyInfoTip2AppSubfix(String xcyInfoTip2AppSubfix) {
			this.xcyInfoTip2AppSubfix = xcyInfoTip2AppSubfix;
		}

		public String getXcyInfoTip4() {
			return xcyInfoTip4;
		}

		public void setXcyInfoTip4(String xcyInfoTip4) {
			this.xcyInfoTip4 = xcyInfoTip4;
		}

		public String getDefaultXcy() {
			return defaultXcy;
		}

		public void setDefaultXcy(String defaultXcy) {
			this.defaultXcy = defaultXcy;
		}

		public String getXcyInfoTipSignal1() {
			return xcyInfoTipSignal1;
		}

		public void setXcyInfoTipSignal1(String xcyInfoTipSignal1) {
			this.xcyInfoTipSignal1 = xcyInfoTipSignal1;
		}

		public String getXcyInfoTip1() {
			return xcyInfoTip1;
		}

		public void setXcyInfoTip1(String xcyInfoTip1) {
			this.xcyInfoTip1 = xcyInfoTip1;
		}

		public String getXcyInfoTipSignal2() {
			return xcyInfoTipSignal2;
		}

		public void setXcyInfoTipSignal2(String xcyInfoTipSignal2) {
			this.xcyInfoTipSignal2 = xcyInfoTipSignal2;
		}

		public String getXcyInfoTip2() {
			return xcyInfoTip2;
		}

		public void setXcyInfoTip2(String xcyInfoTip2) {
			this.xcyInfoTip2 = xcyInfoTip2;
		}

		public String getShowClicktip() {
			return showClicktip;
		}

		public void setShowClicktip(String showClicktip) {
			this.showClicktip = showClicktip;
		}

		public String getXcyInfoClicktip() {
			return xcyInfoClicktip;
		}

		public void setXcyInfoClicktip(String xcyInfoClicktip) {
			this.xcyInfoClicktip = xcyInfoClicktip;
		}

		public String getXcyInfoTip3() {
			return xcyInfoTip3;
		}

		public void setXcyInfoTip3(String xcyInfoTip3) {
			this.xcyInfoTip3 = xcyInfoTip3;
		}

		public String getNeedMobileScene() {
			return needMobileScene;
		}

		public void setNeedMobileScene(String needMobileScene) {
			this.needMobileScene = needMobileScene;
		}

		public String getTip() {
			return tip;
		}

		public void setTip(String tip) {
			this.tip = tip;
		}

		public String getNeedShow() {
			return needShow;
		}

		public void setNeedShow(String needShow) {
			this.needShow = needShow;
		}

		public String getSaleNo() {
			return saleNo;
		}

		public void setSaleNo(String saleNo) {
			this.saleNo = saleNo;
		}

		public String getMobileScene() {
			return mobileScene;
		}

		public void setMobileScene(String mobileScene) {
			this.mobileScene = mobileScene;
		}

	}

}
