/*
 * A RecyclerView holder that shows a home-page widget by embedding a fragment from the RN service
 * into a container in its layout. bindData turns the bean's black member detail into JSON. It then
 * either schedules fragment creation or, once the fragment exists, sends the new JSON to it as a
 * message. Creation needs a FragmentManager from bindFragmentManager. onViewAttachedToWindow
 * retries creation that was skipped earlier. Exposure tracking is bound on every bind.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.rn.service.IRNService
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.GsonUtils
import com.oplus.member.R

/**
 * desc   :黑卡专区的widget类型控件
 */
class BlackCardAreaViewHolder(itemView: View, private val tabName: String, private val omsId: String) :
    BaseRViewHolder<HomeDataBean>(itemView) {
    /**
     * 当前的Fragment管理者
     */
    private var mFragmentManager: FragmentManager? = null
    var blackCardHeader: Fragment? = null
    /**
     * Keeps the latest serialized data so a later creation attempt uses the current bind's values;
     * "{}" stands in when the bean has no detail.
     */
    private var jsonData: String = "{}"

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        jsonData = if (bean?.blackMemberDetailVo != null) {
            GsonUtils.toJson(bean.blackMemberDetailVo)
        } else {
            "{}"
        }
        // The check is repeated inside the post because the fragment may have been created by
        // onViewAttachedToWindow before the posted block runs.
        if(blackCardHeader == null){
            itemView.post {
                if(blackCardHeader == null){
                    initView(jsonData)
                }
            }
        } else {
            // An existing fragment is never recreated; later binds push the new JSON to it
            // instead.
            HTAliasRouter.getInstance().getService(IRNService::class.java)
                ?.sendMsgToRn("updateBlackcard", "BlackcardRightsView", "data", jsonData)
        }

        val eventName = StoreExposureUtils.getModuleName(itemView.context, tabName, "黑卡专区")
        // Weight falls back to -999999 when the bean or its seq is null.
        bindExposure(
            itemView,
            module = eventName,
            adPosition = "",
            moduleCode = "",
            omsId = omsId,
            weight = bean?.seq ?: -999999
        )
    }

    private fun initView(jsonData: String) {
        try {
            // Returns quietly when creation is not yet possible, leaving the fragment null so a
            // later attach or bind can try again.
            if (mFragmentManager == null || !itemView.isAttachedToWindow || mFragmentManager!!.isDestroyed) {
                return
            }

            if(blackCardHeader == null){
                blackCardHeader = HTAliasRouter.getInstance().getService(IRNService::class.java)?.getRnFragment("oppostore://www.opposhop.cn/app/store/local_rn/member/blackCardRights", mapOf("data" to jsonData))
            }

            blackCardHeader?.let {
                // Prevents adding the same fragment a second time when initView runs again.
                if(!it.isAdded){
                    FragmentUtils.add(mFragmentManager!!, it, R.id.black_card_header_container)
                }
            }

        } catch (e: Exception) {
            // Failures are reported and printed rather than passed on to the adapter.
            e.reportExceptionEvent()
            e.printStackTrace()
        }

    }

    /**
     * 绑定fragment管理者
     */
    fun bindFragmentManager(fm: FragmentManager) {
        this.mFragmentManager = fm
    }


    fun onViewAttachedToWindow() {
        if(blackCardHeader == null){
            initView(jsonData)
        }
    }

    companion object : HolderCreator {
        private const val TAG = "BlackCardAreaViewHolder"

        /**
         * Inflating with attachToRoot false lets the RecyclerView attach the item view itself.
         */
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> =
            BlackCardAreaViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_store_blackcard_widget_layout, parent, false), homeEnvironment.tabName, homeEnvironment.omsId)
    }
}
