/*
 * Abstract class whose body is empty, declaring no state or behavior.
 */
package com.platform.usercenter.tracker.inject;

public abstract class InjectScope {
}
