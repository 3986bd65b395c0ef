/*
 * Renders the home page's feature-task card. The multi-item listener inflates one card holder, and
 * binding that holder fills a header title and a vertical inner RecyclerView with one row per
 * task. Before the rows are handed over, each task item is stamped with its card's code, its title
 * and its 1-based position, so the items carry the card context from then on. Click and exposure
 * tracing go through a lifecycle observer looked up on the fragment under a fixed key, and those
 * calls are skipped when it is missing or of another type.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskBinding
import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskItemBinding
import com.platform.usercenter.vip.ui.home.holder.status.FeatureTaskStatusProcessor
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver
import com.platform.usercenter.vip.utils.ViewUtil

/**
 * 特色任务
 */
class FeatureTaskItemAdapterListener(val fragment: BaseFragment) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, FeatureTaskItemAdapterListener.FeatureTaskViewHolder> {


    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FeatureTaskViewHolder {

        return FeatureTaskViewHolder(
            fragment, UcvipPortalFeatureTaskBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )

    }


    override fun onBind(holder: FeatureTaskViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        // Items of any other HomeDto subtype leave the holder untouched instead of failing a cast.
        if (item !is VipHomeFeatureTaskDto) {
            return
        }
        holder.onBind(position, item)
    }

    class FeatureTaskViewHolder(
        val fragment: BaseFragment, val binding: UcvipPortalFeatureTaskBinding
    ) : BaseQuickViewHolder<VipHomeFeatureTaskDto>(binding) {
        private var featureTaskDto: VipHomeFeatureTaskDto? = null
        override fun onBind(position: Int, item: VipHomeFeatureTaskDto) {
            // The items are stamped before the adapter receives them, so every row already carries
            // cardId, cardName and index when it is bound.
            dealVipHomeFeatureTaskDto(item)
            featureTaskDto = item
            binding.title.setTitleAndLinkInfo(
                item.linkInfo, item.btnText, false, item.title, item.cardCode
            ) {
                // Title clicks reach the observer only if the fragment currently provides one.
                getVipHomeFeatureTaskObserver()?.onClickTitleMoreButton()
            }
            // A new layout manager and adapter are set on every bind, replacing whatever a
            // recycled holder showed before.
            binding.rvTask.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            val featureTaskItemAdapter = FeatureTaskItemAdapter(fragment,getVipHomeFeatureTaskObserver())
            binding.rvTask.adapter = featureTaskItemAdapter
            featureTaskItemAdapter.putData(item.contents)
            // Card-level exposure is traced on each bind, in addition to the per-row tracing done
            // by the inner adapter.
            getVipHomeFeatureTaskObserver()?.traceTaskView(item)
        }

        private fun dealVipHomeFeatureTaskDto(dto: VipHomeFeatureTaskDto) {
            if (dto.contents != null) {
                // Index is the 1-based position as a string, so three tasks get "1", "2" and "3".
                // Nothing happens when contents is null.
                dto.contents?.forEachIndexed { i, taskItem ->
                    taskItem.cardId = dto.cardCode
                    taskItem.cardName = dto.title
                    taskItem.index = (i + 1).toString()
                }
            }

        }

        private fun getVipHomeFeatureTaskObserver(): VipHomeFeatureTaskObserver? {
            // The observer is found by the fixed key, and a null or differently typed result
            // yields null so callers can use safe calls.
            val observer = fragment.getLifecycleObserver("FeatureTaskObserver")
            if (observer is VipHomeFeatureTaskObserver) {
                return observer
            }
            return null
        }
    }


    class FeatureTaskItemAdapter(
        private val mFragment: BaseFragment,
        private val vipHomeFeatureTaskObserver: VipHomeFeatureTaskObserver?,
    ) :
        RecyclerView.Adapter<FeatureTaskItemViewHolder>() {

        private val taskList = arrayListOf<VipHomeFeatureTaskDto.TaskItem>()
        private val taskStatusProcessors = arrayListOf<FeatureTaskStatusProcessor>()
        private var statusProcessor: FeatureTaskStatusProcessor? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureTaskItemViewHolder {
            return FeatureTaskItemViewHolder(
                UcvipPortalFeatureTaskItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        private fun getItem(position: Int): VipHomeFeatureTaskDto.TaskItem {
            return taskList[position]
        }

        override fun getItemCount(): Int {
            return taskList.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: FeatureTaskItemViewHolder, position: Int) {
            val item = getItem(position)

            // Tracing happens inside the bind, so a row that is bound again, for example after
            // being recycled, is traced again.
            vipHomeFeatureTaskObserver?.traceTaskView(item)
            // A FeatureTaskStatusProcessor is built for this holder and item on each bind, and
            // statusProcessor is left pointing at the latest one.
            val processor = FeatureTaskStatusProcessor(mFragment, holder, item)
            taskStatusProcessors.add(processor)
            statusProcessor=processor
            // Only the last row hides its divider: with three tasks, position 2 hides it and
            // positions 0 and 1 show it. Both branches are needed because holders are reused.
            if (position == itemCount - 1) {
                ViewUtil.setViewGone(holder.binding.viewBottomLine)
            } else {
                ViewUtil.setViewVisible(holder.binding.viewBottomLine)
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun putData(contents: List<VipHomeFeatureTaskDto.TaskItem>?) {
            // Null or empty input returns before clearing, so the previous rows stay. Since the
            // holder makes a fresh adapter on each bind, a card without tasks shows no rows.
            if (contents.isNullOrEmpty()) {
                return
            }
            taskList.clear()
            taskList.addAll(contents)
            notifyDataSetChanged()
        }
    }

    class FeatureTaskItemViewHolder(val binding: UcvipPortalFeatureTaskItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TAG = "FeatureTaskItemAdapterListener"
    }
}
