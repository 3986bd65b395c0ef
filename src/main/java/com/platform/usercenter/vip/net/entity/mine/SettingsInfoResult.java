/*
 * Reply body of the settings config API: one list of SettingsInfoVo entries, with a getter and a
 * setter.
 */
package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;
import java.util.List;

/**
 * Reply of the settings config API.
 */
@Keep
public class SettingsInfoResult {
    private List<SettingsInfoVo> settingConfigList;

    /**
     * Null unless set or filled from the reply.
     */
    public List<SettingsInfoVo> getSettingConfigList() {
        return settingConfigList;
    }

    public void setSettingConfigList(List<SettingsInfoVo> settingConfigList) {
        this.settingConfigList = settingConfigList;
    }
}
