/*
 * Binds the "my device" row on the vip home page: device image and name, a usage description, and
 * an optional deep link. The listener passes only UserDeviceInfoDto items to the holder. The
 * holder builds the description from the device contents and e-card info, shows the arrow and
 * press animation only when a link exists, and reports one view event per bind and one click event
 * per tap.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.oplus.member.R
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalDeviceInfoBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.DeviceInfoUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import trace.TraceReporter

class DeviceInfoItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, DeviceInfoItemAdapterListener.DeviceInfoItemViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DeviceInfoItemViewHolder {
        val binding = UcvipPortalDeviceInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return DeviceInfoItemViewHolder(binding)
    }

    override fun onBind(holder: DeviceInfoItemViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        if (item !is VipHomeDto.UserDeviceInfoDto) {
            return
        }
        holder.onBind(position, item)
    }

    class DeviceInfoItemViewHolder(val binding: UcvipPortalDeviceInfoBinding) : BaseQuickViewHolder<VipHomeDto.UserDeviceInfoDto>(binding) {

        /**
         * Image and name are touched only when extConfigVo is present, so a recycled view keeps
         * its previous image and name otherwise.
         */
        override fun onBind(position: Int, item: VipHomeDto.UserDeviceInfoDto) {
            var deviceDesc = ""
            if (item.extConfigVo != null) {
                if (!TextUtils.isEmpty(item.extConfigVo?.deviceImgUrl)) {
                    ImageLoaderUtil.loadImageView(binding.deviceIcon, item.extConfigVo?.deviceImgUrl, 0)
                } else {
                    binding.deviceIcon.setImageResource(R.drawable.ucvip_portal_dy_device_model)
                }
                binding.deviceName.text = item.extConfigVo?.deviceName
            }

            val contents = item.contents
            // Empty contents still yield a description, built from an empty status, 0 days and an
            // empty list. Non-empty contents with no extConfigVo leave deviceDesc as "".
            if (contents.isNullOrEmpty()) {
                deviceDesc = DeviceInfoUtil.getDeviceDesc(context, "", 0, ArrayList())
            } else {
                if (item.extConfigVo != null) {
                    val ecardInfo = item.extConfigVo?.ecardInfo
                    // With e-card info, a null card status is passed as "" together with the
                    // security days.
                    if (ecardInfo != null) {
                        val contents = item.contents
                        deviceDesc =
                            DeviceInfoUtil.getDeviceDesc(context, ecardInfo.eicCardStatus?:"", ecardInfo.securityDays, contents)
                    } else {
                        val contents = item.contents
                        deviceDesc = DeviceInfoUtil.getDeviceDesc(context, "", 0, contents)
                    }
                }
            }
            binding.usageDuration.text = deviceDesc
            if (!TextUtils.isEmpty(item.linkInfo)) {
                binding.arrow.visibility = View.VISIBLE
                PressAnimHelper.setAnimation(binding.root)
            } else {
                binding.arrow.visibility = View.GONE
            }
            // Every tap is reported, but navigation happens only when linkInfo is non-empty.
            binding.root.setOnClickListener {
                val statisticParam = LinkedHashMap<String, String>()
                statisticParam["log_tag"] = "index"
                statisticParam["event_id"] = "my_device_click"
                statisticParam["type"] = "click"
                statisticParam["event_result"] = "page"
                statisticParam["page_mode"] = "native_page"
                TraceReporter.report(statisticParam)
                if (!TextUtils.isEmpty(item.linkInfo)) {
                    DeepLinkUtil.deepLink(context, item.linkInfo)
                }
            }
            // The view event fires on each bind, so it repeats whenever the row is rebound.
            statistic(deviceDesc)
        }
    }

    companion object {
        /**
         * Sends the view event with the shown description in the "text" field.
         */
        private fun statistic(des: String) {
            val statisticMap = LinkedHashMap<String, String>()
            statisticMap["log_tag"] = "index"
            statisticMap["event_id"] = "my_device"
            statisticMap["type"] = "view"
            statisticMap["event_result"] = "empty"
            statisticMap["page_mode"] = "native_page"
            statisticMap["text"] = des
            TraceReporter.report(statisticMap)
        }
    }
}
