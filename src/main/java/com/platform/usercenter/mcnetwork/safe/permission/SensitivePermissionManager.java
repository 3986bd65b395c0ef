/*
 * Creates the permission implementation lazily from the registered class through its no-argument
 * constructor and caches it. setImplClass with a different class drops the cached instance, so the
 * next getImpl builds a new one.
 */
package com.platform.usercenter.mcnetwork.safe.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the app's ISensitivePermission, made from the class set at start. Until one is set every
 * permission counts as granted.
 */
public class SensitivePermissionManager {

    private static Class<? extends ISensitivePermission> sImplClass;
    private static ISensitivePermission sImpl;

    private SensitivePermissionManager() {
    }

    public static synchronized void setImplClass(Class<? extends ISensitivePermission> implClass) {
        // Setting the same class again keeps the existing instance and its state.
        if (implClass != sImplClass) {
            sImplClass = implClass;
            sImpl = null;
        }
    }

    public static synchronized ISensitivePermission getImpl() {
        if (sImpl == null) {
            if (sImplClass != null) {
                try {
                    sImpl = sImplClass.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    // Any reflection failure, such as the lack of an accessible no-argument
                    // constructor, surfaces as IllegalStateException on each call until a usable
                    // class is set.
                    throw new IllegalStateException("can't create " + sImplClass, e);
                }
            } else {
                sImpl = new Granted();
            }
        }
        return sImpl;
    }

    private static class Granted implements ISensitivePermission {
        @Override
        public boolean hasPermission(Context context, String permission) {
            return true;
        }

        @Override
        public LiveData<PermissionResponse> requestPermission(FragmentActivity activity, String permission) {
            // Already holds the answer, so an observer receives true as soon as it starts
            // observing.
            return new MutableLiveData<>(new PermissionResponse(true));
        }
    }
}
