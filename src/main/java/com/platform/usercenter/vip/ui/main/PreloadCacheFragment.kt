/*
 * Stands in for a web fragment and adds the real one into its cache container only once preloading
 * is allowed or its tab is tapped. State moves from unLoad to complete; a tap before attachment is
 * recorded as tapSelectedUnLoad and honored in onAttach. When the preload manager is not ready, a
 * listener retries after the preload interval and is removed on success or destroy.
 */
package com.platform.usercenter.vip.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.postDelayed
import com.oplus.member.R
import com.platform.usercenter.shop.StoreWebFragment
import com.platform.usercenter.shop.common.preload.WebPreloadManager
import com.platform.usercenter.webview.ui.UcVipWebExtFragment

/**
 * The defaults let the system re-create the fragment after a restore; a real fragment shown before
 * comes back through childFragmentManager.
 */
class PreloadCacheFragment(val index: Int = 0, val realFragment: Fragment = Fragment()) :
    Fragment() {

    private var state = CacheState.unLoad

    enum class CacheState {
        unLoad,
        complete,

        //        未成功剪切，但是点击了
        tapSelectedUnLoad
    }

    /**
     * isAdded is needed for childFragmentManager; the complete check makes repeat calls no-ops.
     */
    private fun completeShowFragment() {
        if (!isAdded) {
            return
        }
        if (state == CacheState.complete) {
            return
        }
        state = CacheState.complete
        FragmentUtils.add(childFragmentManager, realFragment, R.id.web_portal_cache)
    }

    private val webLoadCompleteListener: () -> Unit = {
        postDelayed(WebPreloadManager.getPreloadIntervalTime()) {
            if (canPreload()) {
                completeShowFragment()
                // remove
                removeListener()
            }
        }
    }

    private fun removeListener() = WebPreloadManager.removeWebViewLoadingCompleteListener(webLoadCompleteListener)

    /**
     * True only for a StoreWebFragment or UcVipWebExtFragment whose index, as a string, is in
     * enableList (index 2 needs "2") while the manager can preload; the fragment is then
     * registered. If only readiness is missing, the completion listener is registered instead, so
     * calling this has side effects.
     */
    fun canPreload(): Boolean {
        val canShow = realFragment is StoreWebFragment || realFragment is UcVipWebExtFragment
        val canPreloadPage = WebPreloadManager.canPreloadPage()
        val isEnabled = WebPreloadManager.enableList.contains(index.toString())
        val isSuccess = canShow && canPreloadPage && isEnabled
        if (isSuccess) {
            // 注册
            WebPreloadManager.registerWebViewFragmentInt(realFragment)
        } else if (canShow && isEnabled) {
            // 当前tab可以 预加载，但是标注线程没准备好，需要 监听
            WebPreloadManager.registerWebViewLoadingCompleteListener(webLoadCompleteListener)
        }
        return isSuccess
    }

    /**
     * Shows the real fragment at once if attached, otherwise defers to onAttach.
     */
    fun canShowFragment() {
        if (realFragment is StoreWebFragment) {
            realFragment.createTabClickTimeLog()
        }
        if (isAdded) {
            if (state == CacheState.complete) {
                return
            }
            completeShowFragment()
        } else {
            //这个时候撕裂还没有成功，这个时候需要在on attach 调用刷新
            state = CacheState.tapSelectedUnLoad
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A recorded tap short-circuits canPreload, so no listener is registered then.
        if (state == CacheState.tapSelectedUnLoad || canPreload()) {
            completeShowFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ucvip_portal_preload_cache_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        removeListener()
    }
}
