package com.platform.usercenter.mws.view.observer;

import androidx.lifecycle.DefaultLifecycleObserver;

/** Base of the observers that follow a page's lifecycle (each overrides the events it needs). */
public abstract class MwsBaseObserver implements DefaultLifecycleObserver {
}
