/*
 * Callback that hands each Activity it receives to the screen adapter for registration.
 */
package io.screen.adapter

import android.app.Activity

private class InitializeActivityCallback(private val screenAdapter: ScreenAdapter) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        screenAdapter.registerActivity(it)
    }
}
