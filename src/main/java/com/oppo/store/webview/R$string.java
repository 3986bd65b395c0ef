package com.oppo.store.webview;

/**
 * Has no fields or methods, and the private constructor blocks creating one.
 */
public final class R$string {

    private R$string() {
    }
}
