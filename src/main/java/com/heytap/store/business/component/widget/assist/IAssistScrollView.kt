package com.heytap.store.business.component.widget.assist

/** A card of the assist list that follows the list's horizontal scroll (by [onScrollChange] pixels). */
interface IAssistScrollView {
    fun onScrollChange(offset: Int)
}
