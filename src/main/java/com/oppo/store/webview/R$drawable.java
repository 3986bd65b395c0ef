package com.oppo.store.webview;

/**
 * Holds no members, and the private constructor stops instantiation.
 */
public final class R$drawable {

    private R$drawable() {
    }
}
