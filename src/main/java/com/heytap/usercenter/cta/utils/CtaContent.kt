/*
 * Holds the alert's CTA text, written before the dialog is built.
 */
package com.heytap.usercenter.cta.utils

object CtaContent {
    /**
     * 弹窗的CTA内容
     */
    var mCtaContent: String = ""
}
