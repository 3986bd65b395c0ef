/*
 * Holds one lantern module: its header, style, ordered detail items and identifying codes, plus
 * two optional report beans. Its equals and hashCode cover only the display data, so instances
 * that differ only in report beans compare equal.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.base.core.statistics.bean.SensorsBean
import java.util.Objects

//红灯笼
data class LanternData(
    // 点击的上报
    var clickReportBean: SensorsBean? = null,
    // 打开链接的曝光上报
    var exposureReportBean: SensorsBean? = null,
    var componentCode: Int = 0,
    var details: List<LanternDetailBean>,
    //区域图标
    var headerInfo: HeaderInfo,
    //模块id
    var id: String = "",
    var modelCode: Int = 0,
    var moduleCode: String = "",
    var seq: Int = 0,
    var styleInfo: StyleInfo,
    var title: String = ""
) {
    // 上报数据不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so it fails here.
        if (LanternData::class.java != other?.javaClass) return false
        other as LanternData
        // details compares element by element with LanternDetailBean.equals, which also skips
        // report beans.
        return componentCode == other.componentCode &&
            details == other.details &&
            headerInfo == other.headerInfo &&
            id == other.id &&
            modelCode == other.modelCode &&
            moduleCode == other.moduleCode &&
            seq == other.seq &&
            styleInfo == other.styleInfo &&
            title == other.title
    }

    override fun hashCode(): Int {
        // Hashes the same nine fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(componentCode, details, headerInfo, id, modelCode, moduleCode, seq, styleInfo, title)
    }
}
