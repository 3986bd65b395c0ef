/*
 * Gives the device home screen its data by returning the device repository's LiveData for the home
 * payload unchanged. It holds only the repository passed to the constructor.
 */
package com.platform.usercenter.vip.ui.device.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.net.entity.device.DeviceHomeVo;
import com.platform.usercenter.vip.repository.IVipDeviceRepository;

/**
 * 设备首页的ViewModel
 */
public class DeviceHomeViewModel extends ViewModel {
    private IVipDeviceRepository mDeviceRepository;

    public DeviceHomeViewModel(IVipDeviceRepository repository) {
        mDeviceRepository = repository;
    }

    public LiveData<Resource<DeviceHomeVo>> getDeviceHome() {
        return mDeviceRepository.getDeviceHome();

    }
}
