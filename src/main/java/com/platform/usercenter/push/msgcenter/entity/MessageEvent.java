/*
 * Plain event holding a message count; the constructor sets count only, so subscribeHash starts at
 * zero until assigned.
 */
package com.platform.usercenter.push.msgcenter.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class MessageEvent {
    public int subscribeHash;

    public int count;

    public MessageEvent(int count) {
        this.count = count;
    }
}
