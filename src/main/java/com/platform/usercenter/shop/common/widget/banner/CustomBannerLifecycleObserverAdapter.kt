/*
 * Drives a banner's lifecycle observer from a host lifecycle: resume maps to the observer's start,
 * pause to its stop and destroy to its destroy, so the banner stops on pause rather than on stop.
 * Each call passes the owner given at construction, not the one carried by the event.
 */
package com.platform.usercenter.shop.common.widget.banner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.youth.banner.util.BannerLifecycleObserver

class CustomBannerLifecycleObserverAdapter(private val mLifecycleOwner: LifecycleOwner, private val mObserver: BannerLifecycleObserver) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mObserver.onDestroy(mLifecycleOwner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mObserver.onStop(mLifecycleOwner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mObserver.onStart(mLifecycleOwner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
