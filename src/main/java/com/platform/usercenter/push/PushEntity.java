package com.platform.usercenter.push;

/**
 * One push message handed to the executor registered for its type.
 */
public class PushEntity {
    public String mType;
    public String mContent;
    public int mNotifyID;

    public PushEntity(String type, String content, int notifyId) {
        mType = type;
        mContent = content;
        mNotifyID = notifyId;
    }
}
