/*
 * Wraps each observer so it runs only while a pending flag set by setValue is still true, and
 * clears the flag as it runs. A wrapper map lets removeObserver find the observer that was
 * actually registered.
 */
package com.platform.usercenter.mws.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** A LiveData whose value is an event: each value set reaches the observers once, not again on re-subscribe. */
public class SingleLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> wrapper = value -> {
            // The flag is shared, so when several observers are active only the first one called
            // receives the value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        };
        mWrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            // If a wrapper was passed instead, as LiveData does when it removes all of an owner's
            // observers, its entry is dropped by value.
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(T value) {
        mPending.set(true);
        super.setValue(value);
    }
}
