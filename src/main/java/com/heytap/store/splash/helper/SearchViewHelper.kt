package com.heytap.store.splash.helper

import android.content.Context
import android.view.View
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding
import com.oplus.member.R

/**
 * The SDK action bar's search box: shown only while the search switch is on; its background is
 * see-through over the page's top and solid once the bar is.
 */
internal class SearchViewHelper(
    context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    isOpen: Boolean
) {
    init {
        binding?.searchViewLayout?.visibility = if (isOpen) View.VISIBLE else View.GONE
        changeSearchLayoutBack(true)
    }

    fun changeSearchLayoutBack(isTransparent: Boolean) {
        binding?.searchViewLayout?.setBackgroundResource(
            if (isTransparent) R.drawable.heytap_store_search_bg_transparent else R.drawable.heytap_store_search_bg
        )
    }
}
