/*
 * Shows a short, centered toast with a custom layout on a rounded, translucent dark background.
 * The layout holds an optional title and message, and a null or empty title or message hides its
 * TextView.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.heytap.store.platform.tools.Corners
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.render
import com.heytap.store.platform.tools.setShapeSolidColor
import com.oplus.member.R

fun showCustomToast(context: Context, title: String? = "", message: String? = "") {
    // 创建 Toast
    val toast = Toast(context)
    // The view is inflated with no parent because the toast, not a view group, hosts it.
    val view = LayoutInflater.from(context).inflate(R.layout.pf_core_view_custom_toast, null)

    // 设置背景颜色和圆角
    view.background = GradientDrawable().apply {
        gradientType = GradientDrawable.RECTANGLE
        cornerRadii = Corners().apply {
            // dp2px returns an Int, so dividing by 1f makes the value a Float.
            radius = SizeUtils.dp2px(15.0f) / 1f
        }.render()
        setShapeSolidColor(Color.parseColor("#B3000000"))
    }

    // 获取 TextView 引用
    val tvTitle = view.findViewById<TextView>(R.id.title)!!
    val tvMessage = view.findViewById<TextView>(R.id.text)!!

    // 设置标题和消息文本
    tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    tvTitle.text = title

    // The layout itself stays visible even when both texts are hidden.
    tvMessage.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    tvMessage.text = message

    // 设置 Toast 视图
    toast.view = view

    // 设置 Toast 持续时间
    toast.duration = Toast.LENGTH_SHORT
    // 设置 Toast 位置（居中显示）
    toast.setGravity(Gravity.CENTER, 0, 0)
    // 显示 Toast
    toast.show()
}
