/*
 * Describes one lantern entry: its link, images, titles, flags, optional label info and order,
 * plus optional click and exposure report beans. Like LanternData, its equals and hashCode ignore
 * both report beans, so entries that differ only in report data still compare equal.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.base.core.statistics.bean.SensorsBean
import java.util.Objects

//灯笼详情
data class LanternDetailBean(
    // 点击的上报
    var clickReportBean: SensorsBean? = null,
    // 打开链接的曝光上报
    var exposureReportBean: SensorsBean? = null,
    var id: String = "",
    var isLogin: Boolean = false,
    // links
    var link: String = "",
    var mediaType: Int,
    var navigateStyle: Int,
    //图片
    var pic: String = "",
    //标题
    var secondTitle: String = "",
    var picJson: String = "",
    var seq: Int = 0,
    var switchValue: Boolean = false,
    var labelDetailsInfo: LabelDetailsInfoBean?,
    //标题1
    var title: String = "",
    // 黑点
    var isSpce: Boolean = false
) {
    // 上报数据不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so it returns false here.
        if (LanternDetailBean::class.java != other?.javaClass) return false
        other as LanternDetailBean
        // labelDetailsInfo is compared with ==, so two null labels count as equal.
        return id == other.id &&
            isLogin == other.isLogin &&
            link == other.link &&
            secondTitle == other.secondTitle &&
            mediaType == other.mediaType &&
            navigateStyle == other.navigateStyle &&
            pic == other.pic &&
            picJson == other.picJson &&
            seq == other.seq &&
            switchValue == other.switchValue &&
            labelDetailsInfo == other.labelDetailsInfo &&
            title == other.title &&
            isSpce == other.isSpce
    }

    override fun hashCode(): Int {
        // Takes the same thirteen fields that equals compares, in a different order. Objects.hash
        // accepts a null labelDetailsInfo and hashes it as 0.
        return Objects.hash(
            id, isLogin, link, mediaType, navigateStyle, pic, secondTitle, picJson, seq, switchValue,
            labelDetailsInfo, title, isSpce
        )
    }
}
