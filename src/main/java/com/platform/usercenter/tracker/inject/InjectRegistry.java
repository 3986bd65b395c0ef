/*
 * Empty abstract type that defines no members and performs no work.
 */
package com.platform.usercenter.tracker.inject;

public abstract class InjectRegistry {
}
