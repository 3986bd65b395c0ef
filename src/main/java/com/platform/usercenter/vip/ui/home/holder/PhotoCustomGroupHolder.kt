/*
 * Shows the photo benefit section of the home page as a titled grid of content items and reports
 * which items were shown. bindData accepts only a CustomDto. It hides the whole card when the
 * content list is null or empty. Otherwise it sets up the grid once per holder, builds a fresh
 * PhotoCustomGroupAdapter over the contents, fills the title bar and posts showStatistic to a
 * worker thread. The adapter hands each position's content to a PhotoCustomItemHolder inflated
 * from UcvipPortalPhotoCustomBinding.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalPhotoCustomBinding
import com.platform.usercenter.vip.ui.home.holder.PhotoCustomGroupItemAdapterListener.PhotoCustomGroupAdapter.PhotoCustomItemHolder
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

/**
 * 写真卡片
 *
 */
class PhotoCustomGroupHolder(private val context: Context, private val binding: UcvipPortalGridRecycleviewBinding) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    /**
     * Null until the first bind with contents. Once it is non-null, the layout manager and spacing
     * decoration count as already installed, so they are not added again when the holder is
     * rebound.
     */
    private var mAdapter: PhotoCustomGroupAdapter? = null

    companion object {

        private const val TAG = "PhotoCustomGroupHolder"

        /**
         * Inflates without attaching to the parent, because the RecyclerView attaches the holder's
         * root itself.
         */
        fun from(parent: ViewGroup): PhotoCustomGroupHolder {
            val binding = UcvipPortalGridRecycleviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhotoCustomGroupHolder(parent.context, binding)
        }
    }


    /**
     * Joins every non-empty content title and every non-empty track id into comma-separated
     * strings, with each entry followed by a comma, so titles A and B give "A,B,". A null dto or
     * null contents still sends the event, with two empty strings.
     */
    private fun showStatistic(dto: VipHomeDto.CustomDto?) {
        var titles = ""
        val titleSb = StringBuilder(titles)
        var landingPages = ""
        val landingPageSb = StringBuilder(landingPages)
        dto?.contents?.forEach {
            // title
            val title = it.title
            if (!TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(titles)) {
                    titleSb.append(title).append(",")
                } else {
                    titleSb.append(title).append(",")
                }
            }
            // landingPage
            val trackId = TrackIdUtil.getTrackId(it.linkInfo)
            if (!TextUtils.isEmpty(trackId)) {
                if (TextUtils.isEmpty(landingPages)) {
                    landingPageSb.append(trackId).append(",")
                } else {
                    landingPageSb.append(trackId).append(",")
                }
            }
        }
        titles = titleSb.toString()
        landingPages = landingPageSb.toString()
        // Both strings are reported as one photo_benefit show event on the index page.
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "photo_benefit",
            titles,
            null,
            "native_page",
            null,
            landingPages
        )
    }

    override fun initView() {
    }

    override fun bindData(dto: VipHomeDto.HomeDto) {
        // Any other HomeDto subtype leaves the view untouched.
        if (dto !is VipHomeDto.CustomDto) {
            return
        }
        if (dto.contents.isNullOrEmpty()) {
            UCLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // The span count is chosen on the first bind only: 4 columns when
            // ScreenAdapterUtil.isGridLeast8 holds, otherwise 2.
            if (mAdapter == null) {
                // 适配平板
                if (ScreenAdapterUtil.isGridLeast8(context)) {
                    binding.gridRecycleview.layoutManager = GridLayoutManager(context, 4)
                } else {
                    binding.gridRecycleview.layoutManager = GridLayoutManager(context, 2)
                }
                binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
            }
            // A new adapter is built on every bind, so the grid always shows exactly this dto's
            // contents.
            mAdapter = PhotoCustomGroupAdapter(dto.contents)
            binding.gridRecycleview.adapter = mAdapter
            binding.title.setTitle(dto.title, dto.btnText)
            binding.title.setLinkInfo(dto.linkInfo, true, dto.title)
            // The statistic is built off the main thread. The lambda holds this dto, so later
            // binds do not change what it reports.
            BackgroundExecutor.runOnWorkThread(Runnable { showStatistic(dto) })
        }
    }

    class PhotoCustomGroupAdapter(private val mList: List<VipHomeDto.CustomDto.CustomContent>) :
        RecyclerView.Adapter<PhotoCustomItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoCustomItemHolder {
            return PhotoCustomItemHolder(UcvipPortalPhotoCustomBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: PhotoCustomItemHolder, position: Int) {
            holder.onBind(position, mList[position])
        }

        override fun getItemCount(): Int {
            return mList.size
        }

    }


}
