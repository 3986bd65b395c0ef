/*
 * Receives page lifecycle events for marketing scene changes. Each event carries the page's router
 * path and its string parameters. The activity may be null. Only the back-press callback returns a
 * value, a Boolean. Parameter changes for a page arrive through onPageParamUpdate, separately from
 * the lifecycle events.
 */
package com.heytap.store.business.marketingpopup.service.callback

import androidx.fragment.app.FragmentActivity

interface IMarketingSceneChangeListener {
    fun onPageCreated(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)

    fun onPageStarted(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)

    fun onPageStopped(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)

    fun onPageResumed(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)

    fun onPagePaused(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)

    fun onPageDestroyed(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)

    fun onPageBackPressed(activity: FragmentActivity?, pageRouterPath: String, param: Map<String, String>): Boolean

    fun onPageParamUpdate(activity: FragmentActivity?, pageRouterPath: String, params: Map<String, String>)
}
