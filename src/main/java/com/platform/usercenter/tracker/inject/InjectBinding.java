/*
 * Empty abstract type that declares no members or behavior of its own.
 */
package com.platform.usercenter.tracker.inject;

public abstract class InjectBinding {
}
