package com.heytap.store.business.component.entity

import android.view.Gravity

/** A component's alert dialog: where it shows, title, message, and the two buttons (empty text: no button). */
class OStoreComponentDialogConfig(
    var windowGravity: Int = Gravity.CENTER,
    var title: String = "",
    var msg: String = "",
    var confirmText: String = "",
    var cancelText: String = "",
    var confirmListener: () -> Unit = {},
    var cancelListener: () -> Unit = {}
)
