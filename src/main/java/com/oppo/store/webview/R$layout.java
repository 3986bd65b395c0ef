package com.oppo.store.webview;

/**
 * A class with no members and a private constructor, so no instance exists.
 */
public final class R$layout {

    private R$layout() {
    }
}
