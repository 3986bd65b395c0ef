/*
 * Custom FrameLayout that inflates the usage chart layout into itself at construction. It hands
 * out its chart view, x-axis mark view and y-mark labels through lazy lookups. leftOffset and
 * rightOffset are plain fields that SubmitListCallback reads when positioning x-axis labels.
 */
package com.oplus.timeusage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.oplus.member.R

class AppUsageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    companion object

    internal var leftOffset = 0f
    internal var rightOffset = 0f
    private var mode: Int = 1

    /**
     * Lazy lookups run on first access, after init has inflated the layout, and !! throws if the
     * layout lacks the id.
     */
    internal val chartView: UsageChartView by lazy {
        findViewById<UsageChartView>(R.id.chartView)!!
    }

    internal val xMarksView: ChartMarkXView by lazy {
        findViewById<ChartMarkXView>(R.id.usage_chart_x_marks)!!
    }

    private val yMarks by lazy {
        findViewById<View>(R.id.usage_chart_y_marks)
    }

    private val yMarkMaxView: TextView by lazy {
        findViewById(R.id.usage_chart_y_mark_max)!!
    }

    private val yMarkMedianView: TextView by lazy {
        findViewById(R.id.usage_chart_y_mark_median)!!
    }

    private val yMarkMinView: TextView by lazy {
        findViewById(R.id.usage_chart_y_mark_min)!!
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_usage_view, this, true)
    }

}
