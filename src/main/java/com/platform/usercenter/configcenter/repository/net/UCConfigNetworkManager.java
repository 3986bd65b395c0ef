package com.platform.usercenter.configcenter.repository.net;

import com.platform.usercenter.mcnetwork.McNetworkModule;
import com.platform.usercenter.net.McNetworkManager;

/**
 * Network builders for the config center's own requests (the member app's stack). The system
 * property "config.base.url" (a local stand-in server) replaces the host the caller picked.
 */
public class UCConfigNetworkManager {

    public static final String BASE_URL_PROPERTY = "config.base.url";

    private UCConfigNetworkManager() {
    }

    public static McNetworkModule.Builder getNetworkBuilder(String baseUrl) {
        String setting = System.getProperty(BASE_URL_PROPERTY);
        return McNetworkManager.getNetworkBuilder(setting == null || setting.trim().isEmpty() ? baseUrl : setting);
    }
}
