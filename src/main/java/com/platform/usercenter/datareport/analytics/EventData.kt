package com.platform.usercenter.datareport.analytics

/**
 * event data wrap
 */
class EventData<T> {
    //事件ID
    var eventID: Long? = null
    //数据
    var data: T? = null

    /**
     * This is the only field setUserProperties reads. A null here sets nothing.
     */
    var dataString: String? = null

}
