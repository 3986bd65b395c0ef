/*
 * Offline store request body that adds display mode, paging key and address parts to the signed
 * BaseParam fields.
 */
package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * Offline store card request: the location picked by the user and the paging key.
 */
@Keep
public class OfflineStoreParam extends BaseParam {
    public String clientDisplayMode;
    public String nextKey;
    public String townships;
    public String city;
    public String region;
    public String province;

    /**
     * Parameters run townships, region, city, province, unlike the field order. The default
     * BaseParam constructor leaves sign unset, so call generateSign() after construction.
     */
    public OfflineStoreParam(String clientDisplayMode, String nextKey, String townships, String region,
            String city, String province) {
        this.clientDisplayMode = clientDisplayMode;
        this.nextKey = nextKey;
        this.townships = townships;
        this.city = city;
        this.region = region;
        this.province = province;
    }
}
