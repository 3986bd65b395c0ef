/*
 * Holds a guide's display settings, filled from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel handle the
 * five fields in one fixed order, so a field added to one must go into the other at the same
 * position.
 */
package com.platform.usercenter.vip.data.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GuideConfig(
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("ctaText")
    val ctaText: String?,
    @SerializedName("showGapDay")
    val showGapDay: Int,
    @SerializedName("relationActivityId")
    val relationActivityId: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(text)
        dest.writeString(ctaText)
        dest.writeInt(showGapDay)
        dest.writeString(relationActivityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideConfig> {
        /**
         * Reads in exactly the order writeToParcel wrote; any mismatch would shift every later
         * value.
         */
        override fun createFromParcel(parcel: Parcel): GuideConfig {
            return GuideConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GuideConfig?> {
            return arrayOfNulls(size)
        }
    }
}
