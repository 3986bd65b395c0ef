/*
 * Serves the settings screen from two repositories. Function items for a given MineServiceParam
 * come from the settings repository, and the tab list comes from the main repository. Both methods
 * return the repository LiveData unchanged, so the view model holds nothing beyond the two
 * references.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;

import java.util.List;

public class VipSettingViewModel extends ViewModel {

    private final IVipSettingRepository mRepository;
    private final IVipMainRepository mMainRepository;

    /**
     * Both repositories come from the caller. Because there is no no-argument constructor,
     * creating this through ViewModelProvider needs a factory that supplies them.
     */
    public VipSettingViewModel(IVipSettingRepository repository, IVipMainRepository mainRepository) {
        super();
        mRepository = repository;
        mMainRepository = mainRepository;
    }



    public LiveData<Resource<List<FunctionItemVo>>> getFunctionItemData(MineServiceParam param) {
        return mRepository.getFunctionItemData(param);
    }

    public LiveData<Resource<List<TabVo>>> getTabList() {
        return mMainRepository.getTabList();
    }
}
