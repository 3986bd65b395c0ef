package com.oppo.store.webview;

/**
 * Declares no members, and the private constructor stops any instance being made.
 */
public final class R$anim {

    private R$anim() {
    }
}
