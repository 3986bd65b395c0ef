/*
 * Adapts an IExtendHolderWrapper to the list's BaseRViewHolder. The wrapper supplies the item view
 * when the holder is built, and each bind goes to the base class first and then to the wrapper.
 */
package com.platform.usercenter.store.home.holder

import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeDataBean
import com.platform.usercenter.store.home.data.UcHomeDataBean

class HomeExtendHolderWrapper(val holderWrapper: IExtendHolderWrapper) : BaseRViewHolder<HomeDataBean>(holderWrapper.getItemView()) {

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        // Other HomeDataBean types stop after the base bind, because the wrapper only accepts
        // UcHomeDataBean.
        if (data is UcHomeDataBean) {
            holderWrapper.bindData(data)
        }
    }
}
