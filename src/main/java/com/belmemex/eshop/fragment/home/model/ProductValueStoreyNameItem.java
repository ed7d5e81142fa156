package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * 楼层名组件，没有要读的内容。
 */
public class ProductValueStoreyNameItem extends JSONModel implements Serializable {


}
