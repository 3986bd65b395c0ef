/*
 * Pages recommendation products into a RecommendListAdapter. requestData stores the request and
 * resets to page 1, then loadPageData fetches pages of 10. Each non-empty page is appended and
 * advances currentPage. retryCount is shared by two paths: a failure is retried once before
 * setError shows a state view, and a page of fewer than 5 items triggers one immediate extra load
 * before load-more ends. Only a page of 5 or more items resets the counter.
 */
package com.heytap.store.product_support.util

import android.content.Context
import androidx.core.view.get
import com.heytap.store.base.core.connectivity.NetworkMonitor
import com.heytap.store.base.widget.state.isOStoreStateNetError
import com.heytap.store.base.widget.state.view.OStoreStateView
import com.heytap.store.business.personal.sdk.util.PersonalSdkUtil
import com.heytap.store.platform.tools.EmptyException
import com.heytap.store.platform.tools.request
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.data.getRecommendData

class RecommendLoadMoreHelper(var context: Context, var adapter: RecommendListAdapter) {

    /**
     * Stays null until requestData is called; loadPageData returns early while it is null.
     */
    private var requestData: RecommendTabEntity? = null

    /**
     * One-based, and page 1 clears the adapter before appending.
     */
    private var currentPage = 1

    /**
     * Not reset by requestData, so it carries over between requests until a full page arrives.
     */
    private var retryCount = 0

    /**
     * Read once at construction, so later switch changes are not seen by this helper.
     */
    private val recommendSwitch = PersonalSdkUtil.getRecommendSwitch()

    private var isLoading = false

    /**
     * Falls back to an empty string when no network info is available.
     */
    private fun getIPAddress(): String {
        val ipAddress =
            NetworkMonitor.getInstance().networkInfo?.ipAddress
        return ipAddress ?: ""
    }

    /**
     * Receives the page number with the items, or null when the load failed or came back empty.
     */
    var responseCallBack: ((pageNum: Int, data: List<RecommendProductCardInfoBean>?) -> Unit)? =
        null

    fun loadPageData() {
        isLoading = true
        val req = requestData ?: return
        getRecommendData(
            req.showArea,
            req.linkCode,
            recommendSwitch.toString(),
            currentPage.toString(),
            "10",
            req.skuId,
            req.sourceType,
            req.requestModuleName,
            req.requestModuleCode,
            getSsoId(),
            getIPAddress(),
            req.identityDistinct,
            req.labelSwitch,
            req.isProductDetail,
            req.contentSectionId,
            fromStayStrategy,
            req.infoFlowId,
            req.goodsPicType,
            req.goodsNameType,
            req.goodsPrefix,
            req.goodsLabelSwitch,
            req.previewTime,
            req.otherRequestParams
        ).request(
            null,
            onFail = {
                isLoading = false
                responseCallBack?.invoke(currentPage, null)
                if (retryCount >= 1) {
                    // The first failure (retryCount 0) retries at once; the next one (retryCount
                    // 1) shows the error.
                    setError(it)
                } else {
                    loadPageData()
                }
                retryCount++
            },
            onSuccess = { recommendProductInfoBean ->
                isLoading = false
                if (recommendProductInfoBean.isEmpty()) {
                    //数据为空
                    responseCallBack?.invoke(currentPage, null)
                    // setError shows the empty view for this exception type.
                    throw EmptyException()
                } else {
                    // A fresh request's first page replaces the list instead of appending to the
                    // old data.
                    if (currentPage == 1) {
                        //刷新数据，移除容器中所有数据
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }
                    // Incremented before setContent, so after page 1 succeeds, responseCallBack
                    // receives 2.
                    currentPage++
                    recommendProductInfoBean.forEach {
                        // Falls back to showing the slogan and a two-line title when the request
                        // data has no value.
                        it.showSecondTitle = requestData?.isShowGoodsSlogan ?: true
                        it.titleMaxLine = requestData?.titleShowStyleNumber ?: 2
                        it.productDetail = req.isProductDetail
                    }
                    when {
                        // For example, 3 items with retryCount 0 still allow more and fetch the
                        // next page; if that page brings 2 items, retryCount is 1 and load-more
                        // ends.
                        recommendProductInfoBean.size < 5 -> {
                            if (retryCount >= 1) {
                                //最后一次加载到的数据小于5个则不再加载下一页判定为已加载完所有数据
                                setContent(
                                    recommendProductInfoBean,
                                    false
                                )
                            } else {
                                setContent(
                                    recommendProductInfoBean,
                                    true
                                )
                                loadPageData()
                            }
                            retryCount++
                        }
                        else -> {
                            setContent(
                                recommendProductInfoBean,
                                true
                            )
                            // A full page clears the short-page and failure count.
                            retryCount = 0
                        }
                    }
                }
            }
        )
    }

    fun requestData(originData: RecommendTabEntity?) {
        // Going back to page 1 makes the next success clear the adapter.
        currentPage = 1
        requestData = originData
        loadPageData()
    }

    /**
     * Sent unchanged as a request parameter.
     */
    var fromStayStrategy: Boolean = false

    fun setContent(dataList: List<RecommendProductCardInfoBean>, hasMoreData: Boolean) {
        // Uses the already advanced page number.
        responseCallBack?.invoke(currentPage, dataList)
        adapter.addData(dataList)
        // loadMoreComplete lets the adapter request more; loadMoreEnd stops further load-more.
        if (hasMoreData) {
            adapter.loadMoreModule.loadMoreComplete()
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun setError(t: Throwable) {
        // With more than one item already shown, it only ends load-more and does not replace the
        // list with a state view.
        if (adapter.data.size > 1) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            if (adapter.needEmptyLoadView) {
                // Reuses the existing empty layout's first child when it is an OStoreStateView;
                // otherwise it builds a new one.
                val emptyView = if (adapter.hasEmptyView()) {
                    adapter.emptyLayout?.get(0) as? OStoreStateView
                } else null
                val stateView = emptyView ?: OStoreStateView(context).apply {
                    // Uses "Page_InformationFlow" when sceneReveal is null or empty.
                    val scene = requestData?.sceneReveal.let {
                        if (it.isNullOrEmpty()) {
                            "Page_InformationFlow"
                        } else {
                            requestData?.sceneReveal
                        }
                    }
                    initView(
                        scene ?: "Page_InformationFlow"
                    )
                }
                stateView.apply {
                    setClickAction { _, _ ->
                        showLoadView()
                        // Retries the same currentPage, because the failed load did not advance
                        // it.
                        loadPageData()
                    }
                }
                when {
                    // The network check looks at the cause if present, otherwise at the throwable
                    // itself; anything else gets the generic error.
                    t is EmptyException -> {
                        stateView.showEmptyView()
                    }
                    (t.cause ?: t).isOStoreStateNetError() -> {
                        //无网络
                        stateView.showNetWorkError()
                    }
                    else -> {
                        stateView.showError()
                    }
                }
                adapter.setEmptyView(stateView)
            }
        }
    }

    /**
     * Negative positions skip the removal; once the list is empty, the next page is loaded to
     * refill it.
     */
    val onItemRemoveCallback: ((removePosition: Int) -> Unit) = {
        if (it > -1) {
            adapter.remove(it)
        }
        if (adapter.data.size <= 0) {
            loadPageData()
        }
    }
}
