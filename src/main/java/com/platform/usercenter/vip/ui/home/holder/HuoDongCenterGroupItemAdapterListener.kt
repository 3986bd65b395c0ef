/*
 * Renders an activity-centre section of the home list as a titled horizontal carousel of image
 * cards, each with an optional countdown. The outer listener creates one group holder per section
 * and passes only HuodongCenterCardDto items to it. The group holder builds a CouponAdapter for
 * the item's contents. Each card holder in that adapter loads its image, wires the deep link, runs
 * the countdown and sends a show event. The countdown views sit in a ViewStub that is inflated on
 * the first bind with valid times, and the activity status set there is read later by that
 * holder's statistic events.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.oplus.member.R
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.HuodongCenterCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardHuodongCenterItemBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.ui.widget.CountDownView
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod
import com.garberex.appcompat.contextutil.COUIContextUtil

class HuoDongCenterGroupItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, HuoDongCenterGroupItemAdapterListener.HuoDongCenterGroupViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HuoDongCenterGroupViewHolder {
        return HuoDongCenterGroupViewHolder(
            UcvipPortalLinearRecycleviewBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    /**
     * The payload variant adds nothing of its own and hands off to the default handling.
     */
    override fun onBind(holder: HuoDongCenterGroupViewHolder, position: Int, item: VipHomeDto.HomeDto?, payloads: List<Any>) {
        super.onBind(holder, position, item, payloads)

    }

    override fun onBind(holder: HuoDongCenterGroupViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Any other home item type is ignored, leaving the holder's views as they were.
        if (item !is HuodongCenterCardDto) {
            return
        }

        holder.onBind(position, item)
    }

    class HuoDongCenterGroupViewHolder(val binding: UcvipPortalLinearRecycleviewBinding) :
        BaseQuickViewHolder<HuodongCenterCardDto>(binding) {
        /**
         * Set on the first bind; its being non-null is what marks the layout manager and
         * decoration as already installed.
         */
        private var mAdapter: CouponAdapter? = null
        override fun onBind(position: Int, item: HuodongCenterCardDto) {
            // A null or empty list hides the whole section instead of showing an empty carousel
            // and title.
            if (item.contents == null || item.contents?.size == 0) {
                McLogUtil.i(TAG, "contents is null")
                binding.root.visibility = View.GONE
                return
            }
            // Cached data has its begin and end times blanked in place, so isTimeValid fails and
            // every card shows only its title with no countdown.
            if (item.isCache) {
                item.contents.forEach {
                    it.beginTime = ""
                    it.endTime = ""
                }
            }
            binding.root.visibility = View.VISIBLE
            // The layout manager and decoration are installed once per holder; addItemDecoration
            // adds one more decoration on each call, so repeating it on every bind would stack the
            // spacing.
            if (mAdapter == null) {
                binding.linearRecycleview.layoutManager = object :
                    LinearLayoutManager(context, HORIZONTAL, false) {
                    // 24 dp converted to pixels is laid out beyond each edge, so cards just off
                    // screen are prepared before they scroll in.
                    val spaceSize: Int = McDisplayUtil.dp2px(context, 24)
                    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                        //预留左边预加载空间
                        extraLayoutSpace[0] = spaceSize
                        //预留右边预加载空间
                        extraLayoutSpace[1] = spaceSize
                    }
                }
                binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            // A fresh adapter is built and given this item's list on every bind, then attached to
            // the RecyclerView.
            mAdapter = CouponAdapter()
            mAdapter?.submitList(item.contents)
            binding.linearRecycleview.adapter = mAdapter
            binding.title.setTitle(item.title, item.btnText)
            binding.title.setLinkInfo(item.linkInfo, false, item.title)
        }
    }

    class CouponAdapter : BaseQuickAdapter<HuodongCenterCardDto.ItemData, CouponAdapter.HuoDongCardItemHolder>() {
        override fun onBindViewHolder(
            holder: HuoDongCardItemHolder, position: Int, item: HuodongCenterCardDto.ItemData?
        ) {
            // Null entries in the list are skipped and their holder is left unbound.
            item ?: return
            holder.onBind(position, item)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): HuoDongCardItemHolder {
            val binding = UcvipPortalCardHuodongCenterItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            return HuoDongCardItemHolder(binding)

        }

        class HuoDongCardItemHolder(
            private val binding: UcvipPortalCardHuodongCenterItemBinding
        ) : BaseQuickViewHolder<HuodongCenterCardDto.ItemData>(binding) {
            /**
             * Starts as "over" and is only changed inside setCountDownTextView. When a bind has
             * invalid times, the value left by an earlier bind of this recycled holder is what
             * statistic reports.
             */
            private var huoDongStatusString: String = "over"
            /**
             * handleCountDown runs before the show event, so that event carries the status worked
             * out for this item; the click event reads the status at click time.
             */
            override fun onBind(position: Int, item: HuodongCenterCardDto.ItemData) {
                val radius = COUIContextUtil.getAttrDimens(context, R.attr.couiRoundCornerM)
                DyImageLoaderMethod.loadImageView(binding.ivHuodong, item.imageUrl, radius)
                PressAnimHelper.setAnimation(binding.root)
                binding.root.setOnClickListener {
                    val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, item.getLinkDataAccount())
                    DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
                    statistic(item, true)
                }
                handleCountDown(item)
                statistic(item, false)
            }

            private fun handleCountDown(data: HuodongCenterCardDto.ItemData) {
                // The timer views exist only after the stub is inflated, so they are looked up by
                // id and the nullable calls cover the case where it never was.
                if (!isTimeValid(data)) {
                    binding.root.findViewById<ViewGroup>(R.id.ll_timer)?.visibility = View.GONE
                    binding.root.findViewById<CountDownView>(R.id.count_down_view)?.let {
                        // Stopping the countdown keeps a timer started for an earlier item from
                        // running on for this recycled card.
                        DyUtilMethod.stopCountdown(it)
                    }
                    binding.root.findViewById<TextView>(R.id.tv_title)?.text = data.title
                    return
                }
                // Tag 1 marks the stub as inflated; a ViewStub can be inflated only once, so a
                // second call would fail after it has been replaced in the hierarchy.
                if (binding.vsHuodong.tag != 1) {
                    binding.vsHuodong.inflate()
                    binding.vsHuodong.tag = 1
                }
                binding.root.findViewById<TextView>(R.id.tv_title)?.text = data.title
                val countDownView = binding.root.findViewById<CountDownView>(R.id.count_down_view)
                countDownView?.let {
                    DyUtilMethod.setCountDownTextView(context, it, "transparent", "coui_color_secondary_neutral", 0)
                    DyUtilMethod.setCountDownColonTextView(context, it, "transparent", "coui_color_secondary_neutral", 0)
                    // The countdown is stopped before it is restarted, so a timer left from a
                    // previous item does not keep running next to the new one.
                    DyUtilMethod.stopCountdown(it)
                    setCountDownTextView(it, data)
                }
            }

            private fun isTimeValid(data: HuodongCenterCardDto.ItemData): Boolean {
                // All three times must be non-empty; the server time is what the begin and end
                // times are measured against.
                return !StringUtil.isEmpty(data.beginTime) && !StringUtil.isEmpty(data.endTime) && !StringUtil.isEmpty(data.serverTime)
            }

            private fun setCountDownTextView(countDownView: CountDownView, data: HuodongCenterCardDto.ItemData) {
                val beginTime = data.beginTime ?: ""
                val endTime = data.endTime ?: ""
                val serverTime: String = data.serverTime ?: ""
                // All three strings are parsed with the same pattern into millisecond values that
                // can be compared directly.
                val endTimeMillis = DyUtilMethod.dateFormat(endTime, "yyyy-MM-dd HH:mm:ss")
                val beginTimeMillis = DyUtilMethod.dateFormat(beginTime, "yyyy-MM-dd HH:mm:ss")
                val serverTimeMillis = DyUtilMethod.dateFormat(serverTime, "yyyy-MM-dd HH:mm:ss")
                val llTimer = binding.root.findViewById<ViewGroup>(R.id.ll_timer)
                var isShowTimer = false
                var endMills = 0L
                // An end before the server time means the activity is over.
                if (endTimeMillis < serverTimeMillis) {
                    llTimer?.visibility = View.GONE
                    huoDongStatusString = "over"
                    return
                }
                // Not started yet: the timer counts to the start. For example, with begin
                // 10:00:00, server 09:00:00 and end 12:00:00, endMills becomes 3,600,000 and the
                // status is "be_open". With server 11:00:00 the next branch matches instead and
                // counts 3,600,000 ms to the end.
                if (beginTimeMillis > serverTimeMillis) {
                    isShowTimer = true
                    endMills = beginTimeMillis - serverTimeMillis
                    huoDongStatusString = "be_open"
                }
                // Running: count down to end. When the server time equals end, neither branch
                // matches. The timer is then hidden and the status keeps its
                // earlier value.
                if (beginTimeMillis <= serverTimeMillis && serverTimeMillis < endTimeMillis) {
                    isShowTimer = true
                    endMills = endTimeMillis - serverTimeMillis
                    huoDongStatusString = "opening"
                }
                if (isShowTimer) {
                    llTimer?.visibility = View.VISIBLE
                    countDownView.startCountDown(endMills)
                } else {
                    llTimer?.visibility = View.GONE
                }
            }

            /**
             * Builds the banner event. The link URL and trackId are added only when the resolved
             * link has a URL, so a trackId without a URL is not sent.
             */
            private fun statistic(itemData: HuodongCenterCardDto.ItemData, isClick: Boolean) {
                val map = HashMap<String, String>()
                map["banner_id"] = itemData.imageUrl
                val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, itemData.getLinkDataAccount())
                var trackId = ""
                linkInfo?.let {
                    it.getLinkUrl()?.let { url ->
                        map["banner_linkinfo"] = url
                        it.trackId?.let { tId ->
                            trackId = tId
                        }
                    }
                }
                map["activity_status"] = huoDongStatusString
                // Uses the holder's position in the whole list at the time the event is sent.
                map["pos"] = absoluteAdapterPosition.toString()
                if (isClick) {
                    // A click sends a "banner" click event; a bind sends a "banner_page" show
                    // event with the same map.
                    DyBuryingPointMethod.clickStatisticMap("index", "banner", "", null, "native_page", map, trackId)
                } else {
                    DyBuryingPointMethod.showStatisticMap("index", "banner_page", "", null, "native_page", map, trackId)
                }
            }
        }
    }

    companion object {
        /**
         * Log tag for this listener's messages.
         */
        private const val TAG = "HuoDongCenterGroupItemAdapterListener"
    }
}
