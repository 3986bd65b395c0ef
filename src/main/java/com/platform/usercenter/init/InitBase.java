/*
 * Abstract base type with no members, so it carries no state or behaviour.
 */
package com.platform.usercenter.init;

public abstract class InitBase {


}
