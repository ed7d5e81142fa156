package com.belmemex.eshop.listeners;

/**
 * Callback for a like tap on the item at pos.
 */
public interface BbsLikeListener {
	/**
	 * 点赞监听
	 * @param pos
	 * @param status   点赞状态
	 */
	public void onClickListener(int pos,int status);
}
