/*
 * Shows a non-cancelable alert asking whether to withdraw consent, and reports the choice through
 * ctaResult as 0 (do not revoke), 1 (revoke and exit) or 2 (use base functions). The message is
 * built from the BaseCtaContent given to the secondary constructor and stored in the shared
 * CtaContent.mCtaContent, which the dialog then reads as its text. The provider reached through
 * the "/cta/provider" route is asked for the current status to decide whether the base-function
 * button shows, and is told to refresh its function model when that button is chosen. An instance
 * rebuilt from saved state dismisses itself in onCreate.
 */
package com.heytap.usercenter.cta.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.usercenter.cta.content.BaseCtaContent
import com.heytap.usercenter.cta.utils.BootRegUtils
import com.heytap.usercenter.cta.utils.CtaContent
import com.heytap.usercenter.cta.utils.PackageNameUtil
import com.oplus.member.R
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mctools.McBaseApp
import com.alibaba.android.arouter.launcher.ARouter

class RevokeAlterFragment constructor() : DialogFragment() {

  /**
   * Flag written in onSaveInstanceState and read in onCreate to recognise a rebuilt instance.
   */
  private val KEY_RE_CREATE = "dialog_re_create"

  /**
   * Starts with no value, so observers of ctaResult receive nothing until a button is pressed.
   */
  private val mCtaResult: MutableLiveData<Int> = MutableLiveData()

  private var mIsFullPkg = false

  private var mContent: BaseCtaContent? = null

  /**
   * A fragment recreated by the framework goes through the no-arg constructor, so it has a null
   * mContent.
   */
  constructor(content: BaseCtaContent) : this() {
    mContent = content
  }

  val ctaResult: LiveData<Int>
    get() = mCtaResult

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The flag means this instance is a rebuild, so it closes at once rather than showing again
    // without its content.
    if (null != savedInstanceState && (savedInstanceState.getBoolean(KEY_RE_CREATE, false))) {
      dismiss()
    }
    mIsFullPkg = !PackageNameUtil.isExpandPkg(McBaseApp.getContext())
  }

  /**
   * The null check is needed because requireDialog throws when no dialog exists.
   */
  fun dismissDialog() {
    if (dialog != null) {
      requireDialog().dismiss()
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // With no content, the message falls back to whatever CtaContent already holds.
    mContent?.let {
      CtaContent.mCtaContent = it.outputContent(this).toString()
    }

    // The cast throws if the route yields null or another type.
    val provider = ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider
    // Every button dismisses first and then publishes its code; the revoke-and-exit and
    // base-function paths also reset boot CTA state.
    val alertDialog = COUIAlertDialogBuilder(requireActivity())
      .setTitle(getString(R.string.uc_member_cta_revoke_title))
      .setMessage(CtaContent.mCtaContent)
      .T(getString(R.string.uc_member_cta_do_not_revoke),
        { dialog, which ->
          dismissDialog()
          mCtaResult.value = 0
        },
        true)
      .setPositiveButton(getString(R.string.vip_cta_use_base_function_tip)) { dialog, which ->
        dismissDialog()
        // The provider is told to switch before the result is published.
        provider.refreshFunctionModel(2)
        mCtaResult.value = 2
        BootRegUtils.resetBootCta(context)
      }
      .setNegativeButton(getString(R.string.uc_member_cta_revoke_and_exit)) { dialog, which ->
        dismissDialog()
        mCtaResult.value = 1
        BootRegUtils.resetBootCta(context)
      }
      .setCancelable(false)
      .show()
    alertDialog.setCanceledOnTouchOutside(false)
    // Returning true for the back key consumes it; every other key returns false and is handled
    // normally.
    alertDialog.setOnKeyListener { dialog, keyCode, event ->
      keyCode == KeyEvent.KEYCODE_BACK
    }
    // Looked up after show() so the message view exists, letting links in the text respond to
    // taps.
    alertDialog.findViewById<TextView?>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    var buttonVisible = View.VISIBLE
    // Hide the base-function button when status 2 (the mode it switches to) is already active
    if (provider.getCtaStatus() == 2) {
      buttonVisible = View.GONE
    }
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility = buttonVisible
    return alertDialog
  }


  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Makes the next onCreate dismiss the rebuilt fragment.
    outState.putBoolean(KEY_RE_CREATE, true)
  }

}
