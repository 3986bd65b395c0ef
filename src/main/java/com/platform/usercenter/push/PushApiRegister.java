/*
 * Keeps a static, lock-guarded table from push type to executor class, filled by register and read
 * by dispatch through find. Registering a second executor for a type replaces the first, and
 * classes without a PushApi annotation are skipped.
 */
package com.platform.usercenter.push;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.push.annotation.PushApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Push message type -> executor, filled by the PushGeneratedRegister classes at start. A message of
 * an unregistered type is dropped.
 */
public final class PushApiRegister {
    private static final String TAG = "PushApiRegister";
    private static final Map<String, Class<? extends IPushExecutor>> EXECUTORS = new HashMap<>();

    private PushApiRegister() {
    }

    public static synchronized void register(Class<? extends IPushExecutor> executor) {
        PushApi api = executor.getAnnotation(PushApi.class);
        if (api != null) {
            EXECUTORS.put(api.type(), executor);
        }
    }

    public static synchronized Class<? extends IPushExecutor> find(String type) {
        return EXECUTORS.get(type);
    }

    /**
     * @return whether an executor took the message
     */
    public static boolean dispatch(PushEntity entity) {
        Class<? extends IPushExecutor> executor = find(entity.mType);
        if (executor == null) {
            McLogUtil.w(TAG, "no push executor for " + entity.mType);
            return false;
        }
        try {
            // A new executor is made for each message through its no-arg constructor; a class that
            // can't be instantiated that way lands in the catch and the message counts as not
            // handled.
            executor.newInstance().execute(entity);
            return true;
        } catch (ReflectiveOperationException e) {
            McLogUtil.e(TAG, e);
            return false;
        }
    }
}
