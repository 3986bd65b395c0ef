/*
 * Holds one package's usage figures for a counting window in mutable fields: time used, launch
 * count, the window's start and end, the bucket type and bucket length, and a transform time.
 * equals and hashCode both use all eight fields, so two records match only when every value
 * agrees. toString passes the package name through UsageLogUtils.formatPackageName rather than
 * printing it raw.
 */
package app.usage.model

import com.oplus.usagecalculate.utils.UsageLogUtils

/**
 * app使用信息
 */
class AppUsageStats(
    /**
     * 包名
     */
    var packageName: String,
    /**
     * 使用的时长
     */
    var totalTimeUsed: Long = 0,
    /**
     * 启动次数
     */
    var count: Int = 0,
    /**
     * 统计过程的开始时间
     */
    var beginTime: Long = 0,
    /**
     * 统计过程的结束时间
     */
    var endTime: Long = 0,
    /**
     * 统计时桶的类型
     */
    var bucketType: Int = 1,
    /**
     * 变化时长
     */
    var transformTime: Long = 0,
    /**
     * 桶的时长
     */
    var bucketTime: Long = 0
) {
    /**
     * Checks identity, then type, then each field in constructor order, and stops at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppUsageStats) return false
        val that = other
        if (packageName != that.packageName) return false
        if (totalTimeUsed != that.totalTimeUsed) return false
        if (count != that.count) return false
        if (beginTime != that.beginTime) return false
        if (endTime != that.endTime) return false
        if (bucketType != that.bucketType) return false
        if (transformTime != that.transformTime) return false
        return bucketTime == that.bucketTime
    }

    /**
     * Folds in the same eight fields as equals, each step multiplying by 31, so equal records
     * always hash alike. The fields are var, so changing one after the object is used as a hash
     * key changes its hash.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + totalTimeUsed.hashCode()
        // count is an Int, so its own value serves as its hash.
        result = 31 * result + count
        result = 31 * result + beginTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + bucketType.hashCode()
        result = 31 * result + transformTime.hashCode()
        result = 31 * result + bucketTime.hashCode()
        return result
    }

    override fun toString(): String {
        return ("AppStats("
                + "packageName=" + UsageLogUtils.formatPackageName(packageName)
                + ", totalTimeUsed=" + totalTimeUsed
                + ", count=" + count
                + ", beginTime=" + beginTime
                + ", endTime=" + endTime
                + ", bucketType=" + bucketType
                + ", transformTime=" + transformTime
                + ", bucketTime=" + bucketTime
                + ")")
    }
}
