/*
 * Value holder pairing content text with a code string and a mutable Long time; equality and the
 * hash, built as 31 times the running result plus each next field, cover all three.
 */
package com.store.tool.preview.ui

class PreViewHomeData(val content: String, val code: String, var time: Long) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreViewHomeData) return false

        if (content != other.content) return false
        if (code != other.code) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreViewHomeData(content=$content, code=$code, time=$time)"
    }
}
