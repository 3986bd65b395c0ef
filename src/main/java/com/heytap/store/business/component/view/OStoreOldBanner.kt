/*
 * Shows a horizontally scrolling banner strip with an optional header, a background picture or
 * color, and a page indicator. The init block inflates the binding, reads text sizes and corner
 * radius from dimen resources and styled attributes, and wires a BannerLayoutManager, an
 * OStoreBannerAdapter and a snap scroll listener onto the RecyclerView. bindData then pushes a
 * BannerEntity into the header, adapter, background and indicator, and moves the list to a far-off
 * start position. The start, stop and play methods pass through to the shared layout manager or
 * adapter, so they rely on init having built them.
 */
package com.heytap.store.business.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.SnapOnScrollListener
import com.heytap.store.business.component.adapter.OStoreBannerAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetBannerLayoutBinding
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.entity.BannerEntity
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.oplus.member.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class OStoreOldBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetBannerLayoutBinding> {

    private val mBinding: PfHeytapBusinessWidgetBannerLayoutBinding?
    private var mData: BannerEntity? = null
    /**
     * Number of details in the most recently bound entity; bindData stops early when it is zero
     * and hides the indicator when it is below 2.
     */
    private var realCount: Int = 0
    /**
     * Sizes in pixels: each starts from a dimen resource and may be overridden by the view's
     * styled attributes in init.
     */
    private var headTitleSize: Float = 0f
    private var moreTitleSize: Float = 0f
    private var itemCorners: Float = 0f

    /**
     * Assigned only inside the binding block of init; startBanner and stopBanner read it directly.
     */
    private lateinit var lm: BannerLayoutManager

    private var bannerAdapter: OStoreBannerAdapter? = null

    init {
        mBinding = PfHeytapBusinessWidgetBannerLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.platform.usercenter.oplus.member.R.styleable.OStoreOldBanner
        )
        headTitleSize = context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_size)
        moreTitleSize = context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_more_size)
        itemCorners = context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius)
        // Each getDimension call falls back to the same dimen read just above, so an attribute
        // left unset keeps the resource default.
        typedArray?.apply {
            headTitleSize = getDimension(2, context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_size))
            moreTitleSize = getDimension(1, context.resources.getDimension(R.dimen.pf_heytap_business_widget_title_text_more_size))
            itemCorners = getDimension(0, context.resources.getDimension(R.dimen.pf_heytap_business_widget_base_item_radius))
        }
        typedArray?.recycle()

        mBinding?.let {
            mBinding?.storeBannerIndicator?.setLightColor(context)

            val recyclerView = it.storeBannerRv

            // One layout manager instance is shared by the RecyclerView, the adapter and the snap
            // listener; when the context is an AppCompatActivity it is also added as a lifecycle
            // observer.
            lm = BannerLayoutManager(context, recyclerView, LinearLayoutManager.HORIZONTAL)
            lm.setTimeSmooth(150f)
            lm.isItemPrefetchEnabled = true
            lm.initialPrefetchItemCount = 3

            (context as? AppCompatActivity)?.lifecycle?.addObserver(lm)

            recyclerView.layoutManager = lm

            bannerAdapter = OStoreBannerAdapter(
                itemCorner = itemCorners,
                lmBanner = lm
            )

            recyclerView.adapter = bannerAdapter

            // The snap listener calls the adapter's banner listener only once scrolling settles to
            // idle, rather than on every scroll frame.
            bannerAdapter?.let { adapter ->
                recyclerView.addOnScrollListener(
                    SnapOnScrollListener(
                        lm.snapHelper,
                        SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                        adapter.getOnScrollBannerListener()
                    )
                )
            }

            // Sizes are applied in pixels because getDimension already converts the dimens to px.
            mBinding?.let {
                it.headLayout?.getViewBinding()?.idLeftTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, headTitleSize)
            }

            mBinding?.let {
                it.headLayout?.getViewBinding()?.tvMoreTitle2?.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTitleSize)
            }
        }
    }

    override fun getViewBinding(): PfHeytapBusinessWidgetBannerLayoutBinding {
        // The non-null assertion throws if the binding is null.
        return mBinding!!
    }

    private fun findMaxHeightAndSet(details: List<BannerDetail>?) {
        io.reactivex.Observable.create<Int> {
            var maxSize = 0
            val margin =
                ContextGetterUtils.getApp().resources.getDimensionPixelSize(R.dimen.pf_heytap_business_widget_base_content_padding)
            val widgetWidth = this@OStoreOldBanner.context
            details?.forEach { detail ->
                detail.pic?.let { pic ->
                    val size = OStoreImageSizeUtil.getImageScaleHeight(
                        pic,
                        margin * 2,
                        widgetWidth
                    )
                    if (size > maxSize) {
                        maxSize = size
                    }
                }
            }

            it.onNext(
                maxSize
            )
        }.subscribeOn(Schedulers.io()) //设置subscribe发生在的线程
            .observeOn(AndroidSchedulers.mainThread()) //设置subscribe的回调发生在的线程
            .let { observable ->
                observable.subscribe { height ->
                    if (height != 0) {
                        mBinding?.storeBannerRv?.layoutParams?.height = height
                    }
                }
            }
    }

    fun bindData(
        data: BannerEntity?, index: Int,
        listener: IOStoreBannerBindListener? = null,
        clickAction: ((Int, Long, Int) -> Unit)? = null
    ) {
        // A null entity is ignored and leaves the views and mData unchanged.
        data ?: return
        mData = data

        mBinding?.let { mBinding ->
            realCount = data.details?.size ?: 0
            // An empty detail list stores the new mData but returns before touching the views, so
            // whatever was shown before stays visible.
            if (realCount == 0) {
                return
            }

            if (data.headerInfo == null) {
                mBinding.headLayout.isVisible = false
            } else {
                mBinding.headLayout.isVisible = true
                mBinding.headLayout.updateHeaderInfo(data.headerInfo)
                // The header click passes its value through and supplies -1L and -1 for the other
                // two arguments.
                mBinding.headLayout.mClickAction = { name ->
                    clickAction?.invoke(name, -1L, -1)
                }
            }

            (mBinding.storeBannerRv.layoutManager as? BannerLayoutManager)?.setRealCount(realCount)

            bannerAdapter?.apply {
                // The listener and click action are set before setContent, so they are already in
                // place when the new content is applied.
                this.ioStoreBannerBindListener = listener
                this.mClickAction = clickAction
                setContent(data.details ?: emptyList())

                // This is a multiple of realCount, so position % realCount is 0; with 3 details it
                // is 30000.
                val firstPosition = realCount * 10000
                `lm`.setFirstPosition(firstPosition)
                // The scroll happens only when the adapter reports more items than the start
                // position; with 3 details it needs more than 30000.
                if (this.itemCount > firstPosition) {
                    lm.scrollToPosition(firstPosition)
                }
            }


            // isNullOrBlank() == false holds only for a non-null, non-blank string, so a picture
            // takes priority over a color.
            if (data.backgroundPic?.isNullOrBlank() == false) {
                mBinding.storeBannerBackground.isVisible = true
                data.backgroundPic?.let {
                    ImageLoader.load(it, mBinding.storeBannerBackground)
                }
            } else if (data.backgroundColor?.isNullOrBlank() == false) {
                mBinding.storeBannerBackground.isVisible = true
                val backgroundColor = data.backgroundColor
                // Clears any picture loaded by an earlier bind so the background color is not
                // hidden behind it.
                mBinding.storeBannerBackground.setImageResource(0)
                // An unparsable color string falls back to transparent.
                mBinding.storeBannerBackground.setBackgroundColor(backgroundColor.parseColorSafely(Color.TRANSPARENT))
            } else {
                mBinding.storeBannerBackground.isVisible = false
            }

            // A single item gets no indicator; otherwise the indicator is bound to the
            // RecyclerView.
            if (realCount < 2) {
                mBinding.storeBannerIndicator.isVisible = false
            } else {
                mBinding.storeBannerIndicator.isVisible = true
                mBinding.storeBannerIndicator.bindRecyclerView(mBinding.storeBannerRv)
            }
        }
    }

    /**
     * Releases the adapter's video banner manager if one exists.
     */
    fun destroy() {
        bannerAdapter?.videoBannerManager?.destroy()
    }

    fun onTextColorChanged(color: String?) {
        // The same color goes to both the title and the "more" text; any exception is reported
        // instead of being thrown.
        try {
            mBinding?.headLayout?.setTitleColor(color)

            mBinding?.headLayout?.setMoreColor(color)
        } catch (e: Exception) {
            e.reportExceptionEvent()
        }
    }

    /**
     * Nothing is redrawn until bindData has stored an entity.
     */
    fun refresh() {
        mData?.let {

            bannerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * startBanner and stopBanner resume and pause the layout manager, while startPlay and stopPlay
     * set the adapter's banner status.
     */
    fun startBanner() {
        lm.resume()
    }

    fun startPlay() {
        bannerAdapter?.updateBannerStatus(true)
    }

    fun stopBanner() {
        lm.pause()
    }

    fun stopPlay() {
        bannerAdapter?.updateBannerStatus(false)
    }
}
