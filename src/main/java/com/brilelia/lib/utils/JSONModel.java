/*
 * Gives model classes a static parseModel that delegates to JSONUtil, so both entry points parse
 * the same way.
 */
package com.brilelia.lib.utils;

import java.io.Serializable;

/**
 * JSON 模型基类，parseModel 与 JSONUtil 同一套解析。
 */
public class JSONModel implements Serializable {

    public static <T> T parseModel(String json, Class<T> cls) {
        return JSONUtil.parseModel(json, cls);
    }
}
