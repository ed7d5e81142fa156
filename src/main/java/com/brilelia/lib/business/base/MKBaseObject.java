/*
 * Base type for server responses carrying code and msg; subclasses declare their own data field
 * and override getData with a narrower return type, while parseModel hands JSON binding to
 * JSONUtil.
 */
package com.brilelia.lib.business.base;

import com.brilelia.lib.utils.JSONUtil;

import java.io.Serializable;

/**
 * 所有服务端返回的基类：{code, msg, data}。Serializable，子类（如 MKBackOrder）会放进 Intent。
 */
public class MKBaseObject implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return null;
    }

    /**
     * JSON 转对象，按字段名填充（含嵌套对象、内部类、数组、List、Map）；解析失败返回 null。
     */
    public static <T> T parseModel(String json, Class<T> cls) {
        return JSONUtil.parseModel(json, cls);
    }
}
