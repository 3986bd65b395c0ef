package com.platform.usercenter.configcenter.repository.net;

import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.net.McNetworkManager;

/**
 * Network builders for the config center's own requests (the member app's stack).
 */
public class UCConfigNetworkManager {

    private UCConfigNetworkManager() {
    }

    public static McNetworkModule.Builder getNetworkBuilder(String baseUrl) {
        return McNetworkManager.getNetworkBuilder(baseUrl);
    }
}
