/*
 * Presents the revoke choice as a panel inside a bottom sheet, reporting 0 (do not revoke), 1
 * (revoke and exit) or 2 (use base functions) through ctaResult. initView inflates
 * cta_revoke_panel_layout, fills its statement from the BaseCtaContent given to the secondary
 * constructor, wires the three actions and appends the layout to the panel's content view. Each
 * action closes the parent COUIBottomSheetDialogFragment before publishing its code; actions 1 and
 * 2 also reset boot CTA state. The parent sheet is also closed when the panel is destroyed or
 * rebuilt from saved state.
 */
package com.heytap.usercenter.cta.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.panel.COUIPanelFragment
import com.heytap.usercenter.cta.content.BaseCtaContent
import com.heytap.usercenter.cta.utils.BootRegUtils
import com.heytap.usercenter.cta.utils.PackageNameUtil
import com.oplus.member.R
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mctools.McBaseApp
import com.alibaba.android.arouter.launcher.ARouter

class RevokePanelFragment constructor() : COUIPanelFragment() {

  private val KEY_RE_CREATE = "dialog_re_create"

  private val mCtaResult: MutableLiveData<Int> = MutableLiveData()

  /**
   * Null in an instance the framework recreated through the no-arg constructor.
   */
  private var mContent: BaseCtaContent? = null

  private var mIsFullPkg = false

  constructor(content: BaseCtaContent) : this() {
    mContent = content
  }

  val ctaResult: LiveData<Int>
    get() = mCtaResult

  /**
   * Does nothing when the parent is absent or not a bottom sheet.
   */
  private fun dismissPanel() {
    ((parentFragment) as? COUIBottomSheetDialogFragment)?.dismiss()
  }

  @SuppressLint("InflateParams")
  override fun initView(panelView: View?) {
    // The toolbar is hidden, so the inflated layout supplies all of the panel's content.
    toolbar.visibility = View.GONE
    val revokePanelView =
      activity?.let { LayoutInflater.from(it).inflate(R.layout.cta_revoke_panel_layout, null, false) }
    revokePanelView?.apply {
      findViewById<TextView?>(R.id.txt_statement)?.apply {
        // outputContent receives the parent fragment here, whereas the alert version passes
        // itself.
        text = mContent?.outputContent(parentFragment)
        movementMethod = LinkMovementMethod.getInstance()
      }
      findViewById<COUIButton?>(R.id.btn_confirm)?.apply {
        setText(getString(R.string.uc_member_cta_do_not_revoke))
        setOnClickListener {
          dismissPanel()
          mCtaResult.value = 0
        }
      }
      findViewById<TextView?>(R.id.txt_base)?.apply {
        val provider = ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider
        // The base option is hidden when the provider already reports status 2, the mode this
        // option switches to.
        val isShowBase = provider.getCtaStatus() != 2
        visibility = if (isShowBase) View.VISIBLE else View.GONE

        setText(getString(R.string.vip_cta_use_base_function_tip))
        setOnClickListener {
          dismissPanel()
          // The provider is told to switch before the result is published.
          provider.refreshFunctionModel(2)
          mCtaResult.value = 2
          BootRegUtils.resetBootCta(context)
        }
      }

      findViewById<TextView?>(R.id.txt_exit)?.apply {
        setText(getString(R.string.uc_member_cta_revoke_and_exit))
        setOnClickListener {
          dismissPanel()
          mCtaResult.value = 1
          BootRegUtils.resetBootCta(context)
        }
      }
    }
    (contentView as? ViewGroup)?.addView(revokePanelView)
    hideDragView()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A rebuilt instance closes its parent sheet rather than showing a panel without its content.
    if (null != savedInstanceState && savedInstanceState.getBoolean(KEY_RE_CREATE, false)) {
      dismissPanel()
    }
    mIsFullPkg = !PackageNameUtil.isExpandPkg(McBaseApp.getContext())
  }

  override fun onDestroy() {
    super.onDestroy()
    // Closing the parent here keeps the sheet from outliving its panel.
    dismissPanel()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Makes the next onCreate close the parent sheet.
    outState.putBoolean(KEY_RE_CREATE, true)
  }
}
