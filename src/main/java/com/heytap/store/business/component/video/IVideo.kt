/*
 * Declares the playback contract that VideoPlayManager keeps one of per index: load with prepare,
 * show with play, pause and resume, and release with stop or onDestroy.
 */
package com.heytap.store.business.component.video

import android.view.View

/**
 * In TencentPlayer, isPrepared turns true only after a prepare call reports it through an event,
 * and play uses it to resume rather than reload.
 */
interface IVideo {
    /**
     * 初始化视频播放的相关配置
     * 需要在onResume之前进行统一配置
     */
    fun initConfig()

    /**
     * 准备资源或资源已加载到播放器中
     */
    fun isPrepared(): Boolean

    /**
     * 开始播放
     */
    fun play(url: String,playView: View)

    /**
     * 预加载
     */
    fun prepare(url: String)

    /**
     * 停止播放并且释放所有资源
     */
    fun stop()

    /**
     * 暂停播放
     */
    fun onPause()

    /**
     * 继续播放,播放之前必须调用play
     */
    fun onResume()

    /**
     * 清空所有回调监听
     */
    fun clearPlayListeners()

    /**
     * 循环播放
     */
    fun setLoop(isLoop: Boolean)

    /**
     * 播放器正在播放
     */
    fun isPlaying(): Boolean

    /**
     * tips 播放器静音
     */
    fun setMute(mute: Boolean)

    /**
     * 跳转至指定播放时间
     */
    fun seek(time: Int)

    /**
     * 添加视频状态监听
     */
    fun addOnPlayListener(videoPlayListener: VideoPlayListener)

    /**
     * 释放资源
     */
    fun onDestroy()
}
