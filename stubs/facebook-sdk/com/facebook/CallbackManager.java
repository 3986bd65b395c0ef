package com.facebook;

/**
 * Stands in for the Facebook SDK's CallbackManager (the SDK is not in this build). It carries a
 * share dialog's answer from the host activity's results; no dialog opens here, so it has nothing
 * to carry.
 */
public interface CallbackManager {
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
