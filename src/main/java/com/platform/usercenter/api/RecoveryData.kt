/*
 * Describes a package by name, version code, version name, label and optional icon bytes. equals
 * and hashCode are written by hand because a data class would otherwise compare the array by
 * identity.
 */
package com.platform.usercenter.api

data class RecoveryData(
    val pkg: String?,
    val versionCode: Long,
    val versionName: String,
    val label: String,
    val icon: ByteArray?
) {
    // The icon is compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecoveryData

        if (pkg != other.pkg) return false
        if (versionCode != other.versionCode) return false
        if (versionName != other.versionName) return false
        if (label != other.label) return false
        // The nullable contentEquals treats two null icons as equal, and a null icon against a
        // non-null one as unequal.
        if (!icon.contentEquals(other.icon)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pkg?.hashCode() ?: 0
        result = 31 * result + versionCode.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + label.hashCode()
        // contentHashCode gives 0 for a null icon, matching the 0 used above for a null pkg.
        result = 31 * result + icon.contentHashCode()
        return result
    }
}
