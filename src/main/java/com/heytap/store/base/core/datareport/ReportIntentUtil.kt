/*
 * Moves push-notification landing information from a launching Intent into reporting. The Activity
 * variant reports at once through ReportPushHelper when source_from equals PUSH_SERVICE. The
 * Fragment variant reports nothing; it only copies the values into the fragment's arguments.
 */
package com.heytap.store.base.core.datareport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.datareport.constant.Constant
import com.heytap.store.base.core.datareport.helper.ReportPushHelper

object ReportIntentUtil {
    
    /**
     * 处理本地推送消息跳转页面需要上报信息,在Activity中处理
     *
     * 注意：参数  intent ： 非空校验
     * @param intent 处理本地推送消息跳转
     */
    fun reportPushMsgLandingPageForActivity(intent: Intent?,context: Context, isNeedReportPush :  Boolean? = true) {
        if (intent != null) {
            val sourceFrom = intent.getStringExtra(Constant.Params.SOURCE_FROM)
            // The comparison is exact and case-sensitive. The landing page is the context's simple
            // class name, and a missing message id is sent as an empty string. An isNeedReportPush
            // of null or false suppresses the report.
            if (!sourceFrom.isNullOrEmpty() && sourceFrom == Constant.PushSourceType.PUSH_SERVICE) {
                if(isNeedReportPush == true){
                    ReportPushHelper.reportMsgLandingPage(
                        sourceFrom,
                        context.javaClass.simpleName,
                        intent.getStringExtra(Constant.Params.MESSAGE_ID)?:"",
                        intent.getStringExtra(Constant.Params.PUSH_DATA)
                    )
                }
            }
        }
    }

    /**
     * 处理本地推送消息跳转页面需要上报信息,在fragment中处理
     * 通过fragment.arguments?.getString("source_from")传递数据
     *
     * 注意：参数  intent ： 非空校验
     * @param intent 处理本地推送消息跳转
     * @param fragment 处理本地推送消息跳转
     */
    fun reportPushMsgLandingPageFragment(intent: Intent?, fragment: Fragment , isNeedReportPush :  Boolean? = true): Fragment {
        if (intent != null) {
            val sourceFrom = intent.getStringExtra(Constant.Params.SOURCE_FROM)
            // Any non-blank source is stored, not only PUSH_SERVICE. For example, a source_from of
            // "banner" is copied, while message_id and push_data are not.
            if (!sourceFrom.isNullOrBlank()) {
                // Existing arguments are kept and extended. Setting arguments throws once the
                // fragment's state has been saved, so call this before the fragment is added.
                var bundle = fragment.arguments
                if(bundle == null){
                    bundle = Bundle()
                }
                bundle.putString(Constant.Params.SOURCE_FROM, sourceFrom)
                if (sourceFrom ==Constant.PushSourceType.PUSH_SERVICE) {
                    if(isNeedReportPush == true){
                        // Missing or blank message ids and push data are skipped rather than
                        // stored as empty strings.
                        with(intent.getStringExtra(Constant.Params.MESSAGE_ID)){
                            if(!this.isNullOrBlank()){
                                bundle.putString(Constant.Params.MESSAGE_ID,this)
                            }
                        }
                        with(intent.getStringExtra(Constant.Params.PUSH_DATA)){
                            if(!this.isNullOrBlank()){
                                bundle.putString(Constant.Params.PUSH_DATA,this)
                            }
                        }
                    }
                }
                fragment.arguments = bundle
            }
        }
        return fragment
    }
}
