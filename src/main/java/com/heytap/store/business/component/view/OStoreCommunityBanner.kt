/*
 * Shows a banner carousel section with an optional header and a background taken from either an
 * image or a color, sized to the screen width. The constructor inflates the layout, reads three
 * dimensions from styled attributes with resource fallbacks, and applies the two text sizes to the
 * header. bindData stores the entity, resizes the pager from the first picture, sets up the header
 * and background, passes the details to the banner view, and then takes the adapter the pager now
 * holds. The methods that go through that adapter (start, destroy, refresh, startPlay, stopPlay)
 * do nothing until bindData has run.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.banner.listener.OnPageChangeListener
import com.heytap.store.business.component.adapter.banner.OStoreBannerViewAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetCommunityBannerLayoutBinding
import com.heytap.store.business.component.entity.BannerEntity
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.business.component.widget.banner.OStoreBannerView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.platform.usercenter.oplus.member.R

class OStoreCommunityBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ), IOStoreView<PfHeytapBusinessWidgetCommunityBannerLayoutBinding> {
    /**
     * Assigned once in init and returned unchanged by getViewBinding.
     */
    private val mBinding: PfHeytapBusinessWidgetCommunityBannerLayoutBinding
    private var mData: BannerEntity? = null
    private var realCount = 0
    /**
     * Public, so callers can reach the pager directly; init points it at the binding's pager.
     */
    var banner: OStoreBannerView? = null

    /**
     * Read from the pager's ViewPager2 after each setData; it stays null when that adapter is not
     * an OStoreBannerViewAdapter, and then start, destroy, refresh and the play calls do nothing.
     */
    private var bannerAdapter: OStoreBannerViewAdapter? = null
    override fun getViewBinding(): PfHeytapBusinessWidgetCommunityBannerLayoutBinding = mBinding

    /**
     * Pixel values, since getDimension converts the dimension to px.
     */
    private var headTitleSize = 0f

    private var moreTitleSize = 0f

    private var itemCorners = 0f

    init {
        mBinding = PfHeytapBusinessWidgetCommunityBannerLayoutBinding.inflate(
            LayoutInflater.from(getContext()),
            this
        )

        val typedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.OStoreCommunityBanner)
        // The resource defaults are loaded first, so the three sizes have values even when
        // obtainStyledAttributes returns no array.
        headTitleSize =
            getContext().resources.getDimension(com.oplus.member.R.dimen.pf_heytap_business_widget_title_text_size)
        moreTitleSize =
            getContext().resources.getDimension(com.oplus.member.R.dimen.pf_heytap_business_widget_title_text_more_size)
        itemCorners =
            getContext().resources.getDimension(com.oplus.member.R.dimen.pf_heytap_business_widget_base_item_radius)

        // Indices 1, 0 and 2 of the styleable give the header size, the more size and the corner
        // radius; each one falls back to the same resource dimension when the attribute is not
        // set.
        typedArray?.let {
            headTitleSize = it.getDimension(
                1, context.resources.getDimension(
                    com.oplus.member.R.dimen.pf_heytap_business_widget_title_text_size
                )
            )
            moreTitleSize = it.getDimension(
                0, context.resources.getDimension(
                    com.oplus.member.R.dimen.pf_heytap_business_widget_title_text_more_size
                )
            )
            itemCorners = it.getDimension(
                2, context.resources.getDimension(
                    com.oplus.member.R.dimen.pf_heytap_business_widget_base_item_radius
                )
            )
        }
        // Once recycled, the TypedArray must not be read again.
        typedArray?.recycle()
        mBinding?.let { binding ->

            binding.storeBannerIndicator?.setLightColor(context)

            banner = binding.storeBannerViewpager
            // COMPLEX_UNIT_PX is used because the size is already in pixels; passing SP would
            // scale it a second time.
            binding.headLayout?.viewBinding?.idLeftTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                headTitleSize
            )

            binding.headLayout?.viewBinding?.tvMoreTitle2?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                moreTitleSize
            )


        }
    }

    /**
     * A null entity changes nothing, and earlier data stays stored. position is not read. autoLoop
     * false turns looping off, but true leaves the banner's current loop setting as it is.
     */
    fun bindData(
        entity: BannerEntity?,
        position: Int,
        autoLoop: Boolean,
        listener: IOStoreBannerBindListener? = null,
        clickAction: ((Int, Long, Int) -> Unit)? = null
    ) {
        entity?.let {
            this.mData = it
            //自适应banner的大小
            mBinding?.let {

                val layoutParams = banner?.layoutParams
                val width = DisplayUtil.getScreenWidth(context)
                // The height comes from the first detail's picture, with twice the content padding
                // as the margin (16px padding gives 32). A null or empty detail list gives a
                // height of 0.
                val height = (entity.details?.run {
                    if (isNotEmpty()) {
                        OStoreImageSizeUtil.getImageScaleHeight(
                            data = this[0].pic,
                            mBanderMargin = mBinding.root.context.resources.getDimensionPixelSize(
                                com.oplus.member.R.dimen.pf_heytap_business_widget_base_content_padding
                            ) * 2,
                            context = context
                        )
                    } else {
                        0
                    }
                } ?: 0).apply {
                    layoutParams?.height = this
                }
                // The width is always the full screen width. Reassigning layoutParams makes the
                // pager lay out again.
                layoutParams?.width = width
                banner?.layoutParams = layoutParams
                if (!autoLoop) {
                    banner?.setAutoLoop(false)
                }

                //titile
                if (entity.headerInfo == null) {
                    mBinding.headLayout.visibility = View.GONE
                } else {
                    mBinding.headLayout.visibility = View.VISIBLE
                    mBinding.headLayout.updateHeaderInfo(
                        entity.headerInfo
                    )
                    // A header tap passes its Int through and -1 for both other arguments.
                    mBinding.headLayout.setMClickAction {
                        clickAction?.invoke(it, -1, -1)
                    }
                }

                //bg
                if (entity.backgroundPic.isNullOrBlank()) {
                    if (entity.backgroundColor.isNullOrBlank()) {
                        mBinding.storeBannerBackground.visibility = View.GONE
                    } else {
                        mBinding.storeBannerBackground.visibility = View.VISIBLE
                        val hexColorString = entity.backgroundColor
                        // Clearing the image resource removes any picture from an earlier bind, so
                        // the color shows. The fallback passed is 0, which as a color int is fully
                        // transparent.
                        mBinding.storeBannerBackground.setImageResource(0)
                        mBinding.storeBannerBackground.setBackgroundColor(
                            parseColorSafely(
                                hexColorString,
                                0
                            )
                        )
                    }
                } else {
                    mBinding.storeBannerBackground.visibility = View.VISIBLE
                    entity.backgroundPic?.let {
                        ImageLoader.load(it, mBinding.storeBannerBackground)
                    }
                }
                // A null detail list is passed on as an empty one. The adapter is fetched after
                // setData; the safe cast gives null for any other adapter type.
                banner?.setData(entity.details ?: listOf(), mBinding.storeBannerIndicator, itemCorners, clickAction)
                bannerAdapter =
                    banner?.viewPager2?.adapter as? OStoreBannerViewAdapter

                banner?.setMOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // The pager position is mapped through getRealPosition before it reaches the
                    // listener; -1 is reported if banner is null. Only the listener from the
                    // latest bindData call is used.
                    override fun onPageSelected(position: Int) {
                        listener?.run {
                            val realPosition = banner?.getRealPosition(position) ?: -1
                            onPageChange(realPosition)
                        }
                    }

                })

            }
        }
    }

    // Only starts the loop when a video manager exists and nothing is playing.
    private fun start() {
        bannerAdapter?.videoManager?.let {
            if (!it.isHavePlaying) {
                banner?.start()
            }
        }
    }

    /**
     * Unlike start, this has no video-manager check.
     */
    private fun stop() {
        banner?.stop()
    }

    /**
     * Releases only the video manager. Looping is not stopped here, so callers must call
     * stopBanner themselves.
     */
    fun destroy() {
        bannerAdapter?.videoManager?.destroy()
    }

    /**
     * Applies the given color to the header title and the "more" text.
     */
    fun onTextColorChanged(success: String?) {
        try {
            mBinding?.let {
                it.headLayout?.setTitleColor(success)
            }
            mBinding?.let {
                it.headLayout?.setMoreColor(success)
            }
        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
    }

    /**
     * Does nothing until bindData has stored data. Otherwise the adapter rebinds the items it
     * already holds.
     */
    fun refresh() {
        mData?.let { _ ->
            bannerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Setting the current item to itself with smoothScroll false moves, without animation, to the
     * page that is already selected.
     */
    fun reset() {
        banner?.let {
            it.setCurrentItem(it.currentItem, false)
        }
    }

    /**
     * Passed straight to the banner, which decides how the parent may intercept touch-down events.
     */
    fun setDisallowParentInterceptDownEvent(disallowParentInterceptDownEvent: Boolean) {
        banner?.setDisallowParentInterceptDownEvent(disallowParentInterceptDownEvent)
    }

    /**
     * startBanner and stopBanner control auto-looping, while startPlay and stopPlay pass the
     * playing state to the adapter.
     */
    fun startBanner() {
        start()
    }

    fun startPlay() {
        bannerAdapter?.updateBannerStatus(true)
    }

    fun stopBanner() {
        stop()
    }

    fun stopPlay() {
        bannerAdapter?.updateBannerStatus(false)
    }

}
