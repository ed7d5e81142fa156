/*
 * All fields are kept as received Strings. The two flags are compared as text, and version and
 * min_ver must be parsed before they are ordered, because plain string order puts "1.10" before
 * "1.9".
 */
package com.belmemex.eshop.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 版本信息（服务端返回）：is_update 与 is_force_update 为 "1" 时表示有更新、强制更新；
 * 低于 min_ver 必须升级；url 为安装包下载地址。
 */
public class Version extends JSONModel implements Serializable {

	private String version;
	/**
	 * The threshold below which an update is mandatory. Comparing it with the installed version is
	 * left to the caller.
	 */
	private String min_ver;
	private String is_update;
	private String is_force_update;
	private String desc;
	/**
	 * Download address of the install package; nothing here checks its form.
	 */
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMin_ver() {
		return min_ver;
	}

	public void setMin_ver(String min_ver) {
		this.min_ver = min_ver;
	}

	public String getIs_update() {
		return is_update;
	}

	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}

	public String getIs_force_update() {
		return is_force_update;
	}

	public void setIs_force_update(String is_force_update) {
		this.is_force_update = is_force_update;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
