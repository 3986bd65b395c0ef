package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.HomeServiceParam;

/**
 * @Desc 会员中心 仓库层接口
 */
public interface IVipHomeRepository {
  LiveData<Resource<HomeDataResult>> getHomeData(final HomeServiceParam param);

  /**
   * Returns nothing, so the caller cannot observe whether this load succeeds.
   */
  void preLoadHomeData(final HomeServiceParam param);

  /**
   * Takes no parameters, unlike getHomeData.
   */
  LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData();
}
