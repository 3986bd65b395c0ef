/*
 * Serves the settings screen. Settings info, the push category list and push switch changes go
 * straight to VipSettingsRepository, and shouldShowLogoutApp decides whether the LogoutApp option
 * is shown. Instances are built through the nested Factory, because the constructor is private.
 * The login state in mIsLogin is sampled when the instance is created.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;
import com.platform.usercenter.vip.net.entity.mine.SettingsInfoResult;
import com.platform.usercenter.vip.repository.VipSettingsRepository;
import com.platform.usercenter.vip.ui.mine.observer.RevokeCtaObserver;
import com.platform.usercenter.vip.utils.VipJumpUtils;

import java.util.List;

public class VipSettingsViewModel extends ViewModel {
    private static final String TAG = "VipSettingsViewModel";

    private final VipSettingsRepository mRepository;

    /**
     * 是否已登录，在创建时读取
     */
    public boolean mIsLogin;

    /**
     * 监听接口权限解除的回调数据
     */
    public RevokeCtaObserver mRevokeCtaObserver;

    /**
     * mIsLogin is read here once; shouldShowLogoutApp queries login state again on each call
     * rather than using this field.
     */
    private VipSettingsViewModel(VipSettingsRepository repository) {
        mRepository = repository;
        mIsLogin = CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
    }

    public LiveData<Resource<CoreResponse<SettingsInfoResult>>> getSettingsInfo() {
        return mRepository.loadSettingsInfo();
    }

    public LiveData<Resource<List<MineNotificationEntity>>> getPushCategoryList(boolean isLocalFirst) {
        return mRepository.getPushCategoryList(isLocalFirst);
    }

    public LiveData<CoreResponse<Object>> updatePushCaterotyStatus(String pushCategoryId) {
        return mRepository.changePushSwitchState(pushCategoryId);
    }

    /**
     * 未登录、全量包或账号版本低于 900000 时不展示
     */
    public boolean shouldShowLogoutApp(Context context) {
        // 如果没有登录，那么不显示
        if (!CommonAccountHelper.syncIsLogin(context)) {
            return false;
        }
        // Each failing check returns false immediately, so the warnings logged below appear only
        // for logged-in users, and the version warning only outside the full package.
        if (VipJumpUtils.isFullPkg(context)) {
            McLogUtil.w(TAG, "LogoutApp fullPkg no show");
            return false;
        }
        if (AccountHelper.getUserCenterVersionCode(context) < 900000) {
            McLogUtil.w(TAG, "LogoutApp account version < 900000");
            return false;
        }
        return true;
    }

    /**
     * Each Factory holds one VipSettingsRepository and hands that same instance to every ViewModel
     * it creates. modelClass is not read, so every call returns a VipSettingsViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final VipSettingsRepository mRepository = new VipSettingsRepository();

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new VipSettingsViewModel(mRepository);
        }
    }
}
