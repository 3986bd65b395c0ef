/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.platform.usercenter.vip.ui.mine;

public abstract class VipMineBase {
}
