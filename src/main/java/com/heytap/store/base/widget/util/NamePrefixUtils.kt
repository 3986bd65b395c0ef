/*
 * Shows image badges in front of a TextView's text. Each badge's size comes from the _w_ and _h_
 * numbers in its URL and is scaled to a fixed height. The text then gets a leading spacing span of
 * matching width, so it leaves room for the badges. setPrefix does this for one URL in one
 * ImageView; setTagsPrefix adds ImageViews to a LinearLayoutCompat until the width budget runs
 * out. Both show the bare title and hide the image view when no usable size is found.
 */
package com.heytap.store.base.widget.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Glide
import com.heytap.store.base.widget.span.SpaceSpan
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils

/**
 * Shows one badge: a null or empty mark, a mark with no _w_/_h_ pair, or a height of 0 hides
 * imageView and sets the plain title.
 */
fun setPrefix(
    textView: TextView,
    imageView: ImageView,
    mark: String?,
    title: String,
    prefixIvMaxHeight: Int = SizeUtils.dp2px(16f)
) {
    if (mark.isNullOrEmpty()) {
        imageView.visibility = View.GONE
        textView.text = title
        return
    }
    // Only the first match counts, and both groups are digits only, so toInt gets plain decimal
    // text.
    val find =
        Regex("_w_=(\\d+)&_h_=(\\d+)").find(mark)
    find?.let {
        val (width, height) = it.destructured
        // Height 0 is rejected here because it is the divisor on the next scaling step.
        if (height == "0") {
            imageView.visibility = View.GONE
            textView.text = title
            return
        }
        // Keeps the aspect ratio at the target height with integer division, e.g. _w_=60, _h_=30
        // and a 48px height give 60*48/30 = 96px.
        val scaleWidth = (width.toInt() * prefixIvMaxHeight) / height.toInt()
        val sSB = SpannableStringBuilder()
        // Reserves the badge width plus a 4dp gap in front of the title.
        val spaceSpan = SpaceSpan(scaleWidth + SizeUtils.dp2px(4f))
        sSB.append(
            "间距",
            spaceSpan,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        sSB.append(title)
        textView.text = SpannedString(sSB)

        // Centers the badge on the first text line, e.g. top -30, bottom 8, leading 0 and a 16px
        // badge give (38-16)/2 = 11px.
        val fontMetrics = textView.paint.fontMetrics
        val topMargin =
            ((fontMetrics.bottom - fontMetrics.top + fontMetrics.leading - prefixIvMaxHeight) / 2).toInt()

        (imageView.layoutParams as ViewGroup.MarginLayoutParams).also {
            // The cast requires imageView's parent to use MarginLayoutParams; any other type
            // throws here.
            it.width = scaleWidth
            it.height = prefixIvMaxHeight
            it.topMargin = topMargin
        }
        Glide.with(imageView.context)
            .load(mark)
            .into(imageView)
        imageView.visibility = View.VISIBLE
    } ?: run {
        imageView.visibility = View.GONE
        textView.text = title
        return
    }
}

/**
 * 设置头衔
 *
 * @param textView 文本
 * @param linearLayoutCompat 图片父布局
 * @param urls 标志列表
 * @param title 昵称
 * @param marginWidth 图片可利用的最大宽度
 * @param prefixIvMaxHeight 图片最大高度
 */
fun setTagsPrefix(
    textView: TextView,
    linearLayoutCompat: LinearLayoutCompat,
    urls: List<String>,
    title: String,
    marginWidth: Int,
    prefixIvMaxHeight: Int = SizeUtils.dp2px(16f)
) {
    // Clears the icons from an earlier call so that repeated binding does not stack them.
    linearLayoutCompat.removeAllViews()
    if (urls.isEmpty()){
        linearLayoutCompat.visibility = View.GONE
        textView.text = title
        return
    }
    var sum = 0
    for (mark in urls) {
        if (mark.isNullOrEmpty()) continue
        // Entries without a size are skipped, and later entries are still tried.
        val find = Regex("_w_=(\\d+)&_h_=(\\d+)").find(mark) ?: continue
        val (width, height) = find.destructured
        if (height == "0") {
            continue
        }
        // Example with marginWidth 100, two 48px icons and a 12px gap: the first fits and makes
        // sum 60; the second needs 108, so the loop stops.
        val scaleWidth = (width.toInt() * prefixIvMaxHeight) / height.toInt()
        // 超出可用宽度后不再添加后续图片
        if (sum + scaleWidth > marginWidth) {
            break
        }
        // sum counts each icon's trailing gap and later becomes the span width. The fit check
        // above leaves out the gap of the icon being tested.
        sum += scaleWidth + DisplayUtil.dip2px(4f)
        val subIv = ImageView(linearLayoutCompat.context)
        subIv.layoutParams =
            LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
        // Uses the same line-centering formula as setPrefix. The result goes onto the container,
        // not the icon.
        val fontMetrics = textView.paint.fontMetrics
        val topMargin =
            ((fontMetrics.bottom - fontMetrics.top + fontMetrics.leading - prefixIvMaxHeight) / 2).toInt()
        (subIv.layoutParams as LinearLayoutCompat.LayoutParams).also {
            it.width = scaleWidth
            it.height = prefixIvMaxHeight
            it.marginEnd = DisplayUtil.dip2px(4f)
            linearLayoutCompat.layoutParams.let { layoutParams ->
                if(layoutParams is ViewGroup.MarginLayoutParams){
                    // Each pass writes the same value. It is 1dp lower than the single-badge
                    // offset.
                    layoutParams.topMargin = topMargin + DisplayUtil.dip2px(1f)
                }
            }
        }
        Glide.with(subIv.context)
            .load(mark)
            .into(subIv)
        linearLayoutCompat.addView(subIv)
    }

    // Only icons that were actually added decide between the spaced title and the plain title.
    if (linearLayoutCompat.childCount != 0) {
        linearLayoutCompat.visibility = View.VISIBLE
        val sSB = SpannableStringBuilder()
        val spaceSpan = SpaceSpan(sum)
        sSB.append(
            "间距",
            spaceSpan,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        sSB.append(title)
        textView.text = SpannedString(sSB)
    } else {
        linearLayoutCompat.visibility = View.GONE
        textView.text = title
    }
}
