/*
 * Shows a dialog whose pages hold installment details, promotion details or both, chosen from the
 * activity-scoped view model's goods detail form. afterInitView wires the tabs and the ViewPager2
 * first, then observes the form. On each emission it picks a show type and rebuilds the shared
 * fragments and tabTexts lists that the adapter reads. It then hands the form to child pages that
 * are already initialized and notifies the adapter. Pages that initialize later call back into
 * initInstallment or initPreferentialData through their initializedListener.
 */
package com.heytap.store.product.productdetail.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductPreferentialInstallmentFragmentLayoutBinding
import com.heytap.store.product.productdetail.base.StoreBaseNearDialogFragment
import com.heytap.store.product.productdetail.fragment.InstallmentFragment
import com.heytap.store.product.productdetail.fragment.PreferentialFragment
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.viewmodel.PreferentialAndInstallmentModel
import com.oplus.member.R

class PreferentialAndInstallmentDialogFragment :
    StoreBaseNearDialogFragment<PreferentialAndInstallmentModel, PfProductProductPreferentialInstallmentFragmentLayoutBinding>() {
    // 用于展示数据的容器
    private val fragments = ArrayList<Fragment>()
    /**
     * Tab titles kept parallel to fragments by index; the adapter shows only as many pages as the
     * shorter of the two lists.
     */
    private val tabTexts = ArrayList<String>()
    /**
     * Tab that starts styled as selected and page the pager jumps to; it is ignored when it is not
     * below fragments.size.
     */
    var tabSelectPosition: Int = 0
    /**
     * Recomputed by setShowType and true only with two or more tabs; it decides whether the
     * selected tab's indicator is made visible.
     */
    private var indicatorShow = true
    /**
     * One-shot flag: initPreferentialData clears it once a form is present, so coupons are fetched
     * at most once per setting.
     */
    var hopInfoCoupons = false//是否跳转到领券Fragment

    /**
     * Lazy single instances, so the adapter's identity checks (===, contains) always compare
     * against the same objects.
     */
    private val installmentFragment by lazy { initInstallmentFragment() }
    private val preferentialFragment by lazy { initPreferentialDialogFragment() }

    /**
     * Does nothing until the form has loaded; it is called both by the observer and by the child's
     * initialized listener.
     */
    internal fun initInstallment() {
        val form = viewModel.goodsDetailForm.value
        if (form != null) {
            installmentFragment.goodsDetailForm = form
            installmentFragment.getHeyTapPayInfo()
        }
    }

    private fun initInstallmentFragment(): InstallmentFragment {
        val installmentFragment = InstallmentFragment()
        // Acts only while the child is not yet initialized; the observer handles the initialized
        // case, so each case has one path that pushes the form.
        installmentFragment.initializedListener = {
            if (!installmentFragment.initialized) {
                initInstallment()
            }
        }
        return installmentFragment
    }

    internal fun initPreferentialData() {
        val form = viewModel.goodsDetailForm.value
        if (form != null) {
            preferentialFragment.goodsDetailForm = form
            // When the form is still null the flag survives for a later call; otherwise it is
            // cleared whether or not it was set.
            if (hopInfoCoupons) {
                preferentialFragment.getShopInfoCoupons()
            }
            hopInfoCoupons = false
        }
    }

    private fun initPreferentialDialogFragment(): PreferentialFragment {
        val preferentialFragment = PreferentialFragment()
        // Lets the promotions page close the whole dialog.
        preferentialFragment.dismissListener = {
            dismiss()
        }
        preferentialFragment.initializedListener = {
            if (!preferentialFragment.initialized) {
                initPreferentialData()
            }
        }
        return preferentialFragment
    }

    /**
     * 初始化ViewPage和Tab
     */
    private fun initTLAndVP2(tabLayout: TabLayout, viewPager: ViewPager2) {
        // The adapter must exist before attach(), because the mediator builds its tabs from the
        // adapter's item count.
        initViewPager(viewPager)
        // Runs for each tab whenever the mediator repopulates, including after
        // notifyDataSetChanged. It picks the report name and amount by position alone.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val name = if (position == 0) {
                "分期详情"
            } else {
                "优惠详情"
            }
            val money = if (position == 0) {
                viewModel.goodsDetailForm.value?.payPeriodInfo?.desc ?: ""
            } else {
                ""
            }
            // Reports a tab switch only when the tapped tab is not already selected, so re-tapping
            // the current tab sends nothing.
            tab.view.setOnClickListener {
                if (!tab.isSelected) {
                    ProductDetailDataReport.productPageClick(
                        name,
                        "弹窗切tab",
                        money
                    )
                }
            }
            tab.parent
            tab.setCustomView(R.layout.pf_product_preferential_and_installment_dialog_tab_item)//布局
            // Guards against a tab with no title entry; that tab keeps the layout's default text.
            if (position < tabTexts.size) {
                val textView: TextView? = tab.customView?.findViewById(R.id.title)
                textView?.text = tabTexts[position]
            }
            // Gives freshly created tabs their initial style; later changes come from the
            // selection listener below.
            if (tabSelectPosition == position) {
                tabSelectSetting(true, tab)
            } else {
                tabSelectSetting(false, tab)
            }
        }.attach()
        // Restyles tabs as the selection moves, so only the current tab is bold and tinted.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelectSetting(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabSelectSetting(false, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Rebuilds fragments and tabTexts in place without duplicating pages. For example,
     * TYPE_PREFERENTIAL drops the installment page and keeps entry 1 of the string array, leaving
     * one tab, so indicatorShow becomes false. TYPE_INSTALLMENT keeps entry 0 instead.
     */
    private fun setShowType(showType: PreferentialAndInstallmentType) {
        this.showType = showType
        when (showType) {
            PreferentialAndInstallmentType.TYPE_PREFERENTIAL_INSTALLMENT -> {
                if (!fragments.contains(installmentFragment)) {
                    fragments.add(installmentFragment)
                }
                if (!fragments.contains(preferentialFragment)) {
                    fragments.add(preferentialFragment)
                }
                tabTexts.clear()
                tabTexts.addAll(ResourcesUtils.getStringArray(R.array.pf_product_preferential_dialog_fragment_tab_strings))
            }
            PreferentialAndInstallmentType.TYPE_PREFERENTIAL -> {
                if (fragments.contains(installmentFragment)) {
                    fragments.remove(installmentFragment)
                }
                if (!fragments.contains(preferentialFragment)) {
                    fragments.add(preferentialFragment)
                }
                tabTexts.clear()
                tabTexts.add(
                    ResourcesUtils.getStringArray(R.array.pf_product_preferential_dialog_fragment_tab_strings)[1]
                )
            }
            PreferentialAndInstallmentType.TYPE_INSTALLMENT -> {
                if (fragments.contains(preferentialFragment)) {
                    fragments.remove(preferentialFragment)
                }
                if (!fragments.contains(installmentFragment)) {
                    fragments.add(installmentFragment)
                }
                tabTexts.clear()
                tabTexts.add(
                    ResourcesUtils.getStringArray(R.array.pf_product_preferential_dialog_fragment_tab_strings)[0]
                )
            }
            else -> {
                // Any other type closes the dialog.
                dismiss()
            }
        }
        // Both pages give two titles, so true; a single page hides its indicator.
        indicatorShow = tabTexts.size > 1
        // The jump is not animated, so the dialog opens directly on the requested page.
        if (tabSelectPosition < fragments.size) {
            binding.viewPager.setCurrentItem(tabSelectPosition, false)
        }
    }

    /**
     * Selected tabs get bold, tinted text, and an indicator only when indicatorShow is true.
     * Unselected tabs always get regular text and a hidden indicator.
     */
    private fun tabSelectSetting(isSelect: Boolean, tab: TabLayout.Tab?) {
        if (isSelect) {
            //选中的时候
            val textView: TextView? = tab?.customView?.findViewById(R.id.title)
            textView?.let {
                it.typeface = Typeface.DEFAULT_BOLD
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.pf_product_preferential_and_installment_dialog_tab_select_color
                    )
                )
            }
            if (indicatorShow) {
                val view = tab?.customView?.findViewById<View>(R.id.indicator)
                view?.let {
                    it.visibility = View.VISIBLE
                    it.setBackgroundColor(
                        ContextCompat.getColor(
                            it.context,
                            R.color.pf_product_preferential_and_installment_dialog_tab_select_color
                        )
                    )
                }
            }
        } else {
            //不选中的时候
            val textView: TextView? = tab?.customView?.findViewById(R.id.title)
            textView?.let {
                it.typeface = Typeface.DEFAULT
                it.setTextColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.pf_product_preferential_and_installment_dialog_tab_no_select_color
                    )
                )
            }
            val view = tab?.customView?.findViewById<View>(R.id.indicator)
            view?.let {
                it.visibility = View.INVISIBLE
                it.setBackgroundColor(
                    ContextCompat.getColor(
                        it.context,
                        R.color.pf_product_preferential_and_installment_dialog_tab_no_select_color
                    )
                )
            }
        }
    }


    override fun getLayoutId() = R.layout.pf_product_product_preferential_installment_fragment_layout

    /**
     * Tabs and pager are set up before observing so the observer's notifyDataSetChanged has an
     * adapter to refresh.
     */
    override fun afterInitView() {
        initTLAndVP2(binding.tabLayout, binding.viewPager)
        viewModel.goodsDetailForm.observe(viewLifecycleOwner) { form ->
            val type =
                if (form.payPeriodInfo != null && !(form.promotions?.tags.isNullOrEmpty())) {
                    PreferentialAndInstallmentType.TYPE_PREFERENTIAL_INSTALLMENT
                } else if (!(form.promotions?.tags.isNullOrEmpty())) {
                    PreferentialAndInstallmentType.TYPE_PREFERENTIAL
                } else if (form.payPeriodInfo != null) {
                    PreferentialAndInstallmentType.TYPE_INSTALLMENT
                } else {
                    // 均没有数据时不做处理
                    return@observe
                }
            setShowType(type)
            // Already-initialized pages receive the new form here; uninitialized ones pick it up
            // through their listener.
            if (preferentialFragment.initialized) {
                initPreferentialData()
            }
            if (installmentFragment.initialized) {
                initInstallment()
            }
            // Makes the adapter re-read the rebuilt lists and the mediator rebuild its tabs.
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#F34141"))
        // Rounded red action button with a 22dp corner radius; tapping it closes the dialog.
        drawable.cornerRadius = SizeUtils.dp2px(22F).toFloat() / 1
        binding.tvAction.background = drawable
        binding.tvAction.setOnClickListener {
            dismiss()
        }
        // Assumes the button sits in a ConstraintLayout; it is wider on tablets (280dp) than on
        // phones (220dp).
        val params = binding.tvAction.layoutParams as ConstraintLayout.LayoutParams
        if (DisplayUtil.isPad()) {
            params.width = SizeUtils.dp2px(280)
        } else {
            params.width = SizeUtils.dp2px(220)
        }
    }

    private var showType = PreferentialAndInstallmentType.TYPE_INSTALLMENT

    override fun createViewModel(): PreferentialAndInstallmentModel {
        // Activity scope shares the form with the host screen that fills it.
        return getActivityScopeViewModel(PreferentialAndInstallmentModel::class.java)
    }

    private fun initViewPager(view: ViewPager2) {
        // Reads the live lists on each call, so setShowType must run before notifyDataSetChanged
        // for changes to show.
        view.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                //tab和数据有一个少了都不展示
                return minOf(tabTexts.size, fragments.size)
            }

            override fun createFragment(position: Int): Fragment = fragments[position]

            // Stable ids: installment is always 0 and promotions 1. After switching from both
            // pages to promotions only, position 0 reports id 1 and containsItem(0) turns false,
            // so the adapter drops the installment page's state.
            override fun getItemId(position: Int): Long =
                if (fragments[position] === installmentFragment) 0L else 1L

            override fun containsItem(itemId: Long): Boolean =
                (itemId == 0L && fragments.contains(installmentFragment)) ||
                    (itemId == 1L && fragments.contains(preferentialFragment))
        }
    }

}
