package com.oppo.store.webview;

/**
 * Declares no members, and the private constructor prevents instances.
 */
public final class R$xml {

    private R$xml() {
    }
}
