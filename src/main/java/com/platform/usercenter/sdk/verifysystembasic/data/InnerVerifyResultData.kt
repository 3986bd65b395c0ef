/*
 * Carries a verification result across Parcel boundaries with hand-written Parcelable code. The
 * result holds a code, a message and optional data with a ticket and a cancel flag. The outer
 * writer puts code, msg, a presence int and then the nested Data fields in turn. Each Creator
 * reads in exactly that order, so any field change must be made in both the writer and the reader.
 */
package com.platform.usercenter.sdk.verifysystembasic.data

import android.os.Parcel
import android.os.Parcelable

import com.platform.usercenter.basic.annotation.Keep

@Keep
data class InnerVerifyResultData(
    var code: String? = null,
    var msg: String? = null,
    var data: Data? = null
) : Parcelable {

    @Keep
    class Data(
        var ticket: String? = null,
        var cancel: Boolean = false
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(ticket)
            // The boolean is stored as an int; the reader treats any non-zero value as true.
            out.writeInt(if (cancel) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }


        override fun toString(): String {
            return "Data(ticket=$ticket, cancel=$cancel)"
        }

        class Creator : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Reads ticket and then cancel, the order in which writeToParcel wrote them.
                return Data(parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = Creator()
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(msg)
        // 1 前缀表示后面跟着 Data，0 表示为空
        val data = this.data
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Data's fields are written inline right after the 1 marker, with no marker of their
            // own.
            data.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InnerVerifyResultData> {
        override fun createFromParcel(parcel: Parcel): InnerVerifyResultData {
            // A 0 marker yields null data; otherwise Data's Creator continues reading from the
            // same Parcel position.
            return InnerVerifyResultData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InnerVerifyResultData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InnerVerifyResultData> = Creator()
    }
}
