/*
 * Builds a CommonMasker from masker.properties by scanning key names instead of reflecting over
 * fields. Only keys that begin with masker, the prefix and a dot are applied, and their third
 * dot-separated part names the property. init must have run before the first lookup, since the key
 * set is read from the loaded properties.
 */
package com.oblefen.ssdk.desen.config;

import com.oblefen.ssdk.desen.replace.masker.CommonMasker;
import com.oblefen.ssdk.desen.util.ObjFactory;

import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

public class MaskerPropertiesConfigLoader extends AbstractPropertiesConfigLoader<CommonMasker> {

    private static final String CONFIG_NAME = "masker";

    private static final String CONFIG_FILE_NAME = "masker.properties";

    private Set<String> keys;

    @Override
    String getPropertiesFileName() {
        return CONFIG_FILE_NAME;
    }

    @Override
    String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    public CommonMasker getConfigObject(String propertiesPrefix) {
        CommonMasker commonMasker = new CommonMasker();

        // Selects every key that begins with "masker." followed by the given prefix and a dot.
        Set<String> prefixNames = getPrefixNames(CONFIG_NAME + "." + propertiesPrefix + ".");
        Properties properties = getProperties();
        for (String key : prefixNames) {
                ObjFactory.invokeSetMethod(commonMasker, key.split("\\.")[2], properties.getProperty(key));
        }

        return commonMasker;
    }

    /**
     * The key names are cached on first use, so keys loaded into the properties afterwards are not
     * seen.
     */
    private Set<String> getKeys() {
        if (keys == null) {
            keys = getProperties().stringPropertyNames();
        }
        return keys;
    }

    private Set<String> getPrefixNames(String prefix) {
        // The collected set has no defined order, so setters run in no particular order.
        return getKeys().stream().filter(t -> t.startsWith(prefix)).collect(Collectors.toSet());
    }

}
