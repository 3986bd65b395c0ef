/*
 * Declares an empty abstract class that has no fields and no methods.
 */
package com.heytap.store.platform.share;

public abstract class ShareBase {
}
