package com.platform.usercenter.liveeventbus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-process event bus over LiveData, one channel per key. Observers get the events posted
 * after they register, not the last one posted before (events, not state).
 */
public final class LiveEventBus {

    private static final Map<String, Channel<Object>> CHANNELS = new HashMap<>();

    private LiveEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Channel<T> get(String key) {
        Channel<Object> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Channel<>();
            CHANNELS.put(key, channel);
        }
        return (Channel<T>) channel;
    }

    public static <T> Channel<T> get(String key, Class<T> type) {
        return get(key);
    }

    /**
     * One key's events.
     */
    public static final class Channel<T> {

        private final MutableLiveData<T> liveData = new MutableLiveData<>();
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();
        private int version = 0;

        /**
         * Delivers the event to the current observers; from a worker thread, on the main thread.
         */
        public void post(T value) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                version++;
                liveData.setValue(value);
            } else {
                new android.os.Handler(Looper.getMainLooper()).post(() -> post(value));
            }
        }

        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            liveData.observe(owner, wrap(observer));
        }

        public void observeForever(@NonNull Observer<? super T> observer) {
            liveData.observeForever(wrap(observer));
        }

        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper != null) {
                liveData.removeObserver(wrapper);
            }
        }

        private Observer<T> wrap(Observer<? super T> observer) {
            final int startVersion = version;
            Observer<T> wrapper = new Observer<T>() {
                private int seen = startVersion;

                @Override
                public void onChanged(T value) {
                    if (version > seen) {
                        seen = version;
                        observer.onChanged(value);
                    }
                }
            };
            wrappers.put(observer, wrapper);
            return wrapper;
        }
    }
}
