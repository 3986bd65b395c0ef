/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.platform.usercenter.vip.core.di.component;

public abstract class VipComponentSlotR {
}
