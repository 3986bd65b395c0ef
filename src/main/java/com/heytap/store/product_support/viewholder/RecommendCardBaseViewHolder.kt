/*
 * Base for the recommendation card holders: it rounds the card corners, keeps the bound bean, and
 * provides a "not interested" mask. showMaskView inflates the layout from getLayoutId once and
 * caches it, then lays it over the card and wires its three buttons. It uses the parent view's tag
 * to remember which holder shows a mask, so opening a new mask closes the previous one. Tapping a
 * button first runs onItemRemoveCallback with the adapter position and hides the mask. It then
 * sends a feedback request with the button text and reports a statistics event. Subclasses must
 * supply a real mask layout and call setContent before the mask is used; they call setReportData
 * to fill the report fields.
 */
package com.heytap.store.product_support.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product_support.api.ProductRecommendApi
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.oplus.member.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class RecommendCardBaseViewHolder(itemView: View) : BaseViewHolder(itemView) {

    init {
        //圆角
        itemView.outlineProvider = object : ViewOutlineProvider() {
            // Corner radius comes from a dimension resource and covers the view's current size;
            // clipping is turned on here, whenever the outline is requested.
            override fun getOutline(view: View, outline: Outline) {
                val radius =
                    view.resources.getDimensionPixelOffset(R.dimen.pf_product_card_item_radius)
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                view.clipToOutline = true
            }
        }
    }

    /**
     * Subclasses set 2 to get the content wording on the mask buttons; any other value keeps the
     * layout's own texts.
     */
    open var holderType = 1
    /**
     * The mask's layout: must be a real layout before showMaskView, because inflating id 0 fails.
     */
    open fun getLayoutId(): Int = 0

    /**
     * No-op here; subclasses may override it.
     */
    open fun setLayoutId(layoutId: Int) {}

    /**
     * Created on the first showMaskView and kept afterwards, so hiding only detaches it and
     * showing again reuses the same view and listeners.
     */
    var maskView: View? = null

    var isShowNoInterestedButton = false
    /**
     * Receives the holder's adapter position, read when a mask button is tapped.
     */
    var onItemRemoveCallback: ((Int) -> Unit)? = null

    /**
     * Set by setContent; while it is null, a mask button only removes the item and hides the mask,
     * with no feedback or report.
     */
    var data: RecommendProductCardInfoBean? = null
    open fun setContent(data: RecommendProductCardInfoBean) {
        this.data = data
    }

    private var sectionId: String = ""   //sectionId
    private var id: String = ""   //id
    private var moduleName: String = ""   //模块名

    fun setReportData(moduleName: String, sectionId: String, id: String) {
        this.moduleName = moduleName
        this.sectionId = sectionId
        this.id = id
    }

    /**
     * The removal callback and hiding run before the bean is read, so the request still uses the
     * data bound to this holder.
     */
    private val maskButtonClick = View.OnClickListener {
        onItemRemoveCallback?.invoke(adapterPosition)
        hideMaskView()

        data?.let { bean ->
            val reason = (it as? TextView)?.text?.toString() ?: ""
            var contentId: String? = null
            var threadId: String? = null
            // A bean of recommendType 1 sends its skuId as contentId; any other type sends the
            // post's tid as threadId, or an empty string when there is no post.
            if (bean.recommendType == 1) {
                contentId = bean.skuId.toString()
            } else {
                threadId = bean.informationFlowThreadVO?.tid ?: ""
            }
            // The request runs on the IO scheduler and every callback is empty, so its result and
            // errors are ignored.
            RetrofitManager.getApiService(ProductRecommendApi::class.java)
                .feedBackRecommendLists(reason, contentId, threadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(t: Any) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
            // The statistics event is sent right after subscribing, without waiting for the
            // request.
            adClickDataReport(reason, bean)
        }

    }

    private fun adClickDataReport(attach: String, bean: RecommendProductCardInfoBean) {
        val sensorsBean = SensorsBean()
        // The stored name is replaced with one of two fixed labels, chosen by whether it contains
        // "我的"; repeated calls keep the same label.
        moduleName = if (moduleName.contains("我的", ignoreCase = true)) {
            "我的-商品兴趣蒙层"
        } else {
            "首页-商品兴趣蒙层"
        }
        sensorsBean.setValue("module", moduleName)

        // Both fields take skuId for every bean, including community posts.
        sensorsBean.setValue("adId", bean.skuId.toString())
        sensorsBean.setValue("item_id", bean.skuId.toString())
        sensorsBean.setValue("item_type", "goods")
        sensorsBean.setValue("toolid", "00000")
        sensorsBean.setValue("is_recommendation", bean.isRecommendation)
        // Read when the button is tapped, after the removal callback has run.
        sensorsBean.setValue("adPosition", adapterPosition)
        sensorsBean.setValue("weight", bean.weight)
        sensorsBean.setValue("adName", bean.title)
        sensorsBean.setValue("attach", attach)

        sensorsBean.setValue("section_id",sectionId)

        sensorsBean.setValue("scene_id", bean.sceneId)
        sensorsBean.setValue("exp_id", bean.expId)
        sensorsBean.setValue("strategy_id", bean.strategyId)
        sensorsBean.setValue("retrieve_id", bean.retrieveId)
        sensorsBean.setValue("log_id", bean.logId)
        sensorsBean.setValue("module_code",id)

        // Sent under the event name "storeapp_ad_clk" with the properties set above.
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
    }

    /**
     * 隐藏蒙层
     */
    open fun hideMaskView() {
        // Only an attached mask is removed; the view stays in maskView for reuse.
        maskView?.let { v ->
            if (v.parent != null) {
                (itemView as ViewGroup).removeView(maskView)
            }
        }
    }

    /**
     *  展示蒙层
     */
    open fun showMaskView(context: Context) {
        if (maskView == null)
            // Inflated without a parent; its size is given when it is added below.
            maskView = LayoutInflater.from(context).inflate(getLayoutId(), null, false)

        maskView?.let { v ->

            if (v.parent == null) {
                // Needs the item to be attached to a parent; that parent's tag records which
                // holder currently shows a mask.
                val parentView = itemView.parent as View
                if (parentView.tag is RecommendCardBaseViewHolder)
                    (parentView.tag as RecommendCardBaseViewHolder).hideMaskView()
                // Marks this holder so the next showMaskView from any holder in this parent hides
                // this mask first.
                parentView.setTag(this@RecommendCardBaseViewHolder)
                (itemView as ViewGroup).addView(
                    v,
                    -1,
                    ViewGroup.LayoutParams(itemView.width, itemView.height)
                )

                val time: Long = 150

                val buttonNoLike = v.findViewById<TextView>(R.id.pf_product_recommend_no_care)!!
                // All three buttons share one handler, which tells them apart only by their text.
                buttonNoLike.setOnClickListener(maskButtonClick)
                val buttonNoCare = v.findViewById<TextView>(R.id.pf_product_recommend_no_like)!!
                buttonNoCare.setOnClickListener(maskButtonClick)
                val buttonHadBuy = v.findViewById<TextView>(R.id.pf_product_recommend_had_buy)!!
                buttonHadBuy.setOnClickListener(maskButtonClick)
                if(holderType == 2){
                    buttonNoLike.text = "内容不感兴趣"
                    buttonNoCare.text = "图片引起不适"
                    buttonHadBuy.text = "减少内容推荐"
                }
                // Tapping the mask outside the buttons only hides it, with no feedback sent.
                v.setOnClickListener {
                    hideMaskView()
                }
                //动画效果
                val dp = SizeUtils.dp2px(5f).toFloat()
                val buttonNoLikeY = ObjectAnimator.ofFloat(buttonNoLike, "translationY", dp, 0f)
                val buttonNoCareY = ObjectAnimator.ofFloat(buttonNoCare, "translationY", dp, 0f)
                val buttonHadBuyY = ObjectAnimator.ofFloat(buttonHadBuy, "translationY", dp, 0f)
                val showAnim = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)

                AnimatorSet().let { set ->
                    set.play(buttonNoLikeY).with(buttonNoCareY).with(buttonHadBuyY)
                        .with(showAnim)
                    set.duration = time
                    set
                }.start()
            }
        }
    }
}
