/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.platform.usercenter.webview.executor.share;

public abstract class ShareBase {
}
