package com.heytap.store.base.core.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.request as toolsRequest
import com.heytap.store.platform.tools.runOnUiThread as toolsRunOnUiThread
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executors

/** Whether [context] shows in night mode. */
fun isDarkMode(context: Context?): Boolean {
    val mode = context?.resources?.configuration?.uiMode ?: return false
    return mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

fun isDarkMode(fragment: Fragment): Boolean = isDarkMode(fragment.context)

/** Lets (or stops) the system darken [views] in its forced dark mode (Android 10+). */
fun setForceDarkAllowed(allowed: Boolean, vararg views: View?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        views.forEach { it?.isForceDarkAllowed = allowed }
    }
}

private val asyncExecutor by lazy { Executors.newCachedThreadPool() }

/** Runs [task] on a background thread. */
fun doAsync(task: () -> Unit) {
    asyncExecutor.execute { task() }
}

/** Shows the image at [url] in this view. */
fun ImageView.loadImage(url: String?) {
    ImageLoader.load(url).into(this)
}

/** Runs [action] on the main thread. */
fun runOnUiThread(action: () -> Unit) = toolsRunOnUiThread(action)

/** Sends the request of [observable]: results arrive on the main thread (see platform.tools.request). */
fun <T : Any> request(observable: Observable<T>, onError: (Throwable) -> Unit = {}, onSuccess: (T) -> Unit): Disposable =
    observable.toolsRequest(onFail = onError, onSuccess = onSuccess)
