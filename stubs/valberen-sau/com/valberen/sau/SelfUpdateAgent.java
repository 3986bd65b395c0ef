// Stand-in for the system self-update (SAU) client SDK; the callers name it by its shortened
// names ga.b and ga.a_2. The self-update service is part of the device's system and isn't here,
// so self-update is not supported and a check finds no newer version.
package com.valberen.sau;

import android.content.Context;

public final class SelfUpdateAgent {
    public static final int CHECK_TYPE_SELF = 0;
    public static final int CHECK_STATUS_NO_SERVICE = -1;

    private final CheckCallback callback;

    private SelfUpdateAgent(Builder builder) {
        callback = builder.callback;
    }

    /** Whether the device's self-update service can check this app: never here. */
    public boolean isSupportSelfUpdate() {
        return false;
    }

    /** Asks the self-update service for a newer version; without the service, none is found. */
    public void checkSelfUpdate() {
        if (callback != null) {
            callback.onCheckResultBack(CHECK_TYPE_SELF, CHECK_STATUS_NO_SERVICE, false);
        }
    }

    /** Told the result of each check; the default does nothing. */
    public static class CheckCallback {
        public void onCheckResultBack(int checkType, int checkStatus, boolean needUpgrade) {
        }
    }

    public static final class Builder {
        private CheckCallback callback;

        /** The dialog theme is the one the service's own upgrade dialog would use. */
        public Builder(Context context, int dialogTheme) {
        }

        public Builder setCheckCallback(CheckCallback callback) {
            this.callback = callback;
            return this;
        }

        public SelfUpdateAgent build() {
            return new SelfUpdateAgent(this);
        }
    }
}
