/*
 * Contract for the main member center screen. It covers desktop icons, tabs, privacy change
 * dialogs, push prompts and the quick-start tab choice. Most queries return LiveData of a
 * Resource. checkTokenValid returns a bare Boolean instead.
 */
package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;

import java.util.List;

/**
 * @Desc 会员中心 仓库层接口
 */
public interface IVipMainRepository {

    LiveData<Resource<GetDesktopIconList>> getDesktopIconList();


    LiveData<Resource<List<TabVo>>> getTabList();

    LiveData<Boolean> checkTokenValid();

    LiveData<Resource<List<PrivacyChangeDialogBean>>> getChangePrivacy();

    /**
     * The notification prompts of the given scenes.
     */
    LiveData<Resource<List<UcVipHomeEaCustomMessageVo>>> getPushNotification(List<String> guideScenes);

    /**
     * Returns nothing, unlike getTabList, which hands back observable tab data.
     */
    void preLoadTabList();

    /**
     * 保存直接进入的快捷tab
     */
    void saveQuickStart(String quickStart);

    /**
     * The read side of saveQuickStart, although it returns a boolean while saveQuickStart takes a
     * string.
     */
    boolean isQuickStart();
}
