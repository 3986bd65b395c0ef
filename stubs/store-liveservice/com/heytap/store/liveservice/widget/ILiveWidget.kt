// Stands in for the store's live SDK (not served): the small live player window that a live card
// binds into its frame. No player is rebuilt here; nothing in the app implements ILiveService, so
// a live card finds no widget and shows its pictures only.
package com.heytap.store.liveservice.widget

import android.view.ViewGroup
import android.widget.ImageView
import com.heytap.store.liveservice.util.LiveStatusListener

/** A lottie animation the player ships (its json file and image folder). */
class LiveLottieConfig(val fileName: String, val imagePath: String? = null)

interface ILiveWidget {
    val streamLottieConfig: LiveLottieConfig?
    val likeLottieConfig: LiveLottieConfig?

    fun bindLiveViewParent(parent: ViewGroup)
    fun setMute(mute: Boolean)
    fun setLiveStatusListener(listener: LiveStatusListener)
    fun setBackgroundImage(url: String?)
    fun setBackgroundScaleType(scaleType: ImageView.ScaleType)
    fun startPlay(url: String?)
    fun stopPlay()
    fun onDestroy()
}
