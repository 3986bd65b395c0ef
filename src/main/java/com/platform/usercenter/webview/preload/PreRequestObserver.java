/*
 * Preloads a page URL and any related URLs configured for that page's host. preRequest requests
 * the URL itself, then looks up its host in a host-to-path-list map. It prefixes each listed entry
 * with a fixed decoded string and requests them all in one batch. The map comes from remote
 * config, with an embedded JSON default as the fallback.
 */
package com.platform.usercenter.webview.preload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.webpro.preload.PreRequestClient;
import com.heytap.webpro.utils.WebProUrlWrapper;
import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.tools.datastructure.StringUtil;

import java.util.List;
import java.util.Map;

public class PreRequestObserver {

    /**
     * Builds a new Gson instance and parses the decoded embedded JSON on every call.
     */
    private Map<String, List<String>> getDefaultMap() {
        Gson gson = new Gson();
        return gson.fromJson(UCCommonXor8Provider.getNormalStrByDecryptXOR8(
                "s*kzmla|&`mq|ix&kge*2S*kzmla|%klf&`mq|ix&kge*U$*emejmz&gxxg&kge*2S*emejmz%klf&gxxg&kge*Uu"),
                new TypeToken<Map<String, List<String>>>() {
                }.getType());
    }

    public Map<String, List<String>> getPreRequestHostMap() {
        // getDefaultMap() is evaluated before the lookup, so the default JSON is parsed even when
        // the config already holds a value.
        return UcConfigManager.getInstance().getTypeValue("h5_relate_urls", getDefaultMap(), new TypeToken<Map<String, List<String>>>() {
        }.getType());
    }

    /**
     * Returns null when the map is null or when the URL's host has no entry.
     */
    public List<String> getPreRequestList(String url) {
        String host = WebProUrlWrapper.parse(url).getHost();
        Map<String, List<String>> preRequestHostMap = getPreRequestHostMap();
        if (preRequestHostMap == null) {
            return null;
        }
        return preRequestHostMap.get(host);
    }

    public void preRequest(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // The original URL is requested first, whether or not related URLs exist.
        PreRequestClient.request(url);
        List<String> preRequestList = getPreRequestList(url);
        if (preRequestList == null) {
            return;
        }
        String[] urls = new String[preRequestList.size()];
        for (int i = 0; i < preRequestList.size(); i++) {
            // Stored entries lack this prefix, so for a list of two entries this builds two full
            // strings in the same order.
            urls[i] = UCCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''") + preRequestList.get(i);
        }
        PreRequestClient.request(urls);
    }
}
