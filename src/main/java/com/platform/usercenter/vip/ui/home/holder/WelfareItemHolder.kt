/*
 * Renders one welfare card whose one or two item slots rotate through the bound group's content
 * entries with a fade-and-scale swap. bindData resets the view state. fillData then fills slot 1,
 * and also slot 2 when ScreenAdapterUtil.isGridLeast8 is true. When there are more entries than
 * visible slots, it starts repeating DyUtilMethod timers keyed by parentViewHash. Each slot has an
 * In and an Out layout; on each tick the current half animates out, changeData switches to the
 * other half and fills it with the next entry, and that half animates in. Both slots draw indices
 * from one shared counter, so on first bind a two-slot card shows entries 0 and 1.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import com.oplus.member.R
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaTwoDto
import com.platform.usercenter.vip.databinding.UcvipPortalWelfareCardBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * Holder for one SpecialAreaTwo group; mWelfareGroupList is used only to find this group's
 * position when picking timer callback indices.
 */
class WelfareItemHolder(
    private val context: Context,
    private val mWelfareGroupList: List<SpecialAreaTwoDto.SpecialAreaTwo>,
    private val parentViewHash: String,
    private val binding: UcvipPortalWelfareCardBinding
) : BaseVH<SpecialAreaTwoDto.SpecialAreaTwo>(
    context, binding.root
) {

    companion object {
        private const val TAG = "WelfareItemHolder"
        private const val INTERVAL_TIME = 2000L

        /**
         * Inflates with attachToRoot false, so the binding root is not added to parent here.
         */
        fun from(
            parent: ViewGroup,
            parentViewHash: String,
            welfareGroupList: List<SpecialAreaTwoDto.SpecialAreaTwo>
        ): WelfareItemHolder {
            val binding = UcvipPortalWelfareCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return WelfareItemHolder(
                parent.context,
                welfareGroupList,
                parentViewHash,
                binding
            )
        }
    }

    /**
     * Card title from the bound group, sent as recommend_title in click statistics.
     */
    private var title = ""
    /**
     * Entries of the bound group; read by changeData on each tick and by isNeedAnimation to decide
     * whether rotation still applies.
     */
    private var mList: MutableList<SpecialAreaTwoDto.SpecialAreaTwo.SpecialAreaTwoContent>? = null
    /**
     * Index last filled into each slot; click listeners read these at tap time, so a click opens
     * the entry currently drawn.
     */
    private var mFirstIndex = 0
    private var mSecondIndex = 0
    /**
     * Half of each slot's In/Out pair that holds the entry now shown; changeData flips it on every
     * rotation.
     */
    private var mCurItem1Layout: LinearLayout? = null
    private var mCurItem2Layout: LinearLayout? = null

    private var mAnimatorIn: Animator? = null
    private var mAnimatorOut: Animator? = null

    /**
     * Slot being rotated, "1" or "2"; set by changeItemWithAnimOut and read by
     * changeItemWithAnimIn and changeData.
     */
    private var mCurChangeItem = ""
    /**
     * Cursor behind incrementIndex, advanced by both slots and reset to 0 on each bind.
     */
    private var mCurIncrementIndex = 0

    override fun initView() {

    }

    /**
     * mList and the view reset must come before fillData, which reads the counter and starts
     * timers whose callbacks use mList.
     */
    override fun bindData(vo: SpecialAreaTwoDto.SpecialAreaTwo) {
        PressAnimHelper.setAnimation(binding.item1LayoutIn)
        PressAnimHelper.setAnimation(binding.item1LayoutOut)
        PressAnimHelper.setAnimation(binding.item2LayoutIn)
        PressAnimHelper.setAnimation(binding.item2LayoutOut)

        binding.title.text = vo.title
        title = vo.title
        mList = vo.getContents()
        initViewStatus()
        fillData(vo)
    }

    private fun changeData() {
        // Switches to the other half of slot 1, which the out-animation is hiding, and fills it
        // with the next entry so the in-animation reveals new content.
        if (mCurChangeItem == "1") {
            mCurItem1Layout =
                if (mCurItem1Layout == binding.item1LayoutIn) binding.item1LayoutOut else binding.item1LayoutIn
            mList?.let {
                fillItemData1(it)
            }
        } else if (mCurChangeItem == "2") {
            mCurItem2Layout =
                if (mCurItem2Layout == binding.item2LayoutIn) binding.item2LayoutOut else binding.item2LayoutIn
            mList?.let {
                fillItemData2(it)
            }
        }
    }

    /**
     * In halves start fully shown at scale 1 and Out halves invisible at scale 0.8, matching the
     * first fill, which targets the In halves; counters rewind so a rebound holder starts at entry
     * 0.
     */
    private fun initViewStatus() {
        binding.item1LayoutIn.alpha = 1.0f
        binding.item1LayoutIn.scaleX = 1.0f
        binding.item1LayoutIn.scaleY = 1.0f
        binding.item2LayoutIn.alpha = 1.0f
        binding.item2LayoutIn.scaleX = 1.0f
        binding.item2LayoutIn.scaleY = 1.0f
        binding.item1LayoutOut.alpha = 0f
        binding.item1LayoutOut.scaleX = 0.8f
        binding.item1LayoutOut.scaleY = 0.8f
        binding.item2LayoutOut.alpha = 0f
        binding.item2LayoutOut.scaleX = 0.8f
        binding.item2LayoutOut.scaleY = 0.8f
        mFirstIndex = 0
        mSecondIndex = 0
        mCurIncrementIndex = 0
    }

    /**
     * Rotation is needed only when entries outnumber visible slots: 3 or more always, or 2 when
     * only slot 1 shows. E.g. 2 entries on a grid-8 screen fill both slots and stay static; on a
     * smaller screen slot 1 rotates between them.
     */
    private fun isNeedAnimation(): Boolean {
        return (mList?.size ?: 0) >= 3 || ((mList?.size
            ?: 0) >= 2 && !ScreenAdapterUtil.isGridLeast8(context))
    }

    private fun fillData(item: SpecialAreaTwoDto.SpecialAreaTwo) {
        // Slot 1 starts on its In half and, with the counter reset, takes entry 0.
        mCurItem1Layout = binding.item1LayoutIn
        fillItemData1(item.getContents())

        val isGridLeast8 = ScreenAdapterUtil.isGridLeast8(context)
        // Slot 2 shows only on grid-8 screens; filled after slot 1, it takes the next counter
        // value.
        if (isGridLeast8) {
            binding.item2Layout.visibility = View.VISIBLE
            mCurItem2Layout = binding.item2LayoutIn
            fillItemData2(item.getContents())
        } else {
            binding.item2Layout.visibility = View.GONE
        }

        val isAnim = isNeedAnimation()
        if (isAnim) {
            // indexOf + 1 is this group's 1-based position; a group not in the list gives -1 + 1 =
            // 0, which maps to 1.
            val callBackIndex =
                getTimerCallBackIndex(mWelfareGroupList.indexOf(item) + 1, isGridLeast8)
            // The callback re-checks isShown and isNeedAnimation on each tick, so an off-screen
            // card or one rebound to fewer entries does not rotate; mCurItem1Layout was set above,
            // before the timer starts.
            DyUtilMethod.startTimer(context, parentViewHash, callBackIndex, 2000, 2000) {
                if (mCurItem1Layout!!.isShown && isNeedAnimation()) {
                    changeItemWithAnimOut("1")
                }
            }
            // Slot 2 gets its own timer at callBackIndex + 1, so the two slots rotate on separate
            // callbacks.
            if (isGridLeast8) {
                DyUtilMethod.startTimer(
                    context,
                    parentViewHash,
                    callBackIndex + 1,
                    2000,
                    2000
                ) {
                    if (mCurItem2Layout!!.isShown && isNeedAnimation()) {
                        changeItemWithAnimOut("2")
                    }
                }
            }
        }
    }

    /**
     * Position 2 gets 3 on grid-8 screens, so its pair 3,4 stays apart from the first group's 1,2;
     * otherwise it gets 2, after the first group's single timer 1. Every other position gets 1.
     */
    private fun getTimerCallBackIndex(index: Int, isGridLeast8: Boolean): Int {
        if (index != 2) {
            return 1
        }
        return if (isGridLeast8) 3 else 2
    }

    private fun fillItemData1(contents: MutableList<SpecialAreaTwoDto.SpecialAreaTwo.SpecialAreaTwoContent>) {
        // The counter advances before the guard. With an empty list this gives index 0, which
        // fails the size check, so nothing is drawn and no listener is set.
        mFirstIndex = incrementIndex(contents.size)
        // mCurItem1Layout decides which half receives the title, price and image, so the data
        // lands in the half about to be shown.
        val isItem1IN = mCurItem1Layout == binding.item1LayoutIn
        if (mFirstIndex >= contents.size) {
            return
        }
        val title = contents[mFirstIndex].title
        if (TextUtils.isEmpty(title)) {
            if (isItem1IN) {
                binding.title1In.visibility = View.GONE
            } else {
                binding.title1Out.visibility = View.GONE
            }
        } else {
            if (isItem1IN) {
                binding.title1In.text = title
                binding.title1In.visibility = View.VISIBLE
            } else {
                binding.title1Out.text = title
                binding.title1Out.visibility = View.VISIBLE
            }
        }

        // rewardsPoints "100" and price "9.9" give "100 + 9.9"; if only one is present it is shown
        // alone; if neither is, the view is hidden.
        var rewardsOrPrice = ""
        val rewardsPoints = contents[mFirstIndex].rewardsPoints
        val price = contents[mFirstIndex].price
        if (!TextUtils.isEmpty(rewardsPoints) && !TextUtils.isEmpty(price)) {
            rewardsOrPrice = "$rewardsPoints + $price"
        } else if (!TextUtils.isEmpty(rewardsPoints)) {
            rewardsOrPrice = rewardsPoints
        } else if (!TextUtils.isEmpty(price)) {
            rewardsOrPrice = price
        }
        if (TextUtils.isEmpty(rewardsOrPrice)) {
            if (isItem1IN) {
                binding.rewardsAndPrice1In.visibility = View.GONE
            } else {
                binding.rewardsAndPrice1Out.visibility = View.GONE
            }
        } else {
            if (isItem1IN) {
                binding.rewardsAndPrice1In.text = rewardsOrPrice
                binding.rewardsAndPrice1In.visibility = View.VISIBLE
            } else {
                binding.rewardsAndPrice1Out.text = rewardsOrPrice
                binding.rewardsAndPrice1Out.visibility = View.VISIBLE
            }
        }

        val imageUrl = contents[mFirstIndex].imageUrl
        // An empty URL leaves whatever image that half showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (isItem1IN) {
                ImageLoaderUtil.loadImageView(binding.image1In, imageUrl, 0)
            } else {
                ImageLoaderUtil.loadImageView(binding.image1Out, imageUrl, 0)
            }
        }
        // Both halves get a listener that reads mFirstIndex at click time, so either half opens
        // the entry most recently filled.
        binding.item1LayoutIn.setOnClickListener {
            DeepLinkUtil.deepLink(
                context, contents[mFirstIndex].linkInfo
            )
            clickStatistic(mFirstIndex, contents)
        }
        binding.item1LayoutOut.setOnClickListener {
            DeepLinkUtil.deepLink(
                context, contents[mFirstIndex].linkInfo
            )
            clickStatistic(mFirstIndex, contents)
        }
    }

    private fun fillItemData2(contents: MutableList<SpecialAreaTwoDto.SpecialAreaTwo.SpecialAreaTwoContent>) {
        // Same steps as fillItemData1 for slot 2, taking the next value from the counter shared
        // with slot 1.
        mSecondIndex = incrementIndex(contents.size)
        val isItem2IN = mCurItem2Layout == binding.item2LayoutIn
        if (mSecondIndex >= contents.size) {
            return
        }
        val title = contents[mSecondIndex].title
        if (TextUtils.isEmpty(title)) {
            if (isItem2IN) {
                binding.title2In.visibility = View.GONE
            } else {
                binding.title2Out.visibility = View.GONE
            }
        } else {
            if (isItem2IN) {
                binding.title2In.text = title
                binding.title2In.visibility = View.VISIBLE
            } else {
                binding.title2Out.text = title
                binding.title2Out.visibility = View.VISIBLE
            }
        }

        var rewardsOrPrice = ""
        val rewardsPoints = contents[mSecondIndex].rewardsPoints
        val price = contents[mSecondIndex].price
        if (!TextUtils.isEmpty(rewardsPoints) && !TextUtils.isEmpty(price)) {
            rewardsOrPrice = "$rewardsPoints + $price"
        } else if (!TextUtils.isEmpty(rewardsPoints)) {
            rewardsOrPrice = rewardsPoints
        } else if (!TextUtils.isEmpty(price)) {
            rewardsOrPrice = price
        }
        if (TextUtils.isEmpty(rewardsOrPrice)) {
            if (isItem2IN) {
                binding.rewardsAndPrice2In.visibility = View.GONE
            } else {
                binding.rewardsAndPrice2Out.visibility = View.GONE
            }
        } else {
            if (isItem2IN) {
                binding.rewardsAndPrice2In.text = rewardsOrPrice
                binding.rewardsAndPrice2In.visibility = View.VISIBLE
            } else {
                binding.rewardsAndPrice2Out.text = rewardsOrPrice
                binding.rewardsAndPrice2Out.visibility = View.VISIBLE
            }
        }

        val imageUrl = contents[mSecondIndex].imageUrl
        if (!TextUtils.isEmpty(imageUrl)) {
            if (isItem2IN) {
                ImageLoaderUtil.loadImageView(binding.image2In, imageUrl, 0)
            } else {
                ImageLoaderUtil.loadImageView(binding.image2Out, imageUrl, 0)
            }
        }
        // Listeners are reattached on each fill, and the index is read when clicked, not captured
        // at fill time.
        binding.item2LayoutIn.setOnClickListener {
            DeepLinkUtil.deepLink(
                context, contents[mSecondIndex].linkInfo
            )
            clickStatistic(mSecondIndex, contents)
        }
        binding.item2LayoutOut.setOnClickListener {
            DeepLinkUtil.deepLink(
                context, contents[mSecondIndex].linkInfo
            )
            clickStatistic(mSecondIndex, contents)
        }
    }

    // Shared counter cycling through 0 until bound.
    private fun incrementIndex(bound: Int): Int {
        // The counter runs 1..bound and the result is counter - 1. With bound 3 from 0 it returns
        // 0, 1, 2; the next call gives counter 4, which resets to 1 and returns 0. Bound 0 yields
        // 0, which callers reject with their size check.
        mCurIncrementIndex++
        if (mCurIncrementIndex >= bound + 1) {
            mCurIncrementIndex = 1
        }
        return if (mCurIncrementIndex - 1 < 0) 0 else mCurIncrementIndex - 1
    }

    private fun clickStatistic(
        index: Int,
        contents: MutableList<SpecialAreaTwoDto.SpecialAreaTwo.SpecialAreaTwoContent>
    ) {
        // The property title (the card title) is read here, before the local title below shadows
        // it with the tapped entry's title.
        val eventMap = hashMapOf<String, String?>("recommend_title" to title)
        val title = contents[index].title ?: ""
        // The track id comes from the entry's linkInfo, the same link the click opens.
        DyBuryingPointMethod.clickStatisticMap(
            "index",
            "official_recommendation_right",
            title,
            null,
            "native_page",
            eventMap,
            TrackIdUtil.getTrackId(contents[index].linkInfo)
        )
    }

    /**
     * Loads the in animator from resources and gives it a cubic PathInterpolator with control
     * points (0.3, 0) and (0.1, 1).
     */
    private fun generateAnimIn(context: Context): Animator? {
        var animator = mAnimatorIn
        if (animator == null) {
            animator = AnimatorInflater.loadAnimator(
                context, R.animator.ucvip_portal_dy_ui_item_anim_in
            )
            animator.interpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)
        }
        return animator
    }

    /**
     * Same as generateAnimIn but with the out animator resource and the same curve.
     */
    private fun generateAnimOut(context: Context): Animator? {
        var animator = mAnimatorOut
        if (animator == null) {
            animator = AnimatorInflater.loadAnimator(
                context, R.animator.ucvip_portal_dy_ui_item_anim_out
            )
            animator.interpolator = PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f)
        }
        return animator
    }

    /**
     * Anything that is not a View is ignored; otherwise the animator is cancelled, targeted at
     * view and started.
     */
    private fun startItemAnimIn(context: Context, view: Any?) {
        if (view !is View) {
            return
        }
        val animator = generateAnimIn(context)
        animator?.cancel()
        animator?.setTarget(view)
        animator?.start()
    }

    private fun startItemAnimOut(context: Context, view: Any?) {
        if (view !is View) {
            return
        }
        val animator = generateAnimOut(context)
        animator?.cancel()
        animator?.setTarget(view)
        animator?.start()
    }

    /**
     * Runs right after the out-animation starts: changeData moves to the other half and fills it,
     * then the in-animation plays on that half, so both halves animate at the same time.
     */
    private fun changeItemWithAnimIn() {
        changeData()
        if (mCurChangeItem == "1") {
            mCurItem1Layout?.let {
                startItemAnimIn(context, it)
            }
        } else if (mCurChangeItem == "2") {
            mCurItem2Layout?.let {
                startItemAnimIn(context, it)
            }
        }
    }

    /**
     * Called on each timer tick. It records the slot so changeItemWithAnimIn acts on the same one,
     * animates the current half out, then brings the other half in.
     */
    private fun changeItemWithAnimOut(changeIndex: String) {
        mCurChangeItem = changeIndex
        if (changeIndex == "1") {
            mCurItem1Layout?.let {
                startItemAnimOut(context, it)
            }
        } else if (changeIndex == "2") {
            mCurItem2Layout?.let {
                startItemAnimOut(context, it)
            }
        }
        changeItemWithAnimIn()
    }
}
