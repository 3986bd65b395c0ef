package com.oppo.store.webview;

/**
 * Empty, with a private constructor so no instance can be made.
 */
public final class R$style {

    private R$style() {
    }
}
