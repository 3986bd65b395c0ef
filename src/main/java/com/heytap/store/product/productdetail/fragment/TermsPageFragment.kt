package com.heytap.store.product.productdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oplus.member.R

/**
 * A page of the preferential and installment panel, a text of the product's terms.
 * [initializedListener] runs once its view is made, while [initialized] is still false, so the panel
 * can hand it the form first.
 */
abstract class TermsPageFragment : Fragment() {
    var initializedListener: (() -> Unit)? = null
    var initialized = false
        private set

    protected val textView: TextView?
        get() = view?.findViewById(R.id.pf_product_page_text)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pf_product_preferential_installment_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializedListener?.invoke()
        initialized = true
    }
}
