/*
 * Starts shares from one process-wide object and sends their results back to a single callback
 * supplied by the caller. shareDialog and sharePlatform each build a new ShareModel for the given
 * activity and store the callback and chosen platform in shared fields. onActivityResultData then
 * forwards activity results to that model, and onWXRespData reports WeChat responses through the
 * stored callback along with the stored platform. A share call must therefore come before these
 * forwarding calls, and each new share call replaces the previous call's state. getShareInfo loads
 * share data by id on the io scheduler and delivers it on the main thread.
 */
package com.heytap.store.platform.share.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent

import com.heytap.network.RetrofitManager
import com.heytap.store.platform.share.ShareModel
import com.heytap.store.platform.share.Util
import com.heytap.store.platform.share.api.ShareNetApi
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.ShareInfo
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.service.IShareResultCallback
import com.heytap.store.platform.tools.ContextGetterUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("StaticFieldLeak")
object OStoreShareManager {

  /**
   * Set by the latest share call. onWXRespData and the dialog's button listener both read it.
   */
  private  var mShareResultCallBack: IShareResultCallback? =null

  /**
   * Stays null until a share call or a dialog button click sets it, so any earlier WeChat response
   * is reported with a null platform.
   */
  private var currentPlatform :SharePlatform? =null

  private var mShareModel : ShareModel? =null





  fun getShareInfo(shareId:String,observer: Observer<ShareInfo?>) {
    RetrofitManager.getApiService(
        ShareNetApi::class.java)
        .getShareInfoFromShareId(shareId).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
  }

  /**
   * Does nothing until a share call has created a model.
   */
  fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
    mShareModel?.onActivityResultData(requestCode,resultCode,data)
  }

  /**
   * SendAuth responses report authorization and all others report a share, both with the
   * response's error code and the platform saved by the latest share call.
   */
  fun onWXRespData(resp: BaseResp?) {
    // A null response counts as success: errCode falls back to ERR_OK, and because null is not a
    // SendAuth.Resp, the share-success branch runs.
    val errCode = resp?.errCode ?: BaseResp.ErrCode.ERR_OK
    val ok = errCode == BaseResp.ErrCode.ERR_OK
    if (resp is SendAuth.Resp){
      mShareResultCallBack?.callBack(errCode,if (ok) "授权成功" else "授权失败",currentPlatform)
    }else{
      mShareResultCallBack?.callBack(errCode,if (ok) "分享成功" else "分享失败",currentPlatform)
    }
  }

  fun checkCanShowShare(context: Context?): Boolean {
    // Falls back to the app context from ContextGetterUtils when no context is passed.
    val applicationContext =
        context ?: ContextGetterUtils.app
    // Returns false if the meta-data value is missing or if reading it throws.
    try {
      val wxAppId: Any? =
          applicationContext?.let { Util.getAppMetaInfo(it,"share_sdk_wx_appId") }
      if (wxAppId != null) {
        return true
      }
    } catch (_: Exception) {
    }
    return false
  }

  /**
   * 分享弹窗
   */
  fun shareDialog(
      activity: Activity?,
      shareBean: ShareBean?,
      shareResultCallBack: IShareResultCallback?
  ){
      // Returns early without touching the stored callback or model, so the previous share's state
      // stays in place.
      if (activity==null||shareBean==null){
        return
      }
      mShareResultCallBack = shareResultCallBack
      mShareModel = ShareModel(activity)
      shareBean.setShareResultCallback(shareResultCallBack)

      // Platform 1 with a mini-program bean is sent as 3, and every other value passes through
      // unchanged. The listener returns true after starting the share.
      mShareModel?.showShareDialog(shareBean)?.setOnShareBtnClickListener { platform ->
        var shareType = platform
        if (platform == 1) {
          // 小程序分享改用平台值 3
          if (shareBean.isMiniProgram()) {
            shareType = 3
          }
        }
        // Saved before share runs so that later responses report this platform.
        currentPlatform =  Util.getSharePlatform(shareType)
        mShareResultCallBack?.clickCallBack(currentPlatform)
        shareBean.setPlatform(shareType)
        mShareModel?.share(shareBean)
        true
      }
  }

  /**
   * 根据分享平台直接分享
   */
  fun sharePlatform(activity: Activity?, sharePlatform: SharePlatform,shareBean: ShareBean?,shareResultCallBack: IShareResultCallback?){
    if (activity==null||shareBean==null){
      return
    }
    // Unlike shareDialog, this path fires no clickCallBack.
    mShareModel= ShareModel(activity)
    shareBean.setPlatform(sharePlatform.value)
    shareBean.setShareResultCallback(shareResultCallBack)
    mShareResultCallBack=shareResultCallBack
    currentPlatform = sharePlatform
    mShareModel?.share(shareBean)
  }
}
