/*
 * Abstract base type with no members of its own, usable only through subclasses.
 */
package com.oppo.store.webview.manager.init;

public abstract class WebViewInitBase {
}
