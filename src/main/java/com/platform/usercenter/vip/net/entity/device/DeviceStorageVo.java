/*
 * Storage figures for the device page's storage module.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.utils.device.StorageUtil;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class DeviceStorageVo {
    public StorageUtil.StorageInfo storageVo;
    /**
     * Not set by the constructor, so null until assigned.
     */
    public LinkDataAccount optimizationLink;

    public DeviceStorageVo(StorageUtil.StorageInfo storageVo) {
        this.storageVo = storageVo;
    }
}
