/*
 * Checks whether a newer privacy agreement must be shown and runs the dialogs for it. doCheck asks
 * the server for the latest agreement once the user has agreed to the CTA. onSuccessShow caches
 * the entry and accepts it only when it is complete and newer than the version stored for the
 * current account. showAgreementDialog then shows a bottom sheet that cannot be cancelled.
 * Agreeing saves the version, and declining can lead to a two-step persuade-to-stay dialog and to
 * closing all SDK activities. isShowingAgreeDialog is shared by all of these, so no second check
 * runs while a sheet is up.
 */
package com.heytap.store.business.agreement

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garberex.appcompat.panel.COUIBottomSheetDialog
import com.garberex.appcompat.statement.COUIFullPageStatement
import com.google.gson.Gson
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.app.StoreActivityStartHelper
import com.heytap.store.business.agreement.api.BaseApiService
import com.heytap.store.business.agreement.data.AgreementEntry
import com.heytap.store.business.agreement.data.AgreementResponse
import com.heytap.store.business.agreement.util.spannableStringBuilder
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.usercenter.IStoreUserService
import com.oplus.member.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object OStoreSDKAgreementManager {

    /**
     * Called after every SDK activity has been finished because the user declined; when it is
     * null, only the activities are finished.
     */
    var noAgreeCallBack: (() -> Unit)? = null
    /**
     * Set by onSuccessShow before it answers true, because doCheck reads this field rather than
     * the callback argument.
     */
    private var mAgreementEntry: AgreementEntry? = null

    /**
     * Set to true just before the sheet shows and back to false on dismiss or decline; doCheck
     * does nothing while it is true.
     */
    var isShowingAgreeDialog: Boolean = false

    /**
     * While true, the next positive tap only changes the persuade dialog's texts; each
     * showPayDialog call sets it back to true.
     */
    private var needDoublePersuadeToStay = true
    private var netAskPersuadeToStayDialog: OStoreSdkNetAskingDialog? = null
    /**
     * Key for a single int version that is not tied to an account.
     */
    const val SDK_AGREEMENT_VERSION_CODE = "agreement_version_code"
    /**
     * Key for a JSON map from ssoid to a version string, so each account keeps its own agreed
     * version.
     */
    const val SDK_AGREEMENT_VERSION_CODE_ALL = "agreement_version_code_all"


    /**
     * A failed request, a non-200 code or missing data all end in callback(false), and doCheck
     * then shows no sheet.
     */
    private fun checkAgreementDialog(callback: (Boolean) -> Unit) {
        RetrofitManager.getApiService(BaseApiService::class.java)
            .checkAgreementVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { baseResponse: AgreementResponse ->
                if (baseResponse.code == 200 && baseResponse.data != null) {
                    baseResponse.data
                } else null
            }
            .subscribe(object : HttpResultSubscriber<AgreementEntry?>() {
                override fun onSuccess(agreementEntry: AgreementEntry?) {
                    // onSuccessShow decides whether a sheet is needed and always calls the
                    // callback exactly once.
                    onSuccessShow(agreementEntry, callback)
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    callback.invoke(false)
                }
            })
    }

    /**
     * Without an ssoid, returns the global int. Otherwise it returns the ssoid's value from the
     * JSON map, or 0 if the ssoid is absent; on any parse error it falls back to the global int.
     * Example: map {"a":"3"} and global 5 give 3 for "a", 0 for "b" and 5 for null.
     */
    private fun getCurrentVersionCode(ssoid: String?): Int {
        var versionCode = 0
        if (ssoid.isNullOrEmpty()) {
            return SPUtils.getInt(SDK_AGREEMENT_VERSION_CODE, 0)
        }
        try {
            val ctaVersion = SPUtils.getString(SDK_AGREEMENT_VERSION_CODE_ALL, "")
            var map = HashMap<String, String>()
            if (!ctaVersion.isNullOrEmpty()) {
                val gson = Gson()
                // Parsed into a plain HashMap; saveAgreementVersion stores values as strings, so
                // toInt can read them.
                map = gson.fromJson(ctaVersion, map.javaClass)
            }
            val versionStr = map[ssoid]
            if (versionStr != null) {
                versionCode = versionStr.toInt()
            }
        } catch (e: Exception) {
            versionCode = SPUtils.getInt(SDK_AGREEMENT_VERSION_CODE, 0)
        }
        return versionCode
    }

    /**
     * Goes on only for a non-null entry that is new to the cache, has a different controlVersion,
     * or arrives while no sheet is showing. If the same version arrives while its sheet is open,
     * the answer is false.
     */
    internal fun onSuccessShow(mAgreementEntry: AgreementEntry?, callback: (Boolean) -> Unit) {
        if (mAgreementEntry != null && (this.mAgreementEntry == null || this.mAgreementEntry!!.controlVersion != mAgreementEntry.controlVersion || !isShowingAgreeDialog)) {
            this.mAgreementEntry = mAgreementEntry

            // During first CTA consent no sheet is shown, and only the global key is updated, not
            // the per-account map.
            if (SDKBaseConfig.isFirstAgreeCTA) {
                // 不用提示最新的协议内容，但是要保存新版本号。
                SPUtils.putIntegerOnBackground(SDK_AGREEMENT_VERSION_CODE,mAgreementEntry.controlVersion)
                callback.invoke(false)
                return
            }

            val iStoreUserService = HTAliasRouter.getInstance().getService(
                IStoreUserService::class.java
            )
            val ssoid = iStoreUserService?.account?.ssoid
            val currentVersion = getCurrentVersionCode(ssoid)
            // All four texts must be non-empty, and controlVersion must be positive and strictly
            // above the stored version. Example: server 3 against stored 2 answers true; against
            // stored 3 it answers false.
            if (mAgreementEntry.title.isNotEmpty()
                && mAgreementEntry.content.isNotEmpty()
                && mAgreementEntry.mainButtonDesc.isNotEmpty()
                && mAgreementEntry.viceButtonDesc.isNotEmpty()
                && mAgreementEntry.controlVersion > 0 && mAgreementEntry.controlVersion > currentVersion
            ) {
                callback.invoke(true)
                return
            }
        }
        callback.invoke(false)
    }

    internal fun removeAllSdkActivity() {
        // Activities are finished before the callback runs, so the callback sees the SDK pages
        // already closing.
        ActivityCollectionManager.getInstance().finishAllSDKActivities()
        noAgreeCallBack?.invoke()
    }

    /**
     * 展示SDK不同意隐私政策的弹窗
     */
    internal fun showPayDialog(activity: Activity?, removePage: Boolean) {
        if (activity == null) {
            return
        }
        // Each call builds a fresh dialog and resets the two-step flag, so the first positive tap
        // never closes the SDK straight away.
        netAskPersuadeToStayDialog = null
        needDoublePersuadeToStay = true
        netAskPersuadeToStayDialog = OStoreSdkNetAskingDialog(activity)
        netAskPersuadeToStayDialog?.let { sdkNetAskingDialog ->
            // Any close (a button or the back key) lets go of the dialog and its activity.
            sdkNetAskingDialog.setOnDismissListener {
                // The identity check stops a late dismiss of an older dialog from clearing a newer
                // one.
                if (netAskPersuadeToStayDialog === sdkNetAskingDialog) netAskPersuadeToStayDialog = null
            }
            // Declining to leave only closes this dialog; the agreement sheet beneath stays open.
            sdkNetAskingDialog.setNegativeClick { _, dialog ->
                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
            sdkNetAskingDialog.setPositiveClick {
                if (needDoublePersuadeToStay) {
                    needDoublePersuadeToStay = false
                    // The views are looked up in the dialog's window; a missing view leaves its
                    // text unchanged while the flag still flips.
                    val message = netAskPersuadeToStayDialog!!.window
                    message?.let {
                        val imageView = it.findViewById<ImageView>(R.id.util_net_ask_emoji)
                        imageView?.setImageResource(R.drawable.cry_emoji)
                        it.findViewById<TextView>(R.id.net_asking_message)?.setText(R.string.util_dialog_sdk_net_ask_double_persuade_to_stay_msg)
                        it.findViewById<TextView>(R.id.net_asking_negative)?.setText(R.string.util_dialog_sdk_net_ask_double_persuade_to_stay_negative_text)
                        it.findViewById<TextView>(R.id.net_asking_positive)?.setText(R.string.util_dialog_sdk_net_ask_double_persuade_to_stay_positive_text)
                    }
                } else {
                    // Cleared so that a later doCheck can check and show again.
                    isShowingAgreeDialog = false
                    netAskPersuadeToStayDialog?.dismiss()
                    netAskPersuadeToStayDialog = null
                    removeAllSdkActivity()
                }
            }
        }
        // Nothing is shown over a finishing activity, but the dialog stays held in the field.
        if (!activity.isFinishing) {
            netAskPersuadeToStayDialog?.show()
        }
    }

    /**
     * Runs only after CTA consent, outside the first-consent flow, and while no sheet is showing.
     * The result arrives on the main thread and uses the activity captured here.
     */
    fun doCheck(activity: Activity) {
        val isCTAAgree: Boolean = SPUtils.getBoolean(SDKBaseConfig.SDK_CTA_STATUS, false)
        if (!SDKBaseConfig.isFirstAgreeCTA && !isShowingAgreeDialog && isCTAAgree) {
            checkAgreementDialog { isShow: Boolean ->
                if (isShow) {
                    // Uses the entry that onSuccessShow cached just before it answered true.
                    showAgreementDialog(activity, mAgreementEntry)
                }
            }
        }
    }

    /**
     * Does nothing if the activity is finishing or the entry is null.
     */
    fun showAgreementDialog(appCompatActivity: Activity, entry: AgreementEntry?) {
        if (!appCompatActivity.isFinishing && entry != null) {
            val bottomSheetDialog =
                COUIBottomSheetDialog(
                    appCompatActivity,
                    R.style.DefaultBottomSheetDialog,
                )
            // With outside touch and back both disabled, only the two buttons can end the sheet.
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setCancelable(false)
            val oStorePrivacyUpdatesView =
                COUIFullPageStatement(
                    appCompatActivity,
                )
            oStorePrivacyUpdatesView.setTitleText(entry.title)
            //  content
            var message = Html.fromHtml(
                entry.content,
                Html.FROM_HTML_MODE_COMPACT,
            )

            // The lambda given here opens the url passed to it in the in-app browser, using the
            // activity that owns the sheet.
            message.spannableStringBuilder(
                { view: View, url: String ->
                    StoreActivityStartHelper.startInnerWebBrowser(
                        appCompatActivity,
                        url,
                        "",
                        -1,
                        "",
                    )
                },
                Color.parseColor("#ff3388ff"),
            )

            oStorePrivacyUpdatesView.appStatement.text = message
            // Without LinkMovementMethod, clickable spans in the statement text would not receive
            // taps.
            oStorePrivacyUpdatesView.appStatement.movementMethod = LinkMovementMethod.getInstance()
            oStorePrivacyUpdatesView.setButtonText(entry.mainButtonDesc)
            oStorePrivacyUpdatesView.setExitButtonText(entry.viceButtonDesc)
            oStorePrivacyUpdatesView.setButtonListener(object : COUIFullPageStatement.OnButtonClickListener {
                override fun onBottomButtonClick() {
                    doBtnClick(appCompatActivity, entry, true)
                }

                override fun onExitButtonClick() {
                    doBtnClick(appCompatActivity, entry, false)
                }

                // Writes the version both to the global int and to the current account's entry in
                // the map.
                private fun saveAgreementVersion(version: Int) {
                    val iStoreUserService = HTAliasRouter.getInstance().getService(
                        IStoreUserService::class.java
                    )
                    val ssoid = iStoreUserService?.account?.ssoid
                    SPUtils.putIntegerOnBackground(SDK_AGREEMENT_VERSION_CODE, version)
                    saveAgreementVersion(ssoid,version)
                }

                // Reads the map, sets this ssoid's version and writes the whole map back. Example:
                // {"a":"2"} with ("b",3) becomes {"a":"2","b":"3"}. An empty ssoid or any
                // exception leaves the stored map unchanged.
                fun saveAgreementVersion(ssoid: String?, version: Int) {
                    try {
                        if (ssoid.isNullOrEmpty()) {
                            return
                        }
                        val ctaVersion = SPUtils.getString(SDK_AGREEMENT_VERSION_CODE_ALL, "")
                        var map = HashMap<String, String>()
                        if (!ctaVersion.isNullOrEmpty()) {
                            val gson = Gson()
                            map = gson.fromJson(ctaVersion, map.javaClass)
                        }
                        map[ssoid] = version.toString()
                        SPUtils.putStringOnBackground(
                            SDK_AGREEMENT_VERSION_CODE_ALL,
                            Gson().toJson(map)
                        )
                    } catch (e: Exception) {
                    }
                }


                private fun doBtnClick(
                    activity: Activity,
                    entry: AgreementEntry,
                    isMainButton: Boolean,
                ) {
                    // Each button carries its own link type from the server, so either button can
                    // agree, persuade or leave.
                    val btnClickType =
                        if (isMainButton) entry.mainButtonLinkType else entry.viceButtonLinkType
                    when (btnClickType) {
                        1 -> {
                            // Saving first makes getCurrentVersionCode return this version, so the
                            // next check answers false; the dismiss listener then clears the
                            // showing flag.
                            saveAgreementVersion(entry.controlVersion)
                            OStoreSDKPrivacyPolicyEventUtil.addPrivacyPolicyEvent(
                                AgreementConst.EVENT_TYPE_RENEW,
                                "" + entry.controlVersion,
                                System.currentTimeMillis(),
                            )
                            bottomSheetDialog.dismiss()
                        }

                        // Type 2 opens the persuade dialog on top while the sheet stays open
                        // underneath.
                        2 -> showPayDialog(activity, true)
                        else -> {
                            // Any other type closes the SDK at once, without a persuade step.
                            isShowingAgreeDialog = false
                            removeAllSdkActivity()
                        }
                    }
                }
            })
            bottomSheetDialog.setContentView(oStorePrivacyUpdatesView)
            val behavior =
                bottomSheetDialog.behavior
            // Dragging is turned off and the drag handle, if present, is hidden, so the sheet
            // cannot be swiped away.
            behavior.setDraggable(false)
            if (bottomSheetDialog.getDragableLinearLayout() != null && bottomSheetDialog.getDragableLinearLayout().getDragView() != null) {
                bottomSheetDialog.getDragableLinearLayout().getDragView()
                    .setVisibility(View.INVISIBLE)
            }
            if (!appCompatActivity.isFinishing) {
                // The flag is set only when show is really called, so a finishing activity does
                // not block later checks.
                isShowingAgreeDialog = true
                bottomSheetDialog.show()
            }
            // Any dismiss, whether from agreeing or otherwise, clears the flag.
            bottomSheetDialog.setOnDismissListener { isShowingAgreeDialog = false }
        }
    }
}
