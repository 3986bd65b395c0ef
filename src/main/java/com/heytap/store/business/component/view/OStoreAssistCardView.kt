/*
 * Shows a horizontal strip of assist cards inside a recycler row, kept hidden until the current
 * entity has at least three cards. setData stores the entity and callbacks and decides whether the
 * cached cards are still valid. getAdvertDetailLists then fetches or reuses the cards and calls
 * initData, which sets visibility, title and background before initRecyclerView builds the layout
 * manager and adapter. On phones the strip uses AssistLinearLayoutManager, driven by startLoop and
 * stopLoop. On tablets it uses a plain LinearLayoutManager, and a configuration change rebuilds
 * the list when the pad state flips.
 */
package com.heytap.store.business.component.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.component.adapter.OStoreAssistCardAdapter
import com.heytap.store.business.component.api.OStoreComponentApi
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetAssistCardLayoutBinding
import com.heytap.store.business.component.entity.OStoreAssistCardEntity
import com.heytap.store.business.component.entity.OStoreAssistEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.widget.assist.AssistCardRecyclerView
import com.heytap.store.business.component.widget.assist.AssistLinearLayoutManager
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.oplus.member.R
import okhttp3.OkHttpClient

class OStoreAssistCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IOStoreView<PfHeytapBusinessWidgetAssistCardLayoutBinding> {

    /**
     * Declared before the init block so the binding's children already exist when init hides them.
     */
    private val mBinding = PfHeytapBusinessWidgetAssistCardLayoutBinding.inflate(LayoutInflater.from(context), this)
    private var mData: OStoreAssistEntity? = null
    private var mClickAction: ((Int, Int, Any) -> Unit)? = null
    private var mBindListener: IOStoreCompentBindListener? = null
    private var mAdapter: OStoreAssistCardAdapter? = null
    /**
     * Holds the last cards returned with code 200. setData keeps it unless the isPad flag or
     * advert id changes, and a recommendSwitch change bypasses it.
     */
    private var advertDetailLists: List<OStoreAssistCardEntity>? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Invoked on every scroll state change, after the idle reset.
     */
    var onAssistCardScrollChangeCallback: ((recyclerView: RecyclerView, newState: Int) -> Unit)? = null
    /**
     * When set, requests go through the facade's network proxy built with this client builder.
     * Otherwise the default RetrofitManager service is used.
     */
    var serviceBuilder: OkHttpClient.Builder? = null

    override fun getViewBinding(): PfHeytapBusinessWidgetAssistCardLayoutBinding {
        return mBinding
    }

    init {
        // Starts hidden, so nothing shows until enough cards arrive.
        changeViewVisible(false)
        addOutlineProvider(this, DisplayUtil.dip2px(12f))
    }

    /**
     * Toggles four children and the view itself together.
     */
    private fun changeViewVisible(isVisbile: Boolean) {
        val visble = if (isVisbile) View.VISIBLE else View.GONE
        mBinding.recyclerAssistCard.visibility = visble
        mBinding.imgAssistCardBg.visibility = visble
        mBinding.tvAssistCardTitle.visibility = visble
        mBinding.vAssistCardBottom.visibility = visble
        this.visibility = visble
        (this.layoutParams as? RecyclerView.LayoutParams)?.let {
            it.topMargin = if (isVisbile) DisplayUtil.dip2px(10f) else 0
            this.layoutParams = it
        }
    }

    private fun getAdvertDetailLists(isNeedUpdate: Boolean = false) {
        if (advertDetailLists.isNullOrEmpty() || isNeedUpdate) {
            // Snapshot of the entity at request time; both callbacks compare by identity and
            // ignore results that arrive after setData swapped in another entity.
            val requestData = mData
            // With no advertId nothing is requested and initData is not called, so visibility
            // stays as it was.
            mData?.advertId?.let {
                request(getClientService().getAdvertDetail(it), null, {
                    // The callback without a response only re-renders with whatever cardLists the
                    // entity already has.
                    if (mData === requestData) initData()
                }, { response ->
                    if (mData === requestData) {
                        // A non-200 response leaves the cache unchanged, but initData still runs
                        // and hides the strip if the entity has too few cards.
                        if (response.code == 200) {
                            advertDetailLists = response.data
                            mData?.cardLists = advertDetailLists
                        }
                        initData()
                    }
                })
            }
        } else {
            mData?.cardLists = advertDetailLists
            initData()
        }
    }

    private fun getClientService(): OStoreComponentApi {
        return if (serviceBuilder != null) {
            HTStoreFacade.getInstance().networkProxy.getApiService(
                UrlConfig.ENV.serverApiHost,
                serviceBuilder!!, OStoreComponentApi::class.java
            )
        } else {
            RetrofitManager.getApiService(OStoreComponentApi::class.java)
        }
    }

    /**
     * Hides the strip for a null entity, an empty list or fewer than three cards. For example, two
     * cards hide it and three show it.
     */
    private fun initData() {
        if (mData == null || mData?.cardLists.isNullOrEmpty()) {
            changeViewVisible(false)
            return
        }
        if (mData?.cardLists?.size ?: 0 < 3) {
            changeViewVisible(false)
            return
        }
        changeViewVisible(true)
        val assistData = mData ?: return

        // The title is hidden again when null or empty, even though changeViewVisible(true) just
        // showed it.
        mBinding.tvAssistCardTitle.visibility = if (assistData.title.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.tvAssistCardTitle.text = assistData.title ?: ""

        // 背景图
        if (assistData.cardBg.isNullOrEmpty()) {
            // Without a background URL the image stays hidden and the view falls back to the
            // default assist background color.
            mBinding.imgAssistCardBg.visibility = View.GONE
            setBackgroundColor(resources.getColor(R.color.pf_heytap_business_widget_default_assist_bg))
        } else {
            mBinding.imgAssistCardBg.visibility = View.VISIBLE
            ImageLoader.load(assistData.cardBg ?: "")
                .into(mBinding.imgAssistCardBg)
        }
        initRecyclerView(assistData.cardLists)
    }

    /**
     * Each call replaces the layout manager and adapter; the adapter receives the stored click
     * action and bind listener.
     */
    private fun initRecyclerView(data: List<OStoreAssistCardEntity>?) {
        val dataList = data ?: mutableListOf()
        val pad = isPad(context)
        val linearLayoutManager =
            if (pad) {
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                AssistLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false,)
            }
        mBinding.recyclerAssistCard.layoutManager = linearLayoutManager
        mAdapter = OStoreAssistCardAdapter(dataList, mClickAction, mBindListener, context)
        mBinding.recyclerAssistCard.adapter = mAdapter
        // The scroll listener is created once and reused on later rebuilds.
        if (mScrollListener == null) {
            mScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When scrolling stops, an AssistCardRecyclerView is reset before the external
                    // callback runs.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView as? AssistCardRecyclerView)?.reset()
                    }
                    onAssistCardScrollChangeCallback?.invoke(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // On phones each horizontal scroll delta is passed to
                    // AssistLinearLayoutManager.
                    if (!isPad(context)) {
                        val mStoreCardLinearLayoutManager = recyclerView.layoutManager
                        if (mStoreCardLinearLayoutManager is AssistLinearLayoutManager) {
                            mStoreCardLinearLayoutManager.changeViewStatusScroll(dx)
                        }
                    }
                }
            }
        }
        mScrollListener?.let {
            // Clearing first keeps repeated rebuilds from stacking listeners, but it also removes
            // any other listener on this RecyclerView.
            mBinding.recyclerAssistCard.clearOnScrollListeners()
            mBinding.recyclerAssistCard.addOnScrollListener(it)
        }

        // On phones with more than one card the list starts at size * 20000, for example position
        // 100000 for five cards. Any exception is swallowed.
        if (!pad && dataList.size > 1) {
            try {
                mBinding.recyclerAssistCard.scrollToPosition(dataList.size * 20000)
            } catch (e: Exception) {
            }
        }
    }

    private fun initRecyclerViewHeight() {
        (mBinding.recyclerAssistCard.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.height = DisplayUtil.dip2px(83f)
            mBinding.recyclerAssistCard.layoutParams = it
        }
    }

    fun setData(
        data: OStoreAssistEntity?,
        clickAction: ((Int, Int, Any) -> Unit)? = null,
        bindListener: IOStoreCompentBindListener? = null
    ) {
        // The same entity by equality with an adapter that already has cards is a no-op.
        if (mData == data) {
            if (!mAdapter?.dataLists.isNullOrEmpty()) {
                return
            }
        }
        // The old list is detached before the new fetch, so stale cards are not shown while it
        // runs.
        mBinding.recyclerAssistCard.layoutManager = null
        mBinding.recyclerAssistCard.adapter = null
        // A change in the isPad flag or the advert id clears the cached cards, which forces a fresh request.
        if (mData?.isPad != data?.isPad || mData?.advertId != data?.advertId) {
            advertDetailLists = null
        }
        // Computed before mData is replaced; a recommendSwitch change forces a new request even
        // when cards are cached.
        val isNeedUpdate = mData?.recommendSwitch != data?.recommendSwitch
        mData = data

        // Stored before fetching because initRecyclerView passes them to the new adapter.
        mClickAction = clickAction
        mBindListener = bindListener
        getAdvertDetailLists(isNeedUpdate)
    }

    /**
     * Acts only when the layout manager is AssistLinearLayoutManager, so on tablets it does
     * nothing.
     */
    fun startLoop() {
        (mBinding.recyclerAssistCard.layoutManager as? AssistLinearLayoutManager)?.reset()
        (mBinding.recyclerAssistCard.layoutManager as? AssistLinearLayoutManager)?.startLoop()
    }

    fun stopLoop() {
        (mBinding.recyclerAssistCard.layoutManager as? AssistLinearLayoutManager)?.stopLoop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mBinding.recyclerAssistCard.reset()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("assistView", "onConfigurationChanged")
        mBinding.recyclerAssistCard.smoothScrollBy(0, 0)
        val pad = isPad(context)
        // Compares the current pad state with the entity's stored flag; a null entity counts as
        // not pad.
        val isChange = pad != (mData?.isPad ?: false)
        val dateLists = mData?.cardLists
        if (!dateLists.isNullOrEmpty()) {
            if (isChange) {
                // Posted so the rebuild runs on a later turn of the message loop rather than
                // inside the configuration callback.
                post {
                    initRecyclerView(dateLists)
                }
            }
        } else {
            // With no cards the existing adapter is emptied.
            mAdapter?.setData(mutableListOf())
        }
        // Stored so the next configuration change compares against it; setData also reads this
        // flag when deciding to drop the cache.
        mData?.isPad = pad

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.d("OStoreAssis", "onDetachedFromWindow")
        // Stops the loop and resets the list so it does not keep running while detached.
        stopLoop()
        mBinding.recyclerAssistCard.animation?.cancel()
        mBinding.recyclerAssistCard.reset()
    }

}
