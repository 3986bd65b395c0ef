/*
 * Holds one mutable record of a package, a timestamp and a foreground value. Equality and hashing
 * use all three fields, and toString formats the package name through UsageLogUtils.
 */
package app.usage.model

import com.oplus.usagecalculate.utils.UsageLogUtils

class ExtraAppUsage(
    var packageName: String,
    var timeStamp: Long,
    var foreground: Int
) {
    /**
     * Two records with the same package and time but different foreground values are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraAppUsage) return false
        val that = other
        if (packageName != that.packageName) return false
        if (timeStamp != that.timeStamp) return false
        return foreground == that.foreground
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + foreground.hashCode()
        return result
    }

    override fun toString(): String {
        return ("ExtraAppUsage("
                + "packageName=" + UsageLogUtils.formatPackageName(packageName)
                + ", timeStamp=" + timeStamp
                + ", foreground=" + foreground
                + ")")
    }
}
