/*
 * Carries a push message's global id and jump rule between components as a Parcelable.
 */
package com.platform.usercenter.vip.net.entity.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * A push message handed to the ACK service: its global id and its jump rule "type@target".
 */
@Keep
public class MessageEntity implements Parcelable {
    private String globalId;
    private String rule;

    public MessageEntity(String globalId, String rule) {
        this.globalId = globalId;
        this.rule = rule;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the two values.
     */
    protected MessageEntity(Parcel in) {
        globalId = in.readString();
        rule = in.readString();
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getRule() {
        return rule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(globalId);
        dest.writeString(rule);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };
}
