package com.heytap.store.business.component.widget

/**
 * Description: 控制透明度从来控制点击范围
 */
interface IAlphaControlViewGroup {

    /**
     * 设置点击事件的阈值
     */
    fun setAlphaThreshold(threshold:Float)

}
