/*
 * Describes one service entry on the mine page: its id, name and type, whether it is shown (true
 * by default), and a bit mask telling which background spacing, above, below or both, it affects.
 */
package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class MineServicesControlEntity {
    private String serviceId;
    private String name;
    private String type;
    /**
     * 默认显示
     */
    private boolean isCheck = true;

    /**
     * up:影响上面的间距，down：影响下面的间距
     */
    public static final int UI_BG_TYPE_UP = 1;
    /**
     * The flags are single bits: UP is 1 and DOWN is 2, so they can be combined without clashing.
     */
    public static final int UI_BG_TYPE_DOWN = 1 << 1;
    /**
     * Equals 3. Masking it with either UP or DOWN gives a nonzero result, so it counts as both.
     */
    public static final int UI_BG_TYPE_UP_DOWN = UI_BG_TYPE_UP | UI_BG_TYPE_DOWN;

    /**
     * Holds one of the UI_BG_TYPE flag values or a combination of them; it is 0 until set.
     */
    private int uiBgType;

    public String getName() {
        return name;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getType() {
        return type;
    }

    public int getUiBgType() {
        return uiBgType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUiBgType(int uiBgType) {
        this.uiBgType = uiBgType;
    }

}
