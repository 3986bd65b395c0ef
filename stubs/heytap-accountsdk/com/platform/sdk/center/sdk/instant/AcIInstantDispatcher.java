/*
 * Stand-in for the account centre SDK's instant-app callback: the host opens instant apps for it.
 */
package com.platform.sdk.center.sdk.instant;

import android.content.Context;

public interface AcIInstantDispatcher {
    void startInstant(Context context, String sourceKey, String uri);
}
