/*
 * Wraps a WebBrowserFragment with a close button and optional title, adding it as a child into
 * web_container with this fragment's arguments. The close button calls the page's
 * OnCloseHalfScreen and, 50 ms later, runs closeAction, which the host activity sets to its
 * closing animation. Pause and resume are forwarded to the page through callJSVisibleChanged.
 */
package com.oppo.store.web

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.FragmentUtils
import com.oplus.member.R
import com.oppo.store.web.browser.databinding.TransportWebBrowserFragmentBinding
import com.oppo.store.web.viewmodel.EmptyBaseVModel

class TransparentWebBrowserFragment :
    StoreBaseFragment<BaseViewModel, TransportWebBrowserFragmentBinding>() {

    companion object {
        fun newInstance(): TransparentWebBrowserFragment {
            return TransparentWebBrowserFragment()
        }
    }

    /**
     * Set by the host activity; while null, the close button only notifies the page.
     */
    var closeAction: (() -> Unit)? = null
    var webBrowserFragment: WebBrowserFragment? = null

    override val needLoadingView: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.transport_web_browser_fragment


    override fun createViewModel(): EmptyBaseVModel {
        return EmptyBaseVModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        binding?.let { binding ->
            binding.closeBtn.setOnClickListener {
                webBrowserFragment?.OnCloseHalfScreen()
                // Posting puts closeAction 50 ms after OnCloseHalfScreen has already been called.
                binding.closeBtn.postDelayed({ closeAction?.invoke() }, 50)
            }
            webBrowserFragment = WebBrowserFragment().apply {
                // For a "transparent" launch the chrome is hidden and fullScreenTransparent plus
                // showProgressBar=false are written into the arguments before they are handed to
                // the child.
                if (this@TransparentWebBrowserFragment.arguments?.getBoolean("transparent", false) == true) {
                    binding.closeBtn?.visibility = View.GONE
                    binding.webTitle?.visibility = View.GONE
                    binding.container?.setBackgroundColor(Color.TRANSPARENT)
                    binding.contentContainer?.setBackgroundColor(Color.TRANSPARENT)
                    this@TransparentWebBrowserFragment.arguments?.putBoolean("fullScreenTransparent", true)
                    this@TransparentWebBrowserFragment.arguments?.putBoolean("showProgressBar", false)
                }


                arguments = this@TransparentWebBrowserFragment.arguments
                setNoToolbar(true)
            }
            FragmentUtils.add(
                childFragmentManager,
                webBrowserFragment,
                R.id.web_container
            )
        }
    }

    /**
     * Reads c_web_title from the activity's data URI; a missing or empty title hides the title
     * view, and parse failures are ignored.
     */
    fun getCacheWebWebView() {
        try {
            val url: String =
                (activity?.intent?.dataString) ?: ""
            val uri: Uri = Uri.parse(url)
            val cacheKey: String? = uri.getQueryParameter("fragment_cache_key")
            val title: String? = uri.getQueryParameter("c_web_title")
            binding?.webTitle?.visibility =
                if (title == null || title.isEmpty()) View.GONE else View.VISIBLE
            binding?.webTitle?.text = title ?: ""
        } catch (ignore: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        webBrowserFragment?.callJSVisibleChanged(false)
    }

    override fun onResume() {
        super.onResume()
        webBrowserFragment?.callJSVisibleChanged(true)
    }
}
