/*
 * Hosts a WebBrowserFragment2 in a child container beneath a close button and an optional title,
 * as the content of TransparentWebBrowserActivity2's panel. initView either keeps a child restored
 * by the child fragment manager or creates a new one. For a new child it copies the web view
 * reference and a few fields from a cached fragment found by the URI's fragment_cache_key, then
 * passes on its own arguments and adds it. The close button first tells the page, then runs the
 * activity's close callback; pause and resume report page visibility to the script.
 */
package com.oppo.store.webview

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.vm.EmptyBaseVModel
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.FragmentUtils
import com.oplus.member.R
import com.oppo.store.web.browser.databinding.TransportWebBrowserFragmentBinding

import app.bridge.SoftRefCache

class TransparentWebBrowserFragment : StoreBaseFragment<BaseViewModel, TransportWebBrowserFragmentBinding>() {
    /**
     * Set by the activity to its dismissPanel; while null, the close button only notifies the
     * page.
     */
    private var closeCallback: (() -> Unit)? = null

    private var webFragment: WebBrowserFragment2? = null

    companion object {
        fun newInstance(): TransparentWebBrowserFragment {
            return TransparentWebBrowserFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.transport_web_browser_fragment
    }

    override fun createViewModel(): EmptyBaseVModel {
        return EmptyBaseVModel()
    }

    override val needLoadingView: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onPause() {
        super.onPause()
        webFragment?.callJSVisibleChanged(false)
    }

    override fun onResume() {
        super.onResume()
        webFragment?.callJSVisibleChanged(true)
    }

    fun setCloseCallback(callback: (() -> Unit)?) {
        closeCallback = callback
    }

    private fun initView() {
        val binding = binding
        if (binding == null) {
            return
        }
        binding.closeBtn.setOnClickListener {
            webFragment?.OnCloseHalfScreen()
            // The callback runs 50 ms after OnCloseHalfScreen, so the page learns of the close
            // before the activity starts dismissing.
            binding.closeBtn.postDelayed({
                closeCallback?.invoke()
            }, 50)
        }
        // The flag comes from the activity's webStyle, which is true only for c_web_style=1.
        if (arguments?.getBoolean("transparent_close_round", false) == true) {
            binding.closeBtn.setImageResource(R.drawable.pf_web_transparent_close)
        }
        val restoredFragment = childFragmentManager.findFragmentById(R.id.web_container) as? WebBrowserFragment2
        // When a child was restored, webFragment stays null through restoreFromCache, so no cached
        // fields are copied onto it.
        webFragment = if (restoredFragment == null) WebBrowserFragment2() else null
        // This runs after the new fragment exists and before it is added, so the copied fields are
        // set when it is created. A fragment restored by the child fragment manager is kept as it is.
        restoreFromCache()
        if (restoredFragment != null) {
            webFragment = restoredFragment
        }
        val webBrowserFragment = webFragment
        if (webBrowserFragment != null) {
            // Transparent mode hides the close button and title and writes fullScreenTransparent
            // and showProgressBar into this fragment's arguments, which a new child then receives.
            if (arguments?.getBoolean("transparent", false) == true) {
                binding?.closeBtn?.visibility = View.GONE
                binding?.webTitle?.visibility = View.GONE
                binding?.container?.setBackgroundColor(Color.TRANSPARENT)
                binding?.contentContainer?.setBackgroundColor(Color.TRANSPARENT)
                arguments?.putBoolean("fullScreenTransparent", true)
                arguments?.putBoolean("showProgressBar", false)
            }
            if (restoredFragment == null) {
                webBrowserFragment.arguments = arguments
            }
            // Set on new and restored children alike.
            webBrowserFragment.isNoToolbar = true
        }

        if (restoredFragment == null) {
            FragmentUtils.add(childFragmentManager, webFragment, R.id.web_container)
        }
    }

    fun restoreFromCache() {
        try {
            var existingFragment: WebBrowserFragment2? = null
            // Both values come from the activity's launch URI; with no activity an empty string is
            // parsed and both are null.
            val key = Uri.parse(activity?.intent?.dataString ?: "").getQueryParameter("fragment_cache_key")
            val title = Uri.parse(activity?.intent?.dataString ?: "").getQueryParameter("c_web_title")
            // The title is applied before the cache lookup, so it shows even when that lookup
            // throws.
            binding?.webTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.webTitle?.text = title.orEmpty()
            // Without fragment_cache_key, key!! throws and the catch below ends the method with
            // nothing copied.
            val value = SoftRefCache.takeReference(key!!)?.get()
            // Only a cached WebBrowserFragment2 is used; any other or cleared value leaves the new
            // fragment as created.
            if (value is WebBrowserFragment2) {
                existingFragment = value
            }
            if (existingFragment != null) {
                webFragment?.webRef = existingFragment.webRef
                webFragment?.mWebviewTitle = existingFragment.mWebviewTitle
                webFragment?.reserveToolbarHeight = existingFragment.reserveToolbarHeight
                webFragment?.isGradientNav = existingFragment.isGradientNav
            }
        } catch (_: Exception) {

        }
    }

    fun getWebFragment(): WebBrowserFragment2? {
        return webFragment
    }
}
