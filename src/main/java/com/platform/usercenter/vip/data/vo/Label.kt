/*
 * Holds one goods label text and its description, both nullable.
 */
package com.platform.usercenter.vip.data.vo

class Label {
    var desc: String? = null
    var label: String? = null
}
