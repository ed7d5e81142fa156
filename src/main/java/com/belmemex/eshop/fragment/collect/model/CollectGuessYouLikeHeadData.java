package com.belmemex.eshop.fragment.collect.model;

/**
 * 猜你喜欢的标题
 */
public class CollectGuessYouLikeHeadData {
}
