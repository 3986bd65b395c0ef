/*
 * Drives the home page toolbar's top-left announcement icon, the message badge and the cart badge,
 * all reached through the optional data binding. If the binding is null, every public method does
 * nothing. The constructor wires the message click and sets the icon's start margin. After that,
 * updateAnnounce binds the first announcement to the icon, setting both its click handler and its
 * image. The host calls onConfigChange again after size changes and pushes unread counts through
 * setMessageCountToText.
 */
package com.heytap.store.homemodule.helper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.app.StoreActivityStartHelper
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.base.widget.view.MessageViewCallback
import com.heytap.store.base.widget.view.ToolbarCustomIconView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBinding
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class ToolbarIconViewHelper(val context : Context, private val dataBinding: PfHomeRootFragmentLayoutBinding?){
    init {
        dataBinding?.messageCountView?.setNeedAnim(true)
        // The badge click first records a statistics event with the unread count. It then opens
        // the message screen only after a successful login check, and a failed login is ignored.
        dataBinding?.messageCountView?.setCallback(object : MessageViewCallback{
            override fun onClick(unreadNum : Long) {
                // The Long count is narrowed to Int here, so counts above Int.MAX_VALUE wrap
                // around.
                StatisticsUtil.clickMessageOrSearch(11,0, unreadNum.toInt())
                HTAliasRouter.Companion.getInstance().getService(IStoreUserService::class.java)?.isLogin(true,object : LoginCallBack {
                    override fun loginSuccess(accountInfo: AccountInfo) {
                        // This cast requires the helper to be built with an Activity context, or
                        // the click throws.
                        StoreActivityStartHelper.startMessageActivity(context as Activity,StatisticsUtil.getSourceName(0))
                    }

                    override fun loginFailed() {
                    }
                })
            }
        })
        // This runs once at construction so the icon margin is correct before any configuration
        // change happens.
        onConfigChange()
    }

    private fun setAnnounceViewOnClick(interceptor: IInterceptor?, detail: HomeItemDetail, view: View?, moduleName: String, weight: Int) {
        // The link is read once when the listener is set, so later changes to detail.link are not
        // seen until this is called again.
        val link = detail.link
        view?.setOnClickListener {
            // An empty link makes the click do nothing, with no navigation and no analytics event.
            if (!TextUtils.isEmpty(link)) {
                val deepLinkInterpreter = DeepLinkInterpreter(link, interceptor)
                // When an interceptor is passed, it can step in before navigation, for example to
                // require login.
                deepLinkInterpreter.operate(context as Activity, null)
                val sensorsBean = SensorsBean()
                sensorsBean.setValue("adId", detail.id)
                sensorsBean.setValue("adName", detail.title)
                sensorsBean.setValue("module", moduleName)
                sensorsBean.setValue("weight", weight)
                // The transparent field is only reported when it is non-empty.
                if (detail.transparent.isNotEmpty()) {
                    sensorsBean.setValue("transparent", detail.transparent)
                }
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
            }
        }
    }
    private fun setData(customIconView: ToolbarCustomIconView, isBigDataFlag: Boolean, isOversea: Boolean, item: HomeItemDetail) {
        val picJson = item.picJson
        // An animation URL takes priority over a static picture, and mStyle records which mode is
        // in use (2 = animation, 1 = gif, 0 = static image).
        if (!TextUtils.isEmpty(picJson)) {
            customIconView.mStyle = 2
            customIconView.mDefaultUrl = picJson
            // The width switches to WRAP_CONTENT so the animation's own size decides the icon
            // width.
            customIconView.mAnimView?.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            customIconView.mAnimView.setVisibility(View.VISIBLE)
            customIconView.mImageView.setVisibility(View.INVISIBLE)
            customIconView.mAnimView.enableMergePathsForKitKatAndAbove(true)
            customIconView.mAnimView.setAnimationFromUrl(picJson)
            customIconView.mAnimView.playAnimation()
            // With a repeat count of -1, the animation loops indefinitely.
            customIconView.mAnimView.setRepeatCount(-1)
            return
        } else {
            val picUrl = item.pic
            if (!TextUtils.isEmpty(picUrl)) {
                // For example, "a/b.gif" gives style 1 and "a/b.png" gives style 0.
                customIconView.mStyle = if (picUrl.endsWith(".gif")) 1 else 0
                customIconView.mDefaultUrl = picUrl
                ImageLoader.load(picUrl).scaleType(ImageView.ScaleType.CENTER_INSIDE).into(customIconView.mImageView)
                customIconView.mAnimView.setVisibility(View.INVISIBLE)
                customIconView.mImageView.setVisibility(View.VISIBLE)
                return
            }
            // When there is no animation and no picture, the whole icon is hidden.
            customIconView.setVisibility(View.GONE)
        }
    }

    fun onConfigChange(){
        (dataBinding?.rootTabLeftAd?.layoutParams as? ConstraintLayout.LayoutParams)?.let{params->
            params.marginStart = if (OStoreScreenAdapterUtil.isSmallScreen(context)) DisplayUtil.dip2px(12f) else
                OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(
                    context)
            // Assigning the params back makes the view apply the new margin.
            dataBinding?.rootTabLeftAd?.layoutParams = params
        }
    }

    fun resetRedDotAnim(){
        dataBinding?.messageCountView?.resetAnim()
    }

    fun setMessageCountToText(totalCount : Long){
        dataBinding?.messageCountView?.setData(totalCount)
        StatisticsUtil.setUnreadMessage(totalCount.toInt())
    }

    fun updateAnnounce(bean : HomeDataBean?){
        bean?.let{homeData->
            val announceData = homeData.details?.getOrNull(0)
            announceData?.let {detailBean ->
                dataBinding?.rootTabLeftAd?.apply {
                    // The icon is made visible here, but setData may still set it to GONE when the
                    // item has no picture.
                    visibility = View.VISIBLE
                }
                val loginInterceptor = if (detailBean.isLogin) LoginInterceptor() else null

                dataBinding?.rootTabLeftAd?.let{
                    // The data bean's seq value is reported as the click event's weight.
                    setAnnounceViewOnClick(loginInterceptor,detailBean,it,"首页-推荐-左上角广告",homeData.seq)
                    setData(it, isBigDataFlag = false, isOversea = COUIDarkModeUtil.isNightMode(context), item = detailBean)
                }
            }
        }
    }


    /**
     * The same flag controls both the message badge and the cart badge.
     */
    fun updateMessageView(needMsg : Boolean){
        dataBinding?.messageCountView?.updateMessageView(needMsg)
        dataBinding?.cartCountView?.updateCartCountView(needMsg)
    }
}
