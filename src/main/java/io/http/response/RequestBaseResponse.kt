/*
 * Gson-mapped holder of device type, store view code and token that can travel in a Parcel;
 * writeToParcel and createFromParcel must handle the three strings in the same order.
 */
package io.http.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestBaseResponse(
    @SerializedName("deviceType") private val deviceType: String? = "",
    @SerializedName("storeViewCode") private val storeViewCode: String? = "",
    @SerializedName("token") private val token: String? = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceType)
        out.writeString(storeViewCode)
        out.writeString(token)
    }

    override fun describeContents(): Int { return 0 }
    class ParcelCreator : Parcelable.Creator<RequestBaseResponse> {
        override fun createFromParcel(parcel: Parcel): RequestBaseResponse {
            // Reads back in write order: deviceType, storeViewCode, token. A null that was written
            // comes back as null, not the empty-string default.
            return RequestBaseResponse(parcel.readString(), parcel.readString(), parcel.readString())
        }
        override fun newArray(size: Int): Array<RequestBaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestBaseResponse> = ParcelCreator()
    }
}
