/*
 * Turns each URLSpan of a SpannableStringBuilder into a ClickableSpan that hands the view and link
 * url to onClick and draws in the given color without underline; any other Spanned is left
 * unchanged.
 */
package com.heytap.store.business.agreement.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

fun Spanned.spannableStringBuilder(onClick: (View, String) -> Unit, color: Int) {
  if (this is SpannableStringBuilder) {
    val urls = getSpans(0, length, URLSpan::class.java)
    urls.forEach {
      val spanStart = this.getSpanStart(it)
      val spanEnd = this.getSpanEnd(it)
      val url = it.url
      //清除默认点击样式
      this.removeSpan(it)
      // The new span takes the removed span's exact range, so the same text stays clickable.
      this.setSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            onClick.invoke(widget, url)
          }

          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
          }
        },
        spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
      )
    }
  }
}
