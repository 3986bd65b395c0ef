/*
 * Maps the device's SIM operator code to a short carrier label. getOperatorType gets the code from
 * getSimOperator, which reads TelephonyManager and returns a fixed placeholder when the code is
 * empty or the lookup throws. It then checks the code against three fixed lists and returns the
 * label of the first list that holds it, or UN.
 */
package com.platform.usercenter.account.third.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.platform.usercenter.tools.log.UCLogUtil

object SimUtils {
    private const val DEFAULT = "00000"

    private val CT_ARR = arrayOf(
        "46003", "46005", "46011"
    )
    private val CM_ARR = arrayOf(
        "46000", "46002", "46004", "46007", "46008"
    )
    private val CU_ARR = arrayOf(
        "46001", "46006", "46009"
    )

    /**
     * 获取operator
     * @param context
     * @return
     */
    private fun getSimOperator(context: Context): String {
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operator = telephonyManager.simOperator
            if (!TextUtils.isEmpty(operator)) {
                return operator
            }
        } catch (e: Exception) {
            UCLogUtil.e(e)
        }
        // This is reached on an empty operator or a caught exception, and getOperatorType then
        // treats it as no SIM.
        return DEFAULT
    }

    /**
     * 获取运营商
     * @param context
     * @return {UN:未插SIM卡或未知运营商, CT:电信, CM:移动, CU:联通}
     */
    fun getOperatorType(context: Context): String {
        var type = "UN"
        val operator = getSimOperator(context)
        if (!TextUtils.equals(
                DEFAULT,
                operator
            )
        ) {
            // The lists are checked in the order CT, CM, CU, so a code in none of them, such as
            // 46020, falls through to UN.
            for (str in CT_ARR) {
                if (operator == str) {
                    return "CT"
                }
            }
            for (str in CM_ARR) {
                if (operator == str) {
                    return "CM"
                }
            }
            for (str in CU_ARR) {
                if (operator == str) {
                    return "CU"
                }
            }
        }
        return type
    }
}
