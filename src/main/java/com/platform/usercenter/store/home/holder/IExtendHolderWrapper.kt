/*
 * A plug-in list item that supplies its own view and binds UcHomeDataBean data to it.
 */
package com.platform.usercenter.store.home.holder

import android.view.View
import com.platform.usercenter.store.home.data.UcHomeDataBean

interface IExtendHolderWrapper {

    fun bindData(data: UcHomeDataBean)

    fun getItemView(): View
}
