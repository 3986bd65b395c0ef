package com.platform.usercenter.mcnetwork.safe.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

/**
 * Grants the app's sensitive abilities ("account_permission", "loc_permission") to its pages.
 */
public interface ISensitivePermission {

    boolean hasPermission(Context context, String permission);

    LiveData<PermissionResponse> requestPermission(FragmentActivity activity, String permission);

    /**
     * The answer of a request.
     */
    class PermissionResponse {
        private final boolean success;

        public PermissionResponse(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
