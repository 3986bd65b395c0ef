/*
 * Sends the user to a map app through a deeplink. The candidate list is narrowed to entries whose
 * package is installed and whose name is non-empty. No survivors falls back to defaultLink, one
 * survivor opens its link directly, and two or more show a picker dialog. Labels and surviving
 * entries are kept in the same order, so a tapped index selects the matching entry.
 */
package com.platform.usercenter.store.home.util

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.platform.tools.ToastUtil

/**
 * A null or empty mapList both fall back to defaultLink, which is "" when the caller omits it.
 */
fun navOtherMap(context: Activity, mapList: List<AdvertStoreMapInfo>?, defaultLink: String = "") {
    if (mapList == null) {
        DeeplinkHelper.navigation(context, defaultLink)
        return
    }
    if (mapList.isEmpty()) {
        DeeplinkHelper.navigation(context, defaultLink)
        return
    }
    // Gets one label per surviving entry, in iteration order, so itemName2[i] always names
    // installedMapList[i].
    var itemName2: ArrayList<String> = arrayListOf()

    // 在副本中过滤掉未安装或无名称的地图应用
    val installedMapList = mapList.toMutableList()
    // Removal goes through this iterator, so entries are dropped from the copy while it is being
    // walked without a ConcurrentModificationException.
    val mapListIterator = installedMapList.iterator()

    while (mapListIterator.hasNext()) {
        val map: AdvertStoreMapInfo = mapListIterator.next()
        val isInstall = DeviceInfoUtil.checkPackage(context, map.packageName)
        if (isInstall) {
            if (!TextUtils.isEmpty(map.name)) {
                itemName2.add(map.name ?: "")
            } else {
                mapListIterator.remove()
            }
        } else {
            mapListIterator.remove()
        }
    }
    val spannableStringBuilder = SpannableStringBuilder("请选择地图")
    // Both spans run from 0 to 5, covering all five characters of the title; the true flag makes
    // the size 12 dip.
    spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(12, true),
        0,
        5,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannableStringBuilder.setSpan(
        ForegroundColorSpan(Color.parseColor("#8C000000")),
        0,
        5,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    // Example: three entries, one not installed and one with an empty name, leave one entry, so
    // its link opens with no dialog.
    if (installedMapList.isEmpty()) {
        DeeplinkHelper.navigation(context, defaultLink)
    } else if (installedMapList.size == 1){
        DeeplinkHelper.navigation(context, installedMapList[0].link)
    } else {
        val dialog: COUIAlertDialogBuilder = COUIAlertDialogBuilder(context)
        dialog.setTitle(spannableStringBuilder)
        dialog.setItems(itemName2.toTypedArray()) { dialog, which ->
            val map = installedMapList[which]
            // The package is checked again on tap, because it may have been removed after the list
            // was built; in that case only a toast is shown.
            val isInstall = DeviceInfoUtil.checkPackage(context, map.packageName)
            if (isInstall) {
                DeeplinkHelper.navigation(context, map.link)
            } else {
                ToastUtil.show(context, "本设备未安装该软件，无法使用")
            }
        }
        dialog.setNegativeButton("取消") { dialog, which ->

        }
        dialog.show()
    }
}
