/*
 * Declares an empty abstract base class with no members.
 */
package com.platform.usercenter;

public abstract class UcAbstractBase {
}
