/*
 * Inflates a search bar into this frame and forwards clicks on three of its views to one listener.
 * Hot words arrive through initHotRv, which switches between a fallback hint and a RecyclerView.
 * The first non-empty list builds a BannerLayoutManager and SearchHotWordAdapter 400 ms later, and
 * later lists update those two in place. Until that delayed setup runs, getHotWordString,
 * startFlipping, stopFlipping and onDestroy do nothing. The other setters change the hint, icon,
 * background, quick-search visibility and alpha.
 */
package com.heytap.store.base.widget.search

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
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.search.data.IconDetailsForms
import com.oplus.member.R

class SearchLayout : FrameLayout {

    private var container: ConstraintLayout? = null
    private var hotWordRvParent: ConstraintLayout? = null

    private var searchClickLayout: View? = null
    private var tvQuickSearch: View? = null

    private var mainSearchIconView: ImageView? = null
    private var hotWordEmpty: TextView? = null
    private var hotWordRv: RecyclerView? = null

    /**
     * Receives all three click callbacks; it is null until setOnSearchClickListener is called, so
     * clicks before that are ignored.
     */
    private var listener: OnSearchClickListener? = null


    constructor(context: Context) : super(context) {
        // All three constructors repeat this inflation and click wiring, so a change here must be
        // made in each; attaching to this view makes the layout's views its children.
        val view = LayoutInflater.from(context).inflate(R.layout.pf_core_base_search_layout, this, true)
        container = view.findViewById(R.id.container)
        searchClickLayout = view.findViewById(R.id.searchClickLayout)
        tvQuickSearch = view.findViewById(R.id.tvQuickSearch)
        mainSearchIconView = view.findViewById(R.id.mainSearchIconView)
        hotWordEmpty = view.findViewById(R.id.hotWordEmpty)
        hotWordRv = view.findViewById(R.id.hotWordRv)
        hotWordRvParent = view.findViewById(R.id.hotWordRvParent)
        container?.setOnClickListener { view ->
            listener?.onContainerClick()
        }

        searchClickLayout?.setOnClickListener {
            listener?.onHotWordClick()
        }

        tvQuickSearch?.setOnClickListener {
            listener?.onQuickClick()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.pf_core_base_search_layout, this, true)
        container = view.findViewById(R.id.container)
        searchClickLayout = view.findViewById(R.id.searchClickLayout)
        tvQuickSearch = view.findViewById(R.id.tvQuickSearch)
        mainSearchIconView = view.findViewById(R.id.mainSearchIconView)
        hotWordEmpty = view.findViewById(R.id.hotWordEmpty)
        hotWordRv = view.findViewById(R.id.hotWordRv)
        hotWordRvParent = view.findViewById(R.id.hotWordRvParent)
        container?.setOnClickListener { view ->
            listener?.onContainerClick()
        }

        searchClickLayout?.setOnClickListener {
            listener?.onHotWordClick()
        }

        tvQuickSearch?.setOnClickListener {
            listener?.onQuickClick()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.pf_core_base_search_layout, this, true)
        container = view.findViewById(R.id.container)
        searchClickLayout = view.findViewById(R.id.searchClickLayout)
        tvQuickSearch = view.findViewById(R.id.tvQuickSearch)
        mainSearchIconView = view.findViewById(R.id.mainSearchIconView)
        hotWordEmpty = view.findViewById(R.id.hotWordEmpty)
        hotWordRv = view.findViewById(R.id.hotWordRv)
        hotWordRvParent = view.findViewById(R.id.hotWordRvParent)
        container?.setOnClickListener { view ->
            listener?.onContainerClick()
        }

        searchClickLayout?.setOnClickListener {
            listener?.onHotWordClick()
        }

        tvQuickSearch?.setOnClickListener {
            listener?.onQuickClick()
        }
    }

    interface OnSearchClickListener {
        fun onContainerClick()

        fun onHotWordClick()

        fun onQuickClick()
    }


    private var mHotWordAdapter: SearchHotWordAdapter? = null

    private var mHotWordManager: BannerLayoutManager? = null

    /**
     * Holds the most recent non-empty list passed to initHotRv, so the delayed setup builds with
     * the newest data rather than the list captured when it was posted.
     */
    private var mLatestHotWords: List<IconDetailsForms>? = null

    fun getHotWordString(): String {
        var mHotWord = ""
        // Returns the title of the item at the manager's current position. It gives an empty
        // string when the manager or adapter is not built yet, the item is missing, or its title
        // is null or empty. For example, position 2 with item 2 titled "phone" yields "phone".
        mHotWordManager?.let { manager ->
            val currentPosition = manager.currentPosition
            mHotWordAdapter?.let { adapter ->
                val itemData = adapter.getItemData(currentPosition)
                itemData?.let { data ->
                    if (!data.title.isNullOrEmpty()) {
                        data.title?.let { mHotWord = it }
                    }
                }
            }
        }
        return mHotWord
    }

    /**
     * 初始化热词
     */
    fun initHotRv(data: List<IconDetailsForms>?) {
        // A null or empty list shows the default hint and hides the list, leaving mLatestHotWords
        // and the adapter contents unchanged.
        if (data.isNullOrEmpty()) {
            // 展示默认词条
            hotWordEmpty?.visibility = View.VISIBLE
            hotWordRv?.visibility = View.GONE
        } else {
            hotWordEmpty?.visibility = View.GONE
            hotWordRv?.visibility = View.VISIBLE
            // On the first call the adapter and manager are still null, so this update and
            // setRealCount do nothing; the data then reaches the list only through the delayed
            // setup below.
            mHotWordAdapter?.setList(data)
            mLatestHotWords = data

            mHotWordManager?.setRealCount(data.size)
            hotWordRv?.isNestedScrollingEnabled = false

            // Builds the manager and adapter once, 400 ms later, with the newest list given. If an
            // adapter already exists when this runs, it does nothing.
            hotWordRv?.postDelayed({
                if (mHotWordAdapter == null) {
                    // If initHotRv gets list A and then list B within 400 ms, two callbacks are
                    // posted. The first builds with B, and the second finds the adapter already
                    // set and exits.
                    val latest = mLatestHotWords ?: data
                    mHotWordManager = BannerLayoutManager(
                        context,
                        hotWordRv,
                        latest.size,
                        1,
                        0
                    )
                    mHotWordManager?.setTimeSmooth(250f)
                    hotWordRv?.layoutManager = mHotWordManager
                    // A null item animator turns off RecyclerView's default change animations for
                    // this list.
                    hotWordRv?.itemAnimator = null
                    mHotWordAdapter = SearchHotWordAdapter()
                    mHotWordAdapter?.setList(latest)
                    hotWordRv?.adapter = mHotWordAdapter
                }
            }, 400)
        }
    }

    fun noHotWords(): Boolean {
        // Counts attached child views, not data items, so it also returns true before the delayed
        // setup has laid out any rows; a missing RecyclerView gives false.
        return hotWordRv != null && (hotWordRv?.childCount ?: 0) <= 0
    }

    fun onDestroy() {
        // Does nothing if the manager was never built, for example when only empty lists were
        // given.
        mHotWordManager?.onDestroy()
    }

    fun setQuickSearchVisible(visible: Boolean) {
        tvQuickSearch?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnSearchClickListener(listener: OnSearchClickListener) {
        this.listener = listener
    }

    /**
     * 更新热词默认提示的数据
     */
    fun setHotWordDefaultHint(hint: String) {
        hotWordEmpty?.text = hint
    }

    /**
     * 更新搜索框默认图片
     */
    fun updateSearchIcon(@DrawableRes iconResDrawable: Int) {
        mainSearchIconView?.setImageResource(iconResDrawable)
    }

    fun updateSearchViews(@DrawableRes backgroundResDrawable: Int) {
        container?.background = ContextCompat.getDrawable(context,backgroundResDrawable)
    }
    /**
     * Sets the same alpha on each view separately rather than only on the container.
     */
    fun updateSearchLayoutAlpha(alpha: Float) {
        container?.alpha = alpha
        mainSearchIconView?.alpha = alpha
        hotWordRv?.alpha = alpha
        hotWordEmpty?.alpha = alpha
        tvQuickSearch?.alpha = alpha
        hotWordRvParent?.alpha=alpha
    }
    /**
     * 热词-连续滚动
     */
    fun startFlipping() {
        // Has no effect before the delayed setup in initHotRv has created the manager.
        mHotWordManager?.onResume()
    }

    /**
     * 停止滚动
     */
    fun stopFlipping() {
        mHotWordManager?.onPause()
    }
}
