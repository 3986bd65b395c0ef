/*
 * Receives the dialog instance on show and on dismiss.
 */
package com.heytap.store.dialogmanager.callback

import com.heytap.store.dialogmanager.IDialog

/**
 * 弹窗显示和消失的回调
 */
interface IDialogListener {

    fun onShow(dialog: IDialog<*>);
    fun onDismiss(dialog: IDialog<*>);
}
