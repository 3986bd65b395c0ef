/*
 * One string key/value row, shared by the C1002, C1004, C1005 and C1006 configs; FieldIndex 1 maps
 * key and 2 maps value.
 */
package com.platform.usercenter.configcenter.data.entity;

import com.heytap.nearx.tangramconfig.anotation.FieldIndex;
import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * @Describe Key::Value 中的value为String类型
 */
@Keep
public class CloudConfigKeyValueEntity {

    @FieldIndex(index = 1)
    public String key;

    @FieldIndex(index = 2)
    public String value;
}
