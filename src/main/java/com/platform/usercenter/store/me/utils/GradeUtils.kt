/*
 * Maps a member grade code to a display color and a grade icon resource id. Both methods switch on
 * the same three MyConstant codes, SILVER (2), GOLD (3) and DRILL (4), and send every other value,
 * NORMAL (1) and unknown codes alike, to the normal-grade resource, so an unexpected grade still
 * gets a result.
 */
package com.platform.usercenter.store.me.utils

import com.heytap.store.platform.tools.ResourcesUtils
import com.oplus.member.R
import com.platform.usercenter.store.me.constant.MyConstant
import com.platform.usercenter.tools.ui.ColorUtils

object GradeUtils {

    fun getMemberTextColor(gradeCode: Int, alpha: Float = 1f): Int {
        val color = when (gradeCode) {
            MyConstant.VIP_GRADE_CODE_SILVER -> {
                ResourcesUtils.getColor(R.color.ucvip_yk_vip)
            }
            MyConstant.VIP_GRADE_CODE_GOLD -> {
                ResourcesUtils.getColor(R.color.ucvip_jk_vip)
            }
            MyConstant.VIP_GRADE_CODE_DRILL -> {
                ResourcesUtils.getColor(R.color.ucvip_zk_vip)
            }
            else -> {
                ResourcesUtils.getColor(R.color.ucvip_pt_vip)
            }
        }
        // Only an alpha of exactly 1f returns the resource color untouched; any other value, e.g.
        // 0.5f, goes through ColorUtils.setAlphaComponent.
        return when (alpha) {
            1f -> {
                color
            }
            else -> {
                ColorUtils.setAlphaComponent(color, alpha)
            }
        }

    }

    /**
     * Returns a drawable resource id for the caller to load, not a loaded drawable.
     */
    fun getMemberGradeIcon(gradeCode: Int): Int {
        val icon: Int = when (gradeCode) {
            MyConstant.VIP_GRADE_CODE_SILVER -> {
                R.drawable.ucvip_yk_vip
            }
            MyConstant.VIP_GRADE_CODE_GOLD -> {
                R.drawable.ucvip_jk_vip
            }
            MyConstant.VIP_GRADE_CODE_DRILL -> {
                R.drawable.ucvip_zk_vip
            }
            else -> {
                R.drawable.ucvip_nomal_vip
            }
        }
        return icon
    }
}
