/*
 * Hosts the service-number message list screen. Orientation is locked unless the reported fold
 * mode equals "1" or the device is a pad. ServiceNumberMsgListFragment is placed in the container,
 * and the screen is titled with the service name from the launch intent. The first item of the
 * servicenumber menu serves as a clear-all item, and showMenu and hideMenu control whether it is
 * visible. Choosing it while visible opens a confirmation dialog; confirming reports the track ids
 * of the fragment's current items and then has the fragment delete all messages. Leaving with back
 * sets RESULT_OK.
 */
package com.platform.usercenter.msgcenter.ui

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem

import trace.TraceReporter

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.device.McDeviceTypeFactory
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.tech.support.visit.annotation.VisitPage
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.support.base.BaseActivity
import com.platform.usercenter.support.util.TranslucentBarUtil
import com.garberex.appcompat.contextutil.COUIContextUtil

@VisitPage(desc = "服务号列表页", pid = "heytap_msg_servicenumber_list")
class ServiceNumberMsgListActivity : BaseActivity() {

    /**
     * Created in initView and committed synchronously, so the dialog and trace code can use it.
     */
    private var mFragment: ServiceNumberMsgListFragment? = null
    /**
     * Remembers the requested visibility, so showMenu or hideMenu called before the menu is
     * inflated still takes effect in onCreateOptionsMenu.
     */
    private var mShowMenu = false
    private var menuItemClear: MenuItem? = null
    private var mRefreshMsgList = false
    private var mServiceAccountName: String? = null
    private var mServiceAccountCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BEHIND follows the orientation of the activity underneath. NOSENSOR ignores the sensor
        // and keeps the natural orientation.
        requestedOrientation =
            if (isFoldOrPadScreen()) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        val rootView = layoutInflater.inflate(R.layout.activity_service_number, null, false)
        TranslucentBarUtil.generateTranslucentBar(this)
        TranslucentBarUtil.generateTintBar(this, statusBarColor)
        setContentView(rootView)
        initView()
    }

    /**
     * @return     true : 折叠态或Pad
     */
    private fun isFoldOrPadScreen(): Boolean {
        val foldMode = McDeviceInfoUtil.getFoldMode(McBaseApp.getContext())
        // TextUtils.equals accepts null, so a null fold mode simply does not match.
        return TextUtils.equals("1", foldMode) || McDeviceTypeFactory.isPad(McBaseApp.getContext())
    }

    protected fun initView() {
        mFragment = ServiceNumberMsgListFragment.newInstance()
        // commitNow attaches the fragment before returning, so mFragment is usable as soon as
        // initView ends.
        supportFragmentManager.beginTransaction().replace(R.id.container, mFragment!!)
            .commitNow()
        window.navigationBarColor = COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard)
        // Must run before the title is set, because this is where the service name is read from
        // the intent.
        serviceMsgListTrace()
        mServiceAccountName?.let {
            title = it
        }
    }

    private fun serviceMsgListTrace() {
        if (intent != null) {
            // Each extra is stored even if the other is missing. The trace needs both values,
            // while the title needs only the name.
            mServiceAccountName = intent.getStringExtra("serviceName")
            mServiceAccountCode = intent.getStringExtra("serviceCode")
            if (mServiceAccountName != null && mServiceAccountCode != null) {
                TraceReporter.report(
                    VipMessageTrace.serviceMsgList(
                        mServiceAccountCode,
                        mServiceAccountName
                    )
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.servicenumber, menu)
        // The menu's first item is taken as the clear item. It is hidden at once unless showMenu
        // was called earlier.
        if (menu.size() > 0) {
            menuItemClear = menu.getItem(0)
            if (!mShowMenu) {
                hideMenu()
            }
        }
        return true
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * handle menu
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                // Taps while the clear item is hidden do nothing, but the selection is still
                // consumed.
                if (menuItemClear != null && menuItemClear!!.isVisible) {
                    deleteAllBtnTrace()
                    deleteAllMessage()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * 删除按钮上报
     */
    private fun deleteAllBtnTrace() {
        TraceReporter.report(
            VipMessageTrace.serviceAllDeleteBtn(
                mServiceAccountCode ?: "",
                mServiceAccountName ?: ""
            )
        )
    }

    /**
     * 删除全部
     */
    private fun deleteAllMessage() {
        McLogUtil.i("delete all messages")
        // Not cancelable, so back does not close it; only confirm or cancel does.
        COUIAlertDialogBuilder(this)
            .setTitle(R.string.ucvip_msg_center_string_msg_delete_all)
            .setMessage(R.string.ucvip_msg_center_string_msg_delete_tips)
            .setNeutralButton(R.string.ucvip_msg_center_string_msg_confirm_delete) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // The trace runs before the fragment deletes anything, so it still sees the items
                // being removed.
                deleteDialogBtnTrace()
                mFragment!!.deleteAllMessage()
            }
            .setNegativeButton(getString(R.string.uc_member_cancel)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setCancelable(false)
            .create().show()
    }

    /**
     * 删除弹窗“确认删除”按钮上报
     */
    private fun deleteDialogBtnTrace() {
        // Items without a track id are skipped. For two items with ids t1 and t2 plus one without,
        // the reported value is "[t1, t2]"; a missing or empty list gives "[]".
        val ids = ArrayList<String>()
        val messageItemList = mFragment?.messageItemList
        if (messageItemList != null) {
            for (messageItem in messageItemList) {
                val trackId: String? =
                    messageItem.messageEntity.clickLinkInfo?.trackId
                if (trackId != null) {
                    ids.add(trackId)
                }
            }
        }
        TraceReporter.report(
            VipMessageTrace.serviceDeleteDialogBtn(
                mServiceAccountCode ?: "",
                mServiceAccountName ?: "",
                ids.toString()
            )
        )
        ids.clear()
    }

    /**
     * If the menu is not inflated yet, only the flag changes, and onCreateOptionsMenu applies it
     * later.
     */
    fun hideMenu() {
        mShowMenu = false
        if (menuItemClear != null) {
            menuItemClear!!.isVisible = false
        }
    }

    fun showMenu() {
        mShowMenu = true
        if (menuItemClear != null) {
            menuItemClear!!.isVisible = true
        }
    }
}
