/*
 * Stand-in for the account centre SDK's OAPS callback: the host opens app-store links for it.
 */
package com.platform.sdk.center.sdk.oaps;

import android.content.Context;

public interface UCIOapsDispatcher {
    void openByOaps(Context context, String url);
}
