/*
 * Gives SDK callers two ready-made calls into the credits backend. The constructor first
 * initialises the credits module and then builds one CreditRepository; each method creates its
 * fixed request and returns the repository's LiveData of Resource. The repository is the only
 * shared state and is a public field.
 */
package com.platform.usercenter.credits.sdk;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.credits.CreditAppStarter;
import com.platform.usercenter.credits.data.request.GetServerConfigRequest;
import com.platform.usercenter.credits.data.request.GetSignInfoRequest;
import com.platform.usercenter.credits.data.response.CreditSignInBean;
import com.platform.usercenter.credits.respository.CreditRepository;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/*************************
 * * @ClassName: CreditNetWrapper
 * * @Description:   网络库的代理对象，持有存储库实例。
 **************************/
public class CreditNetWrapper {
    public CreditRepository mCreditRepository;

    public CreditNetWrapper() {
        CreditAppStarter.init();
        mCreditRepository = new CreditRepository();
    }


    /**
     * 拉取服务端配置，node_id为sdk.pull.config.jumpLink
     */
    public LiveData<Resource<String>> getServerConfig() {
        // Because the node id is fixed, this wrapper only ever pulls the jump-link configuration.
        GetServerConfigRequest request = new GetServerConfigRequest("sdk.pull.config.jumpLink");
        return mCreditRepository.getServerConfig(request);
    }

    /**
     * 获取日常签到信息
     */
    public LiveData<Resource<CreditSignInBean>> getSignInfo() {
        // The request is built with no arguments, so any user-specific data must come from the
        // repository side.
        GetSignInfoRequest request = new GetSignInfoRequest();
        return mCreditRepository.getSignInfo(request);
    }
}
