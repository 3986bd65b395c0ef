/*
 * Holds one height value for a placeholder item in the mine list. The constructor sets it and the
 * setter can replace it later.
 */
package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * 占位条目，高度可配置
 */
@Keep
public class MineEmptyEntity {
  private int heightItem;

  public MineEmptyEntity(final int heightItem) {
    this.heightItem = heightItem;
  }

  public int getHeightItem() {
    return heightItem;
  }

  public void setHeightItem(final int heightItem) {
    this.heightItem = heightItem;
  }

}
