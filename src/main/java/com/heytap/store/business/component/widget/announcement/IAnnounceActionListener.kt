package com.heytap.store.business.component.widget.announcement

/**
 * @ClassName: IAnnounceActionListener
 * @Description: 公告action回调接口
 */
interface IAnnounceActionListener {

    /**
     * 点击回调
     */
    fun onClick(bean: AnnounceBean)

    /**
     * 曝光回调
     */
    fun onExposure(bean: AnnounceBean)
}
