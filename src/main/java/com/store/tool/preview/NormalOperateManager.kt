package com.store.tool.preview

import android.app.Activity

/** Holds the listener type PreviewTimeButtonManager tells of each preview time pick. */
object NormalOperateManager {
    /** Told of a pick in the preview time dialog ([isSelected] false: cancelled) and the activity it was made on. */
    interface PreviewTimeChangeListener {
        fun onPreviewTimeChanged(activity: Activity?, isSelected: Boolean, selectedTime: Long)
    }
}
