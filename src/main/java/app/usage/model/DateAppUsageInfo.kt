/*
 * Holds, without later change, one package's launch count and milliseconds of use for a given day
 * and hour. equals and hashCode cover all five values, so records for the same package in
 * different hours are distinct keys. toString formats the package name through UsageLogUtils.
 */
package app.usage.model

import com.oplus.usagecalculate.utils.UsageLogUtils

class DateAppUsageInfo(
    val appPackage: String,
    val day: Int,
    val hour: Int,
    val count: Int,
    val usedMillis: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateAppUsageInfo) return false
        val that = other
        if (appPackage != that.appPackage) return false
        if (day != that.day) return false
        if (hour != that.hour) return false
        if (count != that.count) return false
        return usedMillis == that.usedMillis
    }

    /**
     * Combines the fields with factor 31 in the same order equals compares them.
     */
    override fun hashCode(): Int {
        var result = appPackage.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + hour.hashCode()
        result = 31 * result + count.hashCode()
        result = 31 * result + usedMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateAppUsageInfo{" +
                "appPackage='" + UsageLogUtils.formatPackageName(appPackage) + '\'' +
                ", day=" + day +
                ", hour=" + hour +
                ", count=" + count +
                ", usedMillis=" + usedMillis +
                '}'
    }
}
