/*
 * Contract for the settings function list. It reuses MineServiceParam, the mine page's request
 * type, and returns function items as LiveData of a Resource.
 */
package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;
import com.platform.usercenter.vip.net.params.MineServiceParam;

import java.util.List;

/**
 * @Desc 设置->功能 仓库层接口
 */
public interface IVipSettingRepository {

  LiveData<Resource<List<FunctionItemVo>>> getFunctionItemData(final MineServiceParam param);

}
