/*
 * Shows the shared announcement dialog, but only for an Activity context, and passes pause and
 * destroy events on to it. When the dialog calls back, the announcement's banner details are
 * stored through the view model.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context

import com.heytap.store.entity.AnnounceDataBean
import com.heytap.store.splash.viewmodel.OstoreSdkConfigViewModel
import com.heytap.store.splash.widget.AnnounceDialog

class AnnounceHelper{

    private val context: Context
    private val viewModel: OstoreSdkConfigViewModel

    constructor(context: Context, viewModel: OstoreSdkConfigViewModel){
        this.context = context
        this.viewModel = viewModel
    }

    fun initAccountDialogData(bean: AnnounceDataBean?) {
        if (context is Activity && bean != null) {
            if (!context.isFinishing && bean.bannerDetails != null) {
                // The callback is set before the dialog is shown. Nothing is shown when the url is
                // null, even if banner details exist.
                AnnounceDialog.getInstance().setInterface { viewModel.insertAdvertisementDetailIntoDB(bean.bannerDetails!!) }
                bean.url?.let { AnnounceDialog.getInstance().showAnnounceDialog(context, bean.bannerDetails, false, it) }
            }
        }
    }

    fun onDestory() {
        AnnounceDialog.getInstance().onDestroy()
    }

    fun onPause(isLogined: Boolean) {
        if (context is Activity) {
            AnnounceDialog.getInstance().setPause(context, isLogined)
        }
    }

}
