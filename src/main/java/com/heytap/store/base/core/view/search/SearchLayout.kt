/*
 * A search bar view that inflates its own layout, forwards taps on three regions to an
 * OnSearchClickListener, and shows a vertically scrolling list of hot words. When the list is
 * empty it shows a text hint instead. The hot-word adapter and BannerLayoutManager are created
 * only once, 400 ms after the first non-empty initHotRv call. Until then, startFlipping,
 * stopFlipping, onDestroy and getHotWordString have nothing to act on. The three lifecycle-style
 * methods pass straight through to the manager's onResume, onPause and onDestroy.
 */
package com.heytap.store.base.core.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.protobuf.IconDetails
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.oplus.member.R

class SearchLayout : FrameLayout {
    /**
     * Inflating with attachToRoot true adds the layout as a child of this FrameLayout. The first
     * access to any view field below triggers it, and every constructor does that through
     * attachEvent.
     */
    private val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.pf_core_base_search_layout, this, true)
    }
    private val container: ConstraintLayout? by lazy { view.findViewById(R.id.container) }
    private val searchClickLayout by lazy { view.findViewById<View>(R.id.searchClickLayout) }
    private val tvQuickSearch by lazy { view.findViewById<View>(R.id.tvQuickSearch) }
    private val mainSearchIconView: ImageView? by lazy {
        view.findViewById(
            R.id.mainSearchIconView
        )
    }
    private val hotWordEmpty: TextView? by lazy { view.findViewById(R.id.hotWordEmpty) }
    private val hotWordRv: RecyclerView? by lazy { view.findViewById(R.id.hotWordRv) }
    private val hotWordRvParent: ConstraintLayout? by lazy { view.findViewById(R.id.hotWordRvParent) }

    /**
     * Both stay null until the delayed build in initHotRv runs, which is why every use goes
     * through safe calls.
     */
    private var mHotWordAdapter: SearchHotWordAdapter? = null
    private var mHotWordManager: BannerLayoutManager? = null
    /**
     * Holds the list from the most recent non-empty initHotRv call, so the delayed build uses the
     * newest data rather than the list captured by the first call.
     */
    private var latestHotList: List<IconDetails>? = null
    private var listener: OnSearchClickListener? = null


    constructor(context: Context) : super(context) {
        attachEvent()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        attachEvent()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        attachEvent()
    }

    /**
     * Returns the title of the item at the manager's current position. It returns an empty string
     * when the manager or adapter is not built yet, when there is no item at that position, or
     * when the title is null or empty.
     */
    fun getHotWordString(): String {
        mHotWordManager?.currentPosition?.let {
            mHotWordAdapter?.getItemData(it)?.let { iconDetails ->
                iconDetails.title?.let { title ->
                    val titleStr = title
                    if (titleStr.isNotEmpty()) {
                        return titleStr
                    }
                }
            }
        }
        return ""
    }

    fun initHotRv(iconDetailsList: List<IconDetails>?) {
        // A null or empty list swaps the list view for the hint text set by setHotWordDefaultHint,
        // and it leaves any existing adapter data untouched.
        if (iconDetailsList.isNullOrEmpty()) {
            hotWordEmpty?.visibility = VISIBLE
            hotWordRv?.visibility = GONE
            return
        }
        hotWordEmpty?.visibility = GONE
        hotWordRv?.visibility = VISIBLE

        // On the first call these do nothing because the adapter and manager do not exist yet. On
        // later calls they refresh the already built list in place.
        mHotWordAdapter?.setList(iconDetailsList)
        mHotWordManager?.setRealCount(iconDetailsList.size)
        hotWordRv?.isNestedScrollingEnabled = false
        latestHotList = iconDetailsList

        // The manager and adapter are built once, 400 ms later, from the latest list, behind the null check. A second
        // call inside that window finds the adapter already set and skips the build.
        hotWordRv?.postDelayed(400) {
            if (mHotWordAdapter == null) {
                val hotList = latestHotList ?: iconDetailsList
                mHotWordManager = BannerLayoutManager(
                    context,
                    hotWordRv,
                    hotList.size,
                    RecyclerView.VERTICAL, 0
                )
                mHotWordManager?.setTimeSmooth(250f)
                //设置布局管理器
                hotWordRv?.layoutManager = mHotWordManager
                hotWordRv?.itemAnimator = null
                mHotWordAdapter = SearchHotWordAdapter().apply {
                    setList(hotList)
                }
                //设置适配器
                hotWordRv?.adapter = mHotWordAdapter
            }

        }


    }

    fun noHotWords(): Boolean {
        // True only when the list view exists and has no laid-out children; it returns false when
        // the list view is missing.
        return hotWordRv?.childCount?.let { it <= 0 } ?: false
    }

    fun onDestroy() {
        mHotWordManager?.onDestroy()
    }

    fun setHotWordDefaultHint(defaultHint: String) {
        hotWordEmpty?.text = defaultHint
    }

    fun setOnSearchClickListener(listener: OnSearchClickListener) {
        this.listener = listener
    }

    fun setQuickSearchVisible(res: Boolean) {
        tvQuickSearch?.visibility = if (res) View.VISIBLE else View.GONE
    }

    fun startFlipping() {
        // Before the delayed build in initHotRv the manager is null, so flipping cannot start
        // until about 400 ms after the first non-empty list.
        mHotWordManager?.onResume()
    }

    fun stopFlipping() {
        mHotWordManager?.onPause()
    }

    fun updateSearchIcon(@DrawableRes icon: Int) {
        mainSearchIconView?.setImageResource(icon)
    }

    fun updateSearchLayoutAlpha(res: Float) {
        container?.alpha = res
        mainSearchIconView?.alpha = res
        hotWordRv?.alpha = res
        hotWordEmpty?.alpha = res
        tvQuickSearch?.alpha = res
        hotWordRvParent?.alpha = res
    }

    fun updateSearchViews(@DrawableRes icon: Int) {
        // The resource becomes the container's background, not an icon, and
        // ContextCompat.getDrawable throws if the id does not resolve.
        container?.background = ContextCompat.getDrawable(context, icon)
    }

    /**
     * The lambdas read listener at tap time, not when they are attached. A listener set after
     * construction therefore still receives clicks, and taps made before any listener is set are
     * dropped.
     */
    private fun attachEvent() {
        container?.setOnClickListener { listener?.onContainerClick() }
        searchClickLayout?.setOnClickListener { listener?.onHotWordClick() }
        tvQuickSearch?.setOnClickListener { listener?.onQuickClick() }
    }


    interface OnSearchClickListener {
        fun onContainerClick()

        fun onHotWordClick()

        fun onQuickClick()
    }
}
