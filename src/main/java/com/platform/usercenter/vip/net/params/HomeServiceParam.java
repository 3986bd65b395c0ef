/*
 * Paging request for home services. It carries the page number, page size and client display mode
 * on top of what BaseParam holds.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class HomeServiceParam extends BaseParam {

  public int pageNo;
  public int pageSize;
  public String clientDisplayMode;

  public HomeServiceParam(int pageNo, int pageSize, String clientDisplayMode) {
    this.pageNo = pageNo;
    this.pageSize = pageSize;
    this.clientDisplayMode = clientDisplayMode;
  }
}
