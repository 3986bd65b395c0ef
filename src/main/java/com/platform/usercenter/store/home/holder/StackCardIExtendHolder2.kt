/*
 * Builds a card banner view and keeps it in step with the `details` list of each `UcHomeDataBean`
 * it is given. The layout is inflated once at construction, and `initBanner` sets timing, the page
 * transformer and a page listener. `bindData` compares the new details with the cached
 * `StackCardVo` list and returns early when nothing relevant changed; otherwise it rebuilds the
 * list and attaches a fresh `StackCardPagerAdapter2`. Page selection and the delayed step after
 * binding both go through `triggerVideo`. That method lets the adapter's boolean callback stop or
 * restart auto-looping, then reports the page to the adapter.
 */
package com.platform.usercenter.store.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.heytap.store.base.widget.banner.listener.OnPageChangeListener
import com.heytap.store.platform.tools.NullObjectUtil
import com.heytap.store.platform.tools.postDelayed
import com.oplus.member.R
import com.platform.usercenter.shop.common.widget.banner.CustomBanner
import com.platform.usercenter.store.home.adapter.StackCardPageTransformer
import com.platform.usercenter.store.home.adapter.StackCardPagerAdapter2
import com.platform.usercenter.store.home.data.UcHomeDataBean
import com.platform.usercenter.store.home.data.shop.StackCardVo
import com.platform.usercenter.store.home.util.RoundUtil

/**
 * `itemView` is declared after `mBanner`, `defaultBgView` and `adapter`, so their null
 * initialisers run before `initView` assigns them. If it were declared above them, those
 * initialisers would run afterwards and overwrite what `initView` set.
 */
class StackCardIExtendHolder2(val context: Context, val fragment: Fragment) : IExtendHolderWrapper {

    /**
     * banner  viewpager 2 轮播切换
     */
    private var mBanner: CustomBanner<StackCardVo, StackCardPagerAdapter2>? = null

    /**
     * Only set when the inflated layout contains `R.id.defaultbackground`; while it is null, the
     * visibility check in `bindData` does nothing.
     */
    private var defaultBgView: ImageView? = null

    /**
     * 卡片数据
     */
    private val stackCardVoDatas = ArrayList<StackCardVo>()

    /**
     * 卡片 banner 适配
     */
    private var adapter: StackCardPagerAdapter2? = null

    /**
     * 卡片 itemView
     */
    private val itemView: View = initView(context)

    /**
     * Auto-loop is switched on before every start, so a loop stopped by `triggerVideo` resumes
     * here.
     */
    private fun bannerStartLoop() {
        mBanner?.isAutoLoop(true)
        mBanner?.start()
    }

    private fun bannerStopLoop() {
        mBanner?.stop()
    }

    /**
     * Must run after `mBanner` is found in `initView`, because every call is null-safe and would
     * silently do nothing otherwise.
     */
    private fun initBanner() {
        mBanner?.addBannerLifecycleObserver(fragment)
        mBanner?.setLoopTime(4000);
        mBanner?.setScrollTime(900)
        if (mBanner?.isInfiniteLoop == true) {
            // In infinite-loop mode the first real card is at item 1, which matches the minus-one
            // offset in `currentRealPosition`.
            mBanner?.setStartPosition(1)
        } else {
            mBanner?.setStartPosition(0)
        }
        mBanner?.setPageTransformer(StackCardPageTransformer())
        // Keeps one page on each side of the current one built, so the stacked neighbours drawn by
        // the transformer exist.
        mBanner?.viewPager2?.offscreenPageLimit = 1
        mBanner?.addOnPageChangeListener(object : OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Each selected page goes through `triggerVideo`, so looping and exposure follow the
            // user's position.
            override fun onPageSelected(position: Int) {
                triggerVideo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun setDefaultBackground(container: View) {
         val defaultBgViewTmp = container.findViewById<ImageView>(R.id.defaultbackground)
        if (defaultBgViewTmp!=null) {
            defaultBgView = defaultBgViewTmp
            // Rounds the placeholder's corners with a 12f radius.
            RoundUtil.setViewRound(defaultBgViewTmp,12f)
        }
    }

    /**
     * @param pos 当前下标
     *
     */
    private fun triggerVideo(pos: Int) {
        // A true result from the adapter pauses the loop; a false result restarts it. Exposure is
        // then reported for the same position.
        adapter?.refreshCurrentPosition(pos) {
            if (it){
                bannerStopLoop()
            }else{
                bannerStartLoop()
            }
        }
        adapter?.exposureSingleItem(pos)
    }

    override fun bindData(data: UcHomeDataBean) {

        // The skip path needs a non-empty cache of the same size. A first bind or a size change
        // (for example 3 cached cards and 4 new details) always rebuilds.
        if (!NullObjectUtil.isNullOrEmpty(stackCardVoDatas)
            && !NullObjectUtil.isNull(data)
            && !NullObjectUtil.isNull(data.details) && (data.details?.size == stackCardVoDatas.size)
        ) {
            var needUpdate = false
            data.details?.forEachIndexed { index, detailIt ->
                if (index < stackCardVoDatas.size) {
                    val stackCardData = stackCardVoDatas[index]
                    // Only `pic`, `link`, `video` and the login flag are compared, so changes
                    // elsewhere in a detail do not cause a rebuild.
                    if (stackCardData.pic != detailIt.pic //图
                        || stackCardData.link != detailIt.link //link地址
                        || stackCardData.video != detailIt.video // video 地址
                        || stackCardData.isLogin != detailIt.isLogin // 角色状态变幻的时候一样刷新
                    ){
                        needUpdate = true
                    }
                }
            }
            // 核心条件一致无需刷新
            if (!needUpdate){
                return
            }
        }
        // The current video is stopped while the old adapter still holds the cards, before the
        // shared list is cleared and refilled.
        adapter?.stopCurrentVideo()
        stackCardVoDatas?.clear()
        //角色变化 或者 版本较上次变化时 直接重新set data
        val details = data.details
        if (details != null) {
            for (detail in details) {
                val stackCardVo = StackCardVo()
                stackCardVo.pic = detail.pic
                stackCardVo.link = detail.link
                stackCardVo.setLogin(detail.isLogin)
                stackCardVo.video = detail.video
                stackCardVo.ucHomeDataBean = detail
                stackCardVoDatas.add(stackCardVo)
            }
        }
        // banner notify

        if (mBanner?.currentItem != 0){
            mBanner?.setStartPosition(mBanner?.currentItem!!)
        }
        // A new adapter is created on every rebuild, which replaces the one `triggerVideo` talks
        // to.
        adapter = StackCardPagerAdapter2(context, stackCardVoDatas)
        mBanner?.setAdapter(adapter)

        // banner开启自动滚动
        postDelayed(500) {
            if (defaultBgView?.visibility == View.VISIBLE)
                defaultBgView?.visibility=View.GONE
            bannerStartLoop()
            triggerVideo(currentRealPosition())
        }
    }

    /**
     * Converts the banner item into a card index. In infinite mode with 3 cards, item 1 maps to
     * (1-1+3)%3 = 0 and item 0 maps to 2. Without infinite mode, item 4 maps to 4%3 = 1.
     */
    private fun currentRealPosition(): Int {
        val item = mBanner?.currentItem ?: 0
        val count = stackCardVoDatas.size
        if (count == 0) return 0
        return if (mBanner?.isInfiniteLoop == true) (item - 1 + count) % count else item % count
    }

    override fun getItemView(): View {
        return itemView
    }

    /**
     *  卡片容器布局
     */
    fun initView(context: Context): View {
        val container: View = LayoutInflater.from(context)
            .inflate(R.layout.uc_store_home_overlap_cardview2, null, false)
        setDefaultBackground(container)
        mBanner = container.findViewById<CustomBanner<StackCardVo, StackCardPagerAdapter2>>(R.id.banner)
        initBanner()
        return container
    }
}
