package webbridge;

import avatar.ResultCallback2;

/**
 * Callback for the getOpenAvatar request; keeps the bridge that issued it.
 */
public final class AvatarCallback implements ResultCallback2 {
    public final WebBrowserBridge bridge;

    public AvatarCallback(WebBrowserBridge bridge) {
        this.bridge = bridge;
    }
}
