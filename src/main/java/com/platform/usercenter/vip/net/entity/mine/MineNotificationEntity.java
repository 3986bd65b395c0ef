package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * One push category of the message settings and its switch.
 */
@Keep
public class MineNotificationEntity {
    public String category;
    public Boolean switchStatus;
    public String title;
    public String desc;
    public int displayType;

}
