package com.heytap.store.homemodule.adapter.delegate

/**
 * A home holder that plays video (banners, video card, reservation card). VideoControlDelegate
 * starts it while it is on screen and the page is in view, stops it otherwise and destroys it with
 * the page.
 */
interface VideoProvider {

    fun startPlay()

    fun stopPlay()

    fun destroy()

    /** The holder's own play control, if it has one apart from these calls. */
    fun getControlDelegate(): Any?
}
