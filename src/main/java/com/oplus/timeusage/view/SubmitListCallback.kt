/*
 * Turns chart point x-coordinates into x-axis label positions once the chart reports them. It
 * keeps only the points whose indices appear in markIndexList.first and shifts each by the view's
 * leftOffset. It then submits them to the view's mark view together with the labels in
 * markIndexList.second, the chart's left and right bounds, both offsets and a type derived from
 * chartData. The y-coordinates are not used.
 */
package com.oplus.timeusage.view

import android.util.Log
import chartutil.ChartTypeUtils

class SubmitListCallback(private val mAppUsageView: AppUsageView, val markIndexList: Pair<List<Int>, List<String>>, val chartData: UsageChartView.ChartDataParam):
    (List<Float>, List<Float>) -> Unit {
    override fun invoke(xCoordinatesList: List<Float>, yCoordinates: List<Float>) {
        // Filtering keeps index order, so the i-th kept point pairs with the i-th label only when
        // markIndexList.first is ascending and aligned with second.
        val xCoordinates = xCoordinatesList.filterIndexed { index, _ ->
            markIndexList.first.contains(index)
        }.map {
            it + mAppUsageView.leftOffset
        }.let {
            if (ChartTypeUtils.isEnabled()){
                it.toList()
            } else {
                it
            }
        }
        // Slots 0 and 1 must hold the span start and end, since ChartMarkXView reads only those
        // two slots.
        val option = floatArrayOf(
            mAppUsageView.chartView.xLeft,
            mAppUsageView.chartView.xRight,
            mAppUsageView.leftOffset,
            mAppUsageView.rightOffset
        )
        Log.i("AppUsageView", "submitList right : ${option[0]}  ${option[1]} ${option[2]} ${option[3]}")
        Log.i("AppUsageView ","xCoordinates $xCoordinates")
        mAppUsageView.xMarksView.submitMarks(
            markIndexList.second,
            xCoordinates = xCoordinates,
            markArray = option,
            type = ChartTypeUtils.resolveType(chartData.wellBeingApkVersion)
        )
    }
}
