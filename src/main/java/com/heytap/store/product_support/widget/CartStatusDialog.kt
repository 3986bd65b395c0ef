/*
 * Shows an "add to cart failed" dialog built with COUIAlertDialogBuilder. The static showDialog
 * picks its buttons from code: 9000001 gets a cancel button and a button that opens the cart URL,
 * and any other code gets a single confirm button. The dialog closes when tapped outside.
 */
package com.heytap.store.product_support.widget

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.business.util.config.BusinessSwitchManager
import com.heytap.store.product_support.util.navigation

class CartStatusDialog {
    companion object {
        fun showDialog(activity: Activity,msg:String?,code:Int) {
            val builder = COUIAlertDialogBuilder(activity).setTitle("加入购物车失败")
            val alertDialog: AlertDialog = builder.create()
            if (code == 9000001) {
                alertDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE, "取消"
                ) { dialog, which -> dialog.dismiss() }
                alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE, "去购物车清理"
                ) { dialog, which ->
                    var url = BusinessSwitchManager.getCartUrl()
                    // A null cart URL becomes an empty string because navigation needs a non-null
                    // value.
                    if(url == null){
                        url = ""
                    }
                    navigation(url, activity)
                    dialog.dismiss()
                }
            } else {
                alertDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE, "确定"
                ) { dialog, which -> dialog.dismiss() }
            }
            // A null or empty msg leaves the dialog with only its title and buttons.
            if(!TextUtils.isEmpty(msg)){
                alertDialog.setMessage(msg)
            }
            alertDialog.setCanceledOnTouchOutside(true)
            alertDialog.show()
        }
    }
}
