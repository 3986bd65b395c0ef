/*
 * Contract for the member center home screen data. Every query returns LiveData of a Resource, so
 * callers observe results instead of receiving them directly. Most queries take a dedicated param
 * object. getMulProductData is the exception and takes raw card code and category strings.
 */
package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.FeatureTaskReportResult;
import com.platform.usercenter.vip.data.vo.FeatureTaskRewardResult;
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto;
import com.platform.usercenter.vip.data.vo.VipHomeMulProductDto;
import com.platform.usercenter.vip.data.vo.VipHomeOfflineStoreDto;
import com.platform.usercenter.vip.db.entity.HomeFloatPopEntity;
import com.platform.usercenter.vip.net.entity.home.HomeDataResult;
import com.platform.usercenter.vip.net.params.FeatureTaskParam;
import com.platform.usercenter.vip.net.params.FeatureTaskReportParam;
import com.platform.usercenter.vip.net.params.FeatureTaskRewardParam;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.net.params.MemberInfoParam;
import com.platform.usercenter.vip.net.params.OfflineStoreParam;

import java.util.List;

/**
 * @Desc 会员中心 仓库层接口
 */
public interface IVipHomeRepository {
  /**
   * Takes the same param type as preLoadHomeData, so a preload and a later load can be made with
   * the same request.
   */
  LiveData<Resource<HomeDataResult>> getHomeData(final HomeServiceParam param);

  /**
   * Returns nothing, so any preloaded result can only reach callers through state the
   * implementation keeps, not through this call.
   */
  void preLoadHomeData(final HomeServiceParam param);

  LiveData<Resource<HomeFloatPopEntity>> getDynamicFloatGuideData();

  LiveData<Resource<List<VipHomeFeatureTaskDto>>> getFeatureTaskData(FeatureTaskParam param);

  LiveData<Resource<FeatureTaskRewardResult>> getFeatureTaskRewardStatus(FeatureTaskRewardParam param);

  LiveData<Resource<FeatureTaskReportResult>> reportFeatureTaskStatus(FeatureTaskReportParam param);

  /**
   * The list is untyped, so callers must check each element's type.
   */
  LiveData<Resource<List<Object>>> getMemberInfoData(MemberInfoParam param);

  LiveData<Resource<List<VipHomeMulProductDto>>> getMulProductData(String cardCode, String cateName);

  LiveData<Resource<List<VipHomeOfflineStoreDto>>> getOfflineStoreData(OfflineStoreParam param);

  /**
   * Drops home data for a single card, identified by its card code, and returns nothing to
   * observe.
   */
  void removeHomeDataByCardCode(String cardCode);
}
