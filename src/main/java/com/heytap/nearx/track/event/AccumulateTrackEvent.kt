/*
 * Merges repeated track events per module before recording them. Each commit goes to that module's
 * CacheAccumulateEntity, which posts its cache updates and uploads as QueueTask tasks. Identical
 * events, keyed by an MD5 of type, id and JSON, collapse into one entry with a count. When the
 * configured count is reached or the interval has passed, all entries are sent to
 * TrackRecordManager as TrackBeans. Going to the background flushes every module.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.IGoBackGroundListener
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.getMd5
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.visulization_assist.TrackSerializable
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

/**
 * @Description Accumulate event.
 */
open class AccumulateTrackEvent<T : ITrack>(
    private val eventType: String,
    private val eventId: String
) : ITrack {

  companion object {
    /**
     * Holds one accumulation entity per module id; entries are only added, never removed.
     */
    private val moduleAccumulateCache = ConcurrentHashMap<Long, CacheAccumulateEntity>()

    init {
      // This runs once, when the companion is first initialized; every later move to the
      // background calls flush, so pending counts are recorded.
      AppLifeManager.instance.addListener(object : IGoBackGroundListener {
        override fun gotoBackground() {
          flush()
        }
      })
    }

    @Synchronized
    private fun generateModuleAccumulate(
        trackContext: TrackContext
    ): CacheAccumulateEntity {
      // The synchronized check plus putIfAbsent makes two threads committing for a new module
      // share one entity.
      if (moduleAccumulateCache[trackContext.moduleId] == null) {
        moduleAccumulateCache.putIfAbsent(
            trackContext.moduleId,
            CacheAccumulateEntity(trackContext)

        )
      }
      return moduleAccumulateCache[trackContext.moduleId]!!
    }

    private fun getModuleAccumulateCache(
        trackContext: TrackContext
    ): CacheAccumulateEntity {

      return moduleAccumulateCache[trackContext.moduleId] ?: generateModuleAccumulate(trackContext)
    }

    @JvmStatic fun flush() {
      moduleAccumulateCache.values.forEach {
        it.uploadAllRecord()
      }
    }


  }

  private val jsonData = JSONObject()

  private var eventCount = 1L

  private var eventTime = System.currentTimeMillis()

  private class CacheAccumulateEntity(
        val trackContext: TrackContext
    ) {

    private var lastRecordTime = System.currentTimeMillis()

    val cacheMaps: MutableMap<String, AccumulateTrackEvent<ITrack>> = LinkedHashMap()

    private val queue = QueueTask()

    // Counts puts. It returns to 0 only when isNeedRecord's compare-and-set matches the configured
    // count, not on time-based uploads.
    val count = AtomicInteger()

    // Record once the configured event count is reached or the interval time has elapsed
    fun isNeedRecord(): Boolean {
      // With an interval count of 5, the fifth put moves count from 4 to 5; the compare-and-set
      // then resets it to 0 and returns true. abs keeps a backwards clock change from blocking the
      // time check.
      return count.compareAndSet(
          SDKConfigService.instance.accumulateIntervalCount,
          0
      ) || abs(System.currentTimeMillis() - lastRecordTime) >= SDKConfigService.instance.accumulateIntervalTime
    }

    private fun takeoutAccumulateTrackEventList(): MutableList<TrackBean>? {

      // Converts every cached event into one TrackBean and empties the map, so the next window
      // starts fresh. It returns null when nothing is cached, so no empty list is recorded.
      val values = cacheMaps.values
      return when {
        values.isNotEmpty() -> {
          ArrayList<TrackBean>().apply {
            values.forEach {
              add(it.convertTrackBean())
            }
          }.also {
            cacheMaps.clear()
          }
        }

        else -> null
      }
    }

    fun putEvent(trackEvent: AccumulateTrackEvent<ITrack>) {
      queue.post(object : QueueTask.TaskRunnable() {
        override fun run() {
          NtpHelper.getTimeAsync { nowTime ->
            val eventMd5 = trackEvent.getMd5()
            // A later event with the same MD5 only raises the first cached instance's count; the
            // later instance itself is discarded.
            val cachedEvent = cacheMaps[eventMd5]
            if (cachedEvent != null) {
              cachedEvent.addEventCountBySelfOne()
            } else {
              // A new key stores the committed object itself, with its count reset to 1 and the
              // NTP time as its event time.
              cacheMaps.put(eventMd5, trackEvent.resetCountAndTime(nowTime))
            }
            count.addAndGet(1)
            if (isNeedRecord()) {
              uploadAllRecord()
            }
            // endTask runs inside the time callback, after the cache update and any upload post.
            endTask()
          }
        }
      })
    }

    fun uploadAllRecord() {
      queue.post(object : QueueTask.TaskRunnable() {
        override fun run() {
          val takeoutAccumulateTrackEventList = takeoutAccumulateTrackEventList()
          takeoutAccumulateTrackEventList?.let {
            TrackRecordManager.track(trackContext = trackContext, trackBeanList = it)
          }

          // The interval restarts after every upload task, even when the cache was empty.
          lastRecordTime = System.currentTimeMillis()

          endTask()
        }
      })
    }

  }

  override fun add(target: TrackSerializable): T {
    TrackParseUtil.convertToJsonByTrackField(target, jsonData)
    return this as T

  }

  override fun add(key: String, value: Any?): T {
    jsonData.put(key, value)
    return this as T
  }

  override fun commit(context: TrackContext) {
    getModuleAccumulateCache(context).putEvent(this as AccumulateTrackEvent<ITrack>)
  }

  internal fun addEventCountBySelfOne(): Long {
    eventCount += 1
    return eventCount
  }

  internal fun convertTrackBean(): TrackBean {
    return TrackBean(
        eventType, eventId, eventTime,
        jsonData.toStringFormat(), eventCount
    )
  }

  internal fun getMd5(): String {
    // This is the merge key: events whose type, id and JSON text all match share one cache slot.
    return (eventType + eventId + jsonData).getMd5()
  }

  internal fun resetCountAndTime(nowTime: Long): AccumulateTrackEvent<ITrack> {
    eventCount = 1L
    eventTime = nowTime
    return this as AccumulateTrackEvent<ITrack>
  }

}
