/*
 * Places text labels along a chart's x-axis as child TextViews positioned by start margins.
 * submitMarks is the entry point: while the view has no width, it waits for a self-removing
 * global-layout listener, then layoutMarks picks a path by type. Types 0 and 1 always rebuild
 * every label and place it evenly between two x bounds, centered on its coordinate, or spread
 * across the full width. Other types only change label text when the counts match, and otherwise
 * rebuild with fixed spacing for type 4000001 or with coordinate centering. All widths come from
 * one shared 10dp TextPaint.
 */
package com.oplus.timeusage.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.oplus.member.R
import chartutil.ChartTypeUtils

class ChartMarkXView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Builds a new array from the current children on every read, so it reflects views added or
     * removed since the last read.
     */
    val childViews: Array<View>
        get() {
            return Array(childCount){ getChildAt(it) }
        }
    /**
     * Label widths are measured with this 10dp paint, not with the inflated TextView's own text
     * size, and textBounds is reused across measurements.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()

    init {
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics)
    }

    private fun measureTextWidth(text:String):Int{
        // getTextBounds reports the tight ink bounds of the glyphs, which can be narrower than the
        // advance width.
        textPaint.getTextBounds(text,0,text.length,textBounds)
        return textBounds.width()
    }

    /**
     * Inflates one unattached TextView per label into textViews, stores each measured width at the
     * matching index of textWidths and returns their sum. textWidths needs at least list.size
     * slots, and a null resLayout falls back to listitem_chart_mark.
     */
    private fun inflateMarkViews(
        list: List<String>,
        textViews:MutableList<TextView>,
        textWidths:IntArray,
        resLayout: Int?
    ):Int{
        val layout=resLayout ?: R.layout.listitem_chart_mark
        var totalWidth=0
        list.forEachIndexed { i, text ->
            val textView=LayoutInflater.from(context).inflate(layout,this,false) as TextView
            textView.text=text
            textViews.add(textView)
            textWidths[i]=measureTextWidth(text)
            totalWidth+=textWidths[i]
        }
        return totalWidth
    }

    private fun layoutMarksAcrossWidth(
        totalWidth: Int,
        size: Int,
        textViews:List<TextView>,
        textWidths:IntArray
    ) {
        // Integer gap that spreads the labels across the view width, and a single label gets no
        // gap. Width 300, labels totalling 120 and four labels give a gap of 60.
        val spaceWidth=if (size>1) (width-totalWidth)/(size-1) else 0
        // Running sum of the widths of earlier labels, so label i starts at that sum plus i gaps.
        // Widths of 30 and a gap of 60 give starts 0, 90 and 180.
        var totalStart=0

        textViews.forEachIndexed { i, textView ->
            Log.d(ChartMarkXView::class.java.simpleName,"${textWidths[i]}, $spaceWidth, $width")
            val lp=LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
            // The last label is pinned to the end edge by gravity instead of a margin, so it stays
            // flush right even though the gap was truncated.
            if (i==size-1){
                lp.gravity=Gravity.END
            }else{
                lp.marginStart=totalStart+spaceWidth*i
            }
            addView(textView,lp)
            totalStart += textWidths[i]
        }
    }

    /**
     * Types 0 and 1 are handled in layoutMarks itself, and every other type goes to updateMarks.
     */
    private fun isEvenlySpacedType(type: Int):Boolean{
       return type== 0 || type== 1
    }

    private fun updateMarks(
        list: List<String>,
        resLayout: Int?,
        xCoordinates: List<Float>?,
        chartArray: FloatArray,
        type: Int
    ) {
        // 数量不变时只更新已有标签的文字
        if (childCount>0 && list.size==childCount && xCoordinates!=null && xCoordinates.size==childCount){
            // Reuse keeps every label at its old position. It needs non-null xCoordinates of the
            // same count, so a null list always rebuilds.
            childViews.forEachIndexed { index, view ->
                if (view is TextView){
                    view.text=list[index]
                }
            }
        }else{
            // Type 4000001 rebuilds with fixed spacing from chartArray. Any other type centers
            // labels on xCoordinates, or spreads them across the width when that list is null.
            removeAllViews()
            if (type== 4000001){
                layoutMarksWithSpacing(list, resLayout, chartArray)
            }else{
                layoutMarksAtCoordinates(list, resLayout, xCoordinates)
            }
        }
    }

    /**
     * Types 0 and 1 always clear and reinflate every label. With null xCoordinates the labels are
     * spread across the width; otherwise they are placed between markArray[0] and markArray[1] for
     * type 0, or centered on their coordinates for type 1.
     */
    private fun layoutMarks(
        list: List<String>,
        resLayout: Int?,
        xCoordinates: List<Float>?,
        markArray: FloatArray,
        type: Int
    ) {
        if (!isEvenlySpacedType(type)){
            updateMarks(list, resLayout, xCoordinates, markArray, type)
            return
        }
        removeAllViews()

        val size=list.size
        val textWidth=IntArray(size)
        val textViews = ArrayList<TextView>()
        val totalWidth=inflateMarkViews(list,textViews,textWidth,resLayout)
        if (xCoordinates==null){
            layoutMarksAcrossWidth(totalWidth,size,textViews,textWidth)
        }else{
            // Number of gaps between coordinates; with fewer than two coordinates the labels are
            // inflated but none is added.
            val xLength=xCoordinates.size-1
            if (xLength>0) {
                // The type 0 gap is the span from markArray[0] to markArray[1], minus the width of
                // the label at index xLength, split evenly. Start 40, end 640, four coordinates
                // and a last label 30 wide give (640-30-40)/3 = 190.
                val spaceWidth=(markArray[1]-textWidth[xLength]-markArray[0])/xLength
                // Labels past the coordinate count are inflated but never added.
                textViews.forEachIndexed { index, textView ->
                    if (index<xCoordinates.size){
                        Log.d(ChartMarkXView::class.java.simpleName,"${xCoordinates[index]}, ${textWidth[index]}, $width")
                        val lp=LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
                        // Type 0 starts label i at markArray[0] plus i truncated gaps, which gives
                        // 40, 230, 420 and 610 in the example above. Type 1 centers the label on
                        // its coordinate, so x 100 and width 30 give 85.
                        lp.marginStart=if (type== 0) markArray[0].toInt()+index*spaceWidth.toInt() else xCoordinates[index].toInt()-textWidth[index]/2
                        // Negative margins are clamped to 0, so a label centered near the left
                        // edge still starts inside the view.
                        if (lp.marginStart<0) lp.marginStart=0
                        addView(textView,lp)
                    }
                }
            }
        }

        if (ChartTypeUtils.isEnabled()){
            invalidate()
        }
    }

    /**
     * Unlike layoutMarks, this does not remove existing children, so callers clear the view first,
     * as updateMarks does. Labels are centered on their coordinates, or spread across the width
     * when the list is null.
     */
    private fun layoutMarksAtCoordinates(
        list: List<String>,
        resLayout: Int?,
        xCoordinates: List<Float>?
    ) {
        val size = list.size
        val textWidth = IntArray(size)
        val textViews = ArrayList<TextView>()
        val totalWidth = inflateMarkViews(list,textViews,textWidth,resLayout)
        if (xCoordinates==null){
            layoutMarksAcrossWidth(totalWidth,size,textViews,textWidth)
        }else{


            // Labels without a matching coordinate are never added, and extra coordinates are
            // ignored.
            textViews.forEachIndexed { index, textView ->
                if (index < xCoordinates.size) {
                    Log.d(
                        ChartMarkXView::class.java.simpleName,
                        "${xCoordinates[index]}, ${textWidth[index]}, $width"
                    )
                    val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    lp.marginStart = xCoordinates[index].toInt() - textWidth[index] / 2
                    if (lp.marginStart < 0) lp.marginStart = 0
                    addView(textView, lp)
                }
            }


        }
    }

    /**
     * Public entry point. markArray needs a start and end x in its first two slots;
     * SubmitListCallback passes chart left, chart right and both offsets. type picks the layout
     * path chosen in layoutMarks.
     */
    fun submitMarks(
        list: List<String>,
        resLayout: Int? = null,
        xCoordinates: List<Float>?=null,
        markArray:FloatArray=floatArrayOf(-1f,-1f),
        type:Int=0
    ) {
        // Width is 0 until the first layout pass, and spreading across the width divides the free
        // width. The work therefore waits for a layout pass that reports a positive width.
        if (width<=0){
            val listener=object :ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    if (width>0){
                        // The listener removes itself on its first positive-width pass, so the
                        // marks are laid out once. Each call made while width is 0 registers its
                        // own listener, and each later lays out the list it captured.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        layoutMarks(
                            list,
                            resLayout,
                            xCoordinates,
                            markArray,
                            type
                        )
                    }
                }

            }
            // 监听布局变化
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }else{
            layoutMarks(list,resLayout, xCoordinates,
                markArray,
                type)
        }


    }

    /**
     * Lays labels out left to right from x 0 with one equal float gap, sized so the run ends at
     * chartArray[1]; chartArray[0] is not read here.
     */
    private fun layoutMarksWithSpacing(
        list: List<String>,
        resLayout: Int?,
        chartArray:FloatArray
    ) {
        val size = list.size
        val listSize = size - 1

        // Fewer than two labels leave the view empty, since there is no gap to divide by.
        if (listSize<=0) return

        val textWidth = IntArray(size)
        val startArray=FloatArray(size)
        val endArray=FloatArray(size)
        val textViews = ArrayList<TextView>()
        val totalWidth = inflateMarkViews(list,textViews,textWidth,resLayout)

        // chartArray[1] of 600 and three labels totalling 90 give (600-90)/2 = 255.
        val space=(chartArray[1]-0f-totalWidth)/listSize
        Log.i("AppUsageView","spaceWidth $space")
        list.forEachIndexed { i, t ->
            if (i==0){
                startArray[i]=0f
            }else{
                // Each label starts one gap after the previous label ends. Widths of 30 give
                // starts 0, 285 and 570, so the last label ends at 600.
                startArray[i]=startArray[i-1]+space+textWidth[i-1]
            }
            endArray[i]=startArray[i]+textWidth[i]
            Log.i("AppUsageView ","text $i Start:${startArray[i]} end:${endArray[i]} ")
        }

        textViews.forEachIndexed { i, textView ->
            if (i<list.size){
                val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                lp.marginStart = startArray[i].toInt()
                if (lp.marginStart < 0) lp.marginStart = 0
                // setSingleLine stops a label from wrapping onto a second line.
                textView.setSingleLine()
                addView(textView, lp)
            }
        }
    }
}
