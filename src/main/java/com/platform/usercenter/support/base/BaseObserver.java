package com.platform.usercenter.support.base;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Base of the page observers: each subclass registers itself on a lifecycle and overrides the
 * lifecycle callbacks it needs.
 */
public abstract class BaseObserver implements DefaultLifecycleObserver {
}
