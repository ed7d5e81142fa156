package com.brilelia.lib.business.item.get;

import java.io.Serializable;

/**
 * 商品（简）
 */
public class MKItemSimple implements Serializable {
}
