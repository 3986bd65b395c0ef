package com.oppo.store.webview;

/**
 * Declares nothing, and the private constructor stops instances being made.
 */
public final class R$id {

    private R$id() {
    }
}
