package com.belmemex.eshop.fragment.home.model;

import com.belmemex.eshop.utils.JSONModel;

import java.io.Serializable;

/**
 * “猜你喜欢”标题组件，没有要读的内容。
 */
public class GuessYouLikeHeadValue extends JSONModel implements Serializable {


}
