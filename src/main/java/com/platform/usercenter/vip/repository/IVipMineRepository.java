/*
 * Contract for the mine page's remote data. It returns the page list, built from a
 * MineServiceParam, and the floating guide pop-up, each as LiveData of a Resource.
 */
package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.params.MineServiceParam;

/**
 * @Desc 我的页面的仓库层来获取远程数据接口定义
 */
public interface IVipMineRepository {
    LiveData<Resource<MineListVo>> getMineListData(final MineServiceParam param);

    LiveData<Resource<HomeFloatPopEntity>> getMineDynamicFloatGuideData();
}
