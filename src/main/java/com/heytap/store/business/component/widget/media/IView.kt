/*
 * Calls a media widget answers: pause, resume, bind an item, and start playback.
 */
package com.heytap.store.business.component.widget.media

interface IView {

    fun onPause()
    fun onResume()
    fun setData(data: MediaEntity)
    fun play()
}
