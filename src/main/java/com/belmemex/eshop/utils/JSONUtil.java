package com.belmemex.eshop.utils;

/**
 * 与 com.brilelia.lib.utils.JSONUtil 同一实现（parseModel、objectToJson、string2JSON）
 */
public class JSONUtil extends com.brilelia.lib.utils.JSONUtil {
}
