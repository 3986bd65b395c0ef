/*
 * Plays the dialog's progress animation while its window is attached and cancels it on detach,
 * using the view with id progress inside the decor view.
 */
package com.heytap.store.homemodule.utils

import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.oplus.anim.EffectiveAnimationView
import com.oplus.member.R

/**
 * 让NearAlertDialog的请求加载页面(白底圆角的dialog)使用圈圈
 */
fun AlertDialog?.addOnWindowAttachListener(){
    this?.window?.decorView?.apply {
        val rotatingView = findViewById<EffectiveAnimationView?>(R.id.progress)
        val observer = viewTreeObserver
        // Nothing happens if the dialog, window or progress view is null.
        observer?.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
            override fun onWindowAttached() {
                rotatingView?.playAnimation()
            }

            override fun onWindowDetached() {
                rotatingView?.cancelAnimation()
            }
        })
    }
}
