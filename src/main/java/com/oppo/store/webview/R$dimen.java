package com.oppo.store.webview;

/**
 * An empty class whose private constructor prevents any instance.
 */
public final class R$dimen {

    private R$dimen() {
    }
}
