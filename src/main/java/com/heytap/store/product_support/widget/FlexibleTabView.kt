package com.heytap.store.product_support.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.heytap.store.product_support.databinding.PfProductFlexibleTabViewBinding
import com.oplus.member.R

/**
 * A tab of the multi-tab feed: its title (a bold copy stands in while the tab is selected) and a
 * second title under it, hidden while the tab row is folded or when there is none.
 */
class FlexibleTabView(context: Context, title: String, secondTitle: String?) : FrameLayout(context) {

    private val binding: PfProductFlexibleTabViewBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.pf_product_flexible_tab_view, this, true
    )
    private val hasSecondTitle = !secondTitle.isNullOrEmpty()

    init {
        binding.pfProductRecommendTabTitle.text = title
        binding.pfProductRecommendTabSelectTitle.text = title
        binding.pfProductRecommendTabSubtitle.text = secondTitle
        setFold(false)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.pfProductRecommendTabSelectTitle.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.pfProductRecommendTabTitle.visibility = if (selected) View.INVISIBLE else View.VISIBLE
    }

    fun setFold(fold: Boolean) {
        binding.pfProductRecommendTabSubtitle.visibility = if (hasSecondTitle && !fold) View.VISIBLE else View.GONE
    }
}
