/*
 * Shows a rounded, looping banner of user cards with a circle indicator and reports which user is
 * on screen. init inflates the layout and rounds its corners. initComponent stores the data,
 * lifecycle owner, listener and page callback, and then bindView creates the LoopUserAdapter and
 * configures the banner. The view registers itself as the banner's page listener, so
 * onPageSelected records the page and passes that page's user to the callback. updateData replaces
 * the list and builds the banner if it does not exist yet.
 */
package com.heytap.store.business.component.widget.recommend.loop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.base.widget.banner.indicator.CircleIndicator
import com.heytap.store.base.widget.banner.listener.OnPageChangeListener
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLoopUserCardViewBinding
import com.heytap.store.business.component.utils.setRectRadius
import com.heytap.store.business.component.widget.recommend.loop.adapter.LoopUserAdapter
import com.heytap.store.business.component.widget.recommend.loop.listener.ILoopUserListener
import com.heytap.store.business.component.widget.recommend.user.bean.UserBean
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

/**
 * @Description:用户信息轮播
 */
class LoopUserCardView : ConstraintLayout, OnPageChangeListener {

    private var mData: List<UserBean>? = null
    private var mBinding: PfHeytapBusinessWidgetLoopUserCardViewBinding? = null
    private var mListener: ILoopUserListener? = null
    private var mAdapter: LoopUserAdapter? = null
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Holds the last page index from onPageSelected. updateData uses it to pick the start page
     * when replacing data.
     */
    private var mPosition = 0
    private var scrolledCall: ((Int, UserBean?) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr)

    init {
        mBinding = PfHeytapBusinessWidgetLoopUserCardViewBinding.inflate(
            LayoutInflater.from(context), this, true)
        initView()
    }

    /**
     * Requires mData and mListener to be non-null, so a listener must be supplied through
     * initComponent before the first updateData call.
     */
    private fun bindView() {
        mBinding?.let {
            mAdapter = LoopUserAdapter(mData!!, mListener!!)
            it.banner.setAdapter(mAdapter).addBannerLifecycleObserver(mLifecycleOwner)
                .setIndicator(CircleIndicator(context))
            it.banner.indicatorConfig.setNormalColor(
                resources.getColor(R.color.pf_heytap_business_widget_recommend_user_indicator_normal))
            it.banner.indicatorConfig.setSelectedColor(
                resources.getColor(R.color.pf_heytap_business_widget_recommend_user_indicator_select))
            // Normal and selected dots share a 6dp width and 6dp spacing, so only the color marks
            // the current page.
            it.banner.indicatorConfig.setNormalWidth(SizeUtils.dp2px(6F))
            it.banner.indicatorConfig.setSelectedWidth(SizeUtils.dp2px(6F))
            it.banner.indicatorConfig.setIndicatorSpace(SizeUtils.dp2px(6F))
            it.banner.addOnPageChangeListener(this)
        }
    }

    private fun initView() {
        mBinding?.root?.let {
            it.setRectRadius(SizeUtils.dp2px(12))
        }
    }

    fun initComponent(
        data: List<UserBean>,
        owner: LifecycleOwner? = null,
        listener: ILoopUserListener,
        scrolledCall: ((Int, UserBean?) -> Unit)
    ) {
        mData = data
        mLifecycleOwner = owner
        mListener = listener
        this.scrolledCall = scrolledCall
        bindView()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * position indexes mData directly, so the user passed to the callback is the one on the
     * selected page.
     */
    override fun onPageSelected(position: Int) {
        mPosition = position
        scrolledCall?.let {
            it(position, mData?.get(position))
        }
    }

    fun updateData(data: List<UserBean>) {
        mData = data
        // With no adapter yet, the banner is built from scratch. Otherwise the existing banner
        // keeps its adapter, and only its start page and data change.
        if (mAdapter == null) {
            bindView()
        } else {
            mBinding?.banner?.setStartPosition(mPosition + 1)
            mBinding?.banner?.setDatas(data)
        }

    }
}
