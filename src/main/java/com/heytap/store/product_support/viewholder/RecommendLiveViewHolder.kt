/*
 * Binds a recommendation card that plays a live stream. setContent maps the item's live info onto
 * a LiveCardEntity for the embedded live view. onPause and onResume forward the host's lifecycle
 * to that view, so playback stops and restarts with it.
 */
package com.heytap.store.product_support.viewholder

import com.heytap.store.business.component.entity.LiveCardEntity
import com.heytap.store.business.component.entity.LiveReportEntity
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.databinding.PfProductRecommendLiveCardLayoutBindingImpl
import com.heytap.store.product_support.util.CardOperatorInterface

class RecommendLiveViewHolder(
    var spanCount: Int = 2,
    val module_name: String,
    val binding: PfProductRecommendLiveCardLayoutBindingImpl
) : RecommendCardBaseViewHolder(binding.root), CardOperatorInterface {

    override fun onPause() {
        binding.viewLiveCard.onPauseLiveView()
    }

    override fun onResume(isReset: Boolean) {
        binding.viewLiveCard.onResumeLiveView()
    }

    override fun setContent(data: RecommendProductCardInfoBean) {
        super.setContent(data)
        // If liveInfoVO is null, setLiveData is skipped and the live view is left as it was.
        data.liveInfoVO?.apply {
            // Status 1 or 2 both count as live; any other value does not. A null viewer count
            // becomes 0, modifyTime stamps the moment of binding, and spanCount is passed along
            // with the entity.
            binding.viewLiveCard.setLiveData(
                LiveCardEntity(
                    backgroundUrl = backgroundUrl,
                    pullUrl = pullUrl,
                    anchorLogo = accountLogo,
                    whisperTime = planStartTime,
                    nowTime = nowTime,
                    modifyTime = System.currentTimeMillis(),
                    anchorName = accountName,
                    subTitle = title,
                    lookNum = lookNum ?: 0,
                    isLive = status == 1 || status == 2,
                    isCanSubscribe = isCanSubscribe,
                    isSubscribe = isSubscribe,
                    streamCode = streamCode,
                    streamId = streamId,
                    roomId = roomId,
                    streamJumpUrl = streamJumpUrl,
                    reportBean = LiveReportEntity().apply {
                        // The holder's module name travels in the report entity as its
                        // reserve_place.
                        reserve_place = module_name
                    }
                ),
                spanCount
            )
        }
    }

}
