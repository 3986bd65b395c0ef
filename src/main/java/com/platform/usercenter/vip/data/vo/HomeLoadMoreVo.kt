package com.platform.usercenter.vip.data.vo

/**
 * The footer row of the home list: more cards are loading, or (any other type) the list has ended.
 */
class HomeLoadMoreVo(var type: Int = TYPE_LOADING_MORE) : VipHomeDto.HomeDto() {
    companion object {
        const val TYPE_LOADING_MORE = 0
    }
}
