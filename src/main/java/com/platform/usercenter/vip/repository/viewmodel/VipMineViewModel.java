/*
 * Hands the mine screen its data as LiveData by passing each request straight to the
 * IVipMineRepository given to the constructor. It keeps no state apart from that repository
 * reference.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;
import com.platform.usercenter.vip.repository.IVipMineRepository;

/**
 * @Description: mine界面的viewmodel类
 */
public class VipMineViewModel extends ViewModel {
    public static final String FLOATBANNER = "FLOAT_BANNER";
    public static final String DARK = "DARK";
    public static final String LIGHT = "LIGHT";
    private final IVipMineRepository mRepository;

    public VipMineViewModel(IVipMineRepository repository) {
        super();
        mRepository = repository;
    }

    /**
     * 请求我的动态悬浮弹窗
     */
    public LiveData<Resource<HomeFloatPopEntity>> getMineDynamicFloatGuideData() {
        // The repository's LiveData comes back unchanged and nothing is cached here, so how often
        // a load runs depends on the repository and on how often the UI calls this.
        return mRepository.getMineDynamicFloatGuideData();
    }


    public LiveData<Resource<MineListVo>> getMineListData(MineServiceParam param) {
        return mRepository.getMineListData(param);
    }
}
