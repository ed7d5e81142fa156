/*
 * Lets a host with an outer scrolling top layout gate SpringView's pulls by reporting that
 * layout's scroll position and height.
 */
package com.brilelia.uikit.component.springView;

/**
 * SpringView 外层还有可滚动的顶部布局时，由宿主告诉 SpringView 顶部布局的滚动位置和高度：
 * 顶部布局完全展开（getTopScrollY() <= 0）才能下拉刷新，完全收起（getTopScrollY() >= getTopViewHeight()）才能上拉加载。
 */
public interface SpringViewDataListener {
    int getTopScrollY();

    int getTopViewHeight();
}
