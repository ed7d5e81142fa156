package com.belmemex.eshop.utils;

/**
 * app 模型基类，解析见 com.brilelia.lib.utils.JSONModel
 */
public class JSONModel extends com.brilelia.lib.utils.JSONModel {
}
