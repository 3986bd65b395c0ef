/*
 * Configures the track SDK once per process for one app id and hands out paired sequence
 * identifiers for start and end markers. Each identifier is meant to be taken once by the SA side
 * and once by the track side. The two queues of a pair are seeded with the same value, and when
 * one side runs dry it mints a fresh value and pushes it onto the other side's queue. initObus
 * must run first. Until it has run with a non-zero app id, login and loginOut do nothing and
 * getLoginId returns an empty string.
 */
package com.heytap.store.base.core.statistics.impl

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.heytap.store.base.core.statistics.config.OBusStaticsConfig
import com.heytap.store.base.core.statistics.util.TrackUtil
import com.oplus.nearx.track.TrackApi

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

/**
 *@Description: obus 统计
 */
@SuppressLint("StaticFieldLeak")
object OBusStatisticManager {

    private var mAppId: Long = 0
    private var isInit = false
    private var mContext: Context? = null
    private val saStartQueue = ConcurrentLinkedQueue<String>()
    private val trackStartQueue = ConcurrentLinkedQueue<String>()
    private val saEndQueue = ConcurrentLinkedQueue<String>()
    private val trackEndQueue = ConcurrentLinkedQueue<String>()

    /**
     * Seeding makes the first SA call and the first track call of each pair return the same
     * identifier, startId for start and endId for end.
     */
    init {
        // 开始与结束标识各预置一个，两条队列共用同一个标识
        val startId = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
        val endId = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
        saStartQueue.add(startId)
        trackStartQueue.add(startId)
        saEndQueue.add(endId)
        trackEndQueue.add(endId)
    }

    /**
     * True only once initObus has run and the app id is non-zero. setMAppId can change the second
     * condition on its own.
     */
    private fun checkInit() = mAppId != 0L && isInit

    /**
     * 获取obus 诞生埋点时间顺序标识
     * App_start 总线开始标识标识
     * @return String
     */
    fun getSAStartDataSequenceId(): String {
        // Example: once the seeded id is taken, the next call finds the queue empty, mints X and
        // queues X for the track side, so the next track start call returns X.
        var result = saStartQueue.poll()
        if (result == null) {
            result = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
            trackStartQueue.add(result)
        }
        return result
    }

    /**
     * 获取obus论坛埋点时间顺序标识
     * trackData 总线开始标识标识
     * @return String
     */
    private fun getTrackStartDataSequenceId(): String {
        var result = trackStartQueue.poll()
        if (result == null) {
            result = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
            saStartQueue.add(result)
        }
        return result
    }

    /**
     * 获取obus 诞生埋点时间顺序标识
     * App_start 总线结束标识标识
     * @return String
     */
    fun getSAEndDataSequenceId(): String {
        // Same hand-off as the start pair but on the end queues; identifiers never move between
        // the start and end pairs.
        var result = saEndQueue.poll()
        if (result == null) {
            result = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
            trackEndQueue.add(result)
        }
        return result
    }

    /**
     * 获取obus论坛埋点时间顺序标识
     * trackData 总线结束标识标识
     * @return String
     */
    private fun getTrackEndDataSequenceId(): String {
        var result = trackEndQueue.poll()
        if (result == null) {
            result = "${UUID.randomUUID()}_${System.currentTimeMillis()}"
            saEndQueue.add(result)
        }
        return result
    }

    /**
     * 初始化obus统计
     *
     */
    fun initObus(config: OBusStaticsConfig) {
        // Only the first call configures the SDK. Later configs are ignored, including one with a
        // different appId.
        if (isInit) {
            return
        } else {
            isInit = true
        }
        mAppId = config.appId
        // config.context must be an Application, or this cast throws.
        mContext = config.context as Application
        mContext?.run {
            val builder = TrackApi.c.a_2(config.region)
            builder.c(config.enableLog)
            val obj = builder.a()
            TrackApi.r.m(config.context as Application, obj)
            val build = TrackApi.b.a_2(config.appKey, config.appSecret).a()
            TrackApi.r.j(mAppId).E(build)
            TrackApi.r.g(config.reportEnable)
        }
    }

    /**
     * 登录
     *
     * @param userId
     */
    fun login(userId: String) {
        if (!checkInit()) {
            return
        }
        mContext?.run {
            TrackUtil.login(this, mAppId, userId)
        }
    }

    /**
     * 注销
     */
    fun loginOut() {
        if (!checkInit()) {
            return
        }
        TrackApi.r.j(mAppId).j()
    }

    /**
     * 设置上报开关
     * @param enable
     */
    fun reportEnable(enable: Boolean) {
        // Uses whatever mAppId holds, which is 0 before initObus or setMAppId.
        TrackApi.r.g(enable)
        TrackApi.r.j(mAppId).k()
    }

    /**
     * 获取已经设置的loginId
     */
    fun getLoginId(): String {
        if (!checkInit()) {
            return ""
        }
        // A null login id from the SDK becomes an empty string.
        return TrackApi.r.j(mAppId).D() ?: ""
    }

    /**
     * Changes the id used by every later SDK call and by checkInit. Setting 0 turns login,
     * loginOut and getLoginId into no-ops.
     */
    fun setMAppId(mAppId: Long) {
        this.mAppId = mAppId
    }

    fun getMAppId() = mAppId

}
