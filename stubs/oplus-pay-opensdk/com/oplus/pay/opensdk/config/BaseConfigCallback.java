// Stand-in for the pay SDK's base-config callback (not served).
package com.oplus.pay.opensdk.config;

import java.util.Map;

public interface BaseConfigCallback {
    /** The pay server's host per region. */
    void onSuccess(Map<String, String> payServerDomain);

    void onFailure();
}
