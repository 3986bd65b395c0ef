package com.oppo.store.webview;

/**
 * Has no members, and the private constructor blocks all instances.
 */
public final class R$color {

    private R$color() {
    }
}
