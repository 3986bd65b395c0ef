package com.heytap.store.business.component.video

/**
 * Progress values arrive in whole seconds. TencentPlayer never calls loading.
 */
interface VideoPlayListener {
    //开始播放
    fun begin()

    //加载中
    fun loading()

    //播放进度
    fun progress(duration: Int, watched: Int, position: Int)

    //播放结束
    fun end()

    //播放错误
    fun error()
}
