/*
 * Carries the result of a settlement check: a response type whose payload holds an error goods id,
 * an order token, retry timing and count settings, and a refresh string.
 */
package com.brilelia.lib.business.trade.settlement;

import com.brilelia.lib.business.base.MKBaseResponse;

public class MKSettlementCheckResponse extends MKBaseResponse {
  private Data data;
  /**
   * Never returns null. When no payload was set, it builds a new empty Data on each call, with
   * ints 0 and strings null, and does not store it. Setters called on that object are lost, and
   * the next call returns another fresh instance.
   */
  @Override
  public Data getData() {
    return data == null ? new Data() : data;
  }

  public void setData(Data data) {
    this.data = data;
  }



  /**
   * Non-static inner class, so each instance needs an enclosing response; getData supplies one
   * through the implicit this.
   */
  public class Data {
    private String error_goods_info_id;

    private int orderReAjaxtime;//校验下单请求重试的时间（毫秒）
    private int orderGoAjax;//表示是否需要校验下单过程参数。失败时不允许重试
    private String orderToken;//下单携带的参数
    private int orderReAjaxNumber;//服务器表示允许客户端的重试次数，如果允许客户端自定义，则为-1
    private String refresh;

    public String getError_goods_info_id() {
      return error_goods_info_id;
    }

    public void setError_goods_info_id(String error_goods_info_id) {
      this.error_goods_info_id = error_goods_info_id;
    }

    public int getOrderReAjaxtime() {
      return orderReAjaxtime;
    }

    public void setOrderReAjaxtime(int orderReAjaxtime) {
      this.orderReAjaxtime = orderReAjaxtime;
    }

    public int getOrderGoAjax() {
      return orderGoAjax;
    }

    public void setOrderGoAjax(int orderGoAjax) {
      this.orderGoAjax = orderGoAjax;
    }

    public String getOrderToken() {
      return orderToken;
    }

    public void setOrderToken(String orderToken) {
      this.orderToken = orderToken;
    }

    public int getOrderReAjaxNumber() {
      return orderReAjaxNumber;
    }

    public void setOrderReAjaxNumber(int orderReAjaxNumber) {
      this.orderReAjaxNumber = orderReAjaxNumber;
    }

    public String getRefresh() {
      return refresh;
    }

    public void setRefresh(String refresh) {
      this.refresh = refresh;
    }
  }
}
