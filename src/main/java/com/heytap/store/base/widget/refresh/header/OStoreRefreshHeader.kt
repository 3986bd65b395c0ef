/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation, an arc progress
 * view and a tip text. While the user drags, the layout calls onMoving, which scrubs the animation
 * through its first segment and fills the arc. Each state change then picks an animation range and
 * repeat mode, and asks the current RefreshTipsProvider for text. Tips come either from
 * StatefulTips, with one string per state, or from StatelessTips, a list that rotates. Child views
 * are bound in onFinishInflate, so tintColor, setProgressViewVisible and the state callbacks must
 * not run before inflation finishes.
 */
package com.heytap.store.base.widget.refresh.header

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.heytap.store.base.widget.view.ArcProgressView
import com.oplus.member.R
import com.airbnb.lottie.model.KeyPath
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.RefreshState.*
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import java.util.LinkedList
import kotlin.math.max

class OStoreRefreshHeader : ConstraintLayout, RefreshHeader {

    companion object {
        private const val ANIM_RES = "refresh_animation.json"
    }

    private val steps = floatArrayOf(0.15f, 0.67f, 0.773f)
    private var isTwoLevelHeader = false

    private lateinit var refreshHeaderContainer: OStoreRefreshHeader
    private lateinit var tipView: TextView
    lateinit var communityServiceView: TextView
    private lateinit var animView: LottieAnimationView
    private lateinit var progressView: ArcProgressView

    private var tipsProvider: RefreshTipsProvider

    var offsetY = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The defaults leave the pull-down-cancel and refresh-finish tips blank, so those states
        // keep whatever text was showing before.
        val pullDownToRefresh = context.getString(R.string.refresh_tips_pull_down_to_refresh)
        val releaseToRefresh = context.getString(R.string.refresh_tips_release_to_refresh)
        val releaseToTwoLevelTip = context.getString(R.string.refresh_tips_release_to_two_level)
        val refreshing = context.getString(R.string.refresh_tips_refreshing)
        tipsProvider = StatefulTips(
            pullDownToRefresh, "",
            releaseToRefresh, releaseToTwoLevelTip, refreshing,""
        )
    }

   fun setTips(pullDownToRefresh: String = "",
        pullDownCancel: String ="",
        releaseToRefresh: String ="",
        refreshing: String ="",
        refreshFinish: String ="",
        releaseToTwoLevel: String =""){
        // StatefulTips takes releaseToTwoLevel before refreshing, so the arguments are reordered
        // here to match that constructor.
        tipsProvider = StatefulTips(
            pullDownToRefresh, pullDownCancel,
            releaseToRefresh, releaseToTwoLevel, refreshing,refreshFinish
        )
    }

    /**
     * Each overload fills the missing trailing tips with blank strings and delegates to the
     * six-argument form.
     */
    fun setTips() {  setTips("","","","","","") }
    fun setTips(pullDownToRefresh: String) {   setTips(pullDownToRefresh,"","","","","") }
    fun setTips(pullDownToRefresh: String,pullDownCancel: String) {   setTips(pullDownToRefresh,pullDownCancel,"","","","") }
    fun setTips(pullDownToRefresh: String,
                pullDownCancel: String,
                releaseToRefresh: String) {   setTips(pullDownToRefresh, pullDownCancel,
        releaseToRefresh,"","","") }
    fun setTips(pullDownToRefresh: String,
                pullDownCancel: String,
                releaseToRefresh: String,
                refreshing: String) {   setTips(pullDownToRefresh,pullDownCancel,
        releaseToRefresh, refreshing,"","") }
    fun setTips(pullDownToRefresh: String,
                pullDownCancel: String,
                releaseToRefresh: String,
                refreshing: String,
                refreshFinish: String) {   setTips(pullDownToRefresh, pullDownCancel,
        releaseToRefresh, refreshing, refreshFinish,"") }

    fun setTips(tips: List<String>) {
        // Replaces the per-state tips with a rotating list. See StatelessTips for how it is read.
        tipsProvider = StatelessTips(tips)
    }

    private var originMaxFrame = 0

    private fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel. For example, 12dp at density 2.75 gives 33 + 0.5 = 33.5,
        // which truncates to 33.
        return (resources.displayMetrics.density * dp + 0.5f).toInt()
    }

    /**
     * The setter pushes the colour to both texts, to every Lottie layer through the "**" key path,
     * and to the arc paint. It touches lateinit views, so assigning it before onFinishInflate
     * throws.
     */
    var tintColor: Int = 0
        set(value) {
            field = value
            tipView.setTextColor(value)
            communityServiceView.setTextColor(value)
            animView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER) {
                PorterDuffColorFilter(value, PorterDuff.Mode.SRC_ATOP)
            }
            progressView.setPaintColor(value)
            requestLayout()
        }

    private fun resetTintColor() {
        // Self-assignment reruns the setter, which re-registers the Lottie colour callback and
        // recolours the views.
        tintColor = tintColor
    }

    /**
     * Refreshing loops between steps[0] and steps[1], because a repeat count of -1 means infinite.
     * RefreshFinish plays once from the current progress to the end. States with empty branches
     * keep the previous range.
     */
    private fun updateAnim(state: RefreshState) {
        when (state) {
            PullDownToRefresh -> {
                resetTintColor()
                // Clamps the animation to its first segment and plays it once, so the scrubbing in
                // onMoving stays inside that segment.
                animView.setMinAndMaxProgress(0f, steps[0])
                animView.repeatCount = 0
            }
            RefreshReleased -> {
            }
            Refreshing -> {
                animView.setMinAndMaxProgress(steps[0], steps[1])
                animView.repeatCount = -1
            }

            ReleaseToRefresh ->{

            }

            RefreshFinish -> {
                // Starting from the current progress lets the finish continue from where the loop
                // was, without jumping back.
                animView.setMinAndMaxProgress(animView.progress, 1.0f)
                animView.repeatCount = 0
            }
            else -> {
            }
        }
    }

    private fun updateTips(state: RefreshState) {
        val text = tipsProvider.getTip(state)
        // A blank tip leaves the previous text on screen.
        if (text.isBlank()) return
        tipView.text = text
    }

    val showTip: String
        get() = tipView.text.toString()

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the header fixed in front of the content instead of moving it with the
        // drag.
        return SpinnerStyle.FixedFront
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        TODO("Not yet implemented")
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // The percent is 1 at the full header height. For example, a percent of 0.5 gives a
        // progress of 0.5 × 0.15 = 0.075.
        animView.progress = steps[0] * percent
        // The arc fills relative to 1.61 times the header height. With a height of 100, an offset
        // of 161 gives 1.0 and an offset of 80 gives about 0.5.
        val progress = offset.toFloat() / (height * 1.61f)
        progressView.setProgress(progress)
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // This plays within the range that updateAnim has just set for the new state.
        animView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animView.playAnimation()
        // This is the share of progress still left before steps[2], floored at 0. With the
        // progress at 0.5, it is 0.273, so the delay returned is 0.273 × duration milliseconds.
        val remainFrames = max(steps[2] - animView.progress, 0f)
        return (remainFrames * animView.duration).toInt()
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    /** The header has no opening animation of its own: the layout opens it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The animation is updated before the tip for the same state.
        updateAnim(newState)
        updateTips(newState)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        refreshHeaderContainer = findViewById<OStoreRefreshHeader>(R.id.refresh_header_container)!!
        progressView = findViewById<ArcProgressView>(R.id.refresh_header_progress_view)!!
        animView = findViewById<LottieAnimationView>(R.id.refresh_header_anim)!!
        // Loads the animation file by name from the app assets.
        animView.setAnimation(ANIM_RES)
        originMaxFrame = animView.maxFrame.toInt()
        tipView = findViewById<TextView>(R.id.refresh_header_tip)!!
        communityServiceView = findViewById<TextView>(R.id.refresh_header_tip_community)!!
        animView.drawable
        // The tint is assigned last, because its setter uses every view bound above.
        tintColor = ContextCompat.getColor(context, R.color.refresh_default_tint_color)
    }

    /**
     * Implementations return a blank string to keep the current text.
     */
    interface RefreshTipsProvider {
        fun getTip(state: RefreshState): String
    }

    /**
     * This flag is read only by setProgressViewVisible, where it chooses the bottom padding.
     */
    fun isTwoLevelHeader( isTwoLevelHeader : Boolean) {
        this.isTwoLevelHeader = isTwoLevelHeader
    }

    /**
     * RefreshReleased and Refreshing share the refreshing text. Any state not listed returns
     * blank, which leaves the text unchanged.
     */
    inner class StatefulTips(
        private var pullDownToRefresh: String,
        private var pullDownCancel: String,
        private var releaseToRefresh: String,
        private var releaseToTwoLevel: String,
        private var refreshing: String,
        private var refreshFinish: String
    ) : RefreshTipsProvider {

        override fun getTip(state: RefreshState): String {
            return when (state) {
                PullDownToRefresh -> pullDownToRefresh
                PullDownCanceled -> pullDownCancel
                ReleaseToRefresh -> releaseToRefresh
                ReleaseToTwoLevel -> releaseToTwoLevel
                RefreshReleased -> refreshing
                Refreshing -> refreshing
                RefreshFinish -> refreshFinish
                else -> ""
            }
        }
    }

    inner class StatelessTips(tips: List<String>) : RefreshTipsProvider {

        /**
         * The list is copied, so later changes to the caller's list do not affect the queue. An
         * empty list makes every getTip call return blank.
         */
        private val queue = LinkedList<String>()

        init {
            queue.addAll(tips)
        }

        override fun getTip(state: RefreshState): String {
            // In the None state, the head is shown and moved to the tail, so the next pull shows
            // the following tip. For example, with [a, b], None shows "a" and leaves [b, a], so
            // the next pull-down shows "b".
            return if (state == None) {
                // Rotate the queue: take the head and put it back at the end
                val head = queue.poll()
                head?.apply { queue.offer(this) }
                head ?: ""
            } else {
                queue.peek() ?: ""
            }
        }
    }

    fun setProgressViewVisible(visible: Boolean){
        // The arc and the animation swap visibility, so only one of them is shown at a time.
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
        animView.visibility = if (visible) View.GONE else View.VISIBLE
        // Call isTwoLevelHeader first, because the padding is chosen from the flag's value at the
        // time of this call.
        if (isTwoLevelHeader){
            refreshHeaderContainer.setPadding(0,0,0,0)
        }  else{
            refreshHeaderContainer.setPadding(0,0,0,dpToPx(12f))
        }
    }

    fun setTip(tip: String) {
        // A one-element list rotates onto itself, so the same tip is shown in every state.
        setTips(listOf(tip))
    }
}
