/*
 * Mutable holder for poster name, content, color, image URL and QR fields, all nullable and
 * starting null.
 */
package com.heytap.store.platform.share.bean

class CustomizePoster() {
    var name: String? = null
    var content: String? = null
    var color: String? = null
    var url: String? = null
    var qr: String? = null
    var qrTitle: String? = null
    var qrCodeTips: String? = null
    var nameContent: String? = null
}
