/*
 * Treats a list as a grid with spacingRow as the stride. For each group of positions, it asks the
 * predicate whether any member qualifies, then passes every member with that shared boolean to the
 * consumer. preSetIfNeedLayoutFlagHor and preSetIfNeedLayoutFlagScroll group positions that share
 * index mod spacingRow, while preSetIfNeedLayoutFlagVer groups consecutive runs of spacingRow
 * items. Predicate checks stop at the first true. A consumer exception is reported and logged for
 * that item alone, so the rest still run.
 */
package com.heytap.store.homemodule.utils

import androidx.core.util.Predicate

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.tools.LogUtils

import io.reactivex.functions.BiConsumer

import kotlin.math.min

object DataUtil {

    const val TAG = "DataUtil"

    /**
     * For each column fr, tests items fr, fr+spacingRow, and so on until one passes, then gives
     * each item in that column the result. E.g. with 5 items and spacingRow 2, column 0 is items
     * 0, 2, 4 and column 1 is items 1, 3.
     */
    fun preSetIfNeedLayoutFlagHor(
        spacingRow: Int,
        list: List<HomeItemDetail>,
        predicate: Predicate<HomeItemDetail>,
        consumer: BiConsumer<HomeItemDetail, Boolean>
    ) {
        if (list.isEmpty()) return
        var controlCanShow: Boolean
        for (fr in 0 until spacingRow) {
            controlCanShow = false
            val progression = fr until list.size step spacingRow
            val last = progression.last
            val step = progression.step
            // The range check skips a column whose first index is past the end, e.g. when
            // spacingRow exceeds the list size.
            if ((step > 0 && fr <= last) || (step < 0 && last <= fr)) {
                var fi = fr
                while (true) {
                    controlCanShow = predicate.test(list[fi])
                    if (controlCanShow || fi == last) {
                        break
                    }
                    fi += step
                }
            }
            // Visits the same column positions again, now with the column's final result.
            val progression1 = fr until list.size step spacingRow
            var i = progression1.first
            val last1 = progression1.last
            val step1 = progression1.step
            if ((step1 > 0 && i <= last1) || (step1 < 0 && last1 <= i)) {
                while (true) {
                    try {
                        consumer.accept(list[i], controlCanShow)
                    } catch (e: Exception) {
                        reportExceptionEvent(e)
                        LogUtils.e(TAG, "preSetIfNeedLayoutFlag error = $e")
                    }
                    if (i == last1) {
                        break
                    }
                    i += step1
                }
            }
        }
    }

    /**
     * Groups by column like preSetIfNeedLayoutFlagHor. The row count ul is list.size / spacingRow,
     * rounded down, and the position checks keep each index inside the list.
     */
    fun preSetIfNeedLayoutFlagScroll(
        spacingRow: Int,
        list: List<HomeItemDetail>,
        predicate: Predicate<HomeItemDetail>,
        consumer: BiConsumer<HomeItemDetail, Boolean>
    ) {
        if (list.isEmpty()) return
        val ul = list.size / spacingRow
        for (sr in 0 until spacingRow) {
            var controlCanShow = false
            for (fr in 0 until ul) {
                val position = sr + fr * spacingRow
                if (position < list.size) {
                    controlCanShow = predicate.test(list[position])
                    if (controlCanShow) {
                        break
                    }
                }
            }
            for (fr in 0 until ul) {
                val position = sr + fr * spacingRow
                try {
                    if (position < list.size) {
                        consumer.accept(list[position], controlCanShow)
                    }
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    LogUtils.e(TAG, "preSetIfNeedLayoutFlag error = $e")
                }
            }
        }
    }

    /**
     * Groups consecutive blocks of spacingRow items, with the last block cut at the list end. E.g.
     * with 5 items and spacingRow 2, the blocks are [0,1], [2,3], [4], and each block shares one
     * result.
     */
    fun preSetIfNeedLayoutFlagVer(
        spacingRow: Int,
        list: List<HomeItemDetail>,
        predicate: Predicate<HomeItemDetail>,
        consumer: BiConsumer<HomeItemDetail, Boolean>
    ) {
        if (list.isEmpty()) return
        val ul = list.size - 1
        var fr = 0
        var controlCanShow: Boolean
        when (spacingRow) {
            // A zero stride is rejected here; a negative one makes step below throw the same
            // exception type.
            0 -> throw IllegalArgumentException("Step must be positive, was: $spacingRow.")
            else -> {
                val progression = 0..ul step spacingRow
                // last is the start index of the final block; the loop stops after handling it.
                val last = progression.last
                if (0 > last) return
                while (true) {
                    controlCanShow = false
                    val fc = min(fr + spacingRow, list.size)
                    for (fi in fr until fc) {
                        controlCanShow = predicate.test(list[fi])
                        if (controlCanShow) {
                            break
                        }
                    }
                    val ffc = min(fr + spacingRow, list.size)
                    for (fi in fr until ffc) {
                        if (fi > list.size) {
                            break
                        }
                        try {
                            consumer.accept(list[fi], controlCanShow)
                        } catch (e: Exception) {
                            reportExceptionEvent(e)
                            LogUtils.e(TAG, "preSetIfNeedLayoutFlag error = $e")
                        }
                    }
                    if (fr == last) {
                        break
                    }
                    fr += spacingRow
                }
            }
        }
    }
}
