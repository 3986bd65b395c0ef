/*
 * A ConstraintLayout that shows banner items in one of two horizontal RecyclerViews. On small
 * screens, or when forceSmallScreen is set, it uses storeBannerRv driven by BannerLayoutManager
 * with an indicator; otherwise it uses storeLinearRv with a plain LinearLayoutManager. init reads
 * the styled attributes into fields first and then builds both adapters from those values, so
 * later changes to the fields do not reach the adapters. bindData then fills the adapter for the
 * visible list, along with the header and background. The start, stop, play and position methods
 * delegate to the layout managers or to the adapters' video managers.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.SnapOnScrollListener
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.business.component.adapter.OStoreBannerAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetBannerLayoutBinding
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.business.component.entity.BannerEntity
import com.heytap.store.business.component.listener.IOStoreBannerBindListener
import com.heytap.store.business.component.listener.LmSnapOnScrollListener
import com.heytap.store.business.component.utils.OStoreImageSizeUtil
import com.heytap.store.business.component.utils.parseColorSafely
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.oplus.member.R
import com.platform.usercenter.oplus.member.R as MemberR
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @description:banner View
 */
class OStoreBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IOStoreView<PfHeytapBusinessWidgetBannerLayoutBinding> {

    companion object {
        /**
         * The order of this list maps the integer scaleType attribute to a ScaleType: index 1
         * gives FIT_XY and index 6 gives CENTER_CROP. Indexes outside 0..7 are ignored in init,
         * which leaves FIT_XY in place.
         */
        private val sScaleTypeArray = listOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
        )
    }

    /**
     * Assigned once at the start of init, before any other view setup reads it.
     */
    private val mBinding: PfHeytapBusinessWidgetBannerLayoutBinding
    /**
     * Holds the last non-null entity given to bindData; refresh does nothing until this is set.
     */
    private var mData: BannerEntity? = null
    /**
     * Holds the size of the last bound details list. It is passed to BannerLayoutManager, decides
     * whether the indicator is shown, and is used to derive the default start position.
     */
    private var realCount = 0 // 真实实际条数

    /**
     * [autoResetPosition]默认true, 更新数据时默认复位
     * 使用注意 autoResetPosition false 需要手动调用setPosition 否则会出现显示数据与position位置不匹配
     */
    var autoResetPosition: Boolean = true
        get() {
            return field
        }
        set(value) {
            field = value
        }
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY
    /**
     * A value of -1 means no margin attribute was given; the adapters then receive null instead of
     * a number.
     */
    private var itemMargin: Int = -1
    private var headTitleSize = 0f // 标题字体大小
    private var moreTitleSize = 0f // 更多字体大小
    private var itemCorners = 0f // 圆角像素
    private var itemHeightIsFirstHeight = false // item高度第一张图片回调高度
    private var itemDefaultHeight = 0f // item未获得图片高度时，itemDefaultHeight
    private var needPlaceholder = false // 是否需要占位图 默认不需要
    private var forceSmallScreen = false

    /**
     * Both managers are lateinit and are assigned in init, so setPosition, startBanner and
     * stopBanner rely on init having run.
     */
    private lateinit var bannerManager: BannerLayoutManager
    private lateinit var lmManager: LinearLayoutManager

    /**
     * Each adapter serves one list: bannerAdapter serves storeBannerRv and linearAdapter serves
     * storeLinearRv. Both are created in init with the same attribute values.
     */
    private var bannerAdapter: OStoreBannerAdapter? = null
    private var linearAdapter: OStoreBannerAdapter? = null


    override fun getViewBinding(): PfHeytapBusinessWidgetBannerLayoutBinding {
        return mBinding
    }

    init {
        //inflate binder
        mBinding =
            PfHeytapBusinessWidgetBannerLayoutBinding.inflate(LayoutInflater.from(context), this)
        autoResetPosition = true
        scaleType = ImageView.ScaleType.FIT_XY
        itemMargin = -1
        // The TypedArray is recycled after all attributes are read; attributes that are not set
        // fall back to the defaults passed to each getter.
        val array =
            context.obtainStyledAttributes(
                attrs,
                MemberR.styleable.OStoreBanner
            )
        //初始化屏幕顶部控件大小
        headTitleSize = context.resources.getDimension(
            R.dimen.pf_heytap_business_widget_title_text_size
        )
        //更多+图标
        moreTitleSize = context.resources.getDimension(
            R.dimen.pf_heytap_business_widget_title_text_more_size
        )
        // These resource values are the defaults when no attributes are given, and the block below
        // overrides them from XML when present.
        itemCorners = context.resources.getDimension(
            R.dimen.pf_heytap_business_widget_base_item_radius
        )

        //可以不设置属性
        array?.let {
            // Each getter passes the same resource dimension as its default, so a missing
            // attribute leaves the earlier value unchanged.
            headTitleSize = it.getDimension(
                MemberR.styleable.OStoreBanner_headTitleSize,
                context.resources.getDimension(
                    R.dimen.pf_heytap_business_widget_title_text_size
                )
            )
            moreTitleSize = it.getDimension(
                MemberR.styleable.OStoreBanner_moreTitleSize,
                context.resources.getDimension(
                    R.dimen.pf_heytap_business_widget_title_text_more_size
                )
            )
            itemCorners = it.getDimension(
                MemberR.styleable.OStoreBanner_itemCorners,
                context.resources.getDimension(
                    R.dimen.pf_heytap_business_widget_base_item_radius
                )
            )
            itemHeightIsFirstHeight = it.getBoolean(
                MemberR.styleable.OStoreBanner_itemHeightIsFirstHeight,
                false
            )
            itemDefaultHeight = it.getDimension(
                MemberR.styleable.OStoreBanner_itemDefaultHeight,
                context.resources.getDimension(
                    R.dimen.pf_heytap_business_widget_base_item_radius
                )
            )
            // -1 is the marker for no scaleType attribute and is rejected by the range check
            // below.
            val scaleTypeIndex = it.getInt(
                MemberR.styleable.OStoreBanner_scaleType,
                -1
            )

            // 默认-1
            itemMargin = it.getDimension(MemberR.styleable.OStoreBanner_itemMargin, -1F).toInt()

            needPlaceholder = it.getBoolean(
                MemberR.styleable.OStoreBanner_needPlaceholder,
                false
            )
            // Only an index inside the list is applied; for example, 8 or -1 leaves scaleType at
            // FIT_XY.
            if (scaleTypeIndex >= 0 && scaleTypeIndex < sScaleTypeArray.size) {
                setScaleType(sScaleTypeArray[scaleTypeIndex])
            }
            forceSmallScreen = it.getBoolean(
                MemberR.styleable.OStoreBanner_forceSmallScreen,
                false
            )
        }
        array?.recycle()
        mBinding?.apply {
            //设置banner指示器颜色
            this.storeBannerIndicator?.setLightColor(context)
            // 横滑layout
            bannerManager = BannerLayoutManager(
                context, storeBannerRv, LinearLayoutManager.HORIZONTAL
            ).also {
                it.timeSmooth = 150f
                //设置预加载
                it.isItemPrefetchEnabled = true
                // Enables prefetching of three items ahead so that neighbouring banners are laid
                // out before they scroll into view.
                it.initialPrefetchItemCount = 3
                //绑定页面生命周期
                if (context is AppCompatActivity) {
                    // The manager follows the activity lifecycle only when the context is an
                    // AppCompatActivity; in any other host, auto-scroll depends on startBanner and
                    // stopBanner being called.
                    context.lifecycle.addObserver(it)
                }
            }
            //普通横向列表
            lmManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            //设置Banner
            storeBannerRv.layoutManager = bannerManager
            //设置横滑adapter
            bannerAdapter = OStoreBannerAdapter(
                itemCorner = itemCorners,
                lmBanner = bannerManager
            ).apply {
                // A negative margin becomes null for the adapter, which keeps the -1 "not set"
                // marker from reaching item layout as a real margin.
                this.itemMargin = if (this@OStoreBanner.itemMargin < 0) null else this@OStoreBanner.itemMargin
                this.itemDefaultHeight = this@OStoreBanner.itemDefaultHeight
                this.itemHeightIsFirstHeight = this@OStoreBanner.itemHeightIsFirstHeight
                this.scaleType = this@OStoreBanner.scaleType
                this.needPlaceholder = this@OStoreBanner.needPlaceholder
            }.also {
                // The scroll listener reports to the adapter's banner scroll callback using the
                // snap helper of bannerManager, with behaviour NOTIFY_ON_SCROLL_STATE_IDLE.
                storeBannerRv.adapter = it
                //绑定轮训逻辑
                it?.let { adapter ->
                    storeBannerRv.addOnScrollListener(
                        SnapOnScrollListener(
                            bannerManager.snapHelper,
                            behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                            onScrollStartListener = adapter.getOnScrollBannerListener()
                        )
                    )
                }
            }
            //列表样式
            with(storeLinearRv) {
                layoutManager = lmManager
                this.bingGallerySnapHelper()
                linearAdapter = OStoreBannerAdapter(
                    itemCorner = itemCorners,
                    lm = lmManager
                )
                    .apply {
                        this.itemMargin = if (this@OStoreBanner.itemMargin < 0) null else this@OStoreBanner.itemMargin
                        this.itemDefaultHeight = this@OStoreBanner.itemDefaultHeight
                        this.itemHeightIsFirstHeight = this@OStoreBanner.itemHeightIsFirstHeight
                        this.scaleType = this@OStoreBanner.scaleType
                        this.needPlaceholder = this@OStoreBanner.needPlaceholder
                    }
                this.adapter = linearAdapter
                // The list variant uses LmSnapOnScrollListener with the RecyclerView's snapHelper
                // and the adapter's Lm scroll callback, which mirrors the pager setup above.
                linearAdapter?.let { adapter ->
                    this.addOnScrollListener(
                        LmSnapOnScrollListener(
                            snapHelper,
                            behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                            onScrollStartListener = adapter.getOnScrollLmListener()
                        )
                    )
                }
            }
            // Sizes are applied in pixels because getDimension has already converted them to px.
            mBinding?.headLayout?.viewBinding?.apply {
                idLeftTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, headTitleSize)
            }

            mBinding?.headLayout?.viewBinding?.apply {
                tvMoreTitle2?.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTitleSize)
            }
        }
    }

    /**
     * Computes the scaled height of each detail's pic on the io scheduler and keeps the largest,
     * then applies it on the main thread to both lists. For example, scaled heights of 300 and 420
     * set both heights to 420. A result of 0, meaning no pics, leaves the layout heights
     * unchanged.
     */
    private fun findMaxHeightAndSet(list: List<BannerDetail>?) {
        Observable.create(object : ObservableOnSubscribe<Int> {
            @Throws(Exception::class)
            override fun subscribe(e: ObservableEmitter<Int>) {
                //找本地最大的高度
                var maxHeight = 0
                // Twice the content padding is passed to getImageScaleHeight for every image, so
                // all heights are computed against the same inset.
                val defaultPadding = ContextGetterUtils.app.resources.getDimensionPixelSize(
                    R.dimen.pf_heytap_business_widget_base_content_padding
                )
                if (null != list) {
                    for (item in list) {
                        item.pic?.let {
                            val scaleHeight = OStoreImageSizeUtil.getImageScaleHeight(it, defaultPadding * 2, context)
                            if (scaleHeight > maxHeight) {
                                maxHeight = scaleHeight
                            }
                        }
                    }
                }
                //回调本地最大高度
                e.onNext(maxHeight)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { height ->
                if (null == height || height != 0) {
                    //有计算后的高度就直接设置高度
                    mBinding?.storeBannerRv?.layoutParams?.height = height
                    mBinding?.storeLinearRv?.layoutParams?.height = height
                }
            }
    }

    //手机是否超小屏
    private fun isSmallScreen(): Boolean {
        // This is checked again on every call, and currentPosition, getRealPosition and
        // isHavePlaying use it to choose which manager to query.
        return OStoreScreenAdapterUtil.isSmallScreen(context) || forceSmallScreen
    }

    /**
     * 设置图片缩放模式
     * @param type
     */
    private fun setScaleType(type: ImageView.ScaleType) {
        this.scaleType = type
    }

    /**
     * 绑定数据
     * @param data
     * @param storeId
     * @param listener
     */
    fun bindData(
        data: BannerEntity?,
        storeId: Int,
        listener: IOStoreBannerBindListener? = null,
        clickAction: ((Int, Long, Int) -> Unit)? = null
    ) {
        // Null data is ignored, and whatever was bound before stays on screen.
        if (null == data) {
            return
        }
        mData = data
        mBinding?.apply {
            val isSmallScreen = isSmallScreen()
            //计算真实数据条数
            val details = data.details
            // Empty or null details return here after mData and realCount are updated, so the
            // header, visibility and adapters keep their previous state.
            realCount = if (details == null) 0 else details.size
            if (realCount == 0) {
                return
            }

            // header
            if (data.headerInfo == null) {
                this.headLayout.visibility = View.GONE
            } else {
                this.headLayout.visibility = View.VISIBLE
                headLayout.resetHeaderMargin()
                this.headLayout.updateHeaderInfo(data.headerInfo)
                // A header click forwards its own integer and passes -1 for the other two
                // arguments of clickAction.
                this.headLayout.setMClickAction {
                    clickAction?.invoke(it, -1, -1)
                }
            }
            // 调整横滑和列表的显示
            if (isSmallScreen) {
                // Small-screen mode shows the pager and its indicator and hides the plain list and
                // its indicator.
                this.storeBannerRv.visibility = View.VISIBLE
                this.storeBannerIndicator.visibility = View.VISIBLE
                this.storeLinearRv.visibility = View.GONE
                this.storeLinearIndicator.visibility = View.GONE
                //选中page监听
                if (this.storeBannerRv.layoutManager is BannerLayoutManager) {
                    (this.storeBannerRv.layoutManager as BannerLayoutManager).apply {
                        //传入真实数量
                        this.realCount = this@OStoreBanner.realCount
                        //回调选中
                        this.setOnSelectedViewListener { _, position ->
                            listener?.onPageChange(position)
                        }
                    }
                }
                //设置数据
                bannerAdapter?.apply {
                    this.mClickAction = clickAction
                    setContent(data.details ?: listOf())
                    // Page 0 is reported as soon as the content is set, before any scroll has
                    // happened.
                    listener?.onPageChange(0)
                    if (autoResetPosition) { //是否需要重置位置
                        //平移
                        val position =
                            if (data.currentFirstPosition != -1) {
                                // If the entity gives no currentFirstPosition (-1), the start is
                                // realCount * 10000. For example, 3 items give 30000, which is a
                                // multiple of 3.
                                data.currentFirstPosition
                            } else this@OStoreBanner.realCount * 10000
                        // firstPosition is recorded on the manager even when the scroll below is
                        // skipped.
                        bannerManager.firstPosition = position
                        // The scroll happens only when the adapter reports more items than the
                        // target position; otherwise the pager stays where it was.
                        if (this?.itemCount ?: 0 > position) {
                            bannerManager.scrollToPosition(position)
                        }
                    }
                }
            } else {
                // Wide-screen mode shows the plain list and hides the pager; the pager's indicator
                // is hidden again further below.
                this.storeBannerRv.visibility = View.GONE
                this.storeBannerIndicator.visibility = View.GONE
                this.storeLinearRv.visibility = View.VISIBLE
                this.storeLinearIndicator.visibility = View.VISIBLE
                //设置数据
                linearAdapter?.let {
                    // In this mode the bind listener goes to the adapter, while in pager mode it
                    // is wired to the layout manager's selection callback.
                    it.ioStoreBannerBindListener = listener
                    it.mClickAction = clickAction
                    it.setContent(data.details ?: listOf())
                    if (autoResetPosition) { //是否需要重置位置
                        val position =
                            if (data.currentFirstPosition != -1) {
                                data.currentFirstPosition
                            } else this@OStoreBanner.realCount * 10000
                        // This uses the same start-position rule as pager mode, but sets no
                        // firstPosition and scrolls only when itemCount exceeds the target.
                        if (it.itemCount > position) {
                            lmManager.scrollToPosition(position)
                        }
                    }
                }
            }
            //处理banner背景
            when {
                // A background picture takes precedence over a background color; if both are
                // blank, the background view is hidden.
                !data.backgroundPic.isNullOrBlank() -> {
                    this.storeBannerBackground.visibility = View.VISIBLE
                    data.backgroundPic?.let {
                        ImageLoader.load(it, this.storeBannerBackground)
                    }
                }

                !data.backgroundColor.isNullOrBlank() -> {
                    this.storeBannerBackground.visibility = View.VISIBLE
                    val backgroundColor = data.backgroundColor
                    // Clearing the image resource removes a picture loaded by an earlier bind, so
                    // that the color is not covered.
                    this.storeBannerBackground.setImageResource(0)
                    // parseColorSafely falls back to 0, which is a fully transparent color int,
                    // when the string cannot be parsed.
                    this.storeBannerBackground.setBackgroundColor(
                        parseColorSafely(backgroundColor, 0)
                    )
                }

                else -> {
                    this.storeBannerBackground.visibility = View.GONE
                }
            }
            // With fewer than two items the indicator is hidden, overriding the VISIBLE set
            // earlier in pager mode. It is bound to storeBannerRv only in small-screen mode.
            if (realCount < 2) {
                this.storeBannerIndicator.visibility = View.GONE
            } else {
                if (isSmallScreen) {
                    this.storeBannerIndicator.visibility = View.VISIBLE
                    //绑定指示器
                    storeBannerIndicator.bindRecyclerView(storeBannerRv)
                } else {
                    this.storeBannerIndicator.visibility = View.GONE
                }
            }
        }
    }

    //页面销毁
    fun destroy() {
        // Only the video managers are released here; the auto-scroll in bannerManager is stopped
        // by stopBanner or by its lifecycle observer.
        bannerAdapter?.videoBannerManager?.destroy()
        linearAdapter?.videoLmManager?.destroy()
    }

    //获取当前列表位置
    val currentPosition: Int
        get() = if (isSmallScreen()) {
            // Returns -1 when any part of the chain is null, for example before a video manager
            // exists.
            bannerAdapter?.videoBannerManager?.layoutManager?.currentPosition ?: -1
        } else {
            linearAdapter?.videoLmManager?.layoutManager?.currentPosition ?: -1
        }

    //获取当前列表 真实位置
    fun getRealPosition(position: Int): Int {
        return if (isSmallScreen()) {
            // Returns 0 when any part of the chain is null, so callers cannot tell this case apart
            // from a real first position.
            bannerAdapter?.videoBannerManager?.layoutManager?.getRealPosition(position) ?: 0
        } else {
            linearAdapter?.videoLmManager?.layoutManager?.getRealPosition(position) ?: 0
        }
    }

    //是否有正在播放的数据
    val isHavePlaying: Boolean
        get() = if (isSmallScreen()) {
            // Returns false when the adapter or its video manager is null.
            bannerAdapter?.videoBannerManager?.isHavePlaying ?: false
        } else {
            linearAdapter?.videoLmManager?.isHavePlaying ?: false
        }

    //处理banner的字体颜色
    fun onTextColorChanged(color: String?) {
        // An exception thrown while coloring the header is reported through reportExceptionEvent
        // instead of propagating to the caller.
        try {
            mBinding?.headLayout?.setTitleColor(color)
            mBinding?.headLayout?.setMoreColor(color)
        } catch (e: Exception) {
            reportExceptionEvent(e)
        }
    }

    /**
     * 刷新
     */
    fun refresh() {
        // Both adapters are notified whichever list is visible, but only after bindData has stored
        // an entity.
        if (mData != null) {
            bannerAdapter?.notifyDataSetChanged()
            linearAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置列表把touch事件拦截掉
     */
    fun setDisallowParentInterceptDownEvent(disallow: Boolean) {
        // The flag goes to both lists so that it still applies after a later bind switches between
        // pager and list mode.
        mBinding?.storeBannerRv?.setDisallowParentInterceptDownEvent(disallow)
        mBinding?.storeLinearRv?.setDisallowParentInterceptDownEvent(disallow)
    }

    //根据index设置列表位置
    fun setPosition(index: Int) {
        // Scrolls both managers to the same index; this is the required call after bindData when
        // autoResetPosition is false.
        bannerManager.scrollToPosition(index)
        lmManager.scrollToPosition(index)
    }

    //启动banner轮训
    fun startBanner() {
        // Resumes auto-scrolling on the pager manager only; the plain list has no auto-scroll
        // here.
        bannerManager.resume()
    }

    //启动视频播放
    fun startPlay() {
        // Playback state is sent to both adapters, regardless of which list is visible.
        bannerAdapter?.updateBannerStatus(true)
        linearAdapter?.updateBannerStatus(true)
    }

    //停止轮训
    fun stopBanner() {
        // Pauses the pager's auto-scroll; the bound data and position stay as they are.
        bannerManager.pause()
    }

    //停止播放视频
    fun stopPlay() {
        // Stops video playback in both adapters; banner auto-scroll is handled separately by
        // stopBanner.
        bannerAdapter?.updateBannerStatus(false)
        linearAdapter?.updateBannerStatus(false)
    }

}
