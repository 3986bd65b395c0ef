/*
 * Base activity that passes every resource lookup through McResourcesUitl.setCustomResources, pins
 * its own night mode to light, and plays the slide-open transition once creation finishes.
 */
package com.platform.usercenter.support.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.oplus.member.R
import com.platform.usercenter.support.util.McResourcesUitl

abstract class SimpleActivity : AppCompatActivity() {

    override fun getResources(): Resources {
        return McResourcesUitl.setCustomResources(super.getResources())
    }

    override fun attachBaseContext(base: Context) {
        // This is set before super.attachBaseContext, so the delegate already holds light mode
        // when the base context is attached.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.coui_open_slide_enter, R.anim.coui_open_slide_exit)
    }
}
