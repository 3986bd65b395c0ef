/*
 * Abstract class with an empty body, so it adds no state or methods.
 */
package com.platform.usercenter.tracker.inject;

public abstract class InjectPoint {
}
