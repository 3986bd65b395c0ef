package com.heytap.store.business.configservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The store's config centre, found through the router: typed reads of a config (a scenario of
 * key/value entries pulled from /fuxi/config/...), the view model that pulls them, and the host's
 * local store for them.
 */
public interface IConfigService extends IProvider {

    IConfigViewModel getConfigViewModel();

    /** The host keeps pulled configs in its own database (LocalConfigDbService). */
    void registerLocalDbService(LocalConfigDbService localConfigDbService);

    String getStringConfig(String config, String key, String defaultString);

    /** The value, or the resource string resId when the config has none. */
    String getStringConfig(String config, Context context, String key, int resId);

    /** The value as a colour (#RRGGBB or #AARRGGBB), or the resource colour resId. */
    Integer getColorConfig(String config, Context context, String key, int resId);

    Integer getColorConfigWithDefaultColor(String config, String key, int defaultColor);

    /** "1" or "true" is on, "0" or "false" off; anything else gives defBoolean. */
    Boolean getSwitchConfig(String config, String key, boolean defBoolean);
}
