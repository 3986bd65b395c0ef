/*
 * Contract for the device list. It exposes the device home data as observable LiveData of a
 * Resource.
 */
package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;

/**
 * @Desc 设备列表 仓库层接口
 */
public interface IVipDeviceRepository {

    LiveData<Resource<DeviceHomeVo>> getDeviceHome();


}
