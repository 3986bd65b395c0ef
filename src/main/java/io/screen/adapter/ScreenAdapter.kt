package io.screen.adapter

import android.app.Activity
import android.app.Application

/** Adapts each activity's display scale to the screen (InitializeActivityCallback, InitializeConfigCallback). */
interface ScreenAdapter {
    fun registerActivity(activity: Activity)

    fun updateScreenSize(application: Application)

    fun updateScreenScale()
}
