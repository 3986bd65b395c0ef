package com.platform.usercenter.vip.net.params;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * Codes and coordinates of a stored city, kept as JSON under "extraParam".
 */
@Keep
public class ExtraParam {
    private String adCode;
    private String cityCode;
    private double latitude;
    private double longitude;

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
