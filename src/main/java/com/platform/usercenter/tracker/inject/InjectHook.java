/*
 * Empty abstract class with no fields, constructors or methods declared.
 */
package com.platform.usercenter.tracker.inject;

public abstract class InjectHook {
}
