/*
 * Error type carrying a message for a preview permission failure.
 */
package com.store.tool.preview.exception

class PreviewNoPermissionException(message: String) : Throwable(message)
