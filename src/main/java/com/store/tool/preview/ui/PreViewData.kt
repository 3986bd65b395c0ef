/*
 * Holds one preview list row: label text, a switch title that defaults to empty, and an optional
 * callback taking a Boolean; equality, hashing and toString cover all three fields.
 */
package com.store.tool.preview.ui

class PreViewData(val content: String, val switchTitle: String = "",
                  var callback: ((Boolean) -> Unit)? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreViewData) return false

        if (content != other.content) return false
        if (switchTitle != other.switchTitle) return false
        // Callbacks take part in equality, so rows with the same text still differ when their
        // callbacks do not compare equal.
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + switchTitle.hashCode()
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PreViewData(content=$content, switchTitle=$switchTitle, method=$callback)"
    }
}
