/*
 * Callback that ignores the Configuration it receives and refreshes the adapter's screen size from
 * the application, then its scale.
 */
package io.screen.adapter

import android.app.Application
import android.content.res.Configuration

private class InitializeConfigCallback(
    private val screenAdapter: ScreenAdapter,
    private val application: Application
) : (Configuration) -> Unit {
    override fun invoke(it: Configuration) {
        screenAdapter.updateScreenSize(application)
        screenAdapter.updateScreenScale()
    }
}
