/*
 * Is a placeholder frame that reserves a 1×1 slot and inflates a layout, either in the background
 * through OkLayoutInflater or on the calling thread. It adds the result as a child in a later
 * callback. It then stores the view in inflatedView and runs bindFunc so the owner can bind and
 * replay data. Finally it resizes itself from the child's declared size and requests layout.
 */
package com.heytap.store.base.core.async

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tech.okcredit.layout_inflator.OkLayoutInflater

/**
 * 异步加载布局容器
 * createBaseViewHolder时直接在异步回调中进行绑定
 */
open class AsyncContainer(context: Context, private val bindFunc: (AsyncContainer) -> Unit) :
        FrameLayout(context, null, 0, 0) {

    var inflatedView: View? = null

    private val okLayoutInflater by lazy {
        OkLayoutInflater(context)
    }

    init {
        layoutParams = FrameLayout.LayoutParams(1, 1)
    }

    /**
     * 初始化视图
     * @param asyncInflate 是否异步
     */
    fun inflate(layoutId: Int, asyncInflate: Boolean = true) {
        inflate(layoutId, asyncInflate) { view ->
            val originLayoutParams = view.layoutParams

            val originLayoutParamsWidth = originLayoutParams?.width ?: 0
            val originLayoutParamsHeight = originLayoutParams?.height ?: 0
            // A child size of 0, WRAP_CONTENT or MATCH_PARENT becomes MATCH_PARENT so the child
            // fills the container. For example, a WRAP_CONTENT width gives the child MATCH_PARENT
            // and the container WRAP_CONTENT, while 200 px stays 200 px on both.
            originLayoutParams?.width = getChildSize(originLayoutParamsWidth)
            originLayoutParams?.height = getChildSize(originLayoutParamsHeight)

            this.addView(view)

            // Set before bindFunc, because the owner's callback reads inflatedView to bind and run
            // its hook.
            this.inflatedView = view
            bindFunc(this)
            layoutParams.width = getParentSize(originLayoutParamsWidth)
            layoutParams.height = getParentSize(originLayoutParamsHeight)
            requestLayout()
        }
    }

    private fun inflate(layoutId: Int, async: Boolean, callback: (View) -> Unit) {
        if (async) {
            okLayoutInflater.inflate(layoutId, this) {
                callback(it)
            }
        } else {
            val view =
                    LayoutInflater.from(context).inflate(layoutId, this, false)
            // Even the synchronous path delivers the view through post, so the callback runs after
            // the holder has been returned.
            this.post {
                callback(view)
            }
        }
    }

    private fun getChildSize(size: Int): Int {
        if (size <= 0) return ViewGroup.LayoutParams.MATCH_PARENT
        return size
    }

    private fun getParentSize(size: Int): Int {
        if (size > 0) {
            return size
        } else if (size == 0 || size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
