/*
 * Result callback for avatar requests that keeps the bridge which made them.
 */
package webbridge;

import avatar.ResultCallback;

public final class AvatarCallback implements ResultCallback {
    public final WebBrowserBridge bridge;

    public AvatarCallback(WebBrowserBridge bridge) {
        this.bridge = bridge;
    }
}
