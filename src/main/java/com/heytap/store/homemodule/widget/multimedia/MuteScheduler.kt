package com.heytap.store.homemodule.widget.multimedia

/**
 * The home page's multimedia views that have played, sharing one sound switch: turning the sound on in one
 * view turns it off in every other. The home sub fragments clear the set when they are destroyed.
 */
object MuteScheduler {

    val instances = LinkedHashSet<MultimediaView>()

    fun register(view: MultimediaView) {
        instances.add(view)
    }

    /** Gives the sound to [view] alone, or takes it from it. */
    fun setSoundOn(view: MultimediaView, soundOn: Boolean) {
        if (soundOn) {
            instances.filter { it !== view }.forEach { it.setMute(true) }
        }
        view.setMute(!soundOn)
    }
}
