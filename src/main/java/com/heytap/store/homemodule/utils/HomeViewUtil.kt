/*
 * Shows the label with content only when type is 20 and content is non-empty, otherwise hides it;
 * a null label view makes both branches do nothing.
 */
package com.heytap.store.homemodule.utils

import android.view.View
import com.heytap.store.base.widget.view.OStoreGoodsLabelView

fun setNoStockLabel(type : Int? = null, content : String? =null, oStoreGoodsLabelView: OStoreGoodsLabelView?){
    if (type == 20 && !content.isNullOrEmpty()){
        oStoreGoodsLabelView?.visibility = View.VISIBLE
        oStoreGoodsLabelView?.setText(content)
    }else{
        oStoreGoodsLabelView?.visibility = View.GONE
    }
}
