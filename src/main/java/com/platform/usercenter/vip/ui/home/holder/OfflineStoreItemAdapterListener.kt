/*
 * Renders the home page's offline-store card: a title row plus up to two store cards taken from
 * the item's contents list. The adapter creates an OfflineStoreViewHolder for each view and passes
 * it only VipHomeOfflineStoreDto items, hiding the card for anything else. On each bind the holder
 * first decides whether the whole card stays hidden, which happens for cached data or when
 * location access is on but the item is not alone data. It then fills the title and each store
 * card, inflating a card's layout only the first time that card has content to show. Clicks go to
 * the observer fetched from the fragment, and clicks and the first display are reported through
 * TraceReporter.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garberex.appcompat.cardview.COUICardView
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.VipHomePageTrace
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto
import com.platform.usercenter.vip.databinding.UcvipPortalOfflineStoreBinding
import com.platform.usercenter.vip.databinding.UcvipPortalOfflineStoreItemCardBinding
import com.platform.usercenter.vip.ui.home.observer.VipHomeOfflineStoreObserver
import com.platform.usercenter.vip.utils.CheckPermissionUtils
import com.platform.usercenter.vip.utils.ViewUtil
import trace.TraceReporter
import com.alibaba.android.arouter.launcher.ARouter

class OfflineStoreItemAdapterListener(val fragment: BaseFragment) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, OfflineStoreItemAdapterListener.OfflineStoreViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): OfflineStoreViewHolder {
        val binding = UcvipPortalOfflineStoreBinding.inflate(LayoutInflater.from(context), parent, false)
        return OfflineStoreViewHolder(fragment, binding)
    }

    /**
     * A null item also fails the type check, so it hides the card the same way.
     */
    override fun onBind(holder: OfflineStoreViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        if (item !is VipHomeOfflineStoreDto) {
            holder.hideCard()
            return
        }
        holder.onBind(position, item)
    }

    class OfflineStoreViewHolder(fragment: BaseFragment, val binding: UcvipPortalOfflineStoreBinding) :
        BaseQuickViewHolder<VipHomeOfflineStoreDto>(binding) {
        /**
         * These stay null until the matching placeholder is inflated, and are then reused for
         * every later bind of this holder. While they are null, hideCard hides the placeholder
         * instead.
         */
        private var store1Binding: UcvipPortalOfflineStoreItemCardBinding? = null
        private var store2Binding: UcvipPortalOfflineStoreItemCardBinding? = null
        /**
         * Looked up once per holder under the key "OfflineStoreObserver". If the fragment has
         * none, the title link callback and the card clicks skip it, but click traces are still
         * reported.
         */
        private var offlineStoreObserver: VipHomeOfflineStoreObserver? =
            (fragment.getLifecycleObserver("OfflineStoreObserver") as VipHomeOfflineStoreObserver?)

        /**
         * Per-holder flag, so the card-view trace fires at most once for each holder instance and
         * not on every rebind.
         */
        private var isFirstViewHolder = true

        override fun onBind(position: Int, item: VipHomeOfflineStoreDto) {
            // Cached items never show; the card stays hidden until a non-cached item is bound.
            if (item.isCache) {
                hideCard()
                return
            }
            // With location permission and location service both on, only items flagged
            // isAloneData are shown. For example, permission on and isAloneData false hides the
            // card, while permission off shows it whatever isAloneData is.
            if (isHaveLocationPermission() && !item.isAloneData) {
                hideCard()
                return
            }
            // Holders are recycled, so this undoes any earlier hideCard() for the title; each store
            // card is shown again when it is bound.
            ViewUtil.setViewVisible(binding.title)
            binding.title.setTitle(item.title, item.btnText)
            binding.title.setLinkInfo(item.linkInfo, false, item.title, item.cardCode) {
                offlineStoreObserver?.setGoToSettingOpenLocationPermission(item.cardCode)
            }
            dealStore1(item)
            dealStore2(item)
        }

        private fun checkStore1BindingInflate() {
            if (store1Binding == null) {
                // The inflated view is given the placeholder's id so the id stays the same after
                // inflation. The press animation is attached once here, not on every bind.
                val inflateId = binding.cvStore1.id
                binding.cvStore1.inflate().let {
                    it.id = inflateId
                    UcvipPortalOfflineStoreItemCardBinding.bind(it).apply {
                        PressAnimHelper.setAnimation(root)
                    }
                }.also {
                    store1Binding = it
                }
            }
        }

        private fun checkStore2BindingInflate() {
            if (store2Binding == null) {
                val inflateId = binding.cvStore2.id
                binding.cvStore2.inflate().let {
                    it.id = inflateId
                    UcvipPortalOfflineStoreItemCardBinding.bind(it).apply {
                        PressAnimHelper.setAnimation(root)
                    }
                }.also {
                    store2Binding = it
                }
            }
        }

        /**
         * The first card shows contents[0] whenever contents is non-empty; otherwise it is hidden,
         * but only if it was ever inflated.
         */
        private fun dealStore1(dto: VipHomeOfflineStoreDto) {
            val contents = dto.contents
            if (contents == null || contents.size == 0) {
                store1Binding?.root?.let { root -> ViewUtil.setViewGone(root) }
                return
            }
            checkStore1BindingInflate()
            store1Binding?.let {
                ViewUtil.setViewVisible(it.root)
                val storeItem = contents[0]
                storeViewBinding(
                    dto, storeItem,
                    root = it.root,
                    tvTitle = it.tvTitle,
                    tvSubTitle = it.tvSubTitle,
                    btnAction = it.btnAction,
                    ivImage = it.ivImage
                )
            }
            // Reached only when there is at least one store, so the view trace is sent only after
            // a store card was shown.
            traceStoreView()
        }

        private fun dealStore2(dto: VipHomeOfflineStoreDto) {
            // The second card needs the wider grid reported by ScreenAdapterUtil.isGridLeast8; on
            // narrower screens it is hidden even when a second store exists.
            if (!isMediumColumn()) {
                store2Binding?.root?.let { root ->
                    ViewUtil.setViewGone(root)
                }
                return
            }
            val contents = dto.contents
            // Needs at least two entries; with exactly one, only the first card shows.
            if (contents == null || contents.size < 2) {
                store2Binding?.root?.let { root -> ViewUtil.setViewGone(root) }
                return
            }
            checkStore2BindingInflate()
            store2Binding?.let {
                ViewUtil.setViewVisible(it.root)
                val storeItem = contents[1]
                storeViewBinding(
                    dto, storeItem,
                    root = it.root,
                    tvTitle = it.tvTitle,
                    tvSubTitle = it.tvSubTitle,
                    btnAction = it.btnAction,
                    ivImage = it.ivImage
                )
            }
        }

        private fun isBaseModel(): Boolean {
            // Resolves the CTA provider by route path. A missing provider counts as status 0, so
            // only status 2 makes this true.
            return ((ARouter.getInstance().build("/cta/provider").navigation() as?
                    IPublicCtaProvider)?.getCtaStatus() ?: 0) == 2
        }


        /**
         * 是否有定位权限和开启定位服务
         *
         * @return true: 有权限
         */
        private fun isHaveLocationPermission(): Boolean {
            // In that case both location checks are skipped and location counts as off, which also
            // makes the trace tag "0".
            return if (isBaseModel()) false
            else CheckPermissionUtils.checkLocationPermission(context)
                    && CheckPermissionUtils.isLocationServiceAvailable(context)
        }

        private fun isMediumColumn(): Boolean {
            return ScreenAdapterUtil.isGridLeast8(context)
        }

        private fun isOpenLocationTag() = if (isHaveLocationPermission()) "1" else "0"

        private fun storeViewBinding(
            dto: VipHomeOfflineStoreDto, content: VipHomeOfflineStoreDto.StoreItem,
            root: COUICardView, tvTitle: TextView, tvSubTitle: TextView, btnAction: TextView,
            ivImage: ImageView
        ) {
            tvTitle.text = content.title
            tvSubTitle.text = content.subTitle
            val buttonText = content.btnText
            GlideManager.instance.loadView(ivImage.context, content.imageUrl, ivImage)
            // Without button text, the whole card opens the store's own linkInfo. With button
            // text, only the button reacts, and it passes the card-level cardCode rather than the
            // store's link.
            if (buttonText.isNullOrEmpty()) {
                ViewUtil.setViewGone(btnAction)
                root.setOnClickListener {
                    offlineStoreObserver?.onStoreCardClick(content.linkInfo)
                    traceStoreClick()
                }
                // The unused branch's listener is cleared because the views are recycled and may
                // still hold the other branch's click handler; the else branch does the same for
                // the root.
                btnAction.setOnClickListener(null)
            } else {
                ViewUtil.setViewVisible(btnAction)
                btnAction.text = buttonText
                btnAction.setOnClickListener {
                    offlineStoreObserver?.onOpenPermissionButtonClick(dto.cardCode)
                    traceStoreClick()
                }
                root.setOnClickListener(null)
            }
        }

        /**
         * Reads the location state at click time, so this tag can differ from the one sent with
         * the view trace.
         */
        private fun traceStoreClick() {
            TraceReporter.report(
                VipHomePageTrace.nearbyStoresBtn(
                    isOpenLocation = isOpenLocationTag()
                )
            )
        }

        private fun traceStoreView() {
            if (isFirstViewHolder) {
                TraceReporter.report(
                    VipHomePageTrace.nearbyStoresCard(
                        isOpenLocation = isOpenLocationTag()
                    )
                )
                isFirstViewHolder = false
            }
        }

        fun hideCard() {
            // Falls back to the placeholders for store cards that were never inflated, so all
            // three parts are hidden in either state.
            ViewUtil.setViewGone(
                binding.title,
                store1Binding?.root ?: binding.cvStore1,
                store2Binding?.root ?: binding.cvStore2
            )
        }
    }
}
