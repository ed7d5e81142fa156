/*
 * Response wrapper whose data holds a list of MKXcyTabBean entries, read as
 * getData().getTabBean().
 */
package com.brilelia.lib.business.user;

import com.brilelia.lib.business.base.MKBaseResponse;

import java.util.List;

public class MKXcyTabResponse extends MKBaseResponse {
  private Data data;

  @Override
  public Data getData() {
    return data;
  }

  /**
   * Data is a non-static inner class, so creating one requires an enclosing MKXcyTabResponse
   * instance.
   */
  public class Data {
    private List<MKXcyTabBean> tabBean;

    public List<MKXcyTabBean> getTabBean() {
      return tabBean;
    }

    public void setTabBean(List<MKXcyTabBean> tabBean) {
      this.tabBean = tabBean;
    }
  }
}
