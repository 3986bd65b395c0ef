// Stand-in for the device maker's feedback SDK (no registry serves it): the callback its feedback
// page calls with a code, a message and an extra.
package com.customer.feedback.sdk.util;

public interface H5Callback {
    void callback(int code, String message, String extra);
}
