/*
 * Carries a guide message, its id, scene, type and optional GuideConfig, read from JSON via Gson
 * keys and passed as a Parcelable.
 */
package com.platform.usercenter.vip.data.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UcVipHomeEaCustomMessageVo(
    @SerializedName("guideId")
    val guideId: String?,
    @SerializedName("guideScene")
    val guideScene: String?,
    @SerializedName("guideType")
    val guideType: String?,
    @SerializedName("guideConfig")
    val guideConfig: GuideConfig?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guideId)
        dest.writeString(guideScene)
        dest.writeString(guideType)

        // A 0/1 marker precedes the config so the reader knows whether its fields follow; null
        // writes only the 0.
        if (guideConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            guideConfig.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UcVipHomeEaCustomMessageVo> {
        override fun createFromParcel(parcel: Parcel): UcVipHomeEaCustomMessageVo {
            return UcVipHomeEaCustomMessageVo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GuideConfig.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UcVipHomeEaCustomMessageVo?> {
            return arrayOfNulls(size)
        }
    }
}
