/*
 * Drives work done during the splash screen. It fetches the poster, warms caches by preloading the
 * main tab list and the home data, refreshes config-center values and the web domain whitelists,
 * and starts a red-dot refresh in the background. The three injected repositories each serve a
 * separate task: splash for the poster, main for tabs, home for home data.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.vip.net.entity.home.PosterResult;
import com.platform.usercenter.vip.net.params.HomeServiceParam;
import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;
import com.platform.usercenter.vip.utils.JsDomainsWhitelistHelper;

public class VipSplashViewModel extends ViewModel {

    private final IVipHomeRepository mHomeRepository;
    private final IVipMainRepository mMainRepository;
    private final IVipSplashRepository repository;

    public VipSplashViewModel(IVipSplashRepository repository, IVipMainRepository mainRepository, IVipHomeRepository homeRepository) {
        this.repository = repository;
        mMainRepository = mainRepository;
        mHomeRepository = homeRepository;
    }

    public LiveData<Resource<PosterResult>> getPosterInfo() {
        return repository.getPosterInfo();
    }

    public void preLoadTabList() {
        mMainRepository.preLoadTabList();

        // The mode is "LIGHT" when getDarkLightStatus returns true and "DARK" otherwise. It is
        // passed to HomeServiceParam along with the two fixed numbers 1 and 10.
        String mode = McDisplayUtil.getDarkLightStatus(McBaseApp.getContext()) ? "LIGHT" : "DARK";
        HomeServiceParam build = new HomeServiceParam(1, 10, mode);
        mHomeRepository.preLoadHomeData(build);
    }

    public void updateMapConfig() {
        UcConfigManager.getInstance().updateAllConfig();
        // WebProScoreManager receives the whitelist string only when the response succeeds; on
        // failure it is not called.
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.DOMAIN_WHITE_LIST, response -> {
            if (response.isSuccess()) {
                WebProScoreManager.getInstance().setDomainScoreListString(response.data);
            }
        });
        JsDomainsWhitelistHelper.sendReq(null);
    }

    /**
     * 更新所有红点的信息
     */
    public void updateRedDot() {
        // The remote red-dot refresh runs on the network IO executor, so this call returns without
        // waiting for it.
        AppExecutors.getInstance().networkIO().execute(() -> {
            RedDotManager.getInstance().updateRemoteData();
        });
    }
}
